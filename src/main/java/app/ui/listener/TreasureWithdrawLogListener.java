/*
 * Click handler on the treasure screen that opens TiXianJiLuActivity, then passes the
 * cash_withdraw_log_click key to the presenter's openBookByName.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.TiXianJiLuActivity;
import com.pelritec.readbook.view.activity.TreasureActivity;

public final class TreasureWithdrawLogListener implements View.OnClickListener{

    public final TreasureActivity activity;

    public TreasureWithdrawLogListener(TreasureActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity.getContext(), TiXianJiLuActivity.class);
        // The receiving screen must read this same tag_tixian_from key to get the cash value.
        intent.putExtra("tag_tixian_from",  "cash");
        activity.startActivity(intent);
        TreasureActivity.presenterOf(activity).openBookByName("cash_withdraw_log_click");
    }
}
