/*
 * Runs one blocking chapter-content request per subscription and emits the reply in a single-entry
 * map under the caller-supplied key, so a caller with several requests in flight can match each
 * reply to its request. A successful reply emits its body under the key. An unsuccessful reply is
 * turned into an exception so it shares the catch path, which emits a placeholder bean with code
 * "0" and message "exception" under the same key.
 */
package app.remote.api;

import app.util.AppLogger;
import app.readbook.repo.api.ReadApi;

import com.pelritec.readbook.bean.BookContentServerBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class BookContentSubscriber<T> implements ObservableOnSubscribe<Map<Integer, BookContentServerBean>> {
    public final BookRepository repository;
    public final int bookId;
    public final int chapterId;
    public final int key;

    public BookContentSubscriber(BookRepository repository, int bookId, int chapterId, int key) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.key = key;
    }

    @Override
    public final void subscribe(ObservableEmitter<Map<Integer, BookContentServerBean>> emitter) {
        try {
            Retrofit retrofit = BookRepository.accessRetrofit(repository, "https://api.novel-reader.example/");
            // execute() is synchronous, so subscribe blocks whichever thread the caller subscribes
            // on.
            Response<BookContentServerBean> response = retrofit.create(ReadApi.class).fetchChapter(bookId, chapterId).execute();
            if (response != null && response.isSuccessful()) {
                // A successful reply with an empty body still emits, with a null value under the
                // key.
                BookContentServerBean contentServerBean = response.body();
                Map<Integer, BookContentServerBean> mapCallback = new HashMap<>();
                Integer mapKey = key;
                mapCallback.put(mapKey, contentServerBean);
                emitter.onNext(mapCallback);
                return;
            }
            // Sends a null or unsuccessful reply into the catch below, so both failure kinds
            // produce the same placeholder.
            throw new IllegalStateException("server load book content failed");
        } catch (Exception e) {
            Map<Integer, BookContentServerBean> mapCallback2 = new HashMap<>();
            BookContentServerBean contentServerBean2 = new BookContentServerBean();
            contentServerBean2.setCode(String.valueOf(0));
            contentServerBean2.setMsg("exception");
            mapCallback2.put(key, contentServerBean2);
            emitter.onNext(mapCallback2);
            AppLogger.instance.logDebug("server load book content exception");
        }
    }
}
