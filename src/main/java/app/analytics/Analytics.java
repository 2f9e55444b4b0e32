package app.analytics;

import android.content.Context;

import java.util.Map;

import app.util.AppLogger;

/**
 * The analytics facade the screens report their events to, reached under several accessor names
 * (getInstance, get, getTracker, EventTracker, holder...). The analytics service behind it is not
 * part of the app: this plain stand-in records each event in the app's debug log.
 */
public final class Analytics {
    public static final Companion Companion = new Companion();
    public static final AnalyticsHolder companion = Companion, holder = Companion, instance = Companion;
    public static final EventTracker EventTracker = new EventTracker(), tracker = EventTracker;

    private static Analytics sInstance;
    private String channel = "";

    public static synchronized Analytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Analytics();
        }
        return sInstance;
    }

    public static Analytics get(Context context) {
        return getInstance(context);
    }

    public static Analytics getTracker(Context context) {
        return getInstance(context);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void onEvent(String event) {
        record(event, null);
    }

    public void onEvent(String event, Object params) {
        record(event, params);
    }

    public void onEventWithParams(String event, Map<String, ?> params) {
        record(event, params);
    }

    public void track(String event) {
        record(event, null);
    }

    public void track(String event, Object params) {
        record(event, params);
    }

    public void trackEvent(String event) {
        record(event, null);
    }

    public void trackEvent(String event, Object params) {
        record(event, params);
    }

    public void trackEventWithParams(String event, Map<String, ?> params) {
        record(event, params);
    }

    public void trackClick(String event) {
        record(event, null);
    }

    public void trackPoint(String event, Object params) {
        record(event, params);
    }

    public void logEvent(String event) {
        record(event, null);
    }

    public void logEvent(String event, Object params) {
        record(event, params);
    }

    public void logClick(String event) {
        record(event, null);
    }

    public void recordEvent(String event) {
        record(event, null);
    }

    public void log(String event, Object params) {
        record(event, params);
    }

    private void record(String event, Object params) {
        AppLogger.logDebug("event " + event + (params == null ? "" : " " + params) + " channel " + channel);
    }

    /** The accessor object some callers hold on to. */
    public static class AnalyticsHolder {
        public Analytics getInstance(Context context) {
            return Analytics.getInstance(context);
        }

        public Analytics get(Context context) {
            return Analytics.getInstance(context);
        }

        public Analytics getTracker(Context context) {
            return Analytics.getInstance(context);
        }

        public Analytics forContext(Context context) {
            return Analytics.getInstance(context);
        }

        public Analytics with(Context context) {
            return Analytics.getInstance(context);
        }
    }

    public static final class Companion extends AnalyticsHolder {
    }

    public static final class EventTracker {
        public static final AnalyticsHolder Companion = Analytics.Companion, companion = Analytics.Companion;

        public static Analytics getInstance(Context context) {
            return Analytics.getInstance(context);
        }

        public static Analytics get(Context context) {
            return Analytics.getInstance(context);
        }

        public static Analytics with(Context context) {
            return Analytics.getInstance(context);
        }
    }
}
