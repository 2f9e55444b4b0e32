/*
 * Enables the mall list's pull-to-refresh only while the RecyclerView's first child starts at or
 * below the list's top edge, and rechecks this on every scroll callback.
 */
package app.bookshelf.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class MallScrollListener extends RecyclerView.OnScrollListener {

    public final MallJingxuanFragment fragment;

    public MallScrollListener(MallJingxuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // recyclerView comes from the framework callback, and the Kotlin check throws if it is
        // ever null.
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // An empty list keeps top at 0, so refresh stays enabled when there are no children.
        int top = 0;
        if (recyclerView.getChildCount() != 0) {
            View childViewAt = recyclerView.getChildAt(0);
            Intrinsics.checkExpressionValueIsNotNull(childViewAt, "recyclerView.getChildAt(0)");
            // Example: a first child scrolled 40 px above the edge gives top -40 and enable false,
            // while a child exactly at the edge gives 0 and enable true. getChildAt(0) is the
            // first laid-out child, not always adapter position 0.
            top = childViewAt.getTop();
        }
        // Pull-to-refresh only while the list is scrolled to its top
        boolean enable = top >= 0;
        View view = MallJingxuanFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_mall_jingxuan);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "view.swipe_mall_jingxuan");
        // Every scroll event sets the state, whatever dx and dy are; neither is read.
        swipeRefreshLayout.setEnabled(enable);
    }
}
