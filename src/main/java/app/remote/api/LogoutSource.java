/*
 * Logs the user out on the server and, when the reply code is 1, clears local session state. The
 * server status is emitted before the cleanup, so subscribers can react while cleanup still runs
 * on this thread. Cleanup flags the active user as logged out, blanks two preferences, drops
 * userKey from the cache, sets needRefreshSelf, and resets both the account-creation time and the
 * ad-free end time to 0.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.UserInfoBean;

import app.ads.AdConfig;
import app.ads.CacheStore;
import app.readbook.repo.api.UserApi;
import app.db.UserInfoStore;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.SharedPrefs;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class LogoutSource<T> implements ObservableOnSubscribe<ServerStatus> {
    public final UserService source;

    public LogoutSource(UserService source) {
        this.source = source;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<ServerStatus> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            Retrofit retrofit = UserService.getRetrofit(this.source, "https://api.novel.example/");

            Call call = retrofit.create(UserApi.class).logout();

            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                it.onNext((ServerStatus) response.body());

                ServerStatus serverStatus = (ServerStatus) response.body();
                // Only code 1 triggers cleanup; any other code leaves local state untouched.
                if (serverStatus.getCode() == 1) {
                    // The user record is kept but flagged, then written back, rather than deleted.
                    UserInfoBean userInfo = UserInfoStore.companion.getDao(this.source.getContext()).getActiveUser();
                    userInfo.setIsExiteLogin(true);
                    UserInfoStore.companion.getDao(this.source.getContext()).saveUser(userInfo);

                    // These steps run in sequence, so an exception in one skips the rest, which is
                    // then logged.
                    SharedPrefs.instance.putString(this.source.getContext(), "share_phpssid", "");

                    CacheStore.Companion.getInstance().remove("userKey");

                    SharedPrefs.instance.putString(this.source.getContext(), AppConfig.instance.getEncryptionKeyPrefKey(), "");

                    CacheStore.Companion.getInstance().put("needRefreshSelf", Boolean.valueOf(true));

                    SharedPrefs.instance.putLong(this.source.getContext(), "share_create_account_time", 0L);

                    // The in-memory ad config is reset together with the stored preference so that
                    // both read 0.
                    AdConfig.Companion.getInstance().setCreateAccountTime(0L);

                    SharedPrefs.instance.putLong(this.source.getContext(), "share_ad_free_end", 0L);
                }
            }

        } catch (Exception ex) {
            AppLogger.instance.logException(ex);

        }


    }
}
