/*
 * Opens the ranking list screen for this book's rank, passing its category id, rank id and a sort
 * index as extras. The book info is fetched again from the activity for each extra. A null book
 * info or a null rank throws instead of opening a screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import com.pelritec.readbook.view.activity.PaiHangBangActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 点击排行榜
 */

public final class BookDetailRankClickListener implements View.OnClickListener {
    public final BookDetailActivity activity;

    public BookDetailRankClickListener(final BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(activity.getContext(), PaiHangBangActivity.class);
        BookDeatilInfo.DataBean mBookInfo = BookDetailActivity.getBookInfo(activity);
        // Throws NullPointerException when book info has not been set, so this click needs the
        // detail data to be loaded first.
        if (mBookInfo == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BookDeatilInfo.DataBean.RankBean rank = mBookInfo.getRank();
        Intrinsics.checkExpressionValueIsNotNull(rank, "mBookInfo!!.rank");
        intent.putExtra("tag_cat_id", rank.getRank_cat_id());
        BookDeatilInfo.DataBean mBookInfo2 = BookDetailActivity.getBookInfo(activity);
        if (mBookInfo2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BookDeatilInfo.DataBean.RankBean rank2 = mBookInfo2.getRank();
        Intrinsics.checkExpressionValueIsNotNull(rank2, "mBookInfo!!.rank");
        intent.putExtra("tag_rank_id", rank2.getRank_id());
        BookDeatilInfo.DataBean mBookInfo3 = BookDetailActivity.getBookInfo(activity);
        if (mBookInfo3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BookDeatilInfo.DataBean.RankBean rank3 = mBookInfo3.getRank();
        Intrinsics.checkExpressionValueIsNotNull(rank3, "mBookInfo!!.rank");
        int rank_sort = rank3.getRank_sort();
        int sortId;
        // Sort values of 1 or more are shifted down by one, so 3 becomes 2. Values of 0 and below
        // pass through unchanged, so both 0 and 1 end up as 0.
        if (rank_sort >= 1) {
            sortId = rank_sort - 1;
        } else {
            sortId = rank_sort;
        }
        intent.putExtra("tag_sort_id", sortId);

        activity.startActivity(intent);


    }


}
