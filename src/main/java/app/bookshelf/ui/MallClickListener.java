/*
 * Retry tap for MallTingFragment: hides its network error view, then shows its loading state.
 */
package app.bookshelf.ui;

import android.view.View;

public final class MallClickListener implements View.OnClickListener {

    public final MallTingFragment fragment;

    public MallClickListener(MallTingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The error view is hidden first, then the loading state is shown.
        MallTingFragment.hideNetworkErrorStatic(fragment);
        MallTingFragment.showLoadingStatic(fragment);
    }
}
