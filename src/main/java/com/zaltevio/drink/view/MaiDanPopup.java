/*
 * Shows a centred popup where the user types a count, colours a hint line as the number changes,
 * and passes an accepted count to a registered listener. When the popup is created, initView binds
 * the input, the start button and the hint, and initListen attaches a text watcher and a click
 * handler to them. The watcher only recolours the hint. The click handler repeats the 2-to-10
 * range check and calls OnStartListen.toStart only for values inside it, so the caller registers
 * the listener through setOnStartListen before the button can act.
 */
package com.zaltevio.drink.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zaltevio.drink.R;
import com.zsxf.framework.util.EmptyUtils;

public class MaiDanPopup extends CenterPopupView {

    private EditText et;
    private AppCompatButton btn;
    private TextView tvTip;

    public MaiDanPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView has to run first, because the listeners attached in initListen read the et, btn
        // and tvTip fields it fills.
        initView();
        initListen();
    }

    private void initListen() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the hint as it was; any non-empty text is parsed as a decimal
                // integer on every edit.
                if (EmptyUtils.isNotEmpty(s.toString())){
                    // Below 2 or above 10 the hint turns red; values 2 to 10 keep it blue.
                    if (Integer.parseInt(s.toString()) > 10){
                        tvTip.setText("最多10个");
                        tvTip.setTextColor(Color.parseColor("#ff0000"));
                    }else if (Integer.parseInt(s.toString()) < 2){
                        tvTip.setText("最少2个");
                        tvTip.setTextColor(Color.parseColor("#ff0000"));
                    }else {
                        tvTip.setText("最多10个");
                        tvTip.setTextColor(Color.parseColor("#3978EA"));
                    }

                }
            }
        });
        //点击开始
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input, values below 2 and values above 10 fall into the empty branches and
                // do nothing, so only 2 to 10 inclusive reach the listener; for example 7 calls
                // toStart(7).
                if (StringUtils.isTrimEmpty(et.getText().toString())){
                }else if (Integer.parseInt(et.getText().toString()) < 2){

                }else if (Integer.parseInt(et.getText().toString()) > 10){
                }else {
                    mListen.toStart(Integer.parseInt(et.getText().toString()));
                }
            }
        });
    }

    public OnStartListen mListen;

    private void initView() {
        et = findViewById(R.id.et_zhadan_number);
        btn = findViewById(R.id.btn_start);
        tvTip = findViewById(R.id.tv_tip);
    }

    public void setOnStartListen(OnStartListen listen){
        mListen = listen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_maidan;
    }


    public interface OnStartListen{
        void toStart(int num);
    }

}
