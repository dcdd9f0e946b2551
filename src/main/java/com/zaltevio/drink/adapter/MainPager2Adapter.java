/*
 * Supplies the three main-screen fragments to a ViewPager2. The constructor builds one home, one
 * find and one my fragment, keyed by the PAGE_ constants, and the adapter hands back those same
 * instances by position.
 */
package com.zaltevio.drink.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zaltevio.drink.base.fragment.BaseFragment;
import com.zaltevio.drink.ui.fragment.FindFragment;
import com.zaltevio.drink.ui.fragment.HomeFragment;
import com.zaltevio.drink.ui.fragment.MyFragment;

/**
 * 主界面切换Adapter
 */
public class MainPager2Adapter extends FragmentStateAdapter {

    /**
     * Page positions that also serve as keys into arr; they must stay 0, 1 and 2 for the keys to
     * match the positions ViewPager2 asks for.
     */
    public static int PAGE_HOME = 0;
    public static int PAGE_FIND = 1;
    public static int PAGE_MY = 2;

    /**
     * The three pages of this adapter, made by its constructor.
     */
    private final SparseArray<BaseFragment> arr = new SparseArray<>();

    public MainPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        arr.put(PAGE_HOME, new HomeFragment());
        arr.put(PAGE_FIND, new FindFragment());
        arr.put(PAGE_MY, new MyFragment());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance for the position instead of creating a new fragment.
        return arr.get(position);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }


}
