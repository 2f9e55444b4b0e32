/*
 * Passes a read-start event for a row on to the item listener held by a MallAdapter2, doing
 * nothing when none is set; read-stop events are dropped.
 */
package app.mall.adapter;

import app.listener.ReadStateListener;

/**
 * forwarding item click listener
 */
public final class ForwardingItemListener implements ReadStateListener {

    public final MallAdapter2 owner;

    public ForwardingItemListener(MallAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReadStart(int position) {
        // Any exception, including one thrown by the forwarded listener, is swallowed here without
        // logging.
        try {
            if (MallAdapter2.getItemListener(owner) == null) {
                return;
            }

            ReadStateListener listener = MallAdapter2.getItemListener(owner);
            if (listener != null) {
                listener.onReadStart(position);
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onReadStop(int position) {
        // no-op here
    }
}
