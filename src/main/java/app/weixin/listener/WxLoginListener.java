package app.weixin.listener;

import com.game.thirdsdk.weixin.bean.TokenBean;

/**
 * Hears the WeChat access token once the auth code was exchanged.
 */
public interface WxLoginListener {
    void onTokenReceived(TokenBean tokenBean);
}
