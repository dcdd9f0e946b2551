/*
 * Shows the fragment_other layout with no behaviour of its own. It stores the binding cast from
 * the base class, and its data, listener, status-bar and view hooks are all empty.
 */
package com.zaltevio.drink.ui.fragment;

import com.zaltevio.drink.R;
import com.zaltevio.drink.base.fragment.BaseFragment;
import com.zaltevio.drink.databinding.FragmentOtherBinding;

public class OtherFragment extends BaseFragment {
    private FragmentOtherBinding binding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListen() {

    }

    @Override
    protected void initBinding() {
        binding = (FragmentOtherBinding) this.dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

}
