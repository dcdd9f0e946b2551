/*
 * Shows a list of drawable resource ids, setting each one as the image of the row's iv_item_touzi
 * view.
 */
package com.zaltevio.drink.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.drink.R;

import java.util.List;

public class TouZiAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public TouZiAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item_touzi, item);
    }
}
