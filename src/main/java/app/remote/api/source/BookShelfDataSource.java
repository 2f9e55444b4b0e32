package app.remote.api.source;

import com.pelritec.readbook.bean.BookContentBean;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.BookShelfListBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ServerStatus;

import java.util.List;

import io.reactivex.Observable;

/**
 * The shelf operations of BookShelfRemoteRepository, local and on the server.
 */
public interface BookShelfDataSource {
    Observable<BookShelfBean> loadBook(int bookId);

    Observable<BookShelfListBean> loadBookShelfList(int page, int per);

    Observable<Integer> saveChapters(int bookId, List<ChapterListBean> chapterList);

    Observable<Integer> saveBookContent(BookContentBean bookContentBean);

    Observable<ServerStatus> addToServerShelf(BookShelfBean bookShelfBean);

    Observable<Integer> updateBook(BookShelfBean bookShelfBean);

    Observable<ServerStatus> deleteBook(int bookId);

    Observable<ServerStatus> setBookCollect(int bookId);

    Observable<ServerStatus> setBookTop(int bookId);

    Observable<ServerStatus> syncBookShelf();
}
