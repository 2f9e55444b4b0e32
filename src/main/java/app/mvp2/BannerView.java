/*
 * Extends Presenter with a single no-argument call that refreshes a banner.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface BannerView extends Presenter {
    void updateBanner();
}
