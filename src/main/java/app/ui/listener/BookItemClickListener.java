/*
 * Opens BookDetailActivity for the book tapped in the category list, passing its id as the book_id
 * extra. Only the start event of ReadStateListener is used; the stop event does nothing.
 */
package app.ui.listener;

import android.content.Intent;

import app.listener.ReadStateListener;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import com.pelritec.readbook.view.activity.CategoryMingXiActivity;

public final class BookItemClickListener implements ReadStateListener{

    public final CategoryMingXiActivity activity;

    public BookItemClickListener(CategoryMingXiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            Intent intent = new Intent(activity.getContext(), BookDetailActivity.class);
            // position indexes the activity's current book list, so it must match what the adapter
            // shows; an out-of-range index throws, is only logged, and no screen opens.
            intent.putExtra("book_id", CategoryMingXiActivity.getBookList(activity).get(position).getBook_id());
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onReadStop(int position) {

    }
}
