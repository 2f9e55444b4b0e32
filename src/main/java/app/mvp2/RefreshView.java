package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter with a single no-argument call that resets a refresh.
 */
public interface RefreshView extends Presenter {
    void resetRefresh();
}
