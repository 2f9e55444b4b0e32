/*
 * On click, opens PaiHangBangActivity from the owner dialog's context and then records the
 * "self_rank_click" analytics event.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.PaiHangBangActivity;

public final class OpenRankClickListener implements View.OnClickListener {

    public final InputDialog owner;

    public OpenRankClickListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(InputDialog.getContext(owner), PaiHangBangActivity.class);
        // The activity is started first; if startActivity throws, no event is recorded.
        InputDialog.getContext(owner).startActivity(intent);
        app.analytics.Analytics.EventTracker
                .getInstance(InputDialog.getContext(owner)).onEvent("self_rank_click");
    }
}
