/*
 * Back button handler for the friend screen; a click finishes the activity and ignores the clicked
 * view.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.FriendActivity;

public final class FriendBackClick implements View.OnClickListener {
    public final FriendActivity activity;

    public FriendBackClick(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
