/*
 * Close handler for the friend screen; like the back handler, a click simply finishes the
 * activity.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.FriendActivity;

public final class FriendCloseClick implements View.OnClickListener {
    public final FriendActivity activity;

    public FriendCloseClick(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
