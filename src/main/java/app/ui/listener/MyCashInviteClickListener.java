/*
 * Click handler that asks MyCashActivity to open a web page, passing the relative path
 * "web/inviteFriends.html" to its accessOpenWebPage helper.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.MyCashActivity;

import org.jetbrains.annotations.NotNull;

public final class MyCashInviteClickListener implements View.OnClickListener {
    private final MyCashActivity activity;

    public MyCashInviteClickListener(@NotNull MyCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyCashActivity.accessOpenWebPage(activity, "web/inviteFriends.html");
    }
}
