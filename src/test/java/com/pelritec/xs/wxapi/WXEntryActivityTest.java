package com.pelritec.xs.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.game.thirdsdk.weixin.bean.TokenBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weixin.WxShareManager;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {

    @Test
    public void aWeChatAuthCodeIsExchangedForATokenForTheLoginListener() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("weixin.url", server.baseUrl());
        try {
            List<TokenBean> tokens = new ArrayList<>();
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            WxShareManager.getInstance(activity).setLoginListener(tokens::add);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = "code1";
            activity.onResp(resp);
            assertTrue(activity.isFinishing());
            for (int i = 0; i < 200 && tokens.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(1, tokens.size());
            assertEquals("refreshcode1", tokens.get(0).getRefresh_token());
            assertEquals("wxopenid" + Integer.toHexString("code1".hashCode()), tokens.get(0).getOpenid());
        } finally {
            System.clearProperty("weixin.url");
            server.stop();
        }
    }
}
