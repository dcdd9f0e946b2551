/*
 * Shows a bottom-sheet dialog that lists app markets in a four-column grid and, on a tap, opens
 * the details page for appId in the chosen market. The markets come from the caller's list, or
 * from AppMarketUtils.marketList filtered to installed packages when the caller passes null or an
 * empty list. A tap goes through evaluate, which tries the market's first package and then its
 * second one. The dialog closes only when a launch succeeds; otherwise a toast is shown and the
 * dialog stays open.
 */
package com.zaltevio.drink.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.zaltevio.drink.R;
import com.zaltevio.drink.adapter.EvaluateAdapter;
import com.zsxf.framework.base.AppMarketUtils;
import com.zsxf.framework.base.BaseUtils;
import com.zsxf.framework.bean.AppMarketBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:评价对话框
 */
public class EvaluateDialogUtil {
    /**
     * 显示评价对话框
     * @param context 上下文
     * @param marketList 市场列表
     * @param appId  应用id包名
     */
    public static void showEvaluateDialog(final Context context, List<AppMarketBaseBean> marketList,final String  appId) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_evaluate_base, null);
        //装载安装好的应用市场
        final List<AppMarketBaseBean> installList = new ArrayList<>();
        // Only the fallback list is checked for installed packages. For example, a null marketList
        // with three known markets, one of them installed, leaves installList with one entry.
        if (marketList == null || marketList.size() == 0) {
            for (AppMarketBaseBean info : AppMarketUtils.marketList) {
                if (BaseUtils.isPackageExist(context, info.getPkgName())) {
                    installList.add(info);
                }
            }
        } else {
            // A non-empty caller list is copied whole with no install check, so a tap can still
            // reach the toast for a market that is not on the device.
            installList.addAll(marketList);
        }
        TextView evaluate_cancel = contentView.findViewById(R.id.evaluate_cancel_base);
        evaluate_cancel.setOnClickListener(v -> dialog.dismiss());
        RecyclerView mRecyclerView = contentView.findViewById(R.id.evaluate_rec_view_base);
        LinearLayout evaluate_nodata_item = contentView.findViewById(R.id.evaluate_nodata_item);
        LinearLayout evaluate_data_item = contentView.findViewById(R.id.evaluate_data_item);
        // With nothing to show, the empty-state block replaces the grid. The adapter is still
        // attached, with the empty list.
        if (installList.size() > 0) {
            evaluate_nodata_item.setVisibility(View.GONE);
            evaluate_data_item.setVisibility(View.VISIBLE);
        } else {
            evaluate_nodata_item.setVisibility(View.VISIBLE);
            evaluate_data_item.setVisibility(View.GONE);
        }
        // Four columns per row, so six markets fill two rows.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 4);
        EvaluateAdapter evaluateAdapter = new EvaluateAdapter(context, installList);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(evaluateAdapter);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        evaluateAdapter.setOnItemClickListener(position -> {
            try {
                // Positions come from the adapter, so one outside installList is ignored and the
                // tap does nothing.
                if (position >= 0 && position < installList.size()) {
                    AppMarketBaseBean info = installList.get(position);
                    try {
                        // evaluate returns false when both launches fail, or when the first fails
                        // and no second package is set.
                        if (evaluate(info,context,appId)){
                            dialog.dismiss();
                        }else {
                            Toast.makeText(context, "手机未安装此应用市场", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "手机未安装此应用市场", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.setContentView(contentView);
        // This has to come after setContentView, which gives the view its layout params. The view
        // was inflated with a null parent, so it has none before that.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }


    private static boolean evaluate(AppMarketBaseBean info, Context context,final String  appId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Binding the intent to a package that is not installed makes startActivity throw,
                // which sends control to the fallback below.
                intent.setPackage(info.getPkgName());
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 首选包名打开失败时尝试备用包名
            if (!StringUtils.isEmpty(info.getPkgName2())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + appId));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(info.getPkgName2());
                    context.startActivity(intent);
                    return true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return false;
                }
            }
        }
        // Reached when the first launch failed and the market has no second package.
        return false;
    }
}
