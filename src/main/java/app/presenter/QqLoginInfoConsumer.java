/*
 * Stateless Rx consumer that null-checks each QQ login response and passes it to
 * LoginPresenter3.handleQqToken, holding only the presenter reference.
 */
package app.presenter;

import com.pelritec.readbook.bean.QQLoginBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class QqLoginInfoConsumer<T> implements Consumer<QQLoginBean> {

    public final LoginPresenter3 presenter;

    public QqLoginInfoConsumer(LoginPresenter3 loginPresenter3) {
        this.presenter = loginPresenter3;
    }

    @Override
    public final void accept(QQLoginBean qqLoginBean) {
        LoginPresenter3 loginPresenter3 = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull((Object) qqLoginBean, "it");
        LoginPresenter3.handleQqToken(loginPresenter3, qqLoginBean);
    }
}
