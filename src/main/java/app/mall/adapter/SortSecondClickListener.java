/*
 * Forwards a click on the second of three slots in a rank row to RankAdapter.openRankItemFrom.
 */
package app.mall.adapter;

import android.view.View;

public final class SortSecondClickListener implements View.OnClickListener {
    public final RankAdapter owner;
    public final int position;

    public SortSecondClickListener(RankAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Index 1 marks the second slot; the row position is passed unchanged.
        RankAdapter.openRankItemFrom(this.owner, 1, this.position);
    }
}
