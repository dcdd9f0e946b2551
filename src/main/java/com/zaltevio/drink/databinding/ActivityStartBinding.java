package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;

// Binding for activity_start.xml, written by hand in the shape that data binding generates.
public class ActivityStartBinding extends ViewDataBinding {
    public final FrameLayout startSplashContainer;

    private ActivityStartBinding(View root) {
        super(root);
        startSplashContainer = root.findViewById(R.id.start_splash_container);
    }

    public static ActivityStartBinding bind(View root) {
        return new ActivityStartBinding(root);
    }
}
