package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter to set speech speed and pitch from progress bar ints.
 */
public interface TtsView extends Presenter {
    void setTtsSpeed(int progressBarInt);
    void setTtsPitch(int progressBarInt);
}
