/*
 * On subscription, sends the given string map through UserApi2.updateUser with a blocking call. On
 * a successful response it emits the body and then stores it with UserRepository.storeUser. Failed
 * responses and exceptions emit nothing, and exceptions are only logged.
 */
package app.remote.api;

import com.pelritec.readbook.bean.UserBean;

import java.util.Map;

import app.readbook.repo.api.UserApi2;
import app.util.AppLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class LoginEmitter<T> implements ObservableOnSubscribe<UserBean> {

    public LoginEmitter(UserRepository repo, Map<String, String> map) {

        this.service = repo;

        this.params = map;
    }

    @Override
    public final void subscribe(ObservableEmitter<UserBean> emitter) {

        try {

            Response<UserBean> fetchBookDetail = UserRepository.buildRetrofit(this.service, "https://api.novel.example/").create(UserApi2.class).updateUser(this.params).execute();

            if (fetchBookDetail != null && fetchBookDetail.isSuccessful()) {

                final UserBean result = fetchBookDetail.body();

                emitter.onNext(result);

                // Storing runs after onNext, so subscribers react before the user is stored; the
                // body is read a second time here.
                UserRepository.storeUser(this.service, fetchBookDetail.body());

            }

        } catch (Exception e) {

            AppLogger.Companion.logException(e);

        }

    }

    public final UserRepository service;

    public final Map<String, String> params;

}
