package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter with one setter taking seek bar progress and whether the user moved it.
 */
public interface BrightnessView extends Presenter {
    void setBrightness(int seekBarProgress, boolean fromUser);
}
