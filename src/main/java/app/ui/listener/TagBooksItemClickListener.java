/*
 * Opens ReadBookActivity for the tag book at the tapped position of TagBooksActivity's list. It
 * passes the id, cover, title, author name and abstract as tag_book_* extras.
 */
package app.ui.listener;

import android.content.Intent;

import app.listener.ReadStateListener;
import app.util.AppLogger;
import com.pelritec.readbook.bean.TagBooksBean;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import com.pelritec.readbook.view.activity.TagBooksActivity;

public final class TagBooksItemClickListener implements ReadStateListener {
    public final TagBooksActivity activity;

    public TagBooksItemClickListener(TagBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            // A position outside the list, or a null author, throws inside the try and is only
            // logged, so no screen opens.
            TagBooksBean.DataBeanX.DataBean tempData = TagBooksActivity.getBooks(activity).get(position);
            Intent intent = new Intent(activity.getContext(), ReadBookActivity.class);
            intent.putExtra("tag_book_id", tempData.getBook_id());
            intent.putExtra("tag_book_img", tempData.getCover_img());

            intent.putExtra("tag_book_name", tempData.getBook_title());
            intent.putExtra("tag_book_author", tempData.getAuthor().getAuthor_name());
            intent.putExtra("tag_book_des", tempData.getBk_abstract());
            // The source extra is fixed to shelf for every book opened from this list.
            intent.putExtra("tag_readbook_from", "shelf");
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Stop events are ignored, and only onReadStart acts.
     */
    @Override
    public void onReadStop(int position) {

    }
}
