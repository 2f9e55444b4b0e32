/*
 * Shows the mall banners from a slide response: code 0 shows the empty mall state, and otherwise a
 * non-empty data list goes to showBanners.
 */
package app.presenter;

import com.pelritec.readbook.bean.SlideDataBean;

public final class SlideDataConsumer<T> implements io.reactivex.functions.Consumer<SlideDataBean> {
    public final MallPresenter presenter;

    public SlideDataConsumer(MallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    final public void accept(SlideDataBean it) {
        if (it.getCode() == 0) {
            MallPresenter.getView(presenter).showMallEmpty();
        } else if (it.getData() != null && it.getData().size() > 0) {
            MallPresenter.getView(presenter).showBanners(it.getData());
        }
    }
}
