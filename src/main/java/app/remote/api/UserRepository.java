/*
 * Builds the user-related observables and keeps local user state in step with login results, with
 * saveUserInfo as the hub. For a bean with code 1, it caches the user under "userKey", subscribes
 * to the user-info request, stores the ad-free end time and records a logged-in MultiUserBean.
 * Otherwise, it may fill a data-less bean from today's reading done while logged out, resets the
 * ad-free end to 0 and records a logged-out state. Either way, the MultiUserBean is written to
 * "multi_user_data.txt".
 */
package app.remote.api;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.SharedPrefs;
import app.http.BaseRepository;
import app.ads.CacheStore;
import app.db.UnLoginReadStore;
import app.reader.data.remote.contract.UserContract;

import com.pelritec.readbook.bean.MultiUserBean;
import com.pelritec.readbook.bean.PictureBean;
import com.pelritec.readbook.bean.UnLoginReadBean;
import com.pelritec.readbook.bean.UserBean;
import com.pelritec.readbook.bean.UserInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 用户资源请求类
 */
public final class UserRepository extends BaseRepository implements UserContract {
    public UserRepository(Context context) {
        super(context);
    }

    // Static bridges used by the emitters of this repository.
    public static final Retrofit accessRetrofit(UserRepository repository, String baseUrl) {
        return repository.getRetrofit(baseUrl);
    }

    /**
     * Forwards to saveUserInfo, so the same caching, preference and file writes happen.
     */
    public static final void storeUser(UserRepository repository, UserBean userBean) {
        repository.saveUserInfo(userBean);
    }

    public static final void emitFailure(UserRepository repository, ObservableEmitter emitter) {
        repository.emitDefaultUser(emitter);
    }

    public Observable<UserInfoBean> getUserInfo(Context context, UserBean userBean) {
        // UserInfoFetcher is given the context and the bean, not this repository.
        Observable<UserInfoBean> observable = Observable.create(new UserInfoFetcher(context, userBean));
        return observable;
    }

    public Observable<UserBean> getUser(Map<String, String> map) {
        Observable<UserBean> observable = Observable.create(new LoginEmitter<>(this, map));
        return observable;
    }

    /**
     * Parses the ad-free end string with AppUtils.parseDateTime and stores the result under
     * "share_ad_free_end". A null or empty value leaves the stored preference as it was.
     */
    public final void saveAdFreeEnd(UserBean userBean) {
        if (userBean != null) {
            try {
                UserBean.DataBean data = userBean.getData();
                // A null data object throws here, and the exception is only logged.
                if (!TextUtils.isEmpty(data.getAd_free_end())) {
                    UserBean.DataBean data2 = userBean.getData();
                    String endTime = data2.getAd_free_end();
                    long millis = AppUtils.INSTANCE.parseDateTime(endTime);
                    SharedPrefs.instance.putLong(getContext(), "share_ad_free_end", millis);
                }
            } catch (Exception e) {
                AppLogger.instance.logException(e);
            }
        }
    }

    /**
     * Builds a bean with code 0 and passes it through saveUserInfo before emitting. Because it has
     * code 0 and no data, saveUserInfo fills its data from today's logged-out records and sets
     * code 1, so subscribers receive a code 1 bean carrying those totals.
     */
    public final void emitDefaultUser(ObservableEmitter<UserBean> emitter) {
        try {
            AppLogger.instance.logDebug("get user info fail");
            UserBean userBean = new UserBean();
            userBean.setCode(0);
            saveUserInfo(userBean);
            emitter.onNext(userBean);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    public final void saveUserInfo(UserBean userBean) {
        try {
            MultiUserBean multiUserBean = new MultiUserBean();
            // Code 1 marks a logged-in user; any other code, or a null bean, takes the else
            // branch.
            if (userBean != null && userBean.getCode() == 1) {
                CacheStore.Companion.getInstance().put("userKey", userBean);
                // Subscribed here so the local user-info record and cache are updated.
                getUserInfo(getContext(), userBean).subscribe(userInfo -> { }, AppLogger::logThrowable);
                saveAdFreeEnd(userBean);
                multiUserBean.setLogin(true);
                UserBean.DataBean data = userBean.getData();
                multiUserBean.setReadTime(data.getRead());
            } else {
                // A null bean, or one that already has data, skips the fill and only gets the
                // ad-free reset below, so multiUserBean keeps its default login and read-time
                // values.
                if (userBean != null && userBean.getData() == null) {
                    userBean.setData(new UserBean.DataBean());
                    List<UnLoginReadBean> todayRecords = UnLoginReadStore.companion.getInstance(getContext()).loadTodayRecords();
                    int totalPoints = 0;
                    long totalReads = 0L;
                    // Sum up what was read without being logged in
                    if (todayRecords != null && todayRecords.size() > 0) {
                        int size = todayRecords.size();
                        for (int i = 0; i < size; i++) {
                            UnLoginReadBean unLoginReadBean = todayRecords.get(i);
                            // Each record adds its duration divided by 60, truncated per record.
                            // For example, durations 150 and 90 add 2 and 1, giving 3.
                            totalReads += unLoginReadBean.getDuration() / 60;
                            totalPoints += unLoginReadBean.getPoints();
                        }
                    }
                    UserBean.DataBean data = userBean.getData();
                    data.setPoints(totalPoints);
                    UserBean.DataBean data2 = userBean.getData();
                    data2.setRead(totalReads);
                    // The filled bean is switched to code 1 even though multiUserBean records it
                    // as logged out.
                    userBean.setCode(1);
                    multiUserBean.setLogin(false);
                    UserBean.DataBean data3 = userBean.getData();
                    multiUserBean.setReadTime(data3.getRead());
                }
                // Clears the ad-free end for every case that is not a code 1 user.
                SharedPrefs.instance.putLong(getContext(), "share_ad_free_end", 0L);
            }
            FileUtils.INSTANCE.saveObject(getContext(), "multi_user_data.txt", multiUserBean);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    public Observable<PictureBean> getPictures() {
        Observable<PictureBean> observable = Observable.create(new PictureEmitter<>(this));
        return observable;
    }

    public Observable<UserBean> getLoginUser() {
        Observable<UserBean> observable = Observable.create(new UserInfoEmitter<>(this));
        return observable;
    }
}
