package app.weixin;

/**
 * Builds WeChat's OAuth web calls. Their host is the setting weixin.url (a JVM system property),
 * by default WeChat's own.
 */
public final class WxAuthUrl {
    public static final String HOST = "https://api.weixin.qq.com";
    public static final WxAuthUrl instance = new WxAuthUrl();

    /**
     * The call that exchanges the auth code from WeChat for an access token.
     */
    public final String buildAccessTokenUrl(String code) {
        return System.getProperty("weixin.url", HOST).replaceAll("/+$", "")
                + "/sns/oauth2/access_token?appid=" + WxShareManager.APP_ID + "&secret=" + WxShareManager.APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
    }
}
