/*
 * Extends Presenter to show a hint String and to toggle its visibility with a boolean.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface CommentView extends Presenter {
    void setHintVisible(boolean strResult);
    void showHint(String message);
}
