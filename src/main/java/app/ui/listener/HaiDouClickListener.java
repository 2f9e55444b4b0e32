/*
 * Retry tap on the HaiDou screen: shows the header, then the progress indicator, through the
 * activity's static helpers.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.HaiDouActivity;

public final class HaiDouClickListener implements View.OnClickListener {

    public final HaiDouActivity activity;

    public HaiDouClickListener(HaiDouActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HaiDouActivity.showHaidouHeaderOf(activity);
        HaiDouActivity.showProgressOf(activity);
    }
}
