/*
 * Pauses a banner carousel while something is shown over it and restarts its auto-play when that
 * thing hides, reading the banner view from the holder on each call.
 */
package app.mall.adapter;

import app.listener.ToggleListener;

import com.pelritec.readbook.widget.LunBoView;

public final class BannerPlaybackCallback implements ToggleListener {

    public final InputDialog.BannerHolder bannerHolder;

    public BannerPlaybackCallback(InputDialog.BannerHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public void onShow() {
        // The view is fetched fresh on each call; a null view throws out of the callback instead
        // of being skipped.
        LunBoView bannerView1 = this.bannerHolder.getBannerView();
        if (bannerView1 != null) {
            bannerView1.stopAutoPlay();
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onHide() {
        LunBoView bannerView1 = this.bannerHolder.getBannerView();
        if (bannerView1 != null) {
            bannerView1.startAutoPlay();
        } else {
            throw new NullPointerException();
        }
    }
}
