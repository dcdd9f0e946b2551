/*
 * Shows a centred agreement popup whose text comes from a string resource. It has links to the
 * privacy policy and the user agreement, an exit action, and an agree action gated by a checkbox.
 * onCreate binds the checkbox, its container and the description before initListen wires the four
 * clickable views. Agreeing with the box ticked records a boolean in shared preferences and hands
 * control to the OnAgreeListen registered through setOnAgreeListen. Agreeing without the box
 * ticked shakes the container and shows a toast instead.
 */
package com.zaltevio.drink.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;
import com.zaltevio.drink.R;
import com.zaltevio.drink.SfApp;
import com.zaltevio.drink.ui.activity.WebActivity;

/**
 * 用户协议
 */

public class SfPopupAgreementCenterView extends CenterPopupView
{
    private CheckBox checkBox;
    private LinearLayout ll;

    public SfPopupAgreementCenterView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView fills checkBox and ll first, because the agree handler set up in initListen
        // reads both.
        initView();
        initListen();
    }

    private void initListen() {
        findViewById(R.id.tv_ys).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both document links open WebActivity with a "url" extra holding a fixed string
                // and a "ysorxy" extra holding the page title.
                getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("url", "app.privacy.url").putExtra("ysorxy","隐私政策"));

            }
        });
        findViewById(R.id.tv_xy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("url", "app.protocol.url").putExtra("ysorxy","用户协议"));
            }
        });
        findViewById(R.id.tv_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process at once rather than only closing the popup.
                System.exit(0);
            }
        });

        findViewById(R.id.tv_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()){
                    // Stores true under key "agree" in the private preferences file "agree". apply
                    // writes asynchronously, so the listener may run before the value reaches
                    // disk.
                    getContext().getSharedPreferences("agree",Context.MODE_PRIVATE).edit().putBoolean("agree",true).apply();
                    // listen must be set through setOnAgreeListen before the user can tap agree.
                    listen.dismissAndToMain();
                }else {
                    // With the box unticked nothing is stored and the popup stays open; only the
                    // shake and the toast give feedback.
                    Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.start_ys_animal);
                    ll.startAnimation(shake);
                    Toast.makeText(SfApp.context, "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        checkBox = findViewById(R.id.cb);
        ll = findViewById(R.id.ll_ys);

        TextView textView = findViewById(R.id.tv_desc);
        textView.setText(getContext().getResources().getString(R.string.agreement));

    }

    private OnAgreeListen listen;

    public void setOnAgreeListen(OnAgreeListen listen){
        this.listen = listen;
    }

    public interface OnAgreeListen{
        void dismissAndToMain();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_agreement_layout;
    }
}
