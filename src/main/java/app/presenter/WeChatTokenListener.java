/*
 * WeChat login callback. On a received token it writes a log line, tells LoginPresenter2's view
 * that authorization succeeded, then hands the token to the presenter.
 */
package app.presenter;

import com.game.thirdsdk.weixin.bean.TokenBean;

import app.util.AppLogger;
import app.weixin.listener.WxLoginListener;
import kotlin.jvm.internal.Intrinsics;
public final class WeChatTokenListener implements WxLoginListener {

    public final LoginPresenter2 presenter;

    public WeChatTokenListener(LoginPresenter2 loginPresenter2) {
        this.presenter = loginPresenter2;
    }

    @Override
    public void onTokenReceived(TokenBean tokenBean) {
        Intrinsics.checkParameterIsNotNull(tokenBean, "tokenBean");
        try {
            AppLogger.instance.logDebug("微信授权成功");
            // The view is told first. If this call throws, the empty catch also skips
            // onWechatToken, so the token is never handled.
            LoginPresenter2.getView(this.presenter).onWechatAuthorized();
            LoginPresenter2.onWechatToken(this.presenter, tokenBean);
        } catch (Exception e) {
        }
    }
}
