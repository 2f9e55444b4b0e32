package app.view;

import app.mvp.BaseView;

/**
 * Shared view actions for clearing cache, refreshing, reporting errors and closing the screen.
 */
public interface CommonActionView extends BaseView {

        void clearCache();

        void onRefresh();

        void refreshPage();

        void showError(String msg);

        void showToast(String msg);

        void finishView();
}
