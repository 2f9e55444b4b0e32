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
import app.readbook.util.base.BaseRepository;
import e.d.b.f_2;

/**
 * Book data repository. Every method returns a lazy Observable built from a subscriber class, and
 * no work starts until something subscribes.
 */
public final class BookRepository extends BaseRepository implements BookDataSource {
    public BookRepository(Context context) {
        super(context);
        f_2.b(context, "context");
    }

    /**
     * Static bridge so the subscriber classes can reach the protected buildRetrofit.
     */
    public static final Retrofit createRetrofit(BookRepository repository, String url) {
        return repository.buildRetrofit(url);
    }

    public d.a.l<List<ChapterListBean>> fetchChapterList(int bookId) {
        d.a.l<List<ChapterListBean>> create = d.a.l.create(new ChapterListSubscriber<ChapterListBean>(this, bookId));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    /**
     * Note the argument order: sortId comes first here, but is passed last to
     * BookContentSubscriber.
     */
    public d.a.l<Map<Integer, BookContentServerBean>> fetchChapterContents(int sortId, int bookId, int chapterIndex) {
        d.a.l<Map<Integer, BookContentServerBean>> create = d.a.l.create(new BookContentSubscriber<Map<Integer, BookContentServerBean>>(this, bookId, chapterIndex, sortId));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    /**
     * Reads chapter content from the local database rather than the network. The result is keyed
     * by chapterIndex, with code 1 for a hit and code 0 for a miss.
     */
    public d.a.l<Map<Integer, BookContentBean>> loadChapterContent(Context mContext, String chapterId, int chapterIndex) {
        f_2.b(mContext, "mContext");
        f_2.b(chapterId, "chapterId");
        d.a.l<Map<Integer, BookContentBean>> create = d.a.l.create(new ChapterContentDbLoader<Map<Integer, BookContentBean>>(mContext, chapterId, chapterIndex));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    /**
     * Stores logged-out reading progress locally. Today's points are limited to 3050 and merged
     * with any existing record for the day.
     */
    public d.a.l<Integer> saveUnLoginRead(UnLoginReadBean unLoginRead) {
        f_2.b(unLoginRead, "unLoginRead");
        d.a.l<Integer> create = d.a.l.create(new UnLoginReadTimeSaver<Integer>(this, unLoginRead));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public d.a.l<chapterPointsPostBean> uploadPoints(Map<String, String> map) {
        f_2.b(map, "map");
        d.a.l<chapterPointsPostBean> create = d.a.l.create(new ChapterPointsPostSubscriber<chapterPointsPostBean>(this, map));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    /**
     * Returns the volume list through LocalChapterListSubscriber.
     */
    public d.a.l<List<ChapterListBean>> fetchVolumeList(int bookId) {
        d.a.l<List<ChapterListBean>> create = d.a.l.create(new LocalChapterListSubscriber<List<ChapterListBean>>(this, bookId));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public d.a.l<ReadTimeBean> uploadReadTime(Map<String, String> map) {
        f_2.b(map, "map");
        d.a.l<ReadTimeBean> create = d.a.l.create(new ReadTimeUploader<ReadTimeBean>(this, map));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public d.a.l<chapterPointsGetBean> fetchChapterPoints() {
        d.a.l<chapterPointsGetBean> create = d.a.l.create(new ChapterPointsGetSubscriber<chapterPointsGetBean>(this));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    /**
     * Emits cached multi-user data with its read time multiplied by 60. Nothing is emitted if
     * there is no cache file.
     */
    public d.a.l<MultiUserBean> fetchMultiUser() {
        d.a.l<MultiUserBean> create = d.a.l.create(new MultiUserReadTimeLoader<MultiUserBean>(this));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    /**
     * Sends today's logged-out records to the server and clears them locally only when the server
     * returns code 1.
     */
    public d.a.l<ServerStatus> uploadReadBatch() {
        d.a.l<ServerStatus> create = d.a.l.create(new ReadBatchUploader<ServerStatus>(this));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

    public d.a.l<ReadTaskBean> fetchReadTask() {
        d.a.l<ReadTaskBean> create = d.a.l.create(new ReadTaskLoader<ReadTaskBean>(this));
        f_2.a(create, "Observable.create(Observ\u2026\n            }\n        })");
        return create;
    }

}
