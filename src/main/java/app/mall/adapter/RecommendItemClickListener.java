/*
 * Handles a tap on a recommend row: it hands the book at the stored position to the adapter's
 * listener, then reports the click with that book's id and position.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.RecommendClickListener;

import com.pelritec.readbook.bean.BookDeatilInfo;

public final class RecommendItemClickListener implements View.OnClickListener {

    public final RecommendBookAdapter owner;

    public final int position;

    public RecommendItemClickListener(RecommendBookAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the tap is ignored entirely, including the analytics report.
        if (RecommendBookAdapter.getItemListener(owner) != null) {
            RecommendClickListener listener = RecommendBookAdapter.getItemListener(owner);
            if (listener != null) {
                listener.onRecommendClick(
                        (BookDeatilInfo.DataBean.RecBean) RecommendBookAdapter.getBooks(owner).get(position));
            } else {
                throw new NullPointerException();
            }

            // The book is looked up again by position, which must still be within the range of the
            // adapter's list when the tap happens.
            RecommendBookAdapter.reportClick(owner,
                    ((BookDeatilInfo.DataBean.RecBean) RecommendBookAdapter.getBooks(owner).get(position)).getBook_id(),
                    position);
        }
    }
}
