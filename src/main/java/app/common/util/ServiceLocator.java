package app.common.util;

import com.tencent.tauth.Tencent;

import app.share.qq.ShareManager;

/**
 * The QQ SDK instance of the current QQ sign-in, or null before one.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static Tencent getService() {
        return ShareManager.getInstance().tencent;
    }
}
