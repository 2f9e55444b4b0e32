/*
 * Retry click for PaiHangBangActivity: hides its network error view and then starts loading again
 * through its static helpers, in that order.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.PaiHangBangActivity;

public final class PaiHangBangActionListener implements View.OnClickListener {
    public final PaiHangBangActivity activity;

    public PaiHangBangActionListener(PaiHangBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PaiHangBangActivity.hideNetworkErrorStatic(activity);
        PaiHangBangActivity.startLoadingStatic(activity);
    }
}
