/*
 * Close button of the version update banner. It only hides the ll_version_update_container layout
 * by setting it GONE and makes no presenter call.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.MainActivity;

public final class MainVersionCloseListener implements View.OnClickListener{

    public final MainActivity activity;

    public MainVersionCloseListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        LinearLayout llVersionUpdateContainer = (LinearLayout)activity.findCachedView(ViewIds.ll_version_update_container);
        llVersionUpdateContainer.setVisibility(View.GONE);
    }
}
