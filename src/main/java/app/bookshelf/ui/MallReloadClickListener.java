/*
 * Retry tap for MallJingxuanFragment: hides its network error view, then shows its loading state,
 * as MallClickListener does for MallTingFragment.
 */
package app.bookshelf.ui;

import android.view.View;

public final class MallReloadClickListener implements View.OnClickListener {

    public final MallJingxuanFragment fragment;

    public MallReloadClickListener(MallJingxuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MallJingxuanFragment.invokeHideNetworkError(fragment);
        MallJingxuanFragment.invokeShowLoading(fragment);
    }
}
