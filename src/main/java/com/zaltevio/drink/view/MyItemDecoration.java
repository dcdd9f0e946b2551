/*
 * Gives each item half the space on all four sides, so neighbouring cells end up a full space
 * apart and the outer edges get half.
 */
package com.zaltevio.drink.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space around every cell of a grid.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MyItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: space 20 gives 10 per side and 20 between cells; an odd space of 15 gives 7 per
        // side and 14 between cells.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
