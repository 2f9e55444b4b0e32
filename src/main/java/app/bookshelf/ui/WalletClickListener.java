/*
 * Opens WalletActivity on every click with no key check, then reports the click together with
 * whether the ad-free key is set.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.WalletActivity;

import app.ads.AdFreeManager;

/**
 * Opens wallet screen and tracks click.
 */
public final class WalletClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public WalletClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), WalletActivity.class);
        fragment.launchIntent(intent);
        // Gets AdFreeManager through its Companion instance for the fragment context, not through
        // MineFragment.getUserManager as the other listeners do.
        boolean isAdFreeSet = AdFreeManager.Companion.getInstance(fragment.getContext())
                .isAdFreeKeySet();
        MineFragment.getPresenter(fragment).setNoticeRead("mine_wallet_click", isAdFreeSet);
    }
}
