/*
 * Emits task data in up to two steps. First comes the copy in local storage, adjusted by
 * applyReadPoints; then a fresh copy from the server, which is adjusted, saved over the stored
 * copy and emitted. When no stored copy went out and either no network is available or the request
 * throws, a TaskBean with code 2 is emitted instead, so subscribers still get a value.
 */
package app.remote.api;

import com.pelritec.readbook.bean.TaskBean;

import app.readbook.repo.api.SigninApi;
import app.util.AppLogger;
import app.util.FileUtils;
import app.util.NetworkUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class TaskSource<T> implements ObservableOnSubscribe<TaskBean> {
    public final TaskRepository repository;

    public TaskSource(TaskRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<TaskBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");

        // Declared outside the try so the offline check and the outer catch can see whether a
        // stored value was already emitted.
        boolean isLocalGet = false;

        try {
            try {
                Object obj = FileUtils.INSTANCE.loadObject(repository.getContext(), "task_.txt");
                if (obj != null) {
                    TaskBean userInfoBean = (TaskBean) obj;
                    TaskRepository.applyReadPoints(this.repository, userInfoBean);
                    it.onNext(userInfoBean);

                    isLocalGet = true;
                }
            } catch (Exception ex) {
                AppLogger.instance.logException(ex);

            }


            // With no network the method stops here; a stored value, if one was emitted, is then
            // the only value.
            if (!NetworkUtils.isNetworkAvailable(this.repository.getContext())) {
                if (!isLocalGet) {
                    TaskBean result = new TaskBean();
                    result.setCode(2);
                    it.onNext(result);
                }

                return;
            }


            Retrofit retrofit = TaskRepository.createRetrofit(this.repository, "https://api.novel.example/");

            Call call = retrofit.create(SigninApi.class).fetchTasks();

            Response response = call.execute();
            // An HTTP failure emits nothing more, and unlike the offline and exception paths, it
            // adds no code 2 placeholder.
            if (response == null || !response.isSuccessful()) {
                return;
            }


            TaskBean result = (TaskBean) response.body();

            TaskRepository.applyReadPoints(this.repository, result);
            // A failed save throws to the outer catch, so the fresh bean is not emitted; if no
            // stored copy went out, code 2 is emitted instead.
            FileUtils.INSTANCE.saveObject(repository.getContext(), "task_.txt", result);
            it.onNext(result);
            return;

        } catch (Exception ex) {
            if (!isLocalGet) {
                TaskBean result = new TaskBean();
                result.setCode(2);
                it.onNext(result);
            }

            AppLogger.instance.logDebug("Net thread interrupted");
        }


    }
}
