/*
 * Shares the current book from the last-page screen through ShareController's shareLinkCardList.
 * It passes the book's name, description, image and share URL, all read from the activity at click
 * time.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LastPagerActivity;

import app.ads.ShareController;

public final class LastPagerCacheListener implements View.OnClickListener {
    public final LastPagerActivity activity;

    public LastPagerCacheListener(LastPagerActivity lastPagerActivity) {
        this.activity = lastPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareController.companion.getInstance().shareLinkCardList(this.activity, LastPagerActivity.getBookName(this.activity), LastPagerActivity.getBookDes(this.activity), LastPagerActivity.getBookImg(this.activity), LastPagerActivity.getShareUrl(this.activity));
    }
}
