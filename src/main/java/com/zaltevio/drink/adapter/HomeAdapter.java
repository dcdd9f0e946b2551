/*
 * Lists plain strings, one per row, and shows the first row in red while every other row is black.
 */
package com.zaltevio.drink.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<String> mList;

    public HomeAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        viewHolder.tvContent.setText(mList.get(i));
        // Both branches set the colour because a holder first bound to position 0 can be recycled
        // for a later row and would otherwise stay red; with three strings, only index 0 is red.
        if (i == 0) {
            viewHolder.tvContent.setTextColor(Color.RED);
        } else {
            viewHolder.tvContent.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the single text view of an item_home row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
