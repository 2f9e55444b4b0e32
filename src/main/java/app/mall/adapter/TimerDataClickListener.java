/*
 * Selects the clicked row of a TimerDataAdapter: it writes the position into the adapter's
 * selectedIndex, asks the RecyclerView to rebind all rows so the icon moves, then reports the
 * position to the adapter's listener if one is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class TimerDataClickListener implements View.OnClickListener {
    public final TimerDataAdapter adapter;
    public final int position;

    public TimerDataClickListener(TimerDataAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        TimerDataAdapter.assignSelectedIndex(this.adapter, this.position);
        // The index is written before the refresh so the rebind sees the new selection.
        this.adapter.notifyDataSetChanged();
        if (TimerDataAdapter.getItemListener(this.adapter) != null) {
            ReadStateListener listener = TimerDataAdapter.getItemListener(this.adapter);
            if (listener != null) {
                listener.onReadStart(this.position);
            } else {
                Intrinsics.throwNpe();
            }
        }
    }
}
