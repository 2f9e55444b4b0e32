/*
 * Opens PaiHangBangActivity from the host MallAdapter2's context when clicked, then records a
 * "self_rank_click" event with the Analytics event tracker for that same context.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import com.pelritec.readbook.view.activity.PaiHangBangActivity;

public final class RankClickListener implements View.OnClickListener {
    public final MallAdapter2 host;

    public RankClickListener(MallAdapter2 h) {
        this.host = h;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(MallAdapter2.getContext(this.host), PaiHangBangActivity.class);
        MallAdapter2.getContext(this.host).startActivity(intent);
        // The event is tracked only after startActivity has returned without throwing.
        Analytics.EventTracker.getInstance(MallAdapter2.getContext(this.host)).track("self_rank_click");
    }
}
