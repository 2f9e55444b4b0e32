/*
 * The defaults send every error state to one hook. showError, showEmptyState and showNoNetwork
 * call finishView, which calls showNetworkError, and that does nothing unless it is overridden.
 * getMContext and getViewContext both return getContext.
 */
package app.mvp;

import android.content.Context;

public interface View2 {
    default void finishView() {
        showNetworkError();
    }

    Context getContext();

    default Context getMContext() {
        return getContext();
    }

    default Context getViewContext() {
        return getContext();
    }

    default void hideLoading() {
    }

    default void showNetworkError() {
    }

    default void showError() {
        finishView();
    }

    default void showEmptyState() {
        finishView();
    }

    default void showNoNetwork() {
        finishView();
    }
}
