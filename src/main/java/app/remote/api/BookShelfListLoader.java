/*
 * Loads one page of the bookshelf, first from a cached file and then from the server, so a
 * subscriber can get two values: the cached page, then the fresh one. Each successful network
 * response overwrites that cache file, and both paths build the page through
 * repository.fillShelfList. When nothing was served from the cache and the network is down, the
 * body is null or the request throws, a bean with code 2 is emitted instead.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookSelfServerBean;
import com.pelritec.readbook.bean.BookShelfListBean;

import retrofit2.Response;

import app.readbook.repo.api.ShelfApi;
import app.util.NetworkUtils;
import app.util.FileUtils;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class BookShelfListLoader<T> implements io.reactivex.ObservableOnSubscribe<BookShelfListBean> {
    public final BookShelfRemoteRepository repository;

    public final int pageIndex;
    public final int pageSize;

    public BookShelfListLoader(BookShelfRemoteRepository repository, int pageIndex, int pageSize) {
        this.repository = repository;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<BookShelfListBean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // Records whether a cached page was already emitted, so the code 2 fallback is sent only
        // when the subscriber has nothing yet.
        boolean cacheLoaded = false;
        try {
            BookShelfListBean bookShelfListBean = new BookShelfListBean();
            // Cache errors, including a file that does not cast to BookSelfServerBean, are caught
            // here so the method still falls through to the network.
            try {
                Object obj = FileUtils.INSTANCE.loadObject(repository.getContext(), "book_shelf_.txt");
                if (obj != null) {
                    BookSelfServerBean bookSelfServerBean = (BookSelfServerBean) obj;
                    repository.fillShelfList(bookShelfListBean, pageIndex, bookSelfServerBean);
                    emitter.onNext(bookShelfListBean);
                    cacheLoaded = true;
                }
            } catch (Exception e3) {
                AppLogger.logException(e3);
            }

            // With no network the method ends here, and the cached page, if any, is the only value
            // the subscriber gets.
            if (!NetworkUtils.isNetworkAvailable(repository.getContext())) {
                if (!cacheLoaded) {
                    bookShelfListBean = new BookShelfListBean();
                    bookShelfListBean.setCode(2);
                    emitter.onNext(bookShelfListBean);
                }
                return;
            }

            // execute() is synchronous, so this blocks the subscribing thread until the server
            // answers.
            Response response = BookShelfRemoteRepository.createRetrofit(repository, "https://api.bookserver.example/").create(ShelfApi.class).fetchShelf(pageIndex, pageSize).execute();

            BookSelfServerBean responseBody = (BookSelfServerBean) response.body();
            if (responseBody != null) {
                // A non-null body with an unsuccessful status emits nothing more. If the cached
                // page was emitted, this refills and emits that same bean object a second time.
                if (response != null && response.isSuccessful()) {
                    // Only a successful response with a body replaces the cache file, so an error
                    // response leaves the last saved shelf in place.
                    FileUtils.INSTANCE.saveObject(repository.getContext(), "book_shelf_.txt", responseBody);
                    repository.fillShelfList(bookShelfListBean, pageIndex, responseBody);
                    emitter.onNext(bookShelfListBean);
                }
            } else {
                if (!cacheLoaded) {
                    bookShelfListBean = new BookShelfListBean();
                    bookShelfListBean.setCode(2);
                    emitter.onNext(bookShelfListBean);
                }
                return;
            }
        } catch (Exception e2) {
            if (!cacheLoaded) {
                BookShelfListBean bookShelfListBean = new BookShelfListBean();
                bookShelfListBean.setCode(2);
                emitter.onNext(bookShelfListBean);
            }
            AppLogger.logDebug("shelf data error");
        }
    }
}
