/*
 * Click handler that asks the BookShelfFragment it holds to open the book store, through the
 * fragment's static helper.
 */
package app.bookshelf.ui;

import android.view.View;

public final class MineSettingsClickListener2 implements View.OnClickListener {
    public final BookShelfFragment target;

    public MineSettingsClickListener2(BookShelfFragment bookShelfFragment) {
        this.target = bookShelfFragment;
    }

    @Override
    public final void onClick(View view) {
        BookShelfFragment.openBookStoreOf(this.target);
    }
}
