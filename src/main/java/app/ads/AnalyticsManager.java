/*
 * Sends named analytics events through the Analytics singleton, each tagged with a channel value
 * and the OS version from DeviceInfo, and optionally with a numeric code. One shared instance is
 * created lazily from the application context. The ad classes use it for their click, impression,
 * request, fill and error events.
 */
package app.ads;

import android.content.Context;

import app.util.DeviceInfo;
import app.analytics.Analytics;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsManager {

  public static AnalyticsManager sInstance;

  public static final Companion Companion = new Companion(null);

  public Context mContext;

  public AnalyticsManager(Context context) {
    mContext = context.getApplicationContext();
  }

  public AnalyticsManager(Context context, DefaultConstructorMarker marker) {
    this(context);
  }

  public static final AnalyticsManager getInstance() {
    return sInstance;
  }

  public static final AnalyticsManager getInstance(Context context) {
    return Companion.getInstance(context);
  }

  public static final void setInstance(AnalyticsManager instance) {
    sInstance = instance;
  }

  public final void trackEvent(String event) {
    // A fresh map per event, so no parameters carry over between events.
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("channel", "chance");
    map.put("version", DeviceInfo.INSTANCE.getOsVersion());
    Analytics.Companion.getInstance(mContext).track(event, map);
  }

  public final void trackEventWithCode(String event, int code) {
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("channel", "chance");
    map.put("version", DeviceInfo.INSTANCE.getOsVersion());
    // The only difference from trackEvent: the error code goes along under the key code, for
    // example the code from AdLoadCallback.onError.
    map.put("code", code);
    Analytics.Companion.getInstance(mContext).track(event, map);
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Double-checked lazy creation; later calls ignore their context.
     */
    public final AnalyticsManager getInstance(Context context) {
      if (AnalyticsManager.getInstance() == null) {
        synchronized (AnalyticsManager.class) {
          if (AnalyticsManager.getInstance() == null) {
            AnalyticsManager.setInstance(new AnalyticsManager(context, null));
          }

          Unit unit = Unit.INSTANCE;
        }
      }

      AnalyticsManager instance = AnalyticsManager.getInstance();
      if (instance == null) {
        Intrinsics.throwNpe();
      }
      return instance;
    }
  }
}
