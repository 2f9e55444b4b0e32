/*
 * On click, calls RankAdapter.openRankItemFrom with the fixed value 3 and the stored position; it
 * differs from the sibling rank listeners only in that value.
 */
package app.mall.adapter;

import android.view.View;

public final class RankFilterListener implements View.OnClickListener{

    public RankFilterListener(RankAdapter rankAdapter, int position) {
        this.fragment = rankAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RankAdapter.openRankItemFrom(fragment, 3, this.position);
    }

    public final RankAdapter fragment;
    public final int position;
}
