/*
 * Asks the server to remove a book from the shelf and then removes it from the local shelf store.
 * On a successful HTTP response with a body, the local entry is removed in both branches. The
 * server's status is passed on when its code is 1; otherwise a fresh code 1 status is emitted in
 * its place. An unsuccessful response emits nothing and keeps the local entry, and exceptions are
 * only logged.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ServerStatus;

import retrofit2.Response;

import app.readbook.repo.api.ShelfApi;
import app.db.BookShelfStore;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class BookShelfSyncer<T> implements io.reactivex.ObservableOnSubscribe<ServerStatus> {
    public final BookShelfRemoteRepository repository;

    public final int bookId;

    public BookShelfSyncer(BookShelfRemoteRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<ServerStatus> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            // The request runs synchronously on the subscribing thread with this.bookId.
            Response<ServerStatus> response = BookShelfRemoteRepository.createRetrofit(repository, "https://api.bookserver.example/").create(ShelfApi.class).removeFromShelf(this.bookId).execute();
            if (response != null && response.isSuccessful()) {
                Object body = response.body();
                Intrinsics.checkExpressionValueIsNotNull(body, "response.body()");
                ServerStatus serverStatus;
                if (((ServerStatus) body).getCode() == 1) {
                    emitter.onNext(response.body());

                    BookShelfStore.Companion.getInstance(repository.getContext()).removeBookShelf(bookId);
                } else {
                    serverStatus = new ServerStatus();
                    serverStatus.setCode(1);
                    emitter.onNext(serverStatus);

                    BookShelfStore.Companion.getInstance(repository.getContext()).removeBookShelf(bookId);
                }
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
