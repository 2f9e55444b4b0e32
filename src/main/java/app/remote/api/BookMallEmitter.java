/*
 * Implements cache-then-network loading of one mall page per mall type. A cached BookMallInfo read
 * from a file is emitted first. Then, if the device is online, a fresh copy is fetched, saved over
 * the cache and emitted again, so a subscriber can receive two items. An error item with code 2 is
 * sent only when nothing was emitted before the failure.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookMallInfo;

import app.readbook.repo.api.MallApi;
import app.util.AppLogger;
import app.util.FileUtils;
import app.util.NetworkUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class BookMallEmitter<T> implements ObservableOnSubscribe<BookMallInfo> {

    public BookMallEmitter(MallRepository repo, int i) {

        this.service = repo;

        this.mallType = i;
    }

    @Override
    public final void subscribe(ObservableEmitter<BookMallInfo> emitter) {

        // Records whether cached data already went out, so later failures do not follow valid data
        // with an error item.
        boolean emitted = false;

        try {

            // Each mall type has its own cache file, e.g. type 3 uses book_mall_3.txt.
            final String cacheFileName = "book_mall_" + this.mallType + ".txt";

            try {

                Object obj = FileUtils.INSTANCE.loadObject(this.service.getContext(), cacheFileName);

                if (obj != null) {

                    final BookMallInfo bookInfo = (BookMallInfo) obj;

                    emitter.onNext(bookInfo);

                    emitted = true;

                }

            } catch (Exception e) {

                // A failed or wrongly typed cache read is only logged, so the network step still
                // runs.
                AppLogger.Companion.logException(e);

            }

            // Offline with a cache ends after the cached item; offline without one emits a single
            // code 2 item.
            if (!NetworkUtils.isNetworkConnected(this.service.getContext())) {

                if (!emitted) {

                    BookMallInfo error = new BookMallInfo();

                    error.setCode(2);

                    emitter.onNext(error);

                }

                return;

            }

            Response<BookMallInfo> fetchBookDetail = MallRepository.buildRetrofit(this.service, "https://api.novel.example/").create(MallApi.class).fetchMall(this.mallType).execute();

            if (fetchBookDetail != null && fetchBookDetail.isSuccessful()) {

                BookMallInfo data = fetchBookDetail.body();

                // Saving before emitting lets a later subscription show this response even while
                // offline.
                FileUtils.INSTANCE.saveObject(this.service.getContext(), cacheFileName, data);

                emitter.onNext(data);

            } else if (!emitted) {

                BookMallInfo error = new BookMallInfo();

                error.setCode(2);

                emitter.onNext(error);

            }

        } catch (Exception e) {

            if (!emitted) {

                BookMallInfo error = new BookMallInfo();

                error.setCode(2);

                emitter.onNext(error);
            }

            AppLogger.Companion.logDebug("getBookMall Net thread interrupted");

        }

    }

    public final MallRepository service;

    public final int mallType;

}
