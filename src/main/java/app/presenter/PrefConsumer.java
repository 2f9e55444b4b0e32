/*
 * Passes a server preference value to the ServerPresenter's view as a progress number when the
 * response code is 1; other codes are ignored.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.AppLogger;
import com.pelritec.readbook.bean.PrefBean;

public final class PrefConsumer<T> implements io.reactivex.functions.Consumer<PrefBean> {
    public final ServerPresenter settingPresenter;

    public PrefConsumer(ServerPresenter settingPresenter) {
        this.settingPresenter = settingPresenter;
    }

    @Override
    final public void accept(PrefBean it) {
        try {
            if (it.getCode() == 1) {
                // An empty data string reports 0. A non-numeric string makes parseInt throw, and
                // the catch logs it without updating the view.
                if (TextUtils.isEmpty(it.getData()))
                    ServerPresenter.getView(settingPresenter).updateProgress(0);
                else
                    ServerPresenter.getView(settingPresenter).updateProgress(Integer.parseInt(it.getData()));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
