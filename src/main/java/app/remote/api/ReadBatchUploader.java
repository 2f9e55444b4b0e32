/*
 * Uploads today's reading records made without login to the server as one JSON array, then clears
 * the local store once the server confirms with code 1. With no records, it emits a code 1 status
 * without any request. Records stay stored after an unsuccessful response or a body with another
 * code, so they remain for a later upload. Exceptions are only logged.
 */
package app.remote.api;

import android.text.TextUtils;

import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.UnLoginReadBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import app.readbook.repo.api.ReadApi;
import app.db.UnLoginReadStore;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class ReadBatchUploader<T> implements io.reactivex.ObservableOnSubscribe<ServerStatus> {
    public final BookRepository repository;

    public ReadBatchUploader(BookRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<ServerStatus> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            UnLoginReadStore instance = UnLoginReadStore.Companion.getInstance(repository.getContext());
            List<UnLoginReadBean> loadTodayRecords = instance.loadTodayRecords();
            if (loadTodayRecords == null || loadTodayRecords.isEmpty()) {
                ServerStatus serverStatus = new ServerStatus();
                serverStatus.setCode(1);
                emitter.onNext(serverStatus);
            } else {
                // Each record becomes an object with book_id, optional chapter, duration, endtime
                // and points. For example, book id "12", an empty chapter, duration 30 and points
                // 5 give {"book_id":12,"duration":30,"endtime":…,"points":5}.
                JSONArray jSONArray = new JSONArray();
                int size = loadTodayRecords.size();
                for (int i = 0; i < size; i++) {
                    UnLoginReadBean unLoginReadBean = loadTodayRecords.get(i);
                    JSONObject jSONObject = new JSONObject();
                    String bookId = unLoginReadBean.getBookId();
                    Intrinsics.checkExpressionValueIsNotNull(bookId, "tempData.bookId");
                    // The book id must be a numeric string: parseInt throws on anything else, and
                    // the catch then aborts the whole upload.
                    jSONObject.put("book_id", Integer.parseInt(bookId));
                    // The chapter key is left out entirely when the chapter id is null or empty.
                    if (!TextUtils.isEmpty(unLoginReadBean.getChapterId())) {
                        String chapterId = unLoginReadBean.getChapterId();
                        Intrinsics.checkExpressionValueIsNotNull(chapterId, "tempData.chapterId");
                        jSONObject.put("chapter", Integer.parseInt(chapterId));
                    }
                    jSONObject.put("duration", unLoginReadBean.getDuration());
                    jSONObject.put("endtime", unLoginReadBean.getEndtime());
                    jSONObject.put("points", unLoginReadBean.getPoints());
                    jSONArray.put(jSONObject);
                }
                Response<ServerStatus> response = BookRepository.createRetrofit(repository, "https://api.bookserver.example/").create(ReadApi.class).uploadReadBatch(jSONArray).execute();
                if (response != null && response.isSuccessful()) {
                    // clearRecords runs before the status is emitted, so the store is already
                    // cleared when the subscriber receives it.
                    if (response.body() != null && response.body().getCode() == 1) {
                        UnLoginReadStore instance2 = UnLoginReadStore.Companion.getInstance(repository.getContext());
                        instance2.clearRecords();
                    }
                    // The body is emitted whatever its code; only code 1 clears the store.
                    emitter.onNext(response.body());
                }
            }
        } catch (Exception e2) {
            AppLogger.logDebug("readBatch Net thread interrupted");
        }
    }
}
