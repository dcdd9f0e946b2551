package com.zaltevio.drink.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

// Binding for fragment_find.xml, written by hand in the shape that data binding generates.
public class FragmentFindBinding extends ViewDataBinding {
    private FragmentFindBinding(View root) {
        super(root);
    }

    public static FragmentFindBinding bind(View root) {
        return new FragmentFindBinding(root);
    }
}
