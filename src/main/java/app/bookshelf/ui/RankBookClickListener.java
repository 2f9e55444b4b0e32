/*
 * Rank-list item handler: it opens the clicked book's detail through the RankFragment, then passes
 * the fragment's current channel, rank id and the book's id to the presenter's setTimerValues.
 */
package app.bookshelf.ui;

import app.listener.RankItemListener;
import com.pelritec.readbook.bean.RankBook;

public final class RankBookClickListener
implements RankItemListener {
    public final RankFragment owner;

    public RankBookClickListener(RankFragment rankFragment) {
        this.owner = rankFragment;
    }

    @Override
    public void onRankItemClick(int position, RankBook.DataBean dataBean) {
        RankFragment.openBookDetailFor(this.owner, dataBean);
        RankFragment.getPresenter(this.owner).setTimerValues(RankFragment.getRankChannel(this.owner), RankFragment.getRankId(this.owner), dataBean.getBook_id());
    }
}
