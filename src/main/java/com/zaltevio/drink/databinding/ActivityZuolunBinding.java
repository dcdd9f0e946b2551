/*
 * Binds activity_zuolun's views by id: spacer, back image, a list, the ivJian and ivJia text
 * views, and the btnStartMing button.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;

// Binding for activity_zuolun.xml, written by hand in the shape that data binding generates.
public class ActivityZuolunBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final RecyclerView rv;
    /**
     * Despite the iv prefix, ivJian and ivJia are TextViews, so the layout ids must hold TextViews
     * for the casts to succeed.
     */
    public final TextView ivJian;
    public final TextView ivJia;
    public final Button btnStartMing;

    private ActivityZuolunBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        rv = root.findViewById(R.id.rv);
        ivJian = root.findViewById(R.id.iv_jian);
        ivJia = root.findViewById(R.id.iv_jia);
        btnStartMing = root.findViewById(R.id.btn_start_ming);
    }

    public static ActivityZuolunBinding bind(View root) {
        return new ActivityZuolunBinding(root);
    }
}
