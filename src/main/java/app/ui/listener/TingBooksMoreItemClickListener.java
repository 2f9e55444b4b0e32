/*
 * Opens BookTingDetailActivity for the entry at the tapped position of TingBooksMoreActivity's
 * list. It passes the id as a string book_id extra, along with the large cover URL and the
 * announcer's nickname as author_name.
 */
package app.ui.listener;

import android.content.Intent;

import app.listener.ReadStateListener;
import app.util.AppLogger;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.pelritec.readbook.view.activity.TingBooksMoreActivity;

public final class TingBooksMoreItemClickListener implements ReadStateListener {
    public final TingBooksMoreActivity activity;

    public TingBooksMoreItemClickListener(TingBooksMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            // A position outside the list, or a null announcer, throws inside the try and is only
            // logged, leaving the screen unchanged.
            BrowseColumnBean.ValuesBean tempData = TingBooksMoreActivity.getBookList(activity).get(position);
            Intent intent = new Intent(activity.getContext(), BookTingDetailActivity.class);
            // String.valueOf turns the id into text, so the book_id extra is stored as a String
            // whatever the getter's type.
            intent.putExtra("book_id", String.valueOf(tempData.getId()));
            intent.putExtra("cover_img", tempData.getCover_url_large());
            intent.putExtra("author_name", tempData.getAnnouncer().getNickname());
            // Started through the activity's context; stop events below are ignored.
            activity.getContext().startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onReadStop(int position) {

    }
}
