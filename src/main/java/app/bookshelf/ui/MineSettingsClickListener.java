/*
 * Opens SetActivity from the mine fragment with request code 11, passing whether the user
 * manager's key is set as the "islogin" extra, and sends "mine_setup_click".
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import app.ads.AdFreeManager;
import com.pelritec.readbook.view.activity.SetActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MineSettingsClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineSettingsClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), SetActivity.class);
        AdFreeManager userManager = MineFragment.getUserManager(fragment);
        if (userManager != null) {
            // The key state is read at click time, so SetActivity receives the value from the
            // moment of the tap.
            intent.putExtra("islogin", userManager.isAdFreeKeySet());
            fragment.startActivityForResult(intent, 11);
            MineFragment.getPresenter(fragment).showNotice("mine_setup_click");
            return;
        }
        // A null user manager throws here, before any activity starts or notice is sent.
        Intrinsics.throwNpe();
        throw null;
    }
}
