/*
 * A tap calls the fragment's openMain and nothing else; unlike TaskClickListener, no network error
 * view is hidden.
 */
package app.bookshelf.ui;

import android.view.View;

public final class TaskReloadClickListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public TaskReloadClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EveryTaskFragment.openMain(fragment);
    }
}
