/*
 * Handles a server status reply for a SettingPresenter's version-update view. Code 1 dismisses the
 * update, and any other code passes its message to showUpdateError. Exceptions are caught and
 * logged rather than reaching the stream.
 */
package app.presenter;

import com.pelritec.readbook.bean.ServerStatus;

import app.util.AppLogger;
import app.view.VersionUpdateView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class ServerStatusConsumer2<T> implements Consumer<ServerStatus> {
    public final SettingPresenter presenter;

    public ServerStatusConsumer2(SettingPresenter settingPresenter) {
        this.presenter = settingPresenter;
    }

    @Override
    public final void accept(ServerStatus serverStatus) {
        try {
            Intrinsics.checkExpressionValueIsNotNull(serverStatus, "it");
            if (serverStatus.getCode() == 1) {
                SettingPresenter.getView(this.presenter).dismissUpdate();
                return;
            }
            VersionUpdateView view = SettingPresenter.getView(this.presenter);
            String msg = serverStatus.getMsg();
            // A null message throws here, so no error is shown and the catch only logs it.
            Intrinsics.checkExpressionValueIsNotNull(msg, "it.msg");
            view.showUpdateError(msg);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
