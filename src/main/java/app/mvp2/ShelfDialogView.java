package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter to show a message for a book id or hide that book's item.
 */
public interface ShelfDialogView extends Presenter {
    void showShelfMessage(String bookId, String message);
    void hideShelfItem(String bookId);
}
