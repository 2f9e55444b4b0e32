/*
 * Maps each user-info refresh response to one of two LoginPresenter3 view callbacks. Every code
 * other than 1 takes the failure branch, and a null response throws from the check instead.
 */
package app.presenter;

import com.pelritec.readbook.bean.UserInfoBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
/**
 * Reports the outcome of a user info refresh. Code 1 means success.
 */
public final class UserInfoRefreshConsumer<T> implements Consumer<UserInfoBean> {

    public final LoginPresenter3 presenter;

    public UserInfoRefreshConsumer(LoginPresenter3 loginPresenter3) {
        this.presenter = loginPresenter3;
    }

    @Override
    public final void accept(UserInfoBean userInfoBean) {
        Intrinsics.checkExpressionValueIsNotNull((Object) userInfoBean, "it");
        if (userInfoBean.getCode() == 1) {
            LoginPresenter3.getView(this.presenter).onUserInfoRefreshed();
        } else {
            LoginPresenter3.getView(this.presenter).onUserInfoRefreshFailed();
        }
    }
}
