/*
 * Sends reading statistics. buildParams fills a map with the event type, book, chapter and page
 * plus app version, channel, OS and device identifiers, and sendStats hands that map to
 * StatusService.checkStatus. reportBookEvent and reportChapterEvent chain the two steps. One
 * instance is made lazily through Companion.getInstance, and its constructor loads the channel id
 * from shared preferences into the static channelId. The parameter map is a single static object
 * that every build clears and refills, so it holds only the latest event.
 */
package app.ads;

import android.content.Context;

import app.remote.api.StatusService;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.DeviceIdHelper;
import app.util.DeviceIdProvider;
import app.util.DeviceInfo;
import app.util.SharedPrefs;

import com.pelritec.readbook.bean.ServerStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报
 */
public final class StatReporter {
    /**
     * The application context from the constructor, used for preferences, device info and the
     * network service.
     */
    public Context context;
    public static StatReporter instance;

    public static final Companion companion = new Companion(null);

    /**
     * 渠道
     */
    public static String channelId = "";
    /**
     * Shared by every call: buildParams fills and returns this same object rather than a new map.
     */
    public static Map<String, String> params = new HashMap<String, String>();

    public static final StatReporter getInstance() {
        return instance;
    }

    public static final void setInstance(StatReporter statReporter) {
        instance = statReporter;
    }

    public StatReporter(Context context) {
        // Keeping the application context rather than the caller's context stops the static
        // singleton from holding on to an activity.
        this.context = context.getApplicationContext();
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        Intrinsics.checkExpressionValueIsNotNull(this.context, "mContext");
        String str = sharedPrefs.getString(this.context, AppConfig.instance.getChannelKey(), "");
        // A null channel value throws NullPointerException out of the constructor, so no instance
        // is created.
        if (str == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        channelId = str;
    }

    public StatReporter(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    /**
     * 构建参数
     */
    public final Map<String, String> buildParams(int evt, int bookId, int chapterId, int page) {
        // Example: buildParams(3, 42, 7, 2) puts evt=3, bookid=42, chapterid=7 and page=2 as
        // strings beside the device fields. If any lookup throws, the exception is logged and the
        // map comes back holding only the entries put before the failure.
        try {
            // Clearing matters because chapterid is optional. Without it, a book event with
            // chapterId 0 would still carry the chapterid of an earlier chapter event.
            if (!params.isEmpty()) {
                params.clear();
            }
            params.put("evt", String.valueOf(evt));
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
            params.put("appv", deviceInfo.getVersionName(context));
            params.put("channelid", channelId);
            params.put("os", "Android");
            params.put("osv", DeviceInfo.INSTANCE.getOsVersion());

            DeviceInfo deviceInfo2 = DeviceInfo.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
            params.put("imei", deviceInfo2.getDeviceId(context));

            DeviceIdHelper instance = DeviceIdHelper.companion.getInstance(context);
            params.put("oaid", instance.getOaid());

            DeviceInfo deviceInfo3 = DeviceInfo.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
            params.put("mac", deviceInfo3.getMacAddress(context));
            params.put("brand", DeviceInfo.INSTANCE.getBrand());
            params.put("model", DeviceInfo.INSTANCE.getModel());
            params.put("ctime", DeviceInfo.INSTANCE.getPaddedTimestamp());
            params.put("bookid", String.valueOf(bookId));
            if (chapterId > 0) {
                params.put("chapterid", String.valueOf(chapterId));
            }
            params.put("page", String.valueOf(page));

            DeviceIdProvider deviceIdProvider = DeviceIdProvider.Companion.getInstance(context);
            params.put("userid", deviceIdProvider.resolveUniqueId());
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
        return params;
    }

    /**
     * 上报数据
     */
    public final void sendStats(Map<String, String> params1) {
        try {
            // The response goes to StatusConsumer and request errors are logged. Exceptions thrown
            // while building or subscribing are dropped without logging.
            io.reactivex.Observable<ServerStatus> observable = new StatusService(this.context).checkStatus(params1);
            // The request is subscribed on the RxJava IO scheduler and the result is observed on
            // the Android main thread, so StatusConsumer runs there.
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    StatusConsumer.INSTANCE, AppLogger::logThrowable);
        } catch (Exception e) {
        }
    }

    /**
     * 阅读页统计
     *
     * @param bookId 书籍id
     */
    public final void reportBookEvent(int bookId) {
        try {
            // A book event is always evt 1, page 1 and chapterId 0, so its map has no chapterid
            // entry.
            params = buildParams(1, bookId, 0, 1);
            sendStats(params);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }


    /**
     * 阅读章节统计
     *
     * @param evt 类型
     */
    public final void reportChapterEvent(int evt, int bookId, int chapterId) {
        try {
            // Chapter events are always sent with page 2; the caller chooses evt.
            params = buildParams(evt, bookId, chapterId, 2);
            sendStats(params);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first check skips the lock once the instance exists. The second check, inside the
         * lock, stops two threads that both saw null from each creating one. The context is used
         * only on the first creating call and is ignored afterwards.
         */
        public final StatReporter getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (StatReporter.getInstance() == null) {
                synchronized (StatReporter.class) {
                    if (StatReporter.getInstance() == null) {
                        setInstance(new StatReporter(context, null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            StatReporter statReporter = StatReporter.getInstance();
            if (statReporter == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return statReporter;
        }
    }
}
