/*
 * Looks up the question screen's status-bar spacer, back image and text view once from the root by
 * id, so the activity reads them as final fields.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;

// Binding for activity_frequently.xml, written by hand in the shape that data binding generates.
public class ActivityFrequentlyBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final TextView tvContent;

    private ActivityFrequentlyBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        tvContent = root.findViewById(R.id.tv_content);
    }

    /**
     * Each call builds a new binding and repeats the lookups; an id absent under root leaves its
     * field null.
     */
    public static ActivityFrequentlyBinding bind(View root) {
        return new ActivityFrequentlyBinding(root);
    }
}
