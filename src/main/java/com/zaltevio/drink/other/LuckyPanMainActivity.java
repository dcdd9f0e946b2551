/*
 * Shows the lucky pan screen and wires its back arrow. Both a tap on the arrow and the system back
 * key end the activity through supportFinishAfterTransition, so any shared-element exit transition
 * can play before the screen closes.
 */
package com.zaltevio.drink.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltevio.drink.R;

public class LuckyPanMainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ImageView iv_go;
    private LuckyPanView mLuckyPanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_pan_main);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        findViewById(R.id.my_topbar);
        mLuckyPanView = findViewById(R.id.surface_pan);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and the switch ignores any other
        // view id.
        switch (v.getId())
        {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
}
