/*
 * Copies the login flag from each MultiUserBean onto the BookReadPdfPresenter with setLoggedIn,
 * whatever the reply code. A null bean throws from the not-null check before anything is set.
 */
package app.presenter;

import com.pelritec.readbook.bean.MultiUserBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class LoginConsumer<T> implements Consumer<MultiUserBean> {
    public final BookReadPdfPresenter presenter;

    public LoginConsumer(BookReadPdfPresenter bookReadPdfPresenter) {
        this.presenter = bookReadPdfPresenter;
    }

    @Override
    public final void accept(MultiUserBean multiUserBean) {
        BookReadPdfPresenter bookReadPdfPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(multiUserBean, "it");
        BookReadPdfPresenter.setLoggedIn(bookReadPdfPresenter, multiUserBean.isLogin());
    }
}
