/*
 * Reacts to a pull on the swipe_my layout by keeping its spinner on, flagging the fragment's
 * isRefreshPending and asking the presenter to make the notice visible.
 */
package app.bookshelf.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ViewIds;

/**
 * Triggers pull-to-refresh behavior on MineFragment.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MineFragment fragment;

    public SwipeRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        View rootView = MineFragment.getView(fragment);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_my);
        // The spinner is switched on explicitly, so it stays on until other code turns refreshing
        // off.
        swipeLayout.setRefreshing(true);
        fragment.isRefreshPending = true;
        MineFragment.getPresenter(fragment).setNoticeVisible(true);
    }
}
