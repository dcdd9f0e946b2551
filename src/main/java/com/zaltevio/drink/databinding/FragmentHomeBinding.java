package com.zaltevio.drink.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// Binding for fragment_home.xml, written by hand in the shape that data binding generates.
public class FragmentHomeBinding extends ViewDataBinding {
    private FragmentHomeBinding(View root) {
        super(root);
    }

    public static FragmentHomeBinding bind(View root) {
        return new FragmentHomeBinding(root);
    }
}
