/*
 * Receives ad results for a ReaderPresenter and dispatches them by the ad type currently recorded
 * in ReaderPresenter.companion. A failure tells the view and, for red-packet or quit videos,
 * reports zero points. A load either grants an ad-free period or shows the reward, and it reports
 * points for red-packet and quit videos.
 */
package app.presenter;

import android.widget.Toast;

import app.listener.AdListener2;
import app.res.R;
import app.util.AppLogger;
import app.widget.ToastHook;

import com.pelritec.readbook.bean.AdBean;

public final class AdCallback2 implements AdListener2 {
    public final ReaderPresenter presenter;

    public AdCallback2(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdStatus(int status) {
        try {
            // The view is told first, so the failure is already shown even if a report below
            // throws.
            ReaderPresenter.getView(presenter).onAdFailed();
            if (ReaderPresenter.companion.getCurrentAdType() == ReaderPresenter.companion.getRedPacketType()) {
                ReaderPresenter.callReportRedPacketVideo(presenter, false, 0);
            } else if (ReaderPresenter.companion.getCurrentAdType() == ReaderPresenter.companion.getQuitVideoType()) {
                ReaderPresenter.callReportQuitVideo(presenter, 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdLoaded(AdBean adBean) {
        try {
            if (ReaderPresenter.companion.getCurrentAdType() == ReaderPresenter.companion.getAdFreeType()) {
                // A zero or negative adFree value grants nothing and leaves the presenter state
                // unchanged.
                if (adBean.getData().getAdFree() > 0) {
                    ReaderPresenter.setNeedClearCache(presenter, true);
                    ReaderPresenter.setOpenAdTime(presenter, System.currentTimeMillis());
                    ReaderPresenter.setOpenAdIntervalSec(presenter, adBean.getData().getAdFree());
                    // This reads back the interval just stored, so the setters above must run
                    // first. Integer division truncates: 1800 seconds gives 30 and 90 seconds
                    // gives 1.
                    int mins = ReaderPresenter.getOpenAdIntervalSec(presenter) / 60;
                    ToastHook.showCenteredToast(ReaderPresenter.getView(presenter).getContext(),
                            ReaderPresenter.getView(presenter).getContext().getString(R.string.read_adfree_des,
                                    String.valueOf(mins)), Toast.LENGTH_SHORT);
                    ReaderPresenter.callCloseAllAds(presenter);
                    presenter.loadUserInfo();
                }
            } else if (ReaderPresenter.companion.getCurrentAdType() == ReaderPresenter.companion.getRedPacketType()) {

                ReaderPresenter.getView(presenter).showAdReward(adBean);
                // The points string is parsed after the reward is shown. A non-numeric value
                // throws into the catch below, which logs it and skips the report.
                ReaderPresenter.callReportRedPacketVideo(presenter, true, Integer.parseInt(adBean.getData().getPoints()));
            } else if (ReaderPresenter.companion.getCurrentAdType() == ReaderPresenter.companion.getRewardVideoType()
                    || ReaderPresenter.companion.getCurrentAdType() == ReaderPresenter.companion.getQuitVideoType()) {

                // Plain reward videos only show the reward; quit videos also report their points.
                ReaderPresenter.getView(presenter).showAdReward(adBean);
                if (ReaderPresenter.companion.getCurrentAdType() == ReaderPresenter.companion.getQuitVideoType()) {
                    ReaderPresenter.callReportQuitVideo(presenter, Integer.parseInt(adBean.getData().getPoints()));
                }
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
