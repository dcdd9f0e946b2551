/*
 * BaseFragment supplies the inflated dataBinding for the layout named by getLayoutId, and
 * initBinding casts it to the generated type. Every other hook is left empty.
 */
package com.zaltevio.drink.ui.fragment;

import com.zaltevio.drink.R;
import com.zaltevio.drink.base.fragment.BaseFragment;
import com.zaltevio.drink.databinding.FragmentFindBinding;

/**
 * Shows only the fragment_find layout.
 */
public class FindFragment extends BaseFragment {
    private FragmentFindBinding binding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListen() {

    }

    @Override
    protected void initBinding() {
        // The cast holds only while getLayoutId returns fragment_find, whose generated binding
        // class is FragmentFindBinding.
        binding = (FragmentFindBinding) this.dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

}
