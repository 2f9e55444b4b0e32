/*
 * Forwards read-start on a task list item to the presenter's setCoinCount with the item position;
 * read-stop does nothing.
 */
package app.bookshelf.ui;

import app.util.AppLogger;
import app.listener.ReadStateListener;

public final class TaskItemClickListener implements ReadStateListener {

    public final EveryTaskFragment fragment;

    public TaskItemClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReadStart(int position) {
        try {
            // The position itself is the argument, so item 3 gives setCoinCount(3); exceptions are
            // logged, not rethrown.
            EveryTaskFragment.getPresenter(fragment).setCoinCount(position);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onReadStop(int position) {
    }

}
