/*
 * Handles a click that starts either LoginActivity or HaiDouActivity, depending on whether the
 * fragment's AdFreeManager reports its ad-free key as set. Whichever screen opens, the same flag
 * then goes to the presenter's setNoticeRead with a fixed click key.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.HaiDouActivity;
import com.pelritec.readbook.view.activity.LoginActivity;

import app.ads.AdFreeManager;

/**
 * Opens integral/points screen after login check.
 */
public final class IntegralClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public IntegralClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdFreeManager userManager = MineFragment.getUserManager(fragment);

        boolean isAdFreeSet = userManager.isAdFreeKeySet();
        // With the key unset, LoginActivity is started for a result under request code 7.
        if (!isAdFreeSet) {
            Intent loginIntent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.launchIntentForResult(loginIntent, 7);
        } else {
            Intent pelritecIntent = new Intent(fragment.getContext(), HaiDouActivity.class);
            fragment.launchIntent(pelritecIntent);
        }

        // This runs after both branches, so the notice call gets false after the login route and
        // true after the HaiDouActivity route.
        MineFragment.getPresenter(fragment).setNoticeRead("mine_integral_click", isAdFreeSet);
    }
}
