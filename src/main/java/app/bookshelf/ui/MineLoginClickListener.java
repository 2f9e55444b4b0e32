/*
 * Login entry in the mine fragment: opens LoginActivity with request code 7 when the user
 * manager's key is not set, and sends "mine_log_click" either way.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import app.ads.AdFreeManager;
import com.pelritec.readbook.view.activity.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MineLoginClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineLoginClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AdFreeManager userManager = MineFragment.getUserManager(fragment);
        // A null user manager throws the Kotlin NPE below, so no notice is sent in that case.
        if (userManager != null) {
            if (!userManager.isAdFreeKeySet()) {
                Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                fragment.startActivityForResult(intent, 7);
            }
            // The notice is also sent when the key is already set and no screen opens.
            MineFragment.getPresenter(fragment).showNotice("mine_log_click");
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
