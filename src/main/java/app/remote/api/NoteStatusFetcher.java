/*
 * Sends a request to add a book to the server shelf, using the book's note URL parsed as an
 * integer id. It emits the server's status when the response is successful. Any exception,
 * including a note URL that is not a number, becomes a status with code 0 and an empty message. An
 * unsuccessful response emits nothing.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.ServerStatus;

import retrofit2.Response;

import app.readbook.repo.api.ShelfApi;
import kotlin.jvm.internal.Intrinsics;
public final class NoteStatusFetcher<T> implements io.reactivex.ObservableOnSubscribe<ServerStatus> {
    public final BookShelfRemoteRepository repository;

    public final BookShelfBean bookShelf;

    public NoteStatusFetcher(BookShelfRemoteRepository repository, BookShelfBean bookShelf) {
        this.repository = repository;
        this.bookShelf = bookShelf;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<ServerStatus> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            // parseInt runs before the request is built, so a non-numeric note URL never reaches
            // the network.
            Response<ServerStatus> response = BookShelfRemoteRepository.createRetrofit(repository, "https://api.bookserver.example/").create(ShelfApi.class).addToShelf(Integer.parseInt(bookShelf.getNoteUrl())).execute();
            if (response != null && response.isSuccessful()) {
                emitter.onNext(response.body());
            }
        } catch (Exception e2) {
            ServerStatus serverStatus = new ServerStatus();
            serverStatus.setCode(0);
            serverStatus.setMsg("");
            emitter.onNext(serverStatus);
        }
    }
}
