/*
 * Repository for task, sign-in and server-status data, each exposed as an Observable created from
 * a source object that keeps a reference to this repository. The static helpers let those sources
 * reach buildRetrofit and applyReadPoints. applyReadPoints changes a TaskBean in place when
 * isAdFreeKeySet is false and the points are 0, filling them from today's locally stored reading
 * records. TaskSource calls it on both the stored and the fetched bean before emitting.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.SigninBean;
import com.pelritec.readbook.bean.TaskBean;
import com.pelritec.readbook.bean.UnLoginReadBean;

import java.util.List;

import retrofit2.Retrofit;

import app.ads.AdFreeManager;
import app.remote.api.contract.TaskContract;
import app.db.UnLoginReadStore;
import app.util.AppLogger;
import app.http.BaseRepository;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TaskRepository extends BaseRepository implements TaskContract {

    public TaskRepository(@NotNull Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public static final Retrofit createRetrofit(TaskRepository repository, String str) {
        return repository.buildRetrofit(str);
    }

    /**
     * Static entry used by TaskSource; it has the same effect as calling the instance method.
     */
    public static final void applyReadPoints(TaskRepository repository, TaskBean result) {
        repository.applyReadPoints(result);
    }


    /**
     * 服务端状态
     */
    public Observable<ServerStatus> getServerStatus(@NotNull String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");

        // The type string is passed unchanged to ServerStatusOnSubscribe.
        Observable<ServerStatus> observable = Observable.create(new ServerStatusOnSubscribe(this, type));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");

        return observable;
    }

    public Observable<TaskBean> getTask() {
        Observable<TaskBean> observable = Observable.create(new TaskSource(this));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }


    public Observable<SigninBean> getSignin() {
        Observable<SigninBean> observable = Observable.create(new SigninSource(this));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }








    /**
     * 未登录且积分为0时，用本地未登录阅读记录填充积分和阅读时长
     *
     * @param result
     */
    public final void applyReadPoints(TaskBean result) {
        try {
            boolean isHasLogin = AdFreeManager.Companion.getInstance(getContext()).isAdFreeKeySet();
            // Only a points value of 0 is replaced; a nonzero value from the server or the cache
            // is kept, and nothing changes when isAdFreeKeySet returns true.
            if (!isHasLogin && result.getData().getPoints() == 0) {
                int points = 0;
                long totalDuration = 0;
                // Both totals stay 0 when the list is null or empty, so the bean ends with points
                // 0 and read 0.
                List<UnLoginReadBean> list = UnLoginReadStore.companion.getDao(getContext()).loadTodayRecords();

                if (list != null && list.size() > 0) {
                    for (UnLoginReadBean dbBean : list) {
                        long duration = dbBean.getDuration();
                        // Each duration is divided by 60 with integer division before summing, so
                        // records of 90 and 150 add 1 + 2 = 3, not 240 / 60 = 4.
                        totalDuration = totalDuration + (duration / 60);
                        points = points + dbBean.getPoints();
                    }
                }
                result.getData().setPoints(points);
                // setRead receives the sum of those quotients, not the raw durations.
                result.getData().setRead(totalDuration);
            }
        } catch (Exception ex) {
            // Any failure here, such as getData returning null, is logged, and the caller goes on
            // with the bean as it stands.
            AppLogger.instance.logException(ex);
        }
    }




}
