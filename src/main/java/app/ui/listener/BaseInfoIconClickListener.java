/*
 * On a click, clears the presenter's search text, shows progress on the base-info activity, then
 * passes the fixed tag "information_lcon_click" to the presenter's onSearchText, in that order.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BaseInfoActivity;

public final class BaseInfoIconClickListener implements View.OnClickListener {
    public final BaseInfoActivity activity;

    public BaseInfoIconClickListener(BaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseInfoActivity.getPresenter(activity).clearSearchText();
        BaseInfoActivity.callShowProgress(activity);
        BaseInfoActivity.getPresenter(activity).onSearchText("information_lcon_click");
    }
}
