/*
 * Forwards a click on the third of three slots in a rank row to RankAdapter.openRankItemFrom.
 */
package app.mall.adapter;

import android.view.View;

public final class SortThirdClickListener implements View.OnClickListener {
    public final RankAdapter owner;
    public final int position;

    public SortThirdClickListener(RankAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Index 2 marks the third slot; the row position is passed unchanged.
        RankAdapter.openRankItemFrom(this.owner, 2, this.position);
    }
}
