/*
 * Stateless Rx consumer that null-checks each QQ login response and passes it to
 * LoginPresenter2.onQqLogin, adding no logic of its own.
 */
package app.presenter;

import com.pelritec.readbook.bean.QQLoginBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class QqLoginConsumer<T> implements Consumer<QQLoginBean> {

    public final LoginPresenter2 presenter;

    public QqLoginConsumer(LoginPresenter2 loginPresenter2) {
        this.presenter = loginPresenter2;
    }

    @Override
    public final void accept(QQLoginBean qqLoginBean) {
        LoginPresenter2 loginPresenter2 = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull((Object) qqLoginBean, "it");
        LoginPresenter2.onQqLogin(loginPresenter2, qqLoginBean);
    }
}
