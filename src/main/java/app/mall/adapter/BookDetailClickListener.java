/*
 * Click handler for one row of LastPageAdapter. When the row is tapped, it opens
 * BookDetailActivity for the book at its stored row, passing the book id and a flag for whether
 * that entry carries a video.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.bean.LastPageBean;
import com.pelritec.readbook.view.activity.BookDetailActivity;

public final class BookDetailClickListener implements View.OnClickListener {

    public final LastPageAdapter adapter;
    public final int position;

    public BookDetailClickListener(LastPageAdapter instance, int position) {
        this.adapter = instance;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The row is looked up in the adapter's list at click time, so the index fixed at
        // construction must still be in range when the tap happens.
        LastPageBean.DataBean bookInfoBean = (LastPageBean.DataBean) LastPageAdapter.getItems(this.adapter).get(this.position);
        Intent bookDetail = new Intent(LastPageAdapter.getContext(this.adapter), BookDetailActivity.class);
        bookDetail.putExtra("book_id", bookInfoBean.getBook_id());
        String video = bookInfoBean.getVideo();
        // A non-empty video string marks the detail screen as video; a null string counts as no video.
        bookDetail.putExtra("is_book_detail_video", video != null && video.length() > 0);
        LastPageAdapter.getContext(this.adapter).startActivity(bookDetail);
    }
}
