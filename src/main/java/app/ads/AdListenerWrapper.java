/*
 * Relays each callback of a video ad to the listener that the owning ReaderVideoAd currently
 * holds, and skips the relay when none is set. After relaying, most callbacks then act on the
 * owner: close and click call callPlayVideo, errors also reach the shelf listener as a status code
 * and callReportError, presentation, receipt and click are reported, and dismissal calls destroyAd
 * on the owner's ad loader. The listeners and the loader are read through the owner's accessors on
 * every call, so replacing them on the owner takes effect from the next callback.
 */
package app.ads;

import app.ad.listener.AdListener2;
import app.ad.listener.VideoAdListener;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class AdListenerWrapper implements VideoAdListener {
    /**
     * The ad whose listeners, loader and report calls every callback works on; it is set once in
     * the constructor.
     */
    public final ReaderVideoAd owner;

    /**
     * The outside listener hears of the close before callPlayVideo runs on the owner.
     */
    @Override
    public void onVideoClosed() {
        AppLogger.instance.logDebug("video complete");
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            VideoAdListener listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onVideoClosed();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        ReaderVideoAd.access$callPlayVideo(owner);
    }

    public AdListenerWrapper(ReaderVideoAd readerVideoAd) {
        this.owner = readerVideoAd;
    }

    @Override
    public void onError(int i, String str) {
        // A null msg throws here, before the listener, the shelf listener or the error report sees
        // anything.
        Intrinsics.checkParameterIsNotNull(str, "msg");
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            AdListener2 listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onError(i, str);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Only the numeric code reaches the shelf listener; the message text is dropped.
        if (ReaderVideoAd.access$getShelfListener$p(owner) != null) {
            if (ReaderVideoAd.access$getShelfListener$p(owner) == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ReaderVideoAd.access$getShelfListener$p(owner).onAdStatus(i);
        }
        // The error is reported whether or not either listener is set.
        ReaderVideoAd.access$callReportError(owner, i);
    }

    @Override
    public void onClickAd() {
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            AdListener2 listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onClickAd();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // callPlayVideo runs before callReportClick, so if it throws, the click is not reported.
        ReaderVideoAd.access$callPlayVideo(owner);
        ReaderVideoAd.access$callReportClick(owner);
    }

    @Override
    public void onDismissScreen() {
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            AdListener2 listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onDismissScreen();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // destroyAd runs only after the listener has handled the dismissal, and only when the
        // owner has a loader.
        if (ReaderVideoAd.access$getAdLoader$p(owner) != null) {
            if (ReaderVideoAd.access$getAdLoader$p(owner) == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ReaderVideoAd.access$getAdLoader$p(owner).destroyAd();
        }
    }

    @Override
    public void onPresentScreen() {
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            AdListener2 listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onPresentScreen();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // An impression is reported each time the ad screen is presented, even with no listener
        // set.
        ReaderVideoAd.access$callReportImpression(owner);
    }

    @Override
    public void onReceiveAd() {
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            AdListener2 listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onReceiveAd();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // A fill is reported for every received ad, whether or not a listener is set.
        ReaderVideoAd.access$callReportFill(owner);
    }

    @Override
    public void onVideoReady() {
        // onVideoReady and onVideoStart only relay, and ready also logs; neither calls a report
        // method on the owner.
        AppLogger.instance.logDebug("video Ready");
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            VideoAdListener listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onVideoReady();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onVideoStart() {
        if (ReaderVideoAd.access$getAdListener$p(owner) != null) {
            VideoAdListener listener = ReaderVideoAd.access$getAdListener$p(owner);
            if (listener != null) {
                listener.onVideoStart();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
