/*
 * Keeps one shared controller that fetches two native ad sets for the reader, the in-chapter set
 * and the chapter-end set, and reports click, impression and request events to AnalyticsManager.
 * requestAd starts both loads through fresh AdLoader objects, throttled by REQUEST_INTERVAL, the
 * isRequesting flag and the static loading flags. The listeners handed to the loaders later store
 * results back through setInsideAds and setEndAds and clear isRequesting. reset empties both lists
 * and zeroes the timestamp so the next requestAd fetches again, and the type constants 1 and 2
 * pick which event name recordClick and recordImpression send.
 */
package app.ads;

import android.content.Context;

import app.core.ad.model.AdItem;
import ads.hd.banner.AdLoader;
import app.util.AppLogger;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdController {

  /**
   * Wall-clock millis of the last request round; it is 0 after construction or reset, so the next
   * requestAd passes the interval check.
   */
  public long lastRequestTime;

  /**
   * True from the start of an in-chapter load until a load callback clears it through
   * setRequesting; while it is true, requestAd does nothing.
   */
  public boolean isRequesting;

  /**
   * Ad lists filled by the load listeners; null until the first load result arrives, and cleared
   * in place by reset, so a list already obtained from a getter sees the emptying.
   */
  public List<AdItem> insideAds;

  public List<AdItem> endAds;

  /**
   * Minimum gap between request rounds: 600000 ms, which is ten minutes.
   */
  public final long REQUEST_INTERVAL;

  public AnalyticsManager statistics;

  public AdLoader insideLoader;

  public AdLoader endLoader;

  public final InsideAdLoadListener insideListener;

  public final AdLoadCallback endListener;

  public Context mContext;

  /**
   * Static flags shared by every instance and set from outside through Companion.setLoadingInside
   * and setLoadingEnd; while one is true, requestAd skips that ad set.
   */
  public static boolean isLoadingInside;

  public static boolean isLoadingEnd;

  /**
   * Fixed to 1 and 2 in the static block; callers pass them to recordClick and recordImpression to
   * choose the event.
   */
  public static int INSIDE_TYPE;

  public static int END_TYPE;

  public static AdController sInstance;

  public static final Companion Companion = new Companion(null);

  /**
   * Sends the click event for the given type; any other type value, or a null statistics, sends
   * nothing, and exceptions are logged rather than thrown.
   */
  public final void recordClick(int type) {
    try {
      if (type == INSIDE_TYPE) {
        if (this.statistics == null) {
          return;
        }

        AnalyticsManager stats = this.statistics;
        if (stats == null) {
          Intrinsics.throwNpe();
        }

        stats.trackEvent("ad_click_reader_inside_info");
      } else if (type == END_TYPE) {
        if (this.statistics == null) {
          return;
        }

        AnalyticsManager stats = this.statistics;
        if (stats == null) {
          Intrinsics.throwNpe();
        }

        stats.trackEvent("ad_click_reader_end_info");
      }
    } catch (Exception e) {
      AppLogger.instance.logException(e);
    }

  }

  /**
   * Same dispatch as recordClick, but with the impression event names.
   */
  public final void recordImpression(int type) {
    try {
      if (type == INSIDE_TYPE) {
        if (this.statistics == null) {
          return;
        }

        AnalyticsManager stats = this.statistics;
        if (stats == null) {
          Intrinsics.throwNpe();
        }

        stats.trackEvent("ad_impression_reader_inside_info");
      } else if (type == END_TYPE) {
        if (this.statistics == null) {
          return;
        }

        AnalyticsManager stats = this.statistics;
        if (stats == null) {
          Intrinsics.throwNpe();
        }

        stats.trackEvent("ad_impression_reader_end_info");
      }
    } catch (Exception e) {
      AppLogger.instance.logException(e);
    }

  }

  /**
   * Makes the next requestAd fetch again: zeroing lastRequestTime reopens the interval, and
   * clearing the static flags lets both ad sets load.
   */
  public final void reset() {
    try {
      this.lastRequestTime = 0L;
      List<AdItem> ads;
      if (this.insideAds != null) {
        ads = this.insideAds;
        if (ads == null) {
          Intrinsics.throwNpe();
        }

        // Clearing rather than nulling keeps the list object that callers may already hold.
        ads.clear();
      }

      if (this.endAds != null) {
        ads = this.endAds;
        if (ads == null) {
          Intrinsics.throwNpe();
        }

        ads.clear();
      }

      isLoadingInside = false;
      isLoadingEnd = false;
    } catch (Exception e) {
      AppLogger.instance.logException(e);
    }

  }

  /**
   * Returns the live list, or null before any end ads have arrived.
   */
  public final List<AdItem> getEndAds() {
    return this.endAds;
  }

  public final List<AdItem> getInsideAds() {
    return this.insideAds;
  }

  // Requests the in-chapter and the chapter-end native ads, at most once per REQUEST_INTERVAL.
  public final void requestAd() {
    try {
      // Skips the whole round while a previous load is still pending.
      if (!this.isRequesting) {
        long nowTime = System.currentTimeMillis();
        // Example: with lastRequestTime 1,000,000 and now 1,300,000 the gap is 300,000, which is
        // not above 600,000, so nothing happens; at 1,700,000 the gap is 700,000 and both sets are
        // requested.
        if (nowTime - this.lastRequestTime > this.REQUEST_INTERVAL) {
          List<AdItem> ads;
          Context context;
          AnalyticsManager stats;
          insideRequest:
          if (!isLoadingInside) {
            // Set before the load so that a second call during the load returns early; the loader
            // callbacks clear it.
            this.isRequesting = true;
            if (this.insideAds != null) {
              ads = this.insideAds;
              if (ads == null) {
                Intrinsics.throwNpe();
              }

              if (ads.size() != 0 && nowTime - this.lastRequestTime <= this.REQUEST_INTERVAL) {
                this.isRequesting = false;
                break insideRequest;
              }
            }

            context = this.mContext;
            Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
            // A new loader is built on every round with the application context; the previous one
            // is only replaced in the field.
            this.insideLoader = new AdLoader(context);
            AdLoader loader = this.insideLoader;
            if (loader == null) {
              Intrinsics.throwNpe();
            }

            loader.setAdId("YOUR_INSIDE_AD_ID");
            loader = this.insideLoader;
            if (loader == null) {
              Intrinsics.throwNpe();
            }

            loader.setListener(this.insideListener);
            loader = this.insideLoader;
            if (loader == null) {
              Intrinsics.throwNpe();
            }

            loader.load();
            // The request event is tracked right after the load is started, whatever its outcome.
            if (this.statistics != null) {
              stats = this.statistics;
              if (stats == null) {
                Intrinsics.throwNpe();
              }

              stats.trackEvent("ad_request__reader_inside_info");
            }
          }

          // When an end load is already in progress, only the timestamp is written, so the round
          // still counts toward the interval.
          if (isLoadingEnd) {
            this.lastRequestTime = nowTime;
            return;
          }

          if (this.endAds != null) {
            ads = this.endAds;
            if (ads == null) {
              Intrinsics.throwNpe();
            }

            if (ads.size() != 0 && nowTime - this.lastRequestTime <= this.REQUEST_INTERVAL) {
              this.isRequesting = false;
              this.lastRequestTime = nowTime;
              return;
            }
          }

          context = this.mContext;
          Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
          // End ads use their own loader and endListener, an AdLoadCallback, which stores the
          // results through setEndAds.
          this.endLoader = new AdLoader(context);
          AdLoader endAdLoader = this.endLoader;
          if (endAdLoader == null) {
            Intrinsics.throwNpe();
          }

          endAdLoader.setAdId("YOUR_END_AD_ID");
          endAdLoader = this.endLoader;
          if (endAdLoader == null) {
            Intrinsics.throwNpe();
          }

          endAdLoader.setListener(this.endListener);
          endAdLoader = this.endLoader;
          if (endAdLoader == null) {
            Intrinsics.throwNpe();
          }

          endAdLoader.load();
          if (this.statistics != null) {
            stats = this.statistics;
            if (stats == null) {
              Intrinsics.throwNpe();
            }

            stats.trackEvent("ad_request__reader_end_info");
          }

          // Written once per round, with the same nowTime for both sets, after both loads have
          // started.
          this.lastRequestTime = nowTime;
        }
      }
    } catch (Exception e) {
      // Failures in either branch are logged, not thrown, so callers need no error handling.
      AppLogger.instance.logException(e);
    }

  }

  /**
   * Keeps the application context rather than the given one, so the long-lived shared instance
   * holds no reference to the caller's context object.
   */
  public AdController(Context context) {
    super();
    this.mContext = context.getApplicationContext();
    this.REQUEST_INTERVAL = 600000L;
    AnalyticsManager.Companion companion = AnalyticsManager.Companion;
    Context appContext = this.mContext;
    Intrinsics.checkExpressionValueIsNotNull(appContext, "mContext");
    // Statistics come from the AnalyticsManager singleton; both listeners get this controller so
    // their results flow back into its fields.
    this.statistics = companion.getInstance(appContext);
    this.insideListener = new InsideAdLoadListener(this);
    this.endListener = new AdLoadCallback(this);
  }

  public AdController(Context context, DefaultConstructorMarker marker) {
    this(context);
  }

  public final static class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Double-checked creation: the first call builds the instance with its context, and later
     * calls return that instance and ignore their argument. The lock taken is
     * AnalyticsManager.class, the same one AnalyticsManager's own getInstance uses.
     */
    public final AdController getInstance(Context context) {
      if (AdController.getInstance() == null) {
        synchronized (AnalyticsManager.class) {
          if (AdController.getInstance() == null) {
            AdController.setInstance(new AdController(context, null));
          }

          Unit unit = Unit.INSTANCE;
        }
      }

      AdController instance = AdController.getInstance();
      if (instance == null) {
        Intrinsics.throwNpe();
      }

      return instance;
    }

    public final int getInsideType() {
      return AdController.access$getINSIDE_TYPE$cp();
    }

    public final int getEndType() {
      return AdController.access$getEND_TYPE$cp();
    }

    public final void setLoadingInside(boolean loading) {
      AdController.access$setLoadingInside$cp(loading);
    }

    public final void setLoadingEnd(boolean loading) {
      AdController.access$setLoadingEnd$cp(loading);
    }
  }

  public static final AdController getInstance() {
    return sInstance;
  }

  public static final void setInstance(AdController instance) {
    sInstance = instance;
  }

  public static final AnalyticsManager getStatistics(AdController controller) {
    return controller.statistics;
  }

  public static final AnalyticsManager access$getStatistics$p(AdController controller) {
    return controller.statistics;
  }

  public static final void access$setLoadingInside$cp(boolean loading) {
    isLoadingInside = loading;
  }

  public static final void access$setLoadingEnd$cp(boolean loading) {
    isLoadingEnd = loading;
  }

  public static final int access$getINSIDE_TYPE$cp() {
    return INSIDE_TYPE;
  }

  public static final int access$getEND_TYPE$cp() {
    return END_TYPE;
  }

  /**
   * Called by the load listeners to hand over results; the list is stored as given.
   */
  public static final void setEndAds(AdController controller, List ads) {
    controller.endAds = ads;
  }

  public static final void setInsideAds(AdController controller, List ads) {
    controller.insideAds = ads;
  }

  /**
   * Used by the listeners to end a pending round.
   */
  public static final void setRequesting(AdController controller, boolean requesting) {
    controller.isRequesting = requesting;
  }

  static {
    // The values that recordClick and recordImpression compare against.
    INSIDE_TYPE = 1;
    END_TYPE = 2;
  }
}
