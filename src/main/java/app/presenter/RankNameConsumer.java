/*
 * Delivers the rank names to RankPresenter's view. A code of 0 is only logged as a failure, and
 * any other code passes the data list to showRankNames.
 */
package app.presenter;

import com.pelritec.readbook.bean.RankName;

import java.util.List;

import app.util.AppLogger;
import app.view.RankView;

public final class RankNameConsumer<T> implements io.reactivex.functions.Consumer<RankName> {
    public final RankPresenter presenter;

    public RankNameConsumer(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(RankName name) {
        if (name.getCode() == 0) {
            AppLogger.instance.logDebug("获取榜单失败");
        } else {
            RankView view = RankPresenter.getView(presenter);
            List<RankName.DataBean> data = name.getData();
            view.showRankNames(data);
        }
    }
}
