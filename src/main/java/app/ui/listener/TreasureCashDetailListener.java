/*
 * Click handler on the treasure screen that opens MyCashActivity, then passes the
 * cash_detail_click key to the presenter's openBookByName.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.MyCashActivity;
import com.pelritec.readbook.view.activity.TreasureActivity;

public final class TreasureCashDetailListener implements View.OnClickListener{

    public final TreasureActivity activity;

    public TreasureCashDetailListener(TreasureActivity activity){
        this.activity = activity;
    }
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getContext(), MyCashActivity.class);
        activity.startActivity(intent);
        // startActivity only queues the new screen, so this presenter call still runs on the
        // treasure screen.
        TreasureActivity.presenterOf(activity).openBookByName("cash_detail_click");
    }
}
