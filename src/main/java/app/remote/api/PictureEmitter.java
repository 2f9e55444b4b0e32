/*
 * Loads a picture record through UserApi2.fetchPicture with a blocking call on subscription and
 * emits the body only for a successful response. Non-2xx responses and exceptions emit nothing and
 * do not end the stream. Exceptions are just logged, so subscribers get no signal at all in those
 * cases.
 */
package app.remote.api;

import com.pelritec.readbook.bean.PictureBean;

import app.readbook.repo.api.UserApi2;
import app.util.AppLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class PictureEmitter<T> implements ObservableOnSubscribe<PictureBean> {

    public PictureEmitter(UserRepository repo){
        this.service = repo;
    }

    @Override
    public final void subscribe(ObservableEmitter<PictureBean> emitter) {
        try {
            Response<PictureBean>
                    fetchBookDetail = UserRepository.buildRetrofit(this.service,"https://api.novel.example/").create(UserApi2.class).fetchPicture().execute();
            if (fetchBookDetail != null&&fetchBookDetail.isSuccessful()) {
                PictureBean it = fetchBookDetail.body();
               emitter.onNext(it);
            }
        } catch (Exception e) {
           AppLogger.Companion.logException(e);
        }
    }

    public final UserRepository service;
}
