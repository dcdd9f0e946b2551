/*
 * Looks up three views of activity_zuolun_game by id: back image, the ivZidan image and the
 * btnKaiqiang button; it holds no status-bar spacer field.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;

// Binding for activity_zuolun_game.xml, written by hand in the shape that data binding generates.
public class ActivityZuolunGameBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivZidan;
    public final Button btnKaiqiang;

    private ActivityZuolunGameBinding(View root) {
        super(root);
        // With no spacer lookup, a screen using this binding has no status-bar view to size.
        ivBack = root.findViewById(R.id.iv_back);
        ivZidan = root.findViewById(R.id.iv_zidan);
        btnKaiqiang = root.findViewById(R.id.btn_kaiqiang);
    }

    public static ActivityZuolunGameBinding bind(View root) {
        return new ActivityZuolunGameBinding(root);
    }
}
