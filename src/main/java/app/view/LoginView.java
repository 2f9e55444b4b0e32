package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.UserBean;

/**
 * Login screen: phone code, phone login, QQ and WeChat sign-in. The presenter's names for the
 * results lead to the screen's own callbacks.
 */
public interface LoginView extends View2 {
    void updateUserInfo(UserBean userBean);

    void showUserInfo(UserBean userBean);

    void onQqLoginCancelled();

    void onLoginSuccess();

    void showLoginError(String errorMessage);

    void onLoginFinished();

    void onCodeSent();

    void onLoginFailed();

    void showProgress();

    void hideProgress();

    default void showToast(String msg) {
        showLoginError(msg);
    }

    default void showMessage(String msg) {
        showLoginError(msg);
    }

    default void onCaptchaSent() {
        onCodeSent();
    }

    default void onSignupSuccess() {
        onLoginFinished();
    }

    default void onSignupFailed() {
        onLoginFailed();
    }

    default void onQqAuthorized() {
        showProgress();
    }

    default void onWechatAuthorized() {
        showProgress();
    }
}
