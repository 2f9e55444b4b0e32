/*
 * Sends the book to a share channel through shareToChannel, passing the activity's context plus
 * the book name, description and share URL. Unlike the link-card listeners, it passes no image.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LastPagerActivity;

import app.ads.ShareController;

public final class LastPagerFavoriteListener implements View.OnClickListener {
    public final LastPagerActivity activity;

    public LastPagerFavoriteListener(LastPagerActivity lastPagerActivity) {
        this.activity = lastPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareController.companion.getInstance().shareToChannel(this.activity.getContext(), LastPagerActivity.getBookName(this.activity), LastPagerActivity.getBookDes(this.activity), LastPagerActivity.getShareUrl(this.activity));
    }
}
