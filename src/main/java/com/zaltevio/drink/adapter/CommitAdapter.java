/*
 * Binds one feedback entry per row: a partly masked phone number, the submit time and the opinion
 * text, plus a reply block that is shown only when the entry has a reply.
 */
package com.zaltevio.drink.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.drink.R;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class CommitAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {

    public CommitAdapter(int layoutResId, List<FeedBackBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FeedBackBean item) {
        String phone = item.getPhone();
        StringBuilder stringBuilder = new StringBuilder();
        // Characters at indices 3 to 6 become asterisks, so "13812345678" shows as "138****5678";
        // a shorter number masks only the indices it has.
        for (int i = 0; i < phone.length(); i++) {
            if (i != 3 && i != 4 && i != 5 && i != 6) {
                stringBuilder.append(phone.charAt(i));
            } else {
                stringBuilder.append("*");
            }
        }
        helper.setText(R.id.tv_user_phone, stringBuilder.toString());
        helper.setText(R.id.tv_user_commit_time, item.getCreateTime());
        helper.setText(R.id.tv_user_say, item.getOpinion());
        // Both branches set the visibility because a recycled row may still show an earlier
        // entry's reply.
        if (item.getReply() == null)
            helper.getView(R.id.rl_hf).setVisibility(View.GONE);
        else {
            helper.getView(R.id.rl_hf).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_background_reply_end, item.getReply());
        }
    }
}
