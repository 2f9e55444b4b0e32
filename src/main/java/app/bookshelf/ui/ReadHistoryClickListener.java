/*
 * Opens ReadHistoryActivity on click and then reports the click to the MineFragment presenter
 * under a fixed key. Unlike the points and invite listeners, no ad-free key check gates it.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.ReadHistoryActivity;

/**
 * Opens read history screen and tracks click.
 */
public final class ReadHistoryClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public ReadHistoryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), ReadHistoryActivity.class);
        fragment.launchIntent(intent);
        MineFragment.getPresenter(fragment).showNotice("mine_record_click");
    }
}
