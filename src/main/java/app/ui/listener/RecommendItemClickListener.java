/*
 * Opens the reader for a recommended book: on read-start it takes the book at that position from
 * the activity's list, fills an Intent with its id, cover, title, author name and abstract, and
 * starts ReadBookActivity.
 */
package app.ui.listener;

import android.content.Intent;

import app.util.AppLogger;
import app.listener.ReadStateListener;
import com.pelritec.readbook.bean.MallBookBean;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import com.pelritec.readbook.view.activity.XiaoBianTuiJianActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendItemClickListener implements ReadStateListener {

    public final XiaoBianTuiJianActivity activity;

    public RecommendItemClickListener(XiaoBianTuiJianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            // position must be inside the book list; an out-of-range value throws and is logged
            // below.
            Object obj = XiaoBianTuiJianActivity.getBookList(activity).get(position);
            MallBookBean.DataBeanX.DataBean tempData = (MallBookBean.DataBeanX.DataBean) obj;
            Intent openBook = new Intent(activity.getContext(), ReadBookActivity.class);
            // The id and cover are read before the null branch, so a null entry throws at
            // getBook_id and goes straight to the catch.
            openBook.putExtra("tag_book_id", tempData.getBook_id());
            openBook.putExtra("tag_book_img", tempData.getCover_img());
            if (tempData != null) {
                openBook.putExtra("tag_book_name", tempData.getBook_title());
                MallBookBean.DataBeanX.DataBean.AuthorBean author = tempData.getAuthor();
                // A null author fails the Kotlin check; the catch logs it and no activity starts.
                Intrinsics.checkExpressionValueIsNotNull(author, "tempData!!.author");
                openBook.putExtra("tag_book_author", author.getAuthor_name());
                openBook.putExtra("tag_book_des", tempData.getBk_abstract());
                // Every book opened here gets "shelf" as its source tag.
                openBook.putExtra("tag_readbook_from", "shelf");
                XiaoBianTuiJianActivity xiaoBianTuiJianActivity = activity;
                xiaoBianTuiJianActivity.startActivity(openBook);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            // All failures end here and are only logged, so a bad entry leaves the screen
            // unchanged.
            AppLogger.logException(e);
        }
    }

    @Override
    public void onReadStop(int position) {
    }

}
