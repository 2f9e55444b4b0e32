/*
 * Click handler for one reading-time row: it forwards its captured position to the adapter's
 * ReadStateListener if one is set and otherwise does nothing; unlike the chapter handler, it
 * changes no selection.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;
public final class ReadTimeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

        if (ReadTimeAdapter.getListener(adapter) != null) {
            ReadStateListener listener = ReadTimeAdapter.getListener(adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            listener.onReadStart(position);
        }

    }

    public ReadTimeClickListener(ReadTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final ReadTimeAdapter adapter;
    public final int position;
}
