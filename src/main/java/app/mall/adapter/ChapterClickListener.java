/*
 * Click handler for one chapter row: it passes its captured position to the adapter's
 * ReadStateListener when one is set, then always moves the adapter's selection to that position so
 * the old and new rows redraw.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;
public final class ChapterClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        if (ChapterAdapter.getListener(adapter) != null) {
            ReadStateListener listener = ChapterAdapter.getListener(adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            listener.onReadStart(position);
        }
        adapter.setSelectedPosition(position);
    }

    public ChapterClickListener(ChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final ChapterAdapter adapter;

    public final int position;
}
