package app.reader.exit;

import android.view.View;

import app.util.SharedPrefs;

/**
 * A tap on the reader guide closes it for good: the guide is marked as seen.
 */
public final class ReadGuideClickListener implements View.OnClickListener {
    public final ReadGuidePopup popup;

    public ReadGuideClickListener(ReadGuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        SharedPrefs.putBoolean(ReadGuidePopup.getContext(popup), "share_read_yindao", false);
        popup.dismiss();
    }
}
