package com.zaltevio.drink.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Space between the bullets of a horizontal row; none after the last one.
 */
public class ZdItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final List list;

    public ZdItemDecoration(int space, List list) {
        this.space = space;
        this.list = list;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = parent.getChildAdapterPosition(view) < list.size() - 1 ? space : 0;
    }
}
