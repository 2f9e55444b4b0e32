/*
 * Uploads a map of log parameters through a blocking Retrofit call and emits the server's status
 * reply. Nothing is emitted on an unsuccessful response or an exception.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.readbook.repo.api.LogApi;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LogSendSource<T> implements ObservableOnSubscribe<ServerStatus> {
    public final StatusService service;
    /**
     * Raw map passed as-is to uploadLog; its keys and values are whatever the caller supplies.
     */
    public final Map params;

    public LogSendSource(StatusService service, Map params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<ServerStatus> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            // The Retrofit instance comes from StatusService's static getRetrofit, not from a
            // repository in this package.
            Retrofit retrofit = StatusService.getRetrofit(this.service, "https://api.novel.example/");
            Call call = retrofit.create(LogApi.class).uploadLog(this.params);
            Response response = call.execute();
            if (response == null || !response.isSuccessful()) {
                return;
            }
            it.onNext((ServerStatus) response.body());

            return;
        } catch (Exception ex) {
            // Only a debug message is written; the exception itself is dropped.
            AppLogger.instance.logDebug("send  Log thread error");
        }
    }
}
