/*
 * Exposes slideshow data for a position as a cold Observable. Each subscription runs
 * SlideOnSubscribe, which fetches through retrofitOf.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.feature.repository.contract.SlideContract;

import com.pelritec.readbook.bean.SlideDataBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class SlideRepo extends BaseRepository implements SlideContract {


    public Observable<SlideDataBean> getSlides(String position) {
        // position is checked for null when the Observable is built, so a null throws at the call
        // to getSlides rather than on subscribe.
        Intrinsics.checkParameterIsNotNull(position, "position");
        Observable observable = Observable.create((ObservableOnSubscribe) (new SlideOnSubscribe(this, position)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public SlideRepo(Context context) {
        super(context);
    }

    /**
     * Static bridge to the inherited getRetrofit, used by SlideOnSubscribe.
     */
    public static final Retrofit retrofitOf(SlideRepo repo, String path) {
        return repo.getRetrofit(path);
    }
}
