/*
 * Shares the book through shareToChannelWithFlag, using the activity context and the book name,
 * description and share URL. The arguments match the shareToChannel listener; only the method
 * called differs.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.LastPagerActivity;

import app.ads.ShareController;

public final class LastPagerShareListener implements View.OnClickListener {
    public final LastPagerActivity activity;

    public LastPagerShareListener(LastPagerActivity lastPagerActivity) {
        this.activity = lastPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareController.companion.getInstance().shareToChannelWithFlag(this.activity.getContext(), LastPagerActivity.getBookName(this.activity), LastPagerActivity.getBookDes(this.activity), LastPagerActivity.getShareUrl(this.activity));
    }
}
