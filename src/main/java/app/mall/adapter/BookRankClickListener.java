package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

/**
 * Sends the bind-time index of a rank book to the owner's item listener; does nothing when no
 * listener is set.
 */
public final class BookRankClickListener implements View.OnClickListener {
    public final BookMallRankAdapter owner;
    public final int position;

    public BookRankClickListener(BookMallRankAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReadStateListener listener = BookMallRankAdapter.getItemListener(this.owner);
        if (listener != null) {
            listener.onReadStart(this.position);
        }
    }
}
