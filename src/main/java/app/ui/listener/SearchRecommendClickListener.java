/*
 * Opens a recommended book's details from the search screen. Position -1 instead starts a web
 * search for the current keyword. Any other position selects an entry of the recommend list, and
 * its book id goes to BookDetailActivity as "book_id".
 */
package app.ui.listener;

import android.content.Intent;

import com.pelritec.readbook.bean.SearchResultBean;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import com.pelritec.readbook.view.activity.SearchActivity;

import app.listener.ReadStateListener;
import app.util.AppLogger;

public final class SearchRecommendClickListener implements ReadStateListener {
    public final SearchActivity activity;

    public SearchRecommendClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            // -1 marks the web-search row rather than a list index; position 0 opens the first
            // recommended book, and an out-of-range position throws and is only logged.
            if (position == -1) {
                SearchActivity.startWebSearch(activity, SearchActivity.getKeyword(activity));
            } else {
                SearchResultBean.RecommendBean.DataBeanXX book = 
                    SearchActivity.getRecommendList(activity).get(position);
                Intent intent = new Intent(activity.getContext(), BookDetailActivity.class);
                intent.putExtra("book_id", book.getBook_id());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void onReadStop(int position) {
        // Nothing
    }
}
