/*
 * Ad callback for the wallet presenter. A loaded ad gets only a null check. Any status report,
 * whatever its value, switches the presenter's view to its no-data state.
 */
package app.presenter;

import com.pelritec.readbook.bean.AdBean;

import app.listener.AdListener2;
import kotlin.jvm.internal.Intrinsics;
public final class AdListener3 implements AdListener2 {

    public final WalletPresenter presenter;

    public AdListener3(WalletPresenter walletPresenter) {
        this.presenter = walletPresenter;
    }

    @Override
    public void onAdLoaded(AdBean adBean) {
        Intrinsics.checkParameterIsNotNull(adBean, "adBean");
    }

    @Override
    public void onAdStatus(int status) {
        // Exceptions from the view call are swallowed, so a failed switch leaves the screen as it
        // was.
        try {
            WalletPresenter.getView(this.presenter).showNoData();
        } catch (Exception e) {
        }
    }
}
