/*
 * Imports a local text file as a bookshelf entry keyed by the MD5 of its bytes. On subscribe it
 * hashes the file and looks for a shelf row with that hash as note URL. It then either reuses that
 * row with its stored book info, or builds and persists a new shelf row, book info row and chapter
 * data. In both cases the chapter list is reloaded from the database, and a LocBookShelfBean
 * carrying an isNew flag is emitted, followed by completion. Exceptions are not caught here, so
 * through Observable.create they reach the subscriber as an error.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.LocBookShelfBean;
import com.pelritec.readbook.dao.BookInfoBeanDb;
import com.pelritec.readbook.dao.BookShelfBeanDao;
import com.pelritec.readbook.dao.ChapterListBeanDao;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocalBookOnSubscribe<T> implements ObservableOnSubscribe<LocBookShelfBean> {
    /**
     * The source text file. It is read fully for hashing and handed to attachFile for new books.
     */
    public final File file;
    public final LocalBookRepository repository;

    public LocalBookOnSubscribe(LocalBookRepository localBookRepository, File file) {
        this.repository = localBookRepository;
        this.file = file;
    }

    @Override
    public final void subscribe(ObservableEmitter<LocBookShelfBean> observableEmitter) throws Exception {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        // Throws if MD5 is unavailable or the file cannot be opened, and both propagate out of
        // subscribe.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        FileInputStream fileInputStream = new FileInputStream(this.file);
        // Reads 2048-byte blocks and feeds only the bytes actually read, so a short last block of,
        // say, 300 bytes adds just those 300 to the digest.
        byte[] buffer = new byte[2048];
        while (true) {
            int read = fileInputStream.read(buffer, 0, 2048);
            if (read == -1) {
                break;
            }
            digest.update(buffer, 0, read);
        }
        fileInputStream.close();
        // The file's MD5 serves as the book's note URL.
        String md5 = new BigInteger(1, digest.digest()).toString(16);
        // The hex text built above by BigInteger has no leading zeros, so a digest starting with
        // byte 0x0a yields a string beginning with "a" and shorter than 32 characters. The same
        // conversion must be used wherever this key is recomputed.
        DaoSession session = DbHelper.getInstance(LocalBookRepository.getContext(this.repository)).getmDaoSession();
        Intrinsics.checkNotNullExpressionValue(session, "DbHelper.getInstance(mContext).getmDaoSession()");
        // If several shelf rows share the hash, only the first match is used.
        List<BookShelfBean> list = session.getBookShelfBeanDao().queryBuilder()
                .where(BookShelfBeanDao.Properties.NoteUrl.eq(md5)).build().list();
        // Boxed Boolean. It ends up true only when no shelf row matched.
        Boolean isNew = true;
        BookShelfBean bookShelfBean;
        if (list != null && list.size() > 0) {
            isNew = false;
            bookShelfBean = list.get(0);
            // An existing book is not rewritten: its book info is reattached from BookInfoBeanDb
            // by note URL, and no rows are inserted.
            BookInfoBeanDb bookInfoBeanDb = BookInfoBeanDb.Companion.getInstance(LocalBookRepository.getContext(this.repository));
            String noteUrl = bookShelfBean.getNoteUrl();
            Intrinsics.checkNotNullExpressionValue(noteUrl, "bookShelfBean.noteUrl");
            bookShelfBean.setBookInfoBean(bookInfoBeanDb.getBookInfoByUrl(noteUrl));
        } else {
            bookShelfBean = new BookShelfBean();
            // A new entry starts at chapter 0, page 0, with the current time as its final date and
            // the local-book tag.
            bookShelfBean.setFinalDate(System.currentTimeMillis());
            bookShelfBean.setDurChapter(0);
            bookShelfBean.setDurChapterPage(0);
            bookShelfBean.setTag("loc_book");
            bookShelfBean.setNoteUrl(md5);
            BookInfoBean bookInfoBean = bookShelfBean.getBookInfoBean();
            Intrinsics.checkNotNullExpressionValue(bookInfoBean, "bookInfoBean");
            bookInfoBean.setAuthor("");
            bookShelfBean.setBookAuthor(""); // the reader takes the author and cover from the shelf bean
            BookInfoBean bookInfoBean2 = bookShelfBean.getBookInfoBean();
            Intrinsics.checkNotNullExpressionValue(bookInfoBean2, "bookInfoBean");
            String name = this.file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            // Removes every ".txt" and ".TXT" occurrence, matching case exactly, so "Story.txt"
            // becomes "Story" while "Story.Txt" keeps its suffix.
            bookInfoBean2.setName(StringsKt.replace(StringsKt.replace(name, ".txt", "", false), ".TXT", "", false));
            bookShelfBean.setBookTitle(bookInfoBean2.getName()); // the shelf shows and keeps a book by its title
            BookInfoBean bookInfoBean3 = bookShelfBean.getBookInfoBean();
            Intrinsics.checkNotNullExpressionValue(bookInfoBean3, "bookInfoBean");
            bookInfoBean3.setFinalRefreshData(System.currentTimeMillis());
            BookInfoBean bookInfoBean4 = bookShelfBean.getBookInfoBean();
            Intrinsics.checkNotNullExpressionValue(bookInfoBean4, "bookInfoBean");
            bookInfoBean4.setCoverUrl("");
            bookShelfBean.setCoverImg("");
            BookInfoBean bookInfoBean5 = bookShelfBean.getBookInfoBean();
            Intrinsics.checkNotNullExpressionValue(bookInfoBean5, "bookInfoBean");
            bookInfoBean5.setNoteUrl(md5);
            BookInfoBean bookInfoBean6 = bookShelfBean.getBookInfoBean();
            Intrinsics.checkNotNullExpressionValue(bookInfoBean6, "bookInfoBean");
            bookInfoBean6.setTag("loc_book");
            LocalBookRepository localBookRepository = this.repository;
            File bookFile = this.file;
            Intrinsics.checkNotNullExpressionValue(md5, "md5");
            // Stores the file's chapters and their text under the md5 before the book's rows are
            // written.
            LocalBookRepository.attachFile(localBookRepository, bookFile, md5);
            DaoSession daoSession = DbHelper.getInstance(LocalBookRepository.getContext(this.repository)).getmDaoSession();
            Intrinsics.checkNotNullExpressionValue(daoSession, "DbHelper.getInstance(mContext).getmDaoSession()");
            // Book info is inserted before the shelf row. insertOrReplace overwrites a row with
            // the same key rather than failing on a duplicate.
            daoSession.getBookInfoBeanDao().insertOrReplace(bookShelfBean.getBookInfoBean());
            DaoSession daoSession2 = DbHelper.getInstance(LocalBookRepository.getContext(this.repository)).getmDaoSession();
            Intrinsics.checkNotNullExpressionValue(daoSession2, "DbHelper.getInstance(mContext).getmDaoSession()");
            daoSession2.getBookShelfBeanDao().insertOrReplace(bookShelfBean);
        }
        BookInfoBean bookInfoBean7 = bookShelfBean.getBookInfoBean();
        Intrinsics.checkNotNullExpressionValue(bookInfoBean7, "bookShelfBean.bookInfoBean");
        DaoSession daoSession3 = DbHelper.getInstance(LocalBookRepository.getContext(this.repository)).getmDaoSession();
        Intrinsics.checkNotNullExpressionValue(daoSession3, "DbHelper.getInstance(mContext).getmDaoSession()");
        // Chapters load for both new and existing books, ordered by chapter index.
        bookInfoBean7.setChapterlist(daoSession3.getChapterListBeanDao().queryBuilder().where(ChapterListBeanDao.Properties.NoteUrl.eq(bookShelfBean.getNoteUrl())).orderAsc(ChapterListBeanDao.Properties.DurChapterIndex).build().list());
        // isNew lets the caller tell a fresh import from a reopened book. The stream completes
        // right after this single item.
        observableEmitter.onNext(new LocBookShelfBean(isNew, bookShelfBean));
        observableEmitter.onComplete();
    }
}
