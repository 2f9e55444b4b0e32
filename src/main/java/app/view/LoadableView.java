package app.view;

import app.mvp.View2;

/**
 * A view that signs in through QQ or WeChat: it hears the result of each sign-in and of the
 * WeChat authorization before it.
 */
public interface LoadableView extends View2 {
    void onLoadComplete();

    void onQqLoginCancelled();

    void onQqBindSuccess();

    void onQqBindFailed();

    void onWechatBindSuccess();

    void onWechatBindFailed();

    default void onWechatAuthorized() {
        onLoadComplete();
    }

    default void onLoginCancelled() {
        onQqLoginCancelled();
    }

    default void onUserInfoLoaded() {
        onQqBindSuccess();
    }

    default void onUserInfoLoadFailed() {
        onQqBindFailed();
    }

    default void onUserInfoRefreshed() {
        onWechatBindSuccess();
    }

    default void onUserInfoRefreshFailed() {
        onWechatBindFailed();
    }
}
