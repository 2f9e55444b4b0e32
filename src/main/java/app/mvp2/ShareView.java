package app.mvp2;

import app.mvp.Presenter;

/**
 * Share sheet contract with open, close and an enabled flag.
 */
public interface ShareView extends Presenter {
    void openShareSheet();
    void setShareEnabled(boolean isUsing);
    void closeShareSheet();
}
