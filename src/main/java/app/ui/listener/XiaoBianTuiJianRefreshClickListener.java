/*
 * Refresh click for the editor recommendation list after a network error. It asks the activity to
 * hide the error view and then to show its loading state.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.XiaoBianTuiJianActivity;

/**
 * 点击刷新，小编推荐
 */

public final class XiaoBianTuiJianRefreshClickListener implements View.OnClickListener {
    public final XiaoBianTuiJianActivity activity;

    public XiaoBianTuiJianRefreshClickListener(final XiaoBianTuiJianActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        XiaoBianTuiJianActivity.callHideNetworkError(activity);
        XiaoBianTuiJianActivity.callShowLoading(activity);
    }


}
