/*
 * Forwards the position reported by onReadStart into PicturePopup's selectedIndex, recording which
 * grid item was tapped; onReadStop does nothing.
 */
package app.reader.exit;

import app.listener.ReadStateListener;

public class PictureSelectListener implements ReadStateListener {
    public final PicturePopup popup;

    public PictureSelectListener(PicturePopup picturePopup) {
        this.popup = picturePopup;
    }

    @Override
    public void onReadStart(int i) {
        PicturePopup.setSelectedIndex(this.popup, i);
    }

    @Override
    public void onReadStop(int i) {
    }
}
