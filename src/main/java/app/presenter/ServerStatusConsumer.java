/*
 * Reports a server status result to the ServerPresenter's view, passing the response message in
 * both outcomes.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.ServerStatus;

public final class ServerStatusConsumer<T> implements io.reactivex.functions.Consumer<ServerStatus> {
    public final ServerPresenter settingPresenter;

    public ServerStatusConsumer(ServerPresenter settingPresenter) {
        this.settingPresenter = settingPresenter;
    }

    @Override
    final public void accept(ServerStatus it) {
        try {
            // Code 1 is taken as the download error, and every other code, 0 included, is taken as
            // success.
            if (it.getCode() == 1) {
                ServerPresenter.getView(settingPresenter).showDownloadError(it.getMsg());
            } else {
                ServerPresenter.getView(settingPresenter).showDownloadSuccess(it.getMsg());
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
