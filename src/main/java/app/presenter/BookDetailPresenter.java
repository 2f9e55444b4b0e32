/*
 * Drives a book detail screen: it loads book detail, shelf and reading-history data through RxJava
 * chains and reports detail-screen clicks to analytics. startShelfIntent has to run first, because
 * it stores the bookId that loadBookShelf and loadReadHistory send. refreshShelf and
 * checkShelfState build their request through getShelfBook, which reads bookDetailInfo, so the
 * detail has to be stored through the static setter before they run. Every chain fetches on the io
 * scheduler, delivers on the Android main thread, sends errors to AppLogger.logThrowable and is
 * held in one CompositeDisposable that destroy disposes. Public static accessors let consumer
 * classes such as ShelfCountConsumer reach the view, the fields and two request methods.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import app.mvp.base.BasePresenter;
import app.mvp2.ShelfPanelView;
import app.remote.api.BookRepository;
import app.remote.api.BookService;
import app.remote.api.BookShelfRemoteRepository;
import app.remote.api.ReadHistoryRepository;
import app.res.R;
import app.util.AppLogger;
import app.view.BookDetailView;
import app.analytics.Analytics;
import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.BookShelfBean;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;
import java.util.Map;

public final class BookDetailPresenter extends BasePresenter<BookDetailView> implements ShelfPanelView {
    /**
     * Holds every subscription made here so destroy can cancel them together; in RxJava a
     * disposable added after the composite is disposed is disposed at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays -1 until startShelfIntent reads the intent, and becomes 0 if the intent has no book_id
     * extra; loadBookShelf and loadReadHistory send whatever value it holds.
     */
    public int bookId = -1;
    /**
     * Null until setBookDetailInfo stores a value; getShelfBook reads it on every call, so the
     * shelf requests reflect the latest stored detail.
     */
    public BookDeatilInfo bookDetailInfo;

    // Accessors for the subscriber classes
    public static final int getBookId(BookDetailPresenter presenter) {
        return presenter.bookId;
    }

    /**
     * Lets a consumer start the setBookCollect request in reportServerStatus.
     */
    public static final void reportStatus(BookDetailPresenter presenter, int codeId) {
        presenter.reportServerStatus(codeId);
    }

    public static final void setBookDetailInfo(BookDetailPresenter presenter, BookDeatilInfo info) {
        presenter.bookDetailInfo = info;
    }

    public static final BookDeatilInfo getBookDetailInfo(BookDetailPresenter presenter) {
        return presenter.bookDetailInfo;
    }

    public static final BookDetailView getView(BookDetailPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Lets a consumer run checkShelfState, which sends an entry built from the current
     * bookDetailInfo.
     */
    public static final void checkShelf(BookDetailPresenter presenter) {
        presenter.checkShelfState();
    }

    @Override
    public void destroy() {
        // Cancels all pending requests, so no consumer calls into the view after the screen is
        // torn down.
        disposables.dispose();
    }

    @Override
    public void startShelfIntent(Intent data) {
        // Runs before the try block, so a null intent throws out to the caller instead of being
        // logged.
        Intrinsics.checkParameterIsNotNull(data, "intent");
        try {
            // Without a network the method shows the no-network state and returns, so bookId keeps
            // its earlier value and no request is made.
            if(!isNetworkAvailable(mView.getContext()) ) {
                mView.showNoNetwork();
                return;
            }
            // Stored in the field because the later shelf and history loads reuse it; a missing
            // extra gives 0.
            bookId = data.getIntExtra("book_id",0);
            Context context = mView.getContext();
            BookService mBookService = new BookService(context);
            io.reactivex.functions.Consumer consumer = new BookDetailConsumer2(this);
            disposables.add(mBookService.getBookDetail(bookId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));
        } catch (Exception e) {
            // Catches failures while setting up the request, such as a null mView; errors from the
            // request itself go to logThrowable instead.
            AppLogger.logException(e);
        }

    }

    /**
     * Asks the shelf repository about the book in the bookId field, so it belongs after
     * startShelfIntent; called earlier it sends -1. Setup exceptions are dropped without logging,
     * unlike in most methods here.
     */
    public void loadBookShelf() {
        try {
            Context context = mView.getContext();
            BookShelfRemoteRepository remoteBook = new BookShelfRemoteRepository(context);
            io.reactivex.functions.Consumer consumer = new ShelfBookConsumer(this);
            disposables.add(remoteBook.loadBook(bookId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));
        } catch (Exception ignored) {

        }

    }

    @Override
    public void openShelfBook(int bookId) {
        try {
            Context context = mView.getContext();
            BookShelfRemoteRepository remoteBook = new BookShelfRemoteRepository(context);
            io.reactivex.functions.Consumer consumer = new ShelfSyncConsumer(this);
            disposables.add(remoteBook.setBookTop(bookId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Same pattern as loadBookShelf, but against ReadHistoryRepository.loadHistory; it is also
     * keyed by the bookId field and also drops setup exceptions silently.
     */
    public void loadReadHistory() {
        try {
            Context context = mView.getContext();
            ReadHistoryRepository remoteBook = new ReadHistoryRepository(context);
            io.reactivex.functions.Consumer consumer = new ReadHistoryConsumer(this);
            disposables.add(remoteBook.loadHistory(bookId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));

        } catch (Exception ignored) {

        }

    }

    @Override
    public void refreshShelf() {
        try {
            Context context = mView.getContext();
            BookShelfRemoteRepository remoteShelves = new BookShelfRemoteRepository(context);
            io.reactivex.functions.Consumer consumer = new AddShelfConsumer(this);
            disposables.add(remoteShelves.addToServerShelf(getShelfBook())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void swapShelfBooks(int position,int id) {
        try {
            Map param = new HashMap();
            param.put("bookid",position);
            param.put("chapterid",id);
            Analytics.AnalyticsHolder mAnalytics =Analytics.holder;
            Context context = mView.getContext();
            // A null context throws here; the catch logs it and no event is sent.
            Intrinsics.checkExpressionValueIsNotNull((Object)context, "mView.mContext");
            Analytics holder = mAnalytics.get(context );
            holder.onEvent("detail_cata_click", param);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }

    @Override
    public void moveShelfBook(int bookId,int position) {
        try {
            Map param = new HashMap();
            param.put("bookid",String.valueOf(bookId));
            param.put("labelid",String.valueOf(position));
            Analytics.AnalyticsHolder mAnalytics =Analytics.holder;
            Context context = mView.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object)context, "mView.mContext");
            Analytics holder = mAnalytics.get(context );
            holder.onEvent("detail_label_click", param);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void setShelfSpan(int clickSpan,int id) {
        try {
            String taskItem = mView.getContext().getString(R.string.add);
            Intrinsics.checkExpressionValueIsNotNull((Object)taskItem, "mView.mContext.getString(R.string.add)");
            if (clickSpan == 2) {
                taskItem = mView.getContext().getString(R.string.delete);
                Intrinsics.checkExpressionValueIsNotNull((Object)taskItem, "mView.mContext.getString(R.string.delete)");
            }
            Map param = new HashMap();
            param.put("type",String.valueOf(clickSpan));
            param.put("name",taskItem);
            param.put("bookid",id);
            Analytics.AnalyticsHolder mAnalytics =Analytics.holder;
            Context context = mView.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object)context, "mView.mContext");
            Analytics holder = mAnalytics.get(context);
            holder.onEvent("detail_add_click", param);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }

    @Override
    public BookShelfBean getShelfBook() {
        BookShelfBean mShelfBook = new BookShelfBean();
        try {
            // Set before anything that can fail, together with the tag below, so even a bean
            // returned after a failure carries a timestamp and a tag.
            mShelfBook.setFinalDate(System.currentTimeMillis());
            // Default tag; only book_type 2 replaces it.
            mShelfBook.setTag("loc_ser_book");
            BookDeatilInfo bookInfo = bookDetailInfo;
            if (bookInfo != null) {
                BookDeatilInfo.DataBean dataBean = bookInfo.getData();
                Intrinsics.checkExpressionValueIsNotNull((Object)dataBean, "mBookDetailInfo!!.data");
                // Type 2 books get the pdf tag, their type as the string "2", and their content
                // address stored in durChapterName; other types leave bookType and durChapterName
                // unset.
                if (dataBean.getBook_type() == 2) {
                    mShelfBook.setTag("loc_pdf_book");
                    BookDeatilInfo bookInfo2 = bookDetailInfo;
                    if (bookInfo2 != null) {
                        BookDeatilInfo.DataBean dataBean2 = bookInfo2.getData();
                        Intrinsics.checkExpressionValueIsNotNull((Object)dataBean2, "mBookDetailInfo!!.data");
                        mShelfBook.setBookType(String.valueOf(dataBean2.getBook_type()));
                        BookDeatilInfo bookInfo3 = bookDetailInfo;
                        if (bookInfo3 != null) {
                            BookDeatilInfo.DataBean dataBean3 = bookInfo3.getData();
                            Intrinsics.checkExpressionValueIsNotNull((Object)dataBean3, "mBookDetailInfo!!.data");
                            String url = dataBean3.getBook_content();
                            // A content value without an http prefix gets a fixed base address
                            // prepended, so "files/a.pdf" becomes that base followed by
                            // "files/a.pdf"; a null content string throws here and ends the copy.
                            if (!url.startsWith("http")) {
                                url = "https://api.bookapp.example/"+url;
                            }
                            mShelfBook.setDurChapterName(url);
                        } else {
                            Intrinsics.throwNpe();
                        }

                    }
                    else {
                        Intrinsics.throwNpe();

                    }

                }
            } else {
                // No detail stored: throwing here skips every later field, so callers get only the
                // timestamp and the default tag.
                Intrinsics.throwNpe();
            }
            BookDeatilInfo bookInfo4 = bookDetailInfo;
            if (bookInfo4 != null) {
                BookDeatilInfo.DataBean dataBean4 = bookInfo4.getData();
                Intrinsics.checkExpressionValueIsNotNull((Object)dataBean4, "mBookDetailInfo!!.data");
                // noteUrl holds the book id as text, so id 42 gives "42"; the info bean below gets
                // the same text.
                mShelfBook.setNoteUrl(String.valueOf(dataBean4.getBook_id()));
                BookDeatilInfo bookInfo5 = bookDetailInfo;
                if (bookInfo5 != null) {
                    BookDeatilInfo.DataBean dataBean5 = bookInfo5.getData();
                    Intrinsics.checkExpressionValueIsNotNull((Object)dataBean5, "mBookDetailInfo!!.data");
                    mShelfBook.setBookTitle(dataBean5.getBook_title());
                    BookDeatilInfo bookInfo6 = bookDetailInfo;
                    if(bookInfo6 != null) {
                        BookDeatilInfo.DataBean dataBean6 = bookInfo6.getData();
                        Intrinsics.checkExpressionValueIsNotNull((Object)dataBean6, "mBookDetailInfo!!.data");
                        BookDeatilInfo.DataBean.AuthorBean authorBean = dataBean6.getAuthor();
                        Intrinsics.checkExpressionValueIsNotNull((Object)authorBean, "mBookDetailInfo!!.data.author");
                        mShelfBook.setBookAuthor(authorBean.getAuthor_name());
                        BookDeatilInfo bookInfo7 = bookDetailInfo;
                        if (bookInfo7 != null) {
                            BookDeatilInfo.DataBean dataBean7 = bookInfo7.getData();
                            Intrinsics.checkExpressionValueIsNotNull((Object)dataBean7, "mBookDetailInfo!!.data");
                            mShelfBook.setAbstract(dataBean7.getBk_abstract());
                            BookDeatilInfo bookInfo8 = bookDetailInfo;
                            if (bookInfo8 != null) {
                                BookDeatilInfo.DataBean dataBean8 = bookInfo8.getData();
                                Intrinsics.checkExpressionValueIsNotNull((Object) dataBean8, "mBookDetailInfo!!.data");
                                mShelfBook.setCoverImg(dataBean8.getCover_img());
                                BookDeatilInfo bookInfo9 = bookDetailInfo;
                                if(bookInfo9 != null) {
                                    BookDeatilInfo.DataBean dataBean9 = bookInfo9.getData();
                                    Intrinsics.checkExpressionValueIsNotNull((Object) dataBean9, "mBookDetailInfo!!.data");
                                    mShelfBook.setBookId(dataBean9.getBook_id());
                                    // The nested info bean repeats the id, the id as text, the
                                    // title and the cover, and is attached only once all four are
                                    // set.
                                    BookInfoBean mInfoBean = new BookInfoBean();
                                    BookDeatilInfo bookInfo10 = bookDetailInfo;
                                    if (bookInfo10 != null) {
                                        BookDeatilInfo.DataBean dataBean10 = bookInfo10.getData();
                                        Intrinsics.checkExpressionValueIsNotNull((Object) dataBean10, "mBookDetailInfo!!.data");
                                        mInfoBean.setBookId(dataBean10.getBook_id());
                                        BookDeatilInfo bookInfo11 = bookDetailInfo;
                                        if (bookInfo11 != null) {
                                            BookDeatilInfo.DataBean dataBean11 = bookInfo11.getData();
                                            Intrinsics.checkExpressionValueIsNotNull((Object)dataBean11, "mBookDetailInfo!!.data");
                                            mInfoBean.setNoteUrl(String.valueOf(dataBean11.getBook_id()));
                                            BookDeatilInfo bookInfo12 = bookDetailInfo;
                                            if (bookInfo12 != null) {
                                                BookDeatilInfo.DataBean dataBean12 = bookInfo12.getData();
                                                Intrinsics.checkExpressionValueIsNotNull((Object)dataBean12, "mBookDetailInfo!!.data");
                                                mInfoBean.setName(dataBean12.getBook_title());
                                                BookDeatilInfo bookInfo13 = bookDetailInfo;
                                                if(bookInfo13 != null) {
                                                    BookDeatilInfo.DataBean dataBean13 = bookInfo13.getData();
                                                    Intrinsics.checkExpressionValueIsNotNull((Object)dataBean13, "mBookDetailInfo!!.data");
                                                    mInfoBean.setCoverUrl(dataBean13.getCover_img());
                                                    // Fixed to "yes" for every bean built here, whatever
                                                    // the server data holds.
                                                    mInfoBean.setShelf("yes");
                                                    mShelfBook.setBookInfoBean(mInfoBean);
                                                } else {
                                                    Intrinsics.throwNpe();
                                                }

                                            }
                                            else {
                                                Intrinsics.throwNpe();

                                            }

                                        }
                                        else {
                                            Intrinsics.throwNpe();

                                        }

                                    }
                                    else {
                                        Intrinsics.throwNpe();

                                    }

                                }
                                else {
                                    Intrinsics.throwNpe();

                                }

                            }
                            else {
                                Intrinsics.throwNpe();

                            }

                        }
                        else {
                            Intrinsics.throwNpe();

                        }

                    }
                    else {
                        Intrinsics.throwNpe();

                    }

                }
                else {
                    Intrinsics.throwNpe();

                }

            }
            else {
                Intrinsics.throwNpe();

            }

        } catch (Exception e) {
            // Failures are logged rather than rethrown, so callers always get the bean created
            // above and never null.
            AppLogger.logException(e);
        }
        return mShelfBook;
    }


    @Override
    public void removeShelfBook(int clickSpan) {

        try {
            Context context = mView.getContext();
            BookRepository mBook = new BookRepository(context);
            io.reactivex.functions.Consumer consumer = new ChapterListCallback(this);
            disposables.add(mBook.fetchChapterList(clickSpan)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Sends setBookCollect for codeId; the reply goes to the shared NoOpConsumer.INSTANCE instead
     * of a consumer bound to this presenter.
     */
    public final void reportServerStatus(int codeId) {
        try {
            Context context = mView.getContext();
            BookShelfRemoteRepository mBooks = new BookShelfRemoteRepository(context);
            io.reactivex.functions.Consumer consumer = NoOpConsumer.INSTANCE;
            disposables.add(mBooks.setBookCollect(codeId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));
        } catch (Exception t) {
            AppLogger.logException(t);
        }
    }

    /**
     * Sends the current shelf entry to updateBook; on success ShelfCountConsumer ignores the
     * returned Integer and calls onShelfUpdated on the view. Setup exceptions are dropped without
     * logging.
     */
    public final void checkShelfState(){
        try {
            Context context = mView.getContext();
            BookShelfRemoteRepository remoteRepo = new BookShelfRemoteRepository(context);
            io.reactivex.functions.Consumer consumer = new ShelfCountConsumer(this);
            disposables.add(remoteRepo.updateBook(getShelfBook())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(consumer, AppLogger::logThrowable));
        } catch (Exception ignored) {

        }
    }
}
