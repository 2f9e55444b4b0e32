/*
 * Records the tapped tag as selected, rebinds all tag rows, and then reports the tap position
 * through onReadStart.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

public final class TagClickListener implements View.OnClickListener {

    public final TagAdapter owner;

    public final int position;

    public TagClickListener(TagAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The selection and refresh happen even when no listener is set, so the whole list is
        // rebound on every tap; each rebind also attaches fresh listeners.
        TagAdapter.setSelectedPosition(owner, position);
        owner.notifyDataSetChanged();
        if (TagAdapter.getItemListener(owner) != null) {
            ReadStateListener listener = TagAdapter.getItemListener(owner);
            if (listener != null) {
                listener.onReadStart(position);
            } else {
                throw new NullPointerException();
            }
        }
    }
}
