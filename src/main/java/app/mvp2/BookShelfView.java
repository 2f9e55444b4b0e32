package app.mvp2;

import android.app.Activity;

import app.mvp.Presenter;

/**
 * Extends Presenter for a sheet opened from an Activity, with visibility set per String key and a
 * title message.
 */
public interface BookShelfView extends Presenter {
    void showMenu();
    void openMenu(Activity activity);
    void resetSheet();
    void setSheetVisible(String s, boolean b);
    void showSheetTitle(String message);
}
