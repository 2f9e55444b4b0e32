/*
 * Serves read history from two sources: the local ReadHistoryStore and a remote history API. Each
 * Observable method wraps an OnSubscribe or loader class that keeps this repository to reach its
 * context or Retrofit factory. Those classes call back through the static bridges for Retrofit
 * creation, sorting and server-entry conversion. Sorting uses the newest-first order of
 * ReadHistoryDateComparator, which the save path relies on when trimming old entries.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.bean.ReadHistoryServerBean;
import com.pelritec.readbook.bean.ServerStatus;

import java.util.Collections;
import java.util.List;

import app.http.BaseRepository;
import app.util.AppLogger;
import app.db.ReadHistoryStore;
import app.readbook.repo.remote.model.HistoryModel;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class ReadHistoryRepository extends BaseRepository implements HistoryModel {
    /**
     * Static bridges that let the OnSubscribe and loader classes reach createRetrofit, sortHistory
     * and addServerBook on a given instance.
     */
    public static final Retrofit retrofitFor(ReadHistoryRepository readHistoryRepository, String baseUrl) {
        return readHistoryRepository.createRetrofit(baseUrl);
    }

    public static final void sortHistory(ReadHistoryRepository readHistoryRepository, List list) {
        readHistoryRepository.sortHistory(list);
    }

    public static final void addServerBook(ReadHistoryRepository readHistoryRepository, ReadHistoryServerBean.DataBean dataBean, long time, List list) {
        readHistoryRepository.addServerBook(dataBean, time, list);
    }

    public ReadHistoryRepository(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Emits the stored entry whose note id equals id, or nothing.
     */
    public Observable<ReadHistoryBean> loadHistory(int id) {
        Observable<ReadHistoryBean> observable = Observable.create(new ReadHistoryItemOnSubscribe<>(this, id));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public final Observable<Integer> saveHistory(ReadHistoryBean readHistoryBean) {
        Intrinsics.checkNotNullParameter(readHistoryBean, "readHistoryBean");
        // The returned stream emits 1 once the entry is saved, after any trimming.
        Observable<Integer> observable = Observable.create(new ReadHistorySaveOnSubscribe<>(this, readHistoryBean));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026bleOnSubscribe\n        })");
        return observable;
    }

    public Observable<List<ReadHistoryBean>> importServerHistory(List<ReadHistoryServerBean.DataBean> mList) {
        Intrinsics.checkNotNullParameter(mList, "mList");
        // mList is checked for null here, before any subscription.
        Observable<List<ReadHistoryBean>> observable = Observable.create(new ReadHistoryLoader(this, mList));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    /**
     * Converts one server entry into a ReadHistoryBean stamped with time and appends it to list.
     * For book type 2 it also copies the reading page from the local entry with the same book id,
     * if one exists, and takes the chapter name from book_content. Other types keep only what the
     * constructor sets. Any exception is logged and the entry is skipped, so list can end up
     * shorter than the input.
     */
    public final void addServerBook(ReadHistoryServerBean.DataBean dataBean, long time, List<ReadHistoryBean> list) {
        try {
            ReadHistoryBean readHistoryBean = new ReadHistoryBean(dataBean);
            readHistoryBean.setFinalDate(time);
            if (dataBean.getBook_type() == 2) {
                ReadHistoryBean storedBean = ReadHistoryStore.companion.getInstance(getContext()).getByNoteId(dataBean.getBook_id());
                if (storedBean != null) {
                    readHistoryBean.setDurChapterPage(storedBean.getDurChapterPage());
                }
                readHistoryBean.setBookType(dataBean.getBook_type());
                readHistoryBean.setChapterName(dataBean.getBook_content());
            }
            list.add(readHistoryBean);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final void sortHistory(List<ReadHistoryBean> list) {
        try {
            // Sorts in place, and since Collections.sort is stable, entries with equal dates keep
            // their relative order. An exception is only logged, and callers continue with
            // whatever order the list has.
            Collections.sort(list, ReadHistoryDateComparator.INSTANCE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public Observable<ServerStatus> getServerStatus() {
        Observable<ServerStatus> observable = Observable.create(new ServerStatusChecker<>(this));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public final Observable<Integer> syncHistory() {
        // Built from CacheCleaner with this repository. Its emitted Integer comes from that class.
        Observable<Integer> observable = Observable.create(new CacheCleaner<>(this));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public final Observable<List<ReadHistoryBean>> getLocalHistory() {
        // Emits local history enriched with bookshelf records, in store order. No sorting happens
        // on this path.
        Observable<List<ReadHistoryBean>> observable = Observable.create(new ReadHistoryOnSubscribe<>(this));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }

    public Observable<ReadHistoryServerBean> getServerHistory() {
        Observable<ReadHistoryServerBean> observable = Observable.create(new ReadHistoryServerOnSubscribe<>(this));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ\u2026\n            }\n        })");
        return observable;
    }
}
