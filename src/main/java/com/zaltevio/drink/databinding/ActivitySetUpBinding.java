/*
 * Looks up the settings screen's views by id from the root: spacer, back image and the tvXy, tvYs
 * and tvLoginOut texts.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;

// Binding for activity_set_up.xml, written by hand in the shape that data binding generates.
public class ActivitySetUpBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final TextView tvXy;
    public final TextView tvYs;
    public final TextView tvLoginOut;

    /**
     * Fields are assigned once here and are final; findViewById returns null for any id not found
     * under root, so a mismatched layout shows up later as a null field.
     */
    private ActivitySetUpBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        tvXy = root.findViewById(R.id.tv_xy);
        tvYs = root.findViewById(R.id.tv_ys);
        tvLoginOut = root.findViewById(R.id.tv_login_out);
    }

    public static ActivitySetUpBinding bind(View root) {
        return new ActivitySetUpBinding(root);
    }
}
