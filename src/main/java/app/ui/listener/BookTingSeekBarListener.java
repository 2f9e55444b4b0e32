/*
 * Adapts the read-style listener interface to audio seeking. Only the margin callback is used, and
 * its value becomes a seek position for the player manager.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.BookTingDetailActivity;

import app.listener.ReadStyleListener;

public final class BookTingSeekBarListener implements ReadStyleListener {
    public final BookTingDetailActivity activity;

    public BookTingSeekBarListener(BookTingDetailActivity bookTingDetailActivity) {
        this.activity = bookTingDetailActivity;
    }

    @Override
    public void onMarginChanged(float f) {
        // The float is truncated toward zero, so 1234.9 seeks to 1234.
        BookTingDetailActivity.getPlayerManager(this.activity).seekTo((int) f);
    }

    @Override
    public void onFontScaleChanged(float f) {
    }

    @Override
    public void onParagraphSpacingChanged(float f) {
    }

    @Override
    public void onLineSpacingChanged(float f) {
    }
}
