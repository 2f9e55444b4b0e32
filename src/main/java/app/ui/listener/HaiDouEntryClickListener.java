/*
 * Sends the user to the login screen when no ad-free key is set, and to the HaiDou screen
 * otherwise. The mall activity is not finished, so it stays on the back stack.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ads.AdFreeManager;
import com.pelritec.readbook.view.activity.HaiDouActivity;
import com.pelritec.readbook.view.activity.HaiDouMallActivity;
import com.pelritec.readbook.view.activity.LoginActivity;

/**
 * 点击嗨豆专区入口
 */

public final class HaiDouEntryClickListener implements View.OnClickListener {
    public final HaiDouMallActivity activity;

    public HaiDouEntryClickListener(final HaiDouMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent haidou;
        // The ad-free key is checked again on every click, so a key set after login takes effect
        // on the next tap.
        if (!AdFreeManager.Companion.getInstance(activity.getContext()).isAdFreeKeySet()) {
            haidou = new Intent(activity.getContext(), LoginActivity.class);
        } else {
            haidou = new Intent(activity.getContext(), HaiDouActivity.class);
        }
        activity.startActivity(haidou);
    }


}
