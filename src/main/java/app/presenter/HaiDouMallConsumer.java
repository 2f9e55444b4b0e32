/*
 * Fills the HaiDou mall screen from a code-1 reply: first the points count through
 * showHaiDouCount, then the ticket list through showTickets. Other codes are ignored. A null data
 * block or ticket list throws from the not-null checks. Because nothing here catches, the points
 * may already be shown when the ticket check fails.
 */
package app.presenter;

import com.pelritec.readbook.bean.HaiDouMallBean;

import java.util.List;

import app.view.HaiDouMallView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class HaiDouMallConsumer<T> implements Consumer<HaiDouMallBean> {
    public final HaiDouPresenter presenter;

    public HaiDouMallConsumer(HaiDouPresenter haiDouPresenter) {
        this.presenter = haiDouPresenter;
    }

    @Override
    public final void accept(HaiDouMallBean haiDouMallBean) {
        Intrinsics.checkExpressionValueIsNotNull(haiDouMallBean, "it");
        if (haiDouMallBean.getCode() == 1) {
            HaiDouMallView view = HaiDouPresenter.getView(this.presenter);
            HaiDouMallBean.DataBean data = haiDouMallBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "it.data");
            view.showHaiDouCount(data.getPoints());
            view = HaiDouPresenter.getView(this.presenter);
            HaiDouMallBean.DataBean ticketData = haiDouMallBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(ticketData, "it.data");
            List<HaiDouMallBean.DataBean.TicketsBean> tickets = ticketData.getTickets();
            Intrinsics.checkExpressionValueIsNotNull(tickets, "it.data.tickets");
            view.showTickets(tickets);
        }
    }
}
