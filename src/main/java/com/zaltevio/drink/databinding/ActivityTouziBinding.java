/*
 * Collects the views of the activity_touzi layout by id from the root: status-bar spacer, back
 * image, title, the llTouzi container, the rv list, the ivGaizi image and the start button, each
 * stored once in a final field.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;

// Binding for activity_touzi.xml, written by hand in the shape that data binding generates.
public class ActivityTouziBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LinearLayout llTouzi;
    public final RecyclerView rv;
    public final ImageView ivGaizi;
    public final Button btnStart;

    private ActivityTouziBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        llTouzi = root.findViewById(R.id.ll_touzi);
        rv = root.findViewById(R.id.rv);
        ivGaizi = root.findViewById(R.id.iv_gaizi);
        btnStart = root.findViewById(R.id.btn_start);
    }

    /**
     * Returns a fresh binding per call; nothing is cached between calls beyond these fields.
     */
    public static ActivityTouziBinding bind(View root) {
        return new ActivityTouziBinding(root);
    }
}
