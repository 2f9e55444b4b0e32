/*
 * Extends Presenter with six no-argument void callbacks that an implementer gets at points in
 * playback.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface AudioView extends Presenter {
    void onStartPlay();
    void onPause();
    void onResume();
    void onEndLoad();
    void onEndPlay();
    void deleteSelected();
}
