/*
 * Looks up the web screen's views by id from the root: status-bar spacer, back image, title text
 * and the ll container, each held in a final field.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;

// Binding for activity_web.xml, written by hand in the shape that data binding generates.
public class ActivityWebBinding extends ViewDataBinding {
    /**
     * Its id differs from the shared status_bar, so the layout must use status_bar_web for this
     * field to resolve.
     */
    public final View statusBarWeb;
    public final ImageView ivWebBlackBack;
    public final TextView tvWebBlackMidTitle;
    public final LinearLayout ll;

    private ActivityWebBinding(View root) {
        super(root);
        statusBarWeb = root.findViewById(R.id.status_bar_web);
        ivWebBlackBack = root.findViewById(R.id.iv_web_black_back);
        tvWebBlackMidTitle = root.findViewById(R.id.tv_web_black_mid_title);
        ll = root.findViewById(R.id.ll);
    }

    public static ActivityWebBinding bind(View root) {
        return new ActivityWebBinding(root);
    }
}
