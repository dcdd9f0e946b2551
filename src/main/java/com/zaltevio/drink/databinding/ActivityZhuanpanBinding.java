/*
 * Looks up the activity_zhuanpan screen's views by id: spacer, back image, title, the project's
 * own LuckPanLayout and RotatePan views, and a start button, each kept in a final field.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;
import com.zaltevio.drink.view.LuckPanLayout;
import com.zaltevio.drink.view.RotatePan;

// Binding for activity_zhuanpan.xml, written by hand in the shape that data binding generates.
public class ActivityZhuanpanBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LuckPanLayout luckpanLayout;
    public final RotatePan rotatePan;
    public final Button btnStart;

    private ActivityZhuanpanBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        luckpanLayout = root.findViewById(R.id.luckpan_layout);
        // The field is typed RotatePan, so the layout must declare that class at rotate_pan; any
        // other view there fails the cast.
        rotatePan = root.findViewById(R.id.rotate_pan);
        btnStart = root.findViewById(R.id.btn_start);
    }

    public static ActivityZhuanpanBinding bind(View root) {
        return new ActivityZhuanpanBinding(root);
    }
}
