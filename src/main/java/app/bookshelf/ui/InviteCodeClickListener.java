/*
 * Handles a click on the invite-code entry. Without a set ad-free key it starts LoginActivity for
 * a result with request code 7; otherwise it opens InputOnlyIdActivity.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.InputOnlyIdActivity;
import com.pelritec.readbook.view.activity.LoginActivity;

import app.ads.AdFreeManager;

/**
 * Opens invite-code screen after login check.
 */
public final class InviteCodeClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public InviteCodeClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdFreeManager userManager = MineFragment.getUserManager(fragment);

        if (!userManager.isAdFreeKeySet()) {
            Intent loginIntent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.launchIntentForResult(loginIntent, 7);
        } else {
            Intent inviteIntent = new Intent(fragment.getContext(), InputOnlyIdActivity.class);
            fragment.launchIntent(inviteIntent);
            // The click notice is sent only on the InputOnlyIdActivity branch; the login branch
            // reports nothing.
            MineFragment.getPresenter(fragment).showNotice("mine_invitecode_click");
        }
    }
}
