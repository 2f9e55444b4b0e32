/*
 * Extends Presenter to preview or apply a font size from seek bar progress.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface FontSizeView extends Presenter {
    void previewFontSize(int seekBarProgress);
    void applyFontSize(int seekBarProgress, boolean fromUser);
}
