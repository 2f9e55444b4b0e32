/*
 * Pull-to-refresh handler for MallTingFragment: shows the refresh spinner, then asks the presenter
 * to reload the column list and the last column.
 */
package app.bookshelf.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class MallRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MallTingFragment fragment;

    public MallRefreshListener(MallTingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        View view = MallTingFragment.getView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // The MallJingxuanFragment listeners use the same id, swipe_mall_jingxuan; each looks it
        // up in its own fragment's view.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_mall_jingxuan);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "view.swipe_mall_jingxuan");
        // The spinner is turned on before the loads are requested, so it is already showing while
        // they run.
        swipeRefreshLayout.setRefreshing(true);
        // loadColumn is called before loadLastColumn.
        MallTingFragment.getPresenter(fragment).loadColumn();
        // false asks for the last column's first page again.
        MallTingFragment.getPresenter(fragment).loadLastColumn(false);
    }
}
