package com.zaltevio.drink.view;

import android.content.Context;

import com.zaltevio.drink.R;

/**
 * Shown after a shot in the revolver game.
 */
public class DrinkPopup2 extends DrinkPopup {

    public DrinkPopup2(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_drink2;
    }
}
