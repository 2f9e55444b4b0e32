/*
 * Handles a counted click of a given type on the base-info screen. It calls showSex with that
 * type, asks the presenter to select the matching search tab, reveals the success layout and
 * schedules a delayed handler message.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.BaseInfoActivity;

import app.listener.ClickCountListener;
import app.res.ViewIds;
import app.util.AppLogger;

public final class BaseInfoEditCallback implements ClickCountListener {
    public final BaseInfoActivity activity;

    public BaseInfoEditCallback(BaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountClick(int type) {
        try {
            BaseInfoActivity.showSex(activity, type);
            BaseInfoActivity.getPresenter(activity).selectSearchTab(type);
            LinearLayout successLayout = (LinearLayout) activity.findViewCached(ViewIds.ll_base_info_edit_success);
            successLayout.setVisibility(View.VISIBLE);
            // The message code comes from getPollInterval and is delivered 2000 ms later; any
            // exception in these steps is only logged.
            BaseInfoActivity.getHandler(activity).sendEmptyMessageDelayed(BaseInfoActivity.getPollInterval(activity), 2000L);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
