package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter with separate no-argument callbacks for night mode turning on and off.
 */
public interface NightModeView extends Presenter {
    void onNightModeOn();
    void onNightModeOff();
}
