/*
 * Extends Presenter with actions keyed by a String book id, plus menu calls. Two of the menu calls
 * take the host Activity, and the rest take no arguments.
 */
package app.mvp2;

import android.app.Activity;

import app.mvp.Presenter;

public interface BookActionView extends Presenter {
    void openBookByName(String bookId);
    void openMenu(Activity activity);
    void hideMenu();
    void openBookAt(String bookId, int extraInt);
    void shareBook(String bookId);
    void closeMenu();
    void bindMenuHost(Activity activity);
    void showMenu();
    void refreshMenu();
}
