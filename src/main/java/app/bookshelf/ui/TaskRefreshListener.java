/*
 * Pull-to-refresh for the task fragment: shows the spinner in the swipe layout, then calls the
 * presenter's setUserVisible with true.
 */
package app.bookshelf.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EveryTaskFragment fragment;

    public TaskRefreshListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        View view = EveryTaskFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // This uses the swipe id, not the swipe_mall_jingxuan id that the mall listeners use.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "view.swipe");
        // The spinner is turned on before the presenter call.
        swipeRefreshLayout.setRefreshing(true);
        EveryTaskFragment.getPresenter(fragment).setUserVisible(true);
    }
}
