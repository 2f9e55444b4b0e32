/*
 * Reward-ad callback for WalletPresenter2: onAdLoaded does nothing, and every status passed to
 * onAdStatus, whatever its value, makes the wallet view call showNoWallet.
 */
package app.presenter;

import app.listener.AdListener2;
import app.view.WalletView;
import com.pelritec.readbook.bean.AdBean;

public final class RewardAdCallback implements AdListener2 {
   public final WalletPresenter2 presenter;

   public RewardAdCallback(WalletPresenter2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onAdLoaded(AdBean adBean) {
   }

   @Override
   public void onAdStatus(int status) {
      WalletView view = WalletPresenter2.viewOf(this.presenter);
      view.showNoWallet();
   }
}
