/*
 * Forwards a click on the first of three slots in a rank row to RankAdapter.openRankItemFrom.
 */
package app.mall.adapter;

import android.view.View;

public final class SortFirstClickListener implements View.OnClickListener {
    public final RankAdapter owner;
    public final int position;

    public SortFirstClickListener(RankAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 marks the first slot; the row position is passed unchanged.
        RankAdapter.openRankItemFrom(this.owner, 0, this.position);
    }
}
