package app.mvp2;

import android.app.Activity;

import app.mvp.Presenter;

/**
 * Extends Presenter for a menu hosted by an Activity. Opening and detaching take that Activity,
 * and items are picked by their title String, optionally with an int index.
 */
public interface BookMenuView extends Presenter {
    void openMenu(Activity activity);
    void prepareMenu();
    void dismissMenuPanel();
    void detachMenuActivity(Activity activity);
    void resetMenu();
    void selectMenuItem(String itemTitle);
    void selectMenuItemAt(String itemTitle, int index);
    void showMenu();
    void showMenuTitle(String itemTitle);
}
