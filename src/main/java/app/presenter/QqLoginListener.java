/*
 * Adapts QQ callback events to LoginPresenter3. Each handler swallows its own exceptions, so
 * nothing propagates back to the QQ caller.
 */
package app.presenter;

import app.share.qq.QqListener;
import kotlin.jvm.internal.Intrinsics;
/**
 * QQ login callback. It logs in with the returned JSON or reports a cancel. Errors are ignored.
 */
public final class QqLoginListener implements QqListener {

    public final LoginPresenter3 presenter;

    public QqLoginListener(LoginPresenter3 loginPresenter3) {
        this.presenter = loginPresenter3;
    }

    @Override
    public void onComplete(String json) {
        try {
            LoginPresenter3 loginPresenter3 = this.presenter;
            // A null JSON throws into the empty catch, so that login attempt is silently dropped.
            if (json == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            loginPresenter3.loginByInfo(json);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {
        try {
            // Only the view is told of the cancel; no presenter state changes here.
            LoginPresenter3.getView(this.presenter).onLoginCancelled();
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String message) {
    }
}
