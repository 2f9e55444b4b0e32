/*
 * Extends Presenter with a call that attaches into an Activity's ViewGroup and one that detaches
 * again.
 */
package app.mvp2;

import android.app.Activity;
import android.view.ViewGroup;

import app.mvp.Presenter;

public interface AdContainerView extends Presenter {
    void attachAd(Activity activity, ViewGroup viewGroup);
    void detachAd();
}
