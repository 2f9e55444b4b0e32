/*
 * Pull-to-refresh handler for MallJingxuanFragment: shows the spinner, marks the current mall's
 * history as expanded, then removes history for the current slide id.
 */
package app.bookshelf.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class MineSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MallJingxuanFragment fragment;

    public MineSwipeRefreshListener(MallJingxuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        View view = MallJingxuanFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_mall_jingxuan);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "view.swipe_mall_jingxuan");
        // The spinner goes on first, then the two presenter calls run in order.
        swipeRefreshLayout.setRefreshing(true);
        // Both ids are read from the fragment when the refresh fires; the mall id and the slide id
        // are separate values.
        MallJingxuanFragment.getPresenter(fragment).setHistoryExpanded(MallJingxuanFragment.getMallId(fragment), true);
        MallJingxuanFragment.getPresenter(fragment).removeHistory(MallJingxuanFragment.getSlideId(fragment));
    }
}
