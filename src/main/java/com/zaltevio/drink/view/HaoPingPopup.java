/*
 * Center popup on popup_haoping with two buttons, tv_gei and tv_baipiao. Each one forwards its tap
 * to the matching method of a single OnGeiListen. What each answer does, including dismissing the
 * popup, is left to that listener.
 */
package com.zaltevio.drink.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.zaltevio.drink.R;

/**
 * Asks for a rating: rate (toGei) or skip (toBaiPiao).
 */
public class HaoPingPopup extends CenterPopupView {
    private OnGeiListen mListen;

    public HaoPingPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both handlers call mListen, so setOnGeiListen must come before either button can be
        // tapped.
        findViewById(R.id.tv_gei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListen.toGei();
            }
        });
        findViewById(R.id.tv_baipiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListen.toBaiPiao();
            }
        });
    }

    public void setOnGeiListen(OnGeiListen listen) {
        mListen = listen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_haoping;
    }

    public interface OnGeiListen {
        void toGei();

        void toBaiPiao();
    }
}
