package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
/**
 * Reports the outcome of a user info load to the presenter's view. Here code 0 means success,
 * unlike the wallet and read time consumers, which treat 1 as success.
 */
public final class UserInfoLoadConsumer<T> implements Consumer<UserInfoBean> {

    public final LoginPresenter3 presenter;

    public UserInfoLoadConsumer(LoginPresenter3 loginPresenter3) {
        this.presenter = loginPresenter3;
    }

    @Override
    public final void accept(UserInfoBean userInfoBean) {
        Intrinsics.checkExpressionValueIsNotNull((Object) userInfoBean, "it");
        if (userInfoBean.getCode() == 0) {
            LoginPresenter3.getView(this.presenter).onUserInfoLoaded();
        } else {
            LoginPresenter3.getView(this.presenter).onUserInfoLoadFailed();
        }
    }
}
