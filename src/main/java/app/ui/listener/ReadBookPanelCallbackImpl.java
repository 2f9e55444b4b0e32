/*
 * Routes the reading page's exit-popup callbacks to the activity. Dismiss restores the bottom bar
 * before exiting, exit leaves directly, close only dismisses the popup, and login sets a flag and
 * refreshes the presenter state.
 */
package app.ui.listener;

import app.presenter.ReaderPresenter;
import com.pelritec.readbook.view.activity.ReadBookActivity;

/**
 * ExitPage 面板回调 - 具体事务由 ReadBookActivity 实现
 */
public final class ReadBookPanelCallbackImpl
        implements app.reader.exit.ReadExitPopup.ExitPageListener {

    public final ReadBookActivity activity;

    public ReadBookPanelCallbackImpl(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ReadBookActivity.getPresenter(activity).showBottomBar();
        ReadBookActivity.exitRead(activity);
    }

    @Override
    public void onLogin() {
        // The flag is set before the refresh, which uses the current type from the presenter's
        // companion and true.
        ReadBookActivity.setLoginRequested(activity, true);
        ReadBookActivity.getPresenter(activity).refreshState(ReaderPresenter.companion.getCurrentType(), true);
    }

    @Override
    public void onExit() {
        ReadBookActivity.exitRead(activity);
    }

    @Override
    public void onClose() {
        ReadBookActivity.dismissExitPage(activity);
    }
}
