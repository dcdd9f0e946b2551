/*
 * Binds one recharge plan per row, showing its name, sale price, original price and the amount
 * saved. The plan whose select flag is "1" gets a warm highlighted style, and the others get a
 * grey style.
 */
package com.zaltevio.drink.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.drink.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class VipPriceAdapter extends BaseQuickAdapter<RechageBean, BaseViewHolder> {

    public VipPriceAdapter(int layoutResId, List<RechageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechageBean item) {
        // StringUtils.equals accepts null, so a missing flag takes the unselected style; both
        // branches set the same four properties so that a recycled row never keeps the highlight.
        if (StringUtils.equals(item.getItemSelect(), "1")) {
            baseViewHolder.setBackgroundColor(R.id.rl_one, Color.parseColor("#FFF2DF"));
            baseViewHolder.setTextColor(R.id.tv_price, Color.parseColor("#FF502F"));
            baseViewHolder.setBackgroundResource(R.id.tv_price_describe, R.drawable.tv_vip_shape_one);
            baseViewHolder.setTextColor(R.id.tv_price_describe, Color.parseColor("#FFFFFF"));
        } else {
            baseViewHolder.setBackgroundColor(R.id.rl_one, Color.parseColor("#F5F5F5"));
            baseViewHolder.setTextColor(R.id.tv_price, Color.parseColor("#854E13"));
            baseViewHolder.setBackgroundResource(R.id.tv_price_describe, R.drawable.tv_vip_shape);
            baseViewHolder.setTextColor(R.id.tv_price_describe, Color.parseColor("#E8B677"));

        }

        // The saving is the original price minus the sale price, so a price of 30 with a sale
        // price of 18 puts 12 between 立省 (save) and 元 (yuan).
        baseViewHolder.setText(R.id.tv_price_describe, "立省" + (item.getPrice() - item.getSalePrice()) + "元");
        baseViewHolder.setText(R.id.tv_time, item.getName());
        baseViewHolder.setText(R.id.tv_price, "￥" + item.getSalePrice());
        baseViewHolder.setText(R.id.tv_last_price, "￥" + item.getPrice());
    }
}
