/*
 * Pager adapter over a fixed list of fragments, with optional page titles supplied through
 * setTitles.
 */
package app.mall.adapter;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitledPagerAdapter extends FragmentPagerAdapter {

    /**
     * The size of this list sets the page count, and getItem returns its entries unchanged by
     * position.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    public TitledPagerAdapter(@NotNull List<Fragment> fragments, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, or an empty title list, the title comes from the FragmentPagerAdapter
        // default. Otherwise the entry at the same position is used, so the title list needs an
        // entry for each page whose title is requested.
        return ((this.titles == null) || (this.titles.size() <= 0)) ? super.getPageTitle(position) : titles.get(position);
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public final void setTitles(@NotNull List<String> titleList) {
        this.titles = titleList;
    }
}
