/*
 * Passes read-start events on to the item listener that InputDialog.getItemListener returns for
 * the dialog, and does nothing when none is set. Any exception thrown along the way is swallowed,
 * and read-stop events are ignored.
 */
package app.mall.adapter;

import app.listener.ReadStateListener;

public final class ItemListenerForwarder implements ReadStateListener {

    public final InputDialog dialog;

    public ItemListenerForwarder(InputDialog instance) {
        this.dialog = instance;
    }

    @Override
    public void onReadStart(int position) {
        try {
            if (InputDialog.getItemListener(this.dialog) == null) return;
            ReadStateListener itemListener = InputDialog.getItemListener(this.dialog);
            if (itemListener != null) {
                itemListener.onReadStart(position);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReadStop(int position) {
    }
}
