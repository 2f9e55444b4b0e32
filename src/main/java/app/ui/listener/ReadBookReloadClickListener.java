/*
 * Retries loading in the reader. The error view is hidden first, then the presenter reloads, so
 * the error view is already gone when the reload starts.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ReadBookActivity;

/**
 * 重新加载
 *
 */

public final class ReadBookReloadClickListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookReloadClickListener(final ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ReadBookActivity.hideLoadError(activity);
        ReadBookActivity.getPresenter(activity).reload();
    }

}
