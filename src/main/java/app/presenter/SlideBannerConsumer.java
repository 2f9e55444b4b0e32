/*
 * Shows the slide banners fetched by SlidePresenter. Only a code of 1 reaches the view's
 * showBanners; any other code is ignored without logging.
 */
package app.presenter;

import com.pelritec.readbook.bean.SlideDataBean;

import java.util.List;

import app.util.AppLogger;
import app.view.BannerView;

public final class SlideBannerConsumer<T> implements io.reactivex.functions.Consumer<SlideDataBean> {
    public final SlidePresenter presenter;

    public SlideBannerConsumer(SlidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(SlideDataBean bean) {
        if (bean.getCode() == 1) {
            BannerView view = SlidePresenter.getView(presenter);
            List<SlideDataBean.DataBean> data = bean.getData();
            view.showBanners(data);
            AppLogger.instance.logDebug("get user slide data");
        }
    }
}
