/*
 * Handles a UserInfoBean response for LoginPresenter: code 1 makes the view clear its cache, and
 * any other code shows the response message as a toast. A null response or a null message fails a
 * Kotlin null check and is only logged, so the view shows nothing.
 */
package app.presenter;

import app.util.AppLogger;
import app.view.CommonActionView;
import com.pelritec.readbook.bean.UserInfoBean;
import kotlin.jvm.internal.Intrinsics;
public final class UserInfoConsumer4<T> implements io.reactivex.functions.Consumer<UserInfoBean> {
    public final LoginPresenter presenter;

    @Override
    public final void accept(UserInfoBean it) {
        try {
            UserInfoBean userInfo = it;
            Intrinsics.checkExpressionValueIsNotNull((Object)userInfo, "it");
            if (userInfo.getCode() == 1){
                LoginPresenter.getView(presenter).clearCache();
            }else {
                CommonActionView mPageView = LoginPresenter.getView(presenter);
                String msg = userInfo.getMsg();
                Intrinsics.checkExpressionValueIsNotNull(msg, "it.msg");
                mPageView.showToast(msg);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public UserInfoConsumer4(LoginPresenter loginPresenter) {
        super();
        this.presenter = loginPresenter;
    }
}
