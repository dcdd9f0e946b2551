/*
 * Base for the app's screens: onCreate inflates the layout named by getLayoutId through data
 * binding, then calls the subclass hooks in a fixed order: binding cast, status-bar spacing,
 * views, data, listeners.
 */
package com.zaltevio.drink.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity extends AppCompatActivity {
    protected ViewDataBinding dataBinding;
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses cast dataBinding inside getBinding, so it must be assigned before that hook
        // runs.
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Subclasses rely on this order: views before data, data before listeners.
        getBinding();
        initStatusBarHeight();
        initView();
        initData();
        initListen();
    }

    protected abstract int getLayoutId();

    /**
     * 注入dataBinding
     */
    protected abstract void getBinding();

    protected abstract void initStatusBarHeight();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListen();
}
