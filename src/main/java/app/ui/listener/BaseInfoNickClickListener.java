/*
 * On a click, passes the fixed tag "information_nick_click" to the base-info presenter's
 * onSearchText; unlike the icon listener, it neither clears the search text nor shows progress.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BaseInfoActivity;

public final class BaseInfoNickClickListener implements View.OnClickListener {
    public final BaseInfoActivity activity;

    public BaseInfoNickClickListener(BaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseInfoActivity.getPresenter(activity).onSearchText("information_nick_click");
    }
}
