/*
 * Builds the reader's RxJava Observables for chapter lists, chapter content, points, reading time,
 * no-login reading records, multi-user data and read tasks. Each one wraps a dedicated
 * ObservableOnSubscribe class in Observable.create. Calling a method starts no work: the wrapped
 * class runs only when the Observable is subscribed, and runs again for each new subscriber. Most
 * subscriber classes receive this repository so they can reach its context and its static
 * createRetrofit. The get/post names delegate one-to-one to the fetch/load/upload methods.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.BookContentBean;
import com.pelritec.readbook.bean.BookContentServerBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.MultiUserBean;
import com.pelritec.readbook.bean.ReadTaskBean;
import com.pelritec.readbook.bean.ReadTimeBean;
import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.UnLoginReadBean;
import com.pelritec.readbook.bean.chapterPointsGetBean;
import com.pelritec.readbook.bean.chapterPointsPostBean;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

import app.readbook.remote.api.contract.BookDataSource;
import app.http.BaseRepository;
import kotlin.jvm.internal.Intrinsics;
public final class BookRepository extends BaseRepository implements BookDataSource {
    /**
     * checkParameterIsNotNull runs after super(context), so BaseRepository's constructor receives
     * the context before this check can reject null.
     */
    public BookRepository(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * ReadBatchUploader, ReadTaskLoader and ReadTimeUploader call this to get a Retrofit instance
     * for a base URL; it forwards to the inherited buildRetrofit.
     */
    public static final Retrofit createRetrofit(BookRepository repository, String url) {
        return repository.buildRetrofit(url);
    }

    // The names the reader calls these by.
    public io.reactivex.Observable<List<ChapterListBean>> getChapterList(int bookId) { return fetchChapterList(bookId); }
    /**
     * getLocalChapterList goes to fetchVolumeList, which uses LocalChapterListSubscriber, not
     * ChapterListSubscriber.
     */
    public io.reactivex.Observable<List<ChapterListBean>> getLocalChapterList(int bookId) { return fetchVolumeList(bookId); }
    public io.reactivex.Observable<Map<Integer, BookContentServerBean>> getServerChapterContent(int sortId, int bookId, int chapterIndex) { return fetchChapterContents(sortId, bookId, chapterIndex); }
    /**
     * Served from the local database by ChapterContentDbLoader: chapterId is matched against the
     * stored chapter URL, and the result map is keyed by chapterIndex.
     */
    public io.reactivex.Observable<Map<Integer, BookContentBean>> getLocalContent(Context mContext, String chapterId, int chapterIndex) { return loadChapterContent(mContext, chapterId, chapterIndex); }
    public io.reactivex.Observable<chapterPointsPostBean> postChapterPoints(Map<String, String> map) { return uploadPoints(map); }
    public io.reactivex.Observable<ReadTimeBean> postReadTime(Map<String, String> map) { return uploadReadTime(map); }
    public io.reactivex.Observable<chapterPointsGetBean> getChapterPoints() { return fetchChapterPoints(); }
    public io.reactivex.Observable<MultiUserBean> getMultiUser() { return fetchMultiUser(); }
    public io.reactivex.Observable<ReadTaskBean> getReadTask() { return fetchReadTask(); }

    public io.reactivex.Observable<List<ChapterListBean>> fetchChapterList(int bookId) {
        // bookId is captured when the Observable is built, so every later subscription uses that
        // same value.
        io.reactivex.Observable<List<ChapterListBean>> create = io.reactivex.Observable.create(new ChapterListSubscriber<ChapterListBean>(this, bookId));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<Map<Integer, BookContentServerBean>> fetchChapterContents(int sortId, int bookId, int chapterIndex) {
        // BookContentSubscriber takes bookId, chapterIndex, sortId in that order, unlike this
        // method's sortId, bookId, chapterIndex; keep the order when editing either signature.
        io.reactivex.Observable<Map<Integer, BookContentServerBean>> create = io.reactivex.Observable.create(new BookContentSubscriber<Map<Integer, BookContentServerBean>>(this, bookId, chapterIndex, sortId));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<Map<Integer, BookContentBean>> loadChapterContent(Context mContext, String chapterId, int chapterIndex) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(chapterId, "chapterId");
        // Unlike the other subscribers, this loader gets no repository, only the caller's context.
        io.reactivex.Observable<Map<Integer, BookContentBean>> create = io.reactivex.Observable.create(new ChapterContentDbLoader<Map<Integer, BookContentBean>>(mContext, chapterId, chapterIndex));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<Integer> saveUnLoginRead(UnLoginReadBean unLoginRead) {
        Intrinsics.checkParameterIsNotNull(unLoginRead, "unLoginRead");
        // UnLoginReadTimeSaver caps the record's points against today's stored total and merges it
        // with today's matching record before saving.
        io.reactivex.Observable<Integer> create = io.reactivex.Observable.create(new UnLoginReadTimeSaver<Integer>(this, unLoginRead));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<chapterPointsPostBean> uploadPoints(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        io.reactivex.Observable<chapterPointsPostBean> create = io.reactivex.Observable.create(new ChapterPointsPostSubscriber<chapterPointsPostBean>(this, map));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<List<ChapterListBean>> fetchVolumeList(int bookId) {
        io.reactivex.Observable<List<ChapterListBean>> create = io.reactivex.Observable.create(new LocalChapterListSubscriber<List<ChapterListBean>>(this, bookId));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<ReadTimeBean> uploadReadTime(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        // ReadTimeUploader keeps a reference to this map, not a copy, and sends it when
        // subscribed, so changes made to it before subscription go into the request.
        io.reactivex.Observable<ReadTimeBean> create = io.reactivex.Observable.create(new ReadTimeUploader<ReadTimeBean>(this, map));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<chapterPointsGetBean> fetchChapterPoints() {
        io.reactivex.Observable<chapterPointsGetBean> create = io.reactivex.Observable.create(new ChapterPointsGetSubscriber<chapterPointsGetBean>(this));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<MultiUserBean> fetchMultiUser() {
        // No network is used here: MultiUserReadTimeLoader reads a cached file and multiplies its
        // read time by 60.
        io.reactivex.Observable<MultiUserBean> create = io.reactivex.Observable.create(new MultiUserReadTimeLoader<MultiUserBean>(this));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<ServerStatus> uploadReadBatch() {
        // ReadBatchUploader sends today's no-login records in one request and clears them only
        // when the server returns code 1. When there are no records, it emits code 1 without any
        // request.
        io.reactivex.Observable<ServerStatus> create = io.reactivex.Observable.create(new ReadBatchUploader<ServerStatus>(this));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public io.reactivex.Observable<ReadTaskBean> fetchReadTask() {
        io.reactivex.Observable<ReadTaskBean> create = io.reactivex.Observable.create(new ReadTaskLoader<ReadTaskBean>(this));
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

}
