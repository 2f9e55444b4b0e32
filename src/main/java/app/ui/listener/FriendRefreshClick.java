/*
 * Refresh handler for the friend screen: it first switches the activity to show its content, then
 * calls resetRefresh on the activity's presenter.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.FriendActivity;

public final class FriendRefreshClick implements View.OnClickListener {
    public final FriendActivity activity;

    public FriendRefreshClick(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        FriendActivity.showContentOf(this.activity);
        FriendActivity.presenterOf(this.activity).resetRefresh();
    }
}
