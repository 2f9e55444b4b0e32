/*
 * Paging listener for the mall list: when the endless scroll asks for more, it guards against
 * duplicate loads, shows a loading footer, and after a 2-second delay runs LoadMoreDelayRunnable
 * to update the presenter.
 */
package app.bookshelf.ui;

import android.os.Handler;

import app.util.AppLogger;
import app.mall.adapter.MallAdapter2;
import app.widget.EndlessScrollListener;
import app.res.StringRes;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener extends EndlessScrollListener {

    public final MallJingxuanFragment fragment;

    public LoadMoreListener(MallJingxuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        try {
            // No load starts when the fragment reports no more data or a load already in progress,
            // so repeated scroll callbacks do not stack requests.
            if (!MallJingxuanFragment.isHasMore(fragment) || MallJingxuanFragment.isLoadingMore(fragment)) {
                return;
            }
            // The flag is set first, so a second callback during the delay returns at the check
            // above.
            MallJingxuanFragment.setLoadingMore(fragment, true);
            AppLogger.logDebug("load more " + currentPage);
            MallAdapter2 mallAdapter = MallJingxuanFragment.getMallAdapter(fragment);
            if (mallAdapter != null) {
                String string = fragment.getString(StringRes.loading);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.loading)");
                mallAdapter.setFooterText(string);
                // A Handler built with no arguments posts to the calling thread's looper, which is
                // the thread that delivered the scroll callback.
                new Handler().postDelayed(new LoadMoreDelayRunnable(this), 2000L);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            // Any failure, including the exception thrown for a null adapter, is only logged.
            AppLogger.logException(e);
        }
    }
}
