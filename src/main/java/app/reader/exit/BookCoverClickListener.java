/*
 * Click handler for the book-cover popup's container. Each click first dismisses the owning popup,
 * then calls the popup's BookCoverListener if one has been set.
 */
package app.reader.exit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 书籍封面点击监听器，关闭封面弹窗并触发书籍回调。
 */
public final class BookCoverClickListener implements View.OnClickListener {
    public final BookCoverPopup owner;

    public BookCoverClickListener(BookCoverPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The popup is dismissed before the callback runs, so the callback always sees it closed.
        owner.dismiss();
        if (BookCoverPopup.getListener(owner) != null) {
            BookCoverPopup.BookCoverListener listener = BookCoverPopup.getListener(owner);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            listener.onClick();
        }
    }
}
