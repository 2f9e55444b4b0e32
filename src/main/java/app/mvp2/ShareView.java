package app.mvp2;

import app.mvp.Presenter;

/**
 * The audio tab's loads: the current column, a page of the last column, and the banners.
 */
public interface ShareView extends Presenter {
    void loadColumn();
    void loadLastColumn(boolean isLoadMore);
    void loadBanners();
}
