/*
 * Click handler that toggles the shelf display style of the BookShelfFragment it was built with,
 * through that fragment's static helper.
 */
package app.bookshelf.ui;

import android.view.View;

public final class MineLogoutClickListener implements View.OnClickListener {
    public final BookShelfFragment target;

    public MineLogoutClickListener(BookShelfFragment bookShelfFragment) {
        this.target = bookShelfFragment;
    }

    @Override
    public final void onClick(View view) {
        BookShelfFragment.toggleShelfStyleOf(this.target);
    }
}
