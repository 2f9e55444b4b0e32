/*
 * Handles a WeChat authorization result for LoginPresenter3: it logs, tells the view it is
 * authorized, and then passes the token to handleWxToken.
 */
package app.presenter;

import app.util.AppLogger;
import app.weixin.listener.WxLoginListener;

import com.game.thirdsdk.weixin.bean.TokenBean;

public final class WechatAuthListener implements WxLoginListener {
    public final LoginPresenter3 presenter;

    public WechatAuthListener(LoginPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTokenReceived(TokenBean tokenBean) {
        try {
            AppLogger.Companion.logDebug("微信授权成功");
            LoginPresenter3.getView(presenter).onWechatAuthorized();
            // If the view call throws, the catch drops the error and the token is never handled.
            LoginPresenter3.handleWxToken(presenter, tokenBean);
        } catch (Exception e) {
        }
    }
}
