/*
 * Retry handler for a BookShelfFragment: hides the network error view, reloads the shelf data,
 * then shows the progress indicator, all through the fragment's static helpers.
 */
package app.bookshelf.ui;

import android.view.View;

public final class MineLoginClickListener2 implements View.OnClickListener {
    public final BookShelfFragment target;

    public MineLoginClickListener2(BookShelfFragment bookShelfFragment) {
        this.target = bookShelfFragment;
    }

    @Override
    public final void onClick(View view) {
        BookShelfFragment.hideNetworkErrorOf(this.target);
        BookShelfFragment.loadBookShelfDataOf(this.target);
        BookShelfFragment.showProgressOf(this.target);
    }
}
