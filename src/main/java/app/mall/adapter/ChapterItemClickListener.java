/*
 * Forwards a tap on a SearchResultAdapter row to that adapter's item listener as onReadStart, with
 * the row position fixed at construction. The tap is ignored when no listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter owner;
    public final int position;
    /**
     * pos is the row's adapter index at the time the listener is created.
     */
    public ChapterItemClickListener(SearchResultAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        if (SearchResultAdapter.getItemListener(this.owner) != null) {
            ReadStateListener listener = SearchResultAdapter.getItemListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onReadStart(this.position);
        }
    }
}
