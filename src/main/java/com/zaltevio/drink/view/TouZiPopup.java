package com.zaltevio.drink.view;

import android.content.Context;

import com.zaltevio.drink.R;

/**
 * Asks how many dice to roll, from 1 to 6.
 */
public class TouZiPopup extends ZhaDanPopup {

    public TouZiPopup(Context context) {
        super(context);
    }

    @Override
    protected int getMaxNum() {
        return 6;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_touzi;
    }
}
