/*
 * Sends a tap to login or to the HaiDou screen, depending on whether the AdFreeManager instance
 * for the fragment's context reports its key as set.
 */
package app.bookshelf.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.AdFreeManager;
import com.pelritec.readbook.view.activity.HaiDouActivity;
import com.pelritec.readbook.view.activity.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoginOrHaiDouClickListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public LoginOrHaiDouClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AdFreeManager.Companion companion = AdFreeManager.companion;
        Context context = fragment.getContext();
        // A fragment with no context throws the Kotlin NPE here, before getInstance is called.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (!companion.getInstance(context).isAdFreeKeySet()) {
            // Request code 7 is the same one MineLoginClickListener uses for LoginActivity.
            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.startActivityForResult(intent, 7);
        } else {
            // When the key is set, the HaiDou screen opens directly with no login step.
            fragment.launchActivity(fragment.getContext(), HaiDouActivity.class);
        }
    }
}
