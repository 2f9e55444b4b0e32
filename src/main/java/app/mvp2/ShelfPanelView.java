package app.mvp2;

import android.content.Intent;

import com.pelritec.readbook.bean.BookShelfBean;

import app.mvp.Presenter;

/**
 * Extends Presenter for a shelf list. Entries are moved or swapped between positions, removed or
 * opened by position, and laid out by span count and spacing. It also starts an Intent and returns
 * one BookShelfBean.
 */
public interface ShelfPanelView extends Presenter {
    void moveShelfBook(int fromPosition, int toPosition);
    void swapShelfBooks(int fromPosition, int toPosition);
    void startShelfIntent(Intent intent);
    void setShelfSpan(int spanCount, int spacing);
    void removeShelfBook(int position);
    BookShelfBean getShelfBook();
    void openShelfBook(int position);
    void refreshShelf();
}
