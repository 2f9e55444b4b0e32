/*
 * Callbacks for a treasure screen on a loadable view: a balance as a double, banners, withdraw
 * options, cash info, a no-data state and refresh completion.
 */
package app.view;

import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.TreasureBean;

import java.util.List;

public interface TreasureView extends LoadableView {
        void showBalance(double balance);

        void showBanners(List<SlideDataBean.DataBean> banners);

        void showWithdrawList(List<TreasureBean.DataBean.WithdrawBean> withdrawList);

        void showCash(CashBean cashBean);

        void showNoData();

        void showRefreshDone();
}
