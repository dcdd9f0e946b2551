/*
 * Fragment counterpart of BaseActivity: onCreateView inflates the layout with data binding, runs
 * the same hook sequence from initBinding to initListen, and returns the binding's root as the
 * fragment's view.
 */
package com.zaltevio.drink.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected ViewDataBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; the hooks rerun on every view creation.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initBinding();
        initStatusBarHeight();
        initView();
        initData();
        initListen();
        return dataBinding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initBinding();

    protected abstract void initStatusBarHeight();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListen();
}
