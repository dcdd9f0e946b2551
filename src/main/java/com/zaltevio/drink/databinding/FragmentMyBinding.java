/*
 * Binds fifteen views of fragment_my from the root by id and keeps each in a final field: the
 * statusBarMy spacer, back image, ivSetup, the llLogin row, the user image and name, tvShengTime,
 * the VIP tip image and rlGoVip row, the tvZskf, tvCjwt and tvIdea entries, and the rlContact row
 * with tvQq and tvEmail.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;

// Binding for fragment_my.xml, written by hand in the shape that data binding generates.
public class FragmentMyBinding extends ViewDataBinding {
    public final View statusBarMy;
    public final ImageView ivBack;
    /**
     * ivSetup is a TextView despite its prefix; its id must hold a TextView or the cast throws.
     */
    public final TextView ivSetup;
    public final LinearLayout llLogin;
    public final ImageView ivUserHeard;
    public final TextView tvUserName;
    public final TextView tvShengTime;
    public final ImageView ivVipTip;
    public final RelativeLayout rlGoVip;
    public final TextView tvZskf;
    public final TextView tvCjwt;
    public final TextView tvIdea;
    public final RelativeLayout rlContact;
    public final TextView tvQq;
    public final TextView tvEmail;

    private FragmentMyBinding(View root) {
        super(root);
        // The spacer uses status_bar_my, not the shared status_bar id.
        statusBarMy = root.findViewById(R.id.status_bar_my);
        ivBack = root.findViewById(R.id.iv_back);
        ivSetup = root.findViewById(R.id.iv_setup);
        llLogin = root.findViewById(R.id.ll_login);
        ivUserHeard = root.findViewById(R.id.iv_user_heard);
        tvUserName = root.findViewById(R.id.tv_user_name);
        tvShengTime = root.findViewById(R.id.tv_sheng_time);
        ivVipTip = root.findViewById(R.id.iv_vip_tip);
        rlGoVip = root.findViewById(R.id.rl_go_vip);
        tvZskf = root.findViewById(R.id.tv_zskf);
        tvCjwt = root.findViewById(R.id.tv_cjwt);
        tvIdea = root.findViewById(R.id.tv_idea);
        rlContact = root.findViewById(R.id.rl_contact);
        tvQq = root.findViewById(R.id.tv_qq);
        tvEmail = root.findViewById(R.id.tv_email);
    }

    public static FragmentMyBinding bind(View root) {
        return new FragmentMyBinding(root);
    }
}
