/*
 * Works like the recommend listener but over the activity's result list: position -1 starts a web
 * search for the keyword, and any other position opens BookDetailActivity with that result's
 * "book_id".
 */
package app.ui.listener;

import android.content.Intent;

import com.pelritec.readbook.bean.SearchResultBean;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import com.pelritec.readbook.view.activity.SearchActivity;

import app.listener.ReadStateListener;

public final class SearchResultClickListener implements ReadStateListener {
    public final SearchActivity activity;

    public SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            // Any exception here, including an index past the end of the result list, is swallowed
            // without logging, so a bad position starts nothing.
            if (position == -1) {
                SearchActivity.startWebSearch(activity, SearchActivity.getKeyword(activity));
            } else {
                SearchResultBean.DataBeanX.DataBean book = 
                    SearchActivity.getResultList(activity).get(position);
                Intent intent = new Intent(activity.getContext(), BookDetailActivity.class);
                intent.putExtra("book_id", book.getBook_id());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onReadStop(int position) {
        // Nothing
    }
}
