/*
 * Extends Presenter with detail-screen calls; the book-specific ones take a String id, and the
 * rest take no arguments.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface BookDetailView extends Presenter {
    void refreshDetail();
    void showEmptyState();
    void setFavorite(String bookId, boolean favorite);
    void showBookTitle(String bookId);
    void dismissDialog();
}
