package com.zaltevio.drink.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// Binding for fragment_other.xml, written by hand in the shape that data binding generates.
public class FragmentOtherBinding extends ViewDataBinding {
    private FragmentOtherBinding(View root) {
        super(root);
    }

    public static FragmentOtherBinding bind(View root) {
        return new FragmentOtherBinding(root);
    }
}
