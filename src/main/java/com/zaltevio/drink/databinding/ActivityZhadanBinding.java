/*
 * Binds the views of the activity_zhadan layout by id: status-bar spacer, back image, the rv list
 * and the rlZhadan container, each looked up once in the constructor.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;

// Binding for activity_zhadan.xml, written by hand in the shape that data binding generates.
public class ActivityZhadanBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final RecyclerView rv;
    /**
     * Typed RelativeLayout, so the view with id rl_zhadan must be one or the assignment throws
     * ClassCastException.
     */
    public final RelativeLayout rlZhadan;

    private ActivityZhadanBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        rv = root.findViewById(R.id.rv);
        rlZhadan = root.findViewById(R.id.rl_zhadan);
    }

    public static ActivityZhadanBinding bind(View root) {
        return new ActivityZhadanBinding(root);
    }
}
