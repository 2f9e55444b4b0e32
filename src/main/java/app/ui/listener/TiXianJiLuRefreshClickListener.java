/*
 * Refreshes TiXianJiLuActivity on tap by calling callUpdateTitle and then callShowTitleAndTrack,
 * keeping that order each time. The listener holds only the activity reference.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TiXianJiLuActivity;

public final class TiXianJiLuRefreshClickListener implements View.OnClickListener {
    public final TiXianJiLuActivity activity;

    public TiXianJiLuRefreshClickListener(TiXianJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TiXianJiLuActivity.callUpdateTitle(activity);
        TiXianJiLuActivity.callShowTitleAndTrack(activity);
    }
}
