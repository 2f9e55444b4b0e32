/*
 * Forwards each event name passed to showTextMessage to the Analytics singleton for the view's
 * context; destroy has nothing to release.
 */
package app.presenter;

import app.mvp2.ReadSessionView;
import app.view.PlainView;
import app.mvp.base.BasePresenter;
import app.analytics.Analytics;

public final class LogPresenter extends BasePresenter<PlainView> implements ReadSessionView{
    @Override
    public void showTextMessage(String logType) {
        Analytics.Companion.getInstance(mView.getContext()).onEvent(logType);
    }

    @Override
    public void destroy() {}
}
