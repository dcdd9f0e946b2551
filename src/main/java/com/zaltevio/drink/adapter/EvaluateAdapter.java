/*
 * Shows a list of named items, each with an image that Glide loads from a resource id stored as a
 * string in the bean. Tapping a row records its position, reports it to the registered listener
 * and then redraws the whole list.
 */
package com.zaltevio.drink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevio.drink.R;
import com.zsxf.framework.bean.AppMarketBaseBean;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.RecyclerViewHolder> {

    private Context mcontext;
    private List<AppMarketBaseBean> mList;
    /**
     * Position of the row tapped last, written by the click handler.
     */
    private int currentPosition = 0;

    public EvaluateAdapter(Context context, List<AppMarketBaseBean> mList) {
        mcontext = context;
        this.mList = mList;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Callback for row taps; it receives the adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EvaluateAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_evaluate_base, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // 设置条目的点击事件
        try {
            // The listener is attached once per holder, so it reads the position at click time
            // through getAdapterPosition rather than keeping a bind-time index that recycling
            // would make stale; RecyclerView returns NO_POSITION (-1) while an update is pending.
            holder.evaluate_item_container_base.setOnClickListener(v -> {
                //获取点击条目
                int position = holder.getAdapterPosition();
                currentPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                // Runs after the listener, so every visible row is rebound once the callback has
                // finished.
                notifyDataSetChanged();
            });
        } catch (Exception e) {

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(EvaluateAdapter.RecyclerViewHolder viewHolder, int i) {
        try {
            AppMarketBaseBean bean = mList.get(i);
            viewHolder.evaluate_item_txt_base.setText(bean.getName());
            // getImg must hold a decimal integer resource id; a null or non-numeric value throws
            // inside the try, which prints the trace and leaves the row with its name but no newly
            // loaded image.
            Glide.with(mcontext).load(Integer.valueOf(bean.getImg())).into(viewHolder.evaluate_item_img_base);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the row container, image and label once per inflated view, so binding does not
     * repeat findViewById.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout evaluate_item_container_base;
        private ImageView evaluate_item_img_base;
        private TextView evaluate_item_txt_base;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            evaluate_item_container_base = itemView.findViewById(R.id.evaluate_item_container_base);
            evaluate_item_img_base = itemView.findViewById(R.id.evaluate_item_img_base);
            evaluate_item_txt_base = itemView.findViewById(R.id.evaluate_item_txt_base);
        }
    }
}
