package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.LastPageApi;

import com.pelritec.readbook.bean.LastPageBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches the last-page data for bookId and emits the body once. A failed status emits nothing and
 * never completes; an exception is signalled to the subscriber as an error.
 */
public final class LastPageOnSubscribe<T> implements ObservableOnSubscribe<LastPageBean> {

    public final int bookId;
    public final LastPageRepo repo;

    public LastPageOnSubscribe(LastPageRepo repo, int bookId) {
        this.repo = repo;
        this.bookId = bookId;
    }

    @Override
    public final void subscribe(ObservableEmitter<LastPageBean> emitter) {
        try {
            Retrofit retrofit = LastPageRepo.retrofitOf(this.repo, "https://api.bookservice.example/");
            LastPageApi lastpageService = retrofit.create(LastPageApi.class);
            Call call = lastpageService.fetchLastPage(this.bookId);
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                ObservableEmitter emitter1 = emitter;
                emitter1.onNext(response.body());
            }
        } catch (Exception e) {
            AppLogger.Companion.logException((Exception)e);
            emitter.tryOnError(e);
        }
    }
}
