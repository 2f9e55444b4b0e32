package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter to scroll to an int position and to hide loading.
 */
public interface ReadSettingView extends Presenter {
    void scrollToPosition(int position);
    void hideLoading();
}
