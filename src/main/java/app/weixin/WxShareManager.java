package app.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppLogger;
import app.weixin.listener.WxLoginListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * WeChat sign-in and share through the WeChat open SDK; WeChat answers in WXEntryActivity.
 */
public final class WxShareManager {
    /** The app's WeChat ids are not in the recovered code: placeholders. */
    public static final String APP_ID = "wx0000000000000000";
    public static final String APP_SECRET = "0";
    public static WxShareManager instance;
    public static IWXAPI wxApi;
    public static ShareListener shareListener;
    public static final Companion Companion = new Companion();
    public WxLoginListener loginListener;

    public WxShareManager(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    public static WxShareManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final boolean isWxAppInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public final void setLoginListener(WxLoginListener listener) {
        loginListener = listener;
    }

    public final WxLoginListener getLoginListener() {
        return loginListener;
    }

    /**
     * Asks WeChat for an auth code; WXEntryActivity gets it.
     */
    public final void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        wxApi.sendReq(req);
    }

    /**
     * Shares the picture at path to a friend, or to moments when timeline.
     */
    public final void shareImage(String path, boolean timeline) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
            send(msg, "img", timeline);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Shares a link card with the icon resource as its thumbnail.
     */
    public final void shareWebpage(boolean timeline, String title, String description, String url, int icon) {
        try {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(page);
            msg.title = title;
            msg.description = description;
            Bitmap thumb = BitmapFactory.decodeResource(Companion.context.getResources(), icon);
            if (thumb != null) {
                msg.setThumbImage(thumb);
            }
            send(msg, "webpage", timeline);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void send(WXMediaMessage msg, String type, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Told whether a share reached WeChat.
     */
    public interface ShareListener {
        void onSuccess();

        void onFailure();
    }

    public static final class Companion {
        public Context context;

        public final synchronized WxShareManager getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            this.context = context.getApplicationContext();
            if (instance == null) {
                instance = new WxShareManager(context);
            }
            return instance;
        }

        public final IWXAPI getWxApi() {
            return wxApi;
        }

        public final ShareListener getShareListener() {
            return shareListener;
        }
    }
}
