/*
 * Click handler that closes the listening popup on the main screen. It hides the
 * ll_main_pop_ting_page layout, calls the static XmPlayerManager.release and disables the
 * TrackCache instance obtained for this context.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.TrackCache;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.MainActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

public final class MainPopTingListener implements View.OnClickListener{

    public final MainActivity activity;

    public MainPopTingListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        LinearLayout llMainPopTingPage = (LinearLayout)activity.findCachedView(ViewIds.ll_main_pop_ting_page);
        llMainPopTingPage.setVisibility(View.GONE);
        XmPlayerManager.release();
        TrackCache.Companion.getInstance(activity.getContext()).setEnabled(false);
    }
}
