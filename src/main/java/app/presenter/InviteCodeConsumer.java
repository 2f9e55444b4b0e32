/*
 * Handles the invite code response for an InviteCodePresenter: code 1 logs the message, shows the
 * code and reports success to analytics, any other code shows the server message as an error and
 * reports failure. Exceptions are logged rather than passed to RxJava.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.InviteCodeBean;
import io.reactivex.functions.Consumer;

public final class InviteCodeConsumer<T> implements Consumer<InviteCodeBean> {
    public final InviteCodePresenter presenter;

    public InviteCodeConsumer(InviteCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(InviteCodeBean it) {
        try {
            if (it.getCode() == 1) {
                AppLogger.INSTANCE.logDebug(it.getMsg());
                InviteCodePresenter.getView(presenter).showInviteCode(it);
                presenter.showInviteResult(true);
            } else {
                InviteCodePresenter.getView(presenter).showInviteError(it.getMsg());
                presenter.showInviteResult(false);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

}
