/*
 * Callbacks for the HaiDou mall: the result or error of an exchange, the current HaiDou count, and
 * the tickets on offer.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.ExchangeHaiDouBean;
import com.pelritec.readbook.bean.HaiDouMallBean;

import java.util.List;

public interface HaiDouMallView extends View2 {
        void showExchangeResult(ExchangeHaiDouBean haiDouBean);
        void showExchangeError(String msg);
        void showHaiDouCount(int count);
        void showTickets(List<HaiDouMallBean.DataBean.TicketsBean> haiDouMall);
}
