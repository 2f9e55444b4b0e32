/*
 * Routes a tap in TiXianJiLuActivity by its tixian source value. Point opens the main page with
 * argument 1, cash opens web/inviteFriends.html, and any other value does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TiXianJiLuActivity;

public final class TiXianJiLuShareClickListener implements View.OnClickListener {
    public final TiXianJiLuActivity activity;

    public TiXianJiLuShareClickListener(TiXianJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String from = TiXianJiLuActivity.tixianFromOf(activity);
        // The hash only picks a case, and equals then confirms the string, so a different value
        // whose hash matches falls through without acting.
        switch (from.hashCode()) {
            case 106845584: //point
                if (from.equals("point")) {
                    TiXianJiLuActivity.callOpenMainPage(activity, 1);
                }
                break;
            case 3046195: //cash
                if (from.equals("cash")) {
                    TiXianJiLuActivity.callOpenWebPage(activity, "web/inviteFriends.html");
                }
                break;
        }
    }
}
