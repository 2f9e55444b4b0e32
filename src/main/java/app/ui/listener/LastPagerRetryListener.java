/*
 * On each click, calls the last-page activity's accessOpenBookDetail. The listener holds no state
 * of its own and does nothing else.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LastPagerActivity;

public final class LastPagerRetryListener implements View.OnClickListener {
    public final LastPagerActivity activity;

    public LastPagerRetryListener(LastPagerActivity lastPagerActivity) {
        this.activity = lastPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        LastPagerActivity.accessOpenBookDetail(this.activity);
    }
}
