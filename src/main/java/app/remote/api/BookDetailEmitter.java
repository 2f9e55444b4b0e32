/*
 * Runs a blocking Retrofit request for one book's detail when the Observable is subscribed and
 * emits a single BookDeatilInfo. A successful body is passed on, sometimes marked as shelved
 * first. HTTP failures and exceptions become a new item carrying an error code and message, not an
 * onError signal. The stream is not completed here.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookDeatilInfo;

import app.ads.AdFreeManager;
import app.db.BookShelfStore;
import app.readbook.repo.api.BookDetailApi;
import app.util.AppLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class BookDetailEmitter<T> implements ObservableOnSubscribe<BookDeatilInfo> {

    public BookDetailEmitter(BookService bookServer, int i) {

        this.service = bookServer;

        this.bookId = i;
    }

    @Override
    public final void subscribe(ObservableEmitter<BookDeatilInfo> emitter) {

        try {

            Response<BookDeatilInfo> fetchBookDetail = BookService.getRetrofit(this.service, "https://api.novel.example/").create(BookDetailApi.class).fetchBookDetail(this.bookId).execute();

            if (fetchBookDetail != null && fetchBookDetail.isSuccessful()) {

                BookDeatilInfo it = fetchBookDetail.body();

                // Only when no ad-free key is set and the local shelf store holds this book id is
                // the server data given shelf "yes". A null body makes getData throw, and the
                // catch then emits code "2".
                if (!AdFreeManager.Companion.getInstance(this.service.getContext()).isAdFreeKeySet() && BookShelfStore.Companion.getInstance(this.service.getContext()).hasBookShelf(this.bookId)) {

                    BookDeatilInfo.DataBean data = it.getData();

                    data.setShelf("yes");

                }

                emitter.onNext(it);

            } else {

                BookDeatilInfo bookDeatilInfo = new BookDeatilInfo();

                // Non-2xx responses carry the HTTP status as text with the response message, e.g.
                // a 404 becomes code "404".
                String code = String.valueOf(fetchBookDetail.code());

                bookDeatilInfo.setCode(code);

                bookDeatilInfo.setMsg(fetchBookDetail.message());

                emitter.onNext(bookDeatilInfo);

            }

        } catch (Exception e) {

            // Any exception emits code "2" with an empty message, so subscribers must check the
            // code field.
            BookDeatilInfo bookDeatilInfo = new BookDeatilInfo();

            bookDeatilInfo.setCode(String.valueOf(2));

            bookDeatilInfo.setMsg("");

            emitter.onNext(bookDeatilInfo);

            AppLogger.Companion.logDebug("getBookDetail Net thread interrupted");

        }

    }

    public final BookService service;

    public final int bookId;
}
