/*
 * Center popup on popup_drink that forwards a btn_begin tap to the registered OnBeginListen.
 * DrinkPopup2 reuses this behaviour with its own layout, so that layout needs a btn_begin too.
 */
package com.zaltevio.drink.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.zaltevio.drink.R;

/**
 * Shown after a bomb: drink, then begin the next round.
 */
public class DrinkPopup extends CenterPopupView {
    private OnBeginListen mListen;

    public DrinkPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnBeginListen must be called before the button can be tapped; the popup does
                // not dismiss itself here.
                mListen.toBegin();
            }
        });
    }

    public void setOnBeginListen(OnBeginListen listen) {
        mListen = listen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_drink;
    }

    public interface OnBeginListen {
        void toBegin();
    }
}
