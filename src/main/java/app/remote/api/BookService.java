/*
 * Repository that exposes book detail and video-frame loading as Observables. Each call wraps a
 * new emitter holding this service and the argument, so the work runs again on every subscription.
 * getRetrofit hands those emitters a Retrofit for a base URL via createRetrofit.
 */
package app.remote.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelritec.readbook.bean.BookDeatilInfo;

import app.markers.BookModel;
import app.http.BaseRepository;
import io.reactivex.Observable;
import retrofit2.Retrofit;

public final class BookService extends BaseRepository implements BookModel {
    public BookService(Context context) {
        super(context);
    }

    public static final Retrofit getRetrofit(BookService service, String baseUrl) {
        return service.createRetrofit(baseUrl);
    }

    public Observable<BookDeatilInfo> getBookDetail(int id) {
        return Observable.create(new BookDetailEmitter<BookDeatilInfo>(this, id));
    }

    public final Observable<Bitmap> getVideoFrame(String path) {
        return Observable.create(new VideoFrameEmitter<>(this, path));
    }

}
