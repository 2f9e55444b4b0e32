/*
 * Starts SearchActivity from the BookMallFragment on click, then asks that fragment's presenter to
 * reset its tabs. The reset follows the launch request unconditionally.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.SearchActivity;

/**
 * Opens search UI and triggers presenter actions.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final BookMallFragment fragment;

    public SearchClickListener(BookMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        fragment.launchIntent(intent);
        BookMallFragment.getPresenter(fragment).resetTabs();
    }
}
