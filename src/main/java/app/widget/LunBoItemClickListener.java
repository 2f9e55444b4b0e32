/*
 * Click handler for one page of the LunBo pager. It reads the data item at its fixed position and
 * opens a screen chosen by the item's type, then notifies the view's item listener with that
 * position. Types book, camp and ting_book open ReadBookActivity, WebViewActivity and
 * BookTingDetailActivity. Any other type starts no activity but still notifies the listener.
 */
package app.widget;

import android.content.Intent;
import android.view.View;

import app.util.SharedPrefs;
import com.pelritec.readbook.view.activity.BookTingDetailActivity;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import com.pelritec.readbook.view.activity.WebViewActivity;
import com.pelritec.readbook.widget.LunBoView;

public class LunBoItemClickListener implements View.OnClickListener {
    public final LunBoView.LunBoPagerAdapter adapterHolder;
    /**
     * Index into the LunBo view's data list, fixed at construction.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        if (LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getType().contentEquals("book")) {
            Intent bookIntent = new Intent(this.adapterHolder.lunBoView.getContext(), ReadBookActivity.class);
            // The target must be a decimal integer here. A non-numeric target makes parseInt throw
            // NumberFormatException, so no activity starts and the listener is not called.
            bookIntent.putExtra("tag_book_id", Integer.parseInt(LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getTarget()));
            bookIntent.putExtra("tag_readbook_from", "lunbo");
            this.adapterHolder.lunBoView.getContext().startActivity(bookIntent);
        } else if (LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getType().contentEquals("camp")) {
            Intent webIntent = new Intent(this.adapterHolder.lunBoView.getContext(), WebViewActivity.class);
            // Passes the saved share_phpssid value as the cookie extra, or an empty string when
            // none is saved. The target is passed as the page address.
            webIntent.putExtra("cookie", SharedPrefs.getString(this.adapterHolder.lunBoView.getContext(), "share_phpssid", ""));
            webIntent.putExtra("web_url", LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getTarget());
            this.adapterHolder.lunBoView.getContext().startActivity(webIntent);
        } else if (LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getType().contentEquals("ting_book")) {
            Intent tingIntent = new Intent(this.adapterHolder.lunBoView.getContext(), BookTingDetailActivity.class);
            tingIntent.putExtra("book_id", LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getBookId());
            // For ting_book the target is passed as cover_img and the name as author_name. The
            // book id comes from getBookId, not from the target.
            tingIntent.putExtra("cover_img", LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getTarget());
            tingIntent.putExtra("author_name", LunBoView.getDataList(this.adapterHolder.lunBoView).get(this.position).getName());
            this.adapterHolder.lunBoView.getContext().startActivity(tingIntent);
        }

        // Runs after whichever launch happened, whatever the type.
        if (LunBoView.getItemListener(this.adapterHolder.lunBoView) != null) {
            LunBoView.getItemListener(this.adapterHolder.lunBoView).onReadStart(this.position);
        }

    }

    public LunBoItemClickListener(LunBoView.LunBoPagerAdapter adapterHolder, int position) {
        this.adapterHolder = adapterHolder;
        this.position = position;
    }
}
