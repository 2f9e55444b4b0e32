/*
 * On click, opens the last entry of RankAdapter's rank list through openRankItemFrom with type 0,
 * whichever row was clicked. It then forwards the rank id of the entry at the stored position to
 * forwardMoreRankClick.
 */
package app.mall.adapter;

import android.view.View;

import com.pelritec.readbook.bean.BookMallInfo;

 public final class RankLastItemListener implements View.OnClickListener {

   public RankLastItemListener(RankAdapter rankAdapter, int position) {
      this.fragment = rankAdapter;
      this.position = position;
   }

   @Override
   public final void onClick( View it) {
      RankAdapter target = this.fragment;
      RankAdapter source = this.fragment;
      byte type = 0;
      // For a list of 5 entries this is 4; an empty list yields -1.
      int lastIndex = RankAdapter.getRankList(source).size() - 1;
      RankAdapter.openRankItemFrom(target, type, lastIndex);
      target = this.fragment;
      source = this.fragment;
      int rankId = ((BookMallInfo.DataBean.RanksBean)RankAdapter.getRankList(source).get(this.position)).getRank_id();
      RankAdapter.forwardMoreRankClick(target, rankId);
   }

   public final RankAdapter fragment;

   public final int position;
}
