/*
 * Handles rank selection in a RankFragment. onReadStart reads the rank name at the given position
 * and stores its id in the fragment. It then passes that id to the presenter's setTimerMinutes,
 * reports the rank as shown, and gives the channel and id to setTimerRange. Any exception, such as
 * a position outside the list, stops the sequence silently. onReadStop does nothing.
 */
package app.bookshelf.ui;

import app.listener.ReadStateListener;
import com.pelritec.readbook.bean.RankName;

public final class RankSelectListener
implements ReadStateListener {
    public final RankFragment owner;

    public RankSelectListener(RankFragment rankFragment) {
        this.owner = rankFragment;
    }

    @Override
    public void onReadStart(int position) {
        try {
            RankFragment.setRankId(this.owner, ((RankName.DataBean)RankFragment.getRankNames(this.owner).get(position)).getId());
            RankFragment.getPresenter(this.owner).setTimerMinutes(RankFragment.getRankId(this.owner));
            RankFragment.reportRankShowAt(this.owner, RankFragment.getRankId(this.owner));
            RankFragment.getPresenter(this.owner).setTimerRange(RankFragment.getRankChannel(this.owner), RankFragment.getRankId(this.owner));
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public void onReadStop(int position) {
    }
}
