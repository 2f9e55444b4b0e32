/*
 * Handles a YanZhengMaBean response for LoginPresenter: a non-null result with code 1 calls
 * finishView2 on the view, and anything else, including null, calls refreshPage.
 */
package app.presenter;

import com.pelritec.readbook.bean.YanZhengMaBean;

public final class CodeCheckConsumer<T> implements io.reactivex.functions.Consumer<YanZhengMaBean> {
    public final LoginPresenter presenter;

    @Override
    public final void accept(YanZhengMaBean t) {
        if (t !=null && t.getCode()==1) {
            LoginPresenter.getView(presenter).finishView2();
        }else{
            LoginPresenter.getView(presenter).refreshPage();
        }
    }

    public CodeCheckConsumer(LoginPresenter loginPresenter) {
        super();
        this.presenter = loginPresenter;
    }
}
