package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

/**
 * A reading-history row: sends its bind-time position to the adapter's item listener.
 */
public final class ReadHistoryClickListener implements View.OnClickListener {
    public final ReadHistoryAdapter owner;
    public final int position;

    public ReadHistoryClickListener(ReadHistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReadStateListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onReadStart(this.position);
        }
    }
}
