/*
 * Looks up a four-view screen by id from the root: spacer, back image, a list and the tvPay text,
 * stored in final fields for the activity to read.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;

// Binding for activity_vip.xml, written by hand in the shape that data binding generates.
public class ActivityVipBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final RecyclerView rv;
    public final TextView tvPay;

    private ActivityVipBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        rv = root.findViewById(R.id.rv);
        // Lookups run in the constructor, so root must already be inflated from activity_vip
        // before bind is called.
        tvPay = root.findViewById(R.id.tv_pay);
    }

    public static ActivityVipBinding bind(View root) {
        return new ActivityVipBinding(root);
    }
}
