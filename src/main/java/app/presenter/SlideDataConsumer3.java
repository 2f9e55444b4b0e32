/*
 * Shows banner slides on the WalletPresenter2 view when the slide response code is 1, then writes
 * a debug line. Any other code changes nothing.
 */
package app.presenter;

import com.pelritec.readbook.bean.SlideDataBean;

import app.util.AppLogger;
import app.view.WalletView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class SlideDataConsumer3<T> implements Consumer<SlideDataBean> {

    public final WalletPresenter2 presenter;

    public SlideDataConsumer3(WalletPresenter2 walletPresenter2) {
        this.presenter = walletPresenter2;
    }

    @Override
    public final void accept(SlideDataBean slideDataBean) {
        Intrinsics.checkExpressionValueIsNotNull((Object) slideDataBean, "it");
        if (slideDataBean.getCode() == 1) {
            WalletView view = WalletPresenter2.viewOf(this.presenter);
            List<SlideDataBean.DataBean> data = slideDataBean.getData();
            // A null data list throws here before reaching the view. Nothing in accept catches it,
            // so it goes to the subscription's error path.
            Intrinsics.checkExpressionValueIsNotNull((Object) data, "it.data");
            view.showBanners(data);
            AppLogger.instance.logDebug("get user slide data");
        }
    }
}
