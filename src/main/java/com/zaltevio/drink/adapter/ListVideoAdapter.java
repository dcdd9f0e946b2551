/*
 * Renders each video row with its title, a duration prefixed by "时间:" (time) and a study button,
 * and switches the row between an active look and a normal look by the item's show flag.
 */
package com.zaltevio.drink.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.drink.R;
import com.zaltevio.drink.bean.VideoResponse;

import java.util.List;

public class ListVideoAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> {

    public ListVideoAdapter(int layoutResId, List<VideoResponse.Row> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoResponse.Row item) {
        helper.setText(R.id.tv_video, item.getTitle());
        helper.setText(R.id.tv_time, "时间:"+ item.getDuration());
        // The button background is the same in both states, so it is set once before the branch.
        helper.setBackgroundResource(R.id.tv_student, R.drawable.shape_list_video_child_btn_bg);
        // True gives the highlighted background, the play icon, dark title text and 学习中
        // (studying); false gives the plain background, the pause icon, grey title text and 去学习
        // (go study). Every field is set in both branches so recycled rows carry nothing over.
        if (item.getShow()){
            helper.setBackgroundResource(R.id.rl_details, R.drawable.shape_list_video_item_bg);
            helper.setImageResource(R.id.iv_video, R.drawable.play_s);
            helper.setTextColor(R.id.tv_video, Color.parseColor("#39424E"));
            helper.setText(R.id.tv_student, "学习中");
        }else {
            helper.setBackgroundResource(R.id.rl_details, R.drawable.shape_list_video_item_nomal_bg);
            helper.setImageResource(R.id.iv_video, R.drawable.pause_n);
            helper.setTextColor(R.id.tv_video, Color.parseColor("#C1C7CF"));
            helper.setText(R.id.tv_student, "去学习");
        }
    }
}
