package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.MainActivity;

/**
 * Hides the version update banner and has the presenter install the downloaded update, unlike the
 * plain close button.
 */
public final class MainVersionUpdateListener implements View.OnClickListener{

    public final MainActivity activity;

    public MainVersionUpdateListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        LinearLayout llVersionUpdateContainer = (LinearLayout)activity.findCachedView(ViewIds.ll_version_update_container);
        llVersionUpdateContainer.setVisibility(View.GONE);
        MainActivity.getPresenter(activity).onPause();
    }
}
