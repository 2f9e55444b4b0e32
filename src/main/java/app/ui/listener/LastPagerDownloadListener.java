/*
 * Shares the current book as a link card through ShareController's shareLinkCard. On each click it
 * reads the book name, description, image and share URL from the last-page activity.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LastPagerActivity;

import app.ads.ShareController;

public final class LastPagerDownloadListener implements View.OnClickListener {
    public final LastPagerActivity activity;

    public LastPagerDownloadListener(LastPagerActivity lastPagerActivity) {
        this.activity = lastPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareController.companion.getInstance().shareLinkCard(this.activity, LastPagerActivity.getBookName(this.activity), LastPagerActivity.getBookDes(this.activity), LastPagerActivity.getBookImg(this.activity), LastPagerActivity.getShareUrl(this.activity));
    }
}
