/*
 * Retry tap on the task fragment: hides the network error view, then calls requestTask.
 */
package app.bookshelf.ui;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public TaskClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EveryTaskFragment.hideNetworkError(fragment);
        EveryTaskFragment.requestTask(fragment);
    }
}
