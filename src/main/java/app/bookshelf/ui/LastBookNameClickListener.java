/*
 * Reads the book name shown in tv_ting_last_book_name and passes it to the fragment, which opens
 * the more-books screen for that name.
 */
package app.bookshelf.ui;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import com.pelritec.readbook.widget.MHanSeriFontTextView;
import kotlin.jvm.internal.Intrinsics;

public final class LastBookNameClickListener implements View.OnClickListener {

    public final MallTingFragment fragment;

    public LastBookNameClickListener(MallTingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        View view = MallTingFragment.getView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // The cast is to the custom font TextView, so another view type under this id would fail
        // here; after the cast, only the TextView text is used.
        TextView textView = (MHanSeriFontTextView) view.findViewById(ViewIds.tv_ting_last_book_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.tv_ting_last_book_name");
        // bridgeOpenMoreBooks receives the text on screen, not a stored id, so an empty label
        // passes an empty string.
        String lastBookName = textView.getText().toString();
        MallTingFragment.bridgeOpenMoreBooks(fragment, lastBookName);
    }
}
