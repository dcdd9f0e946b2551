/*
 * Holds the feedback screen's views, looked up once from the root by id: spacer, back image,
 * opinion input, submit text and the list of earlier feedback.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;

// Binding for activity_idea.xml, written by hand in the shape that data binding generates.
public class ActivityIdeaBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView ivBack;
    public final EditText etOpinion;
    public final TextView tvCommit;
    public final RecyclerView rv;

    /**
     * Private so that bind is the only entry; every field is final and set here, so none changes
     * after construction.
     */
    private ActivityIdeaBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivBack = root.findViewById(R.id.iv_back);
        etOpinion = root.findViewById(R.id.et_opinion);
        tvCommit = root.findViewById(R.id.tv_commit);
        rv = root.findViewById(R.id.rv);
    }

    public static ActivityIdeaBinding bind(View root) {
        return new ActivityIdeaBinding(root);
    }
}
