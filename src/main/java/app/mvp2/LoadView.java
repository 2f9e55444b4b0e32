/*
 * Extends Presenter to set an int load state and retry loading.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface LoadView extends Presenter {
    void setLoadState(int state);
    void retryLoading();
}
