package app.remote.api;

import com.pelritec.readbook.bean.InviteCodeBean;

import app.readbook.repo.api.InviteApi;
import app.util.AppLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class InviteCodeEmitter<T> implements ObservableOnSubscribe<InviteCodeBean> {

    public InviteCodeEmitter(InviteService inviteService, String code) {

        this.service = inviteService;

        this.code = code;
    }

    @Override
    public final void subscribe(ObservableEmitter<InviteCodeBean> emitter) {

        try {

            // Blocking call. An unsuccessful response emits nothing, so subscribers get
            // no item at all; an exception is passed on to subscribers as an error.
            Response<InviteCodeBean> result = InviteService.getRetrofit(this.service, "https://api.novel.example/").create(InviteApi.class).submitInviteCode(this.code).execute();

            if (result != null && result.isSuccessful()) {

                emitter.onNext(result.body());

            }

        } catch (Exception e) {

            AppLogger.Companion.logException(e);

            emitter.tryOnError(e);
        }

    }

    public final InviteService service;

    public final String code;
}
