/*
 * Handles a click on one rank entry. It looks up the RanksBean at the stored position in
 * RankAdapter's rank list, passes it to openRankFrom, then passes that entry's rank id to
 * forwardMoreRankClick.
 */
package app.mall.adapter;

import android.view.View;

import com.pelritec.readbook.bean.BookMallInfo;

public final class RankItemClickListener implements View.OnClickListener {

   public RankItemClickListener(RankAdapter rankAdapter, int position) {
      this.fragment = rankAdapter;
      this.position = position;
   }

   @Override
   public final void onClick( View it) {
      // A position outside the list makes get() throw before either call runs.
      BookMallInfo.DataBean.RanksBean tempData = (BookMallInfo.DataBean.RanksBean)RankAdapter.getRankList(this.fragment).get(this.position);
      RankAdapter.openRankFrom(this.fragment, tempData);
      RankAdapter target = this.fragment;
      RankAdapter source = this.fragment;
      // The entry is fetched a second time by index here rather than taken from tempData.
      int rankId = ((BookMallInfo.DataBean.RanksBean)RankAdapter.getRankList(source).get(this.position)).getRank_id();
      RankAdapter.forwardMoreRankClick(target, rankId);
   }

   public final RankAdapter fragment;
   public final int position;
}
