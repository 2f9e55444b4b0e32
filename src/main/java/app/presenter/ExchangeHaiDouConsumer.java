/*
 * Handles the reply to a HaiDou exchange request for a HaiDouPresenter. Code 1 passes the whole
 * bean to showExchangeResult, and any other code passes its message to showExchangeError.
 * Exceptions are caught and logged instead of reaching the stream.
 */
package app.presenter;

import com.pelritec.readbook.bean.ExchangeHaiDouBean;

import app.util.AppLogger;
import app.view.HaiDouMallView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class ExchangeHaiDouConsumer<T> implements Consumer<ExchangeHaiDouBean> {
    public final HaiDouPresenter presenter;

    public ExchangeHaiDouConsumer(HaiDouPresenter haiDouPresenter) {
        this.presenter = haiDouPresenter;
    }

    @Override
    public final void accept(ExchangeHaiDouBean exchangeHaiDouBean) {
        try {
            Intrinsics.checkExpressionValueIsNotNull(exchangeHaiDouBean, "it");
            if (exchangeHaiDouBean.getCode() == 1) {
                HaiDouPresenter.getView(this.presenter).showExchangeResult(exchangeHaiDouBean);
                return;
            }
            HaiDouMallView view = HaiDouPresenter.getView(this.presenter);
            String msg = exchangeHaiDouBean.getMsg();
            // A null message throws here, so no error is shown on the view and the catch only logs
            // it.
            Intrinsics.checkExpressionValueIsNotNull(msg, "it.msg");
            view.showExchangeError(msg);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
