/*
 * Stand-in for WeChat's OAuth web service (not the real service): sns/oauth2/access_token, which
 * the app's TokenLoader calls (pointed here by the setting weixin.url), turns any auth code into
 * an access token for an openid made from that code; no code gives WeChat's error answer.
 */
package stub.server;

import static stub.server.StubServer.o;

import java.io.IOException;
import stub.server.StubServer.Req;

final class WeixinRoutes {
    private WeixinRoutes() {
    }

    static void register(StubServer s) {
        s.route("/sns/oauth2/access_token", ex -> token(new Req(s, ex)));
    }

    private static void token(Req r) throws IOException {
        String code = r.str("code");
        if (code.isEmpty() || !"authorization_code".equals(r.str("grant_type"))) {
            r.json(o("errcode", 40029, "errmsg", "invalid code"));
            return;
        }
        String openid = "wxopenid" + Integer.toHexString(code.hashCode());
        r.json(o("access_token", "access" + code, "expires_in", 7200, "refresh_token", "refresh" + code,
                "openid", openid, "scope", "snsapi_userinfo", "unionid", "wxunion" + Integer.toHexString(code.hashCode())));
    }
}
