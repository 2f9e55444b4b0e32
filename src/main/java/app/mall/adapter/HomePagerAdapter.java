/*
 * Supplies the four fragments of the home tab pager: BookShelfFragment, BookMallFragment,
 * EveryTaskFragment and MineFragment at positions 0 to 3. Only BookMallFragment receives an
 * argument, which is the pager index given to this adapter.
 */
package app.mall.adapter;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bookshelf.ui.BookMallFragment;
import app.bookshelf.ui.BookShelfFragment;
import app.bookshelf.ui.EveryTaskFragment;
import app.bookshelf.ui.MineFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 首页tab切换Adapter
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * This value is read when the mall fragment is built, so changing it later reaches only a mall
     * fragment that getItem creates after the change.
     */
    public int pagerIndex;

    public HomePagerAdapter(int pagerIndex, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        this.pagerIndex = pagerIndex;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        Fragment baseFragment;
        switch (position) {
            case 0:
                baseFragment = new BookShelfFragment();
                break;
            case 1:
                baseFragment = new BookMallFragment();
                // The pager index is passed under the key "ma_pager_index", so the receiving
                // fragment must read that same key.
                Bundle bundle = new Bundle();
                bundle.putInt("ma_pager_index", this.pagerIndex);
                baseFragment.setArguments(bundle);
                break;
            case 2:
                baseFragment = new EveryTaskFragment();
                break;
            case 3:
                baseFragment = new MineFragment();
                break;
            // Any position outside 0 to 3 falls back to a new MineFragment.
            default:
                baseFragment = new MineFragment();
        }
        return baseFragment;
    }
}
