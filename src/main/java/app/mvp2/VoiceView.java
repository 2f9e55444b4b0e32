package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter with one setter for voice speed from a progress bar int.
 */
public interface VoiceView extends Presenter {
    void setVoiceSpeed(int progressBarInt);
}
