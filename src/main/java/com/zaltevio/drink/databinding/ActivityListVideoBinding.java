/*
 * Resolves the video-detail screen's views from one root by id: back image and title over a
 * player, a cover image, a progress spinner and the rlPlay overlay, plus the tvAll label and a
 * list of rows. The fields are final, so a binding stays tied to the root it was built from.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;

import xyz.doikki.videoplayer.player.VideoView;

// Binding for activity_list_video.xml, written by hand in the shape that data binding generates.
public class ActivityListVideoBinding extends ViewDataBinding {
    public final View statusBarDetail;
    public final ImageView ivDetailBack;
    public final TextView tvDetailTitle;
    public final VideoView vvDkDetail;
    public final ImageView ivDkBg;
    public final ProgressBar spinKit;
    public final RelativeLayout rlPlay;
    public final TextView tvAll;
    public final RecyclerView rvDetails;

    private ActivityListVideoBinding(View root) {
        super(root);
        statusBarDetail = root.findViewById(R.id.status_bar_detail);
        ivDetailBack = root.findViewById(R.id.iv_detail_back);
        tvDetailTitle = root.findViewById(R.id.tv_detail_title);
        // findViewById is generic, so each assignment casts; a layout view of a different class
        // than the field's type throws ClassCastException here.
        vvDkDetail = root.findViewById(R.id.vv_dk_detail);
        ivDkBg = root.findViewById(R.id.iv_dk_bg);
        spinKit = root.findViewById(R.id.spin_kit);
        rlPlay = root.findViewById(R.id.rl_play);
        tvAll = root.findViewById(R.id.tv_all);
        rvDetails = root.findViewById(R.id.rv_details);
    }

    public static ActivityListVideoBinding bind(View root) {
        return new ActivityListVideoBinding(root);
    }
}
