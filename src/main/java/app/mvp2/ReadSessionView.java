package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter with one call that shows a text message String.
 */
public interface ReadSessionView extends Presenter {
    void showTextMessage(String text);
}
