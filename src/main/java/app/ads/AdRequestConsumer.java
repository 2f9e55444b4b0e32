/*
 * Handles the server reply to a video ad request. A reply with code 1 updates the share count for
 * the activity held by the owner's weak reference and then hands the reply to the owner's shelf
 * listener. Any other code is only logged with its message, and every exception inside accept is
 * logged and swallowed.
 */
package app.ads;

import android.content.Context;

import app.listener.AdListener2;
import app.util.AppLogger;

import com.pelritec.readbook.bean.AdBean;

import kotlin.jvm.internal.Intrinsics;
public final class AdRequestConsumer<T> implements io.reactivex.functions.Consumer<AdBean> {
    public final ReaderVideoAd owner;


    public AdRequestConsumer(ReaderVideoAd readerVideoAd) {
        this.owner = readerVideoAd;
    }


    @Override
    public final void accept(AdBean adBean) {
        try {
            Intrinsics.checkExpressionValueIsNotNull(adBean, "it");
            // Only code 1 counts as success; every other value stops here without touching the
            // share count or the listener.
            if (adBean.getCode() != 1) {
                AppLogger.instance.logDebug("send video request fail " + adBean.getMsg());
                return;
            }
            AppLogger.instance.logDebug("send video request success");
            ReaderVideoAd.ReaderVideoCompanion companion = ReaderVideoAd.companion;
            Object obj = ReaderVideoAd.access$getActivityRef$p(owner).get();
            // If the activity has been collected, the NullPointerException is caught below, so
            // neither the share count nor the shelf listener is updated.
            if (obj == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(obj, "mWeakReference.get()!!");
            companion.updateShareCount((Context) obj);
            if (ReaderVideoAd.access$getShelfListener$p(owner) != null) {
                AdListener2 shelfListener = ReaderVideoAd.access$getShelfListener$p(owner);
                if (shelfListener != null) {
                    shelfListener.onAdLoaded(adBean);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
