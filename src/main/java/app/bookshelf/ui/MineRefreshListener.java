/*
 * Retry tap on the mine fragment: hides the network error view, then calls applyRefresh with true.
 */
package app.bookshelf.ui;

import android.view.View;

public final class MineRefreshListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MineFragment.hideNetworkError(fragment);
        // The error view is hidden before the refresh starts, and the true argument is passed
        // straight to applyRefresh.
        MineFragment.applyRefresh(fragment, true);
    }
}
