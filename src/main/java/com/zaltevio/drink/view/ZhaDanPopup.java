/*
 * Center popup that reads a count from et_zhadan_number when btn_start is tapped. It passes the
 * count to OnStartListen only when it lies between 1 and getMaxNum. Subclasses change the limit
 * and the layout, as TouZiPopup does with 6 and popup_touzi, so their layouts must carry both ids.
 */
package com.zaltevio.drink.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zaltevio.drink.R;

/**
 * Asks how many bombs to hide among the 40 cells, from 1 to 10.
 */
public class ZhaDanPopup extends CenterPopupView {

    private EditText et;
    public OnStartListen mListen;

    public ZhaDanPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et = findViewById(R.id.et_zhadan_number);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or out-of-range input is ignored.
                String text = et.getText().toString().trim();
                // Example: "12" parses to 12 and is dropped under the limit of 10, while
                // TouZiPopup accepts "6".
                int num = StringUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                if (num >= 1 && num <= getMaxNum()) {
                    // mListen must be set before a valid count can be entered.
                    mListen.toStart(num);
                }
            }
        });
    }

    protected int getMaxNum() {
        return 10;
    }

    public void setOnStartListen(OnStartListen listen) {
        mListen = listen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_zhadan;
    }

    public interface OnStartListen {
        void toStart(int num);
    }
}
