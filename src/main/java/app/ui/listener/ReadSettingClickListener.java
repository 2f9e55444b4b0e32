/*
 * Opens the reading settings popup at the bottom of the reader container, with the activity as its
 * style listener. It then marks settings as showing, hides the menus and logs a settings-click
 * event.
 */
package app.ui.listener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.reader.exit.ReadSettingPopup;
import app.res.ViewIds;
import app.analytics.Analytics;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 点击阅读设置
 *
 */

public final class ReadSettingClickListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadSettingClickListener(final ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The showing flag is set before the popup appears. Nothing in this class clears it again.
        ReadBookActivity.setSettingShowing(activity, true);
        ReadSettingPopup popup = new ReadSettingPopup(activity);
        popup.setStyleListener(activity);
        popup.showAtLocation((FrameLayout) (activity.findCachedView(ViewIds.fl_readbook_container)), Gravity.BOTTOM, 0, 0);
        ReadBookActivity.hideMenus(activity);
        Analytics.EventTracker tracker = Analytics.tracker;
        Context context = activity.getContext();
        // A null context throws here, after the popup is already shown and the menus hidden, so
        // only the event is not logged.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        tracker.getInstance(context).onEvent("reader_setting_click");
    }

}
