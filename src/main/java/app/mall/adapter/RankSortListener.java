/*
 * On click, calls RankAdapter.openRankItemFrom with the fixed value 4 and the position captured
 * when the listener was created.
 */
package app.mall.adapter;

import android.view.View;

public final class RankSortListener implements View.OnClickListener{

    public RankSortListener(RankAdapter rankAdapter, int position) {
        this.fragment = rankAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RankAdapter.openRankItemFrom(fragment, 4, this.position);
    }

    public final RankAdapter fragment;
    public final int position;
}
