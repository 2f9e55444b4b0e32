/*
 * Downloads read history from the remote HistoryApi with a blocking call on subscription and emits
 * the parsed body.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ReadHistoryServerBean;

import app.util.AppLogger;
import app.readbook.repo.api.HistoryApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ReadHistoryServerOnSubscribe<T> implements ObservableOnSubscribe<ReadHistoryServerBean> {
    public final ReadHistoryRepository repository;

    public ReadHistoryServerOnSubscribe(ReadHistoryRepository readHistoryRepository) {
        this.repository = readHistoryRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter<ReadHistoryServerBean> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            Retrofit retrofit = ReadHistoryRepository.retrofitFor(this.repository, "https://api.novelsite.example/");
            Response<ReadHistoryServerBean> execute = retrofit.create(HistoryApi.class).fetchReadHistory().execute();
            // A null or unsuccessful response emits nothing.
            if (execute != null && execute.isSuccessful()) {
                ReadHistoryServerBean body = execute.body();
                observableEmitter.onNext(body);
            }
        } catch (Exception e) {
            // An exception becomes a ReadHistoryServerBean with code 0, the same failure code the
            // category result stream uses. Callers therefore read failure from the code instead of
            // an onError signal. The exception is logged after the emit.
            ReadHistoryServerBean readHistoryServerBean = new ReadHistoryServerBean();
            readHistoryServerBean.setCode(0);
            observableEmitter.onNext(readHistoryServerBean);
            AppLogger.logException(e);
        }
    }
}
