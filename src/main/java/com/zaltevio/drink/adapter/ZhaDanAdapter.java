/*
 * Shows one item per bean, starting from the bean's picture and replacing it once the item has
 * been clicked.
 */
package com.zaltevio.drink.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.drink.R;
import com.zaltevio.drink.bean.ZhaDanBean;

import java.util.List;

public class ZhaDanAdapter extends BaseQuickAdapter<ZhaDanBean, BaseViewHolder> {

    public ZhaDanAdapter(int layoutResId, List<ZhaDanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ZhaDanBean item) {
        baseViewHolder.setImageResource(R.id.iv_item_zhadan, item.getPic());
        int clickType = item.getClickType();
        int flag = item.getFlag();
        // With clickType 1, flag 0 clears the image through resource id 0 and any other flag shows
        // the zhadan drawable; with any other clickType, the bean's picture stays.
        if (clickType == 1) {
            if (flag == 0) {
                baseViewHolder.setImageResource(R.id.iv_item_zhadan, 0);
            } else {
                baseViewHolder.setImageResource(R.id.iv_item_zhadan, R.drawable.zhadan);
            }
        }
    }
}
