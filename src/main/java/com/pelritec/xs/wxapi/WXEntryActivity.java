/*
 * Receives callbacks from the WeChat SDK. Each intent that arrives is handed to the shared API
 * object held by WxShareManager, which calls back into onReq or onResp on this activity. onResp
 * turns the error code into a label and tells the share listener how a send-message response went.
 * For a successful login response it exchanges the returned auth code for an access token through
 * TokenLoader. The activity then finishes, since it is only here to receive the result.
 */
package com.pelritec.xs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppLogger;
import app.weixin.WxAuthUrl;
import app.weixin.WxShareManager;
import app.weixin.net.TokenLoader;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent it = getIntent();
            // The API object exists only once WxShareManager has set it up; while it is null, the
            // incoming intent is not handled.
            if (WxShareManager.Companion.getWxApi() != null) {
                WxShareManager.Companion.getWxApi().handleIntent(it, this);
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent replaces the stored intent, so later getIntent calls see this redirect
            // rather than the intent that first created the activity.
            setIntent(intent);
            if (WxShareManager.Companion.getWxApi() != null) {
                WxShareManager.Companion.getWxApi().handleIntent(intent, this);
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp resp) {
        try {
            String result;
            // The label feeds both the log line and the success or failure choice; for example
            // ERR_USER_CANCEL gives "Cancel", so a share reports onFailure, and any unlisted code
            // becomes "Other".
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "OK";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "Cancel";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "Denied";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = "Unsupport";
                    break;
                default:
                    result = "Other";
                    break;
            }
            // Share results reach the listener only when one is registered, and anything other
            // than OK, including a user cancel, counts as a failure.
            if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && WxShareManager.Companion.getShareListener() != null) {
                if (result.contentEquals("OK")) {
                    WxShareManager.Companion.getShareListener().onSuccess();
                } else {
                    WxShareManager.Companion.getShareListener().onFailure();
                }
            }
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                AppLogger.instance.logDebug("Wei Xin Login" + result);
                // Only a successful login response carries an auth code; the cast to SendAuth.Resp
                // holds because the type was checked as COMMAND_SENDAUTH.
                if (resp.errCode == 0) {
                    // Exchange the auth code for an access token
                    String code = ((SendAuth.Resp) resp).code;
                    String url = WxAuthUrl.instance.buildAccessTokenUrl(code);
                    TokenLoader loader = new TokenLoader(this.getApplicationContext());
                    loader.requestToken(url);
                }
            }
            // Finishing runs for every response type, but an exception thrown earlier in this
            // block skips it.
            finish();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
