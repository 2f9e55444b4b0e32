/*
 * On click, calls RankAdapter.openRankItemFrom with the fixed value 0 and the position given when
 * the listener was built.
 */
package app.mall.adapter;

import android.view.View;

public final class RankCategoryListener implements View.OnClickListener {

    public RankCategoryListener(RankAdapter rankAdapter, int position) {
        this.fragment = rankAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RankAdapter.openRankItemFrom(fragment, 0, this.position);
    }

    public final RankAdapter fragment;
    public final int position;
}
