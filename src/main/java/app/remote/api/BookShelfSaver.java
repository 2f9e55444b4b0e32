/*
 * RxJava source that stores a bookshelf entry and its book info locally, then emits 1 to signal
 * the save. Each record is written only when its own note URL is non-null, so an entry without one
 * is skipped without error. Any exception is logged and nothing is emitted, and onComplete is
 * never called, so subscribers see at most the single value.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.dao.BookInfoBeanDb;

import app.db.BookShelfStore;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class BookShelfSaver<T> implements ObservableOnSubscribe<Integer> {
   public final BookShelfBean bookShelfBean;
   public final BookShelfRemoteRepository repository;

   public BookShelfSaver(BookShelfRemoteRepository repository, BookShelfBean bookShelfBean) {
      super();
      this.repository = repository;
      this.bookShelfBean = bookShelfBean;
   }

   @Override
   public final void subscribe(ObservableEmitter<Integer> emitter) {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");

      try {
         if(this.bookShelfBean.getNoteUrl() != null) {
            BookShelfStore shelfStore = BookShelfStore.Companion.getInstance(this.repository.getContext());
            shelfStore.saveBookShelf(this.bookShelfBean);
         }

         BookInfoBean bookInfoBean = this.bookShelfBean.getBookInfoBean();
         Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "bookShelfBean.bookInfoBean");
         // Book info is judged by its own note URL, independent of the shelf entry; a null
         // getBookInfoBean fails the not-null check and lands in the catch.
         if(bookInfoBean.getNoteUrl() != null) {
            BookInfoBeanDb bookInfoDb = BookInfoBeanDb.Companion.getInstance(this.repository.getContext());
            bookInfoBean = this.bookShelfBean.getBookInfoBean();
            Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "bookShelfBean.bookInfoBean");
            bookInfoDb.insertOrUpdate(bookInfoBean);
         }

         emitter.onNext(Integer.valueOf(1));
      } catch (Exception e) {
         AppLogger.INSTANCE.logException(e);
      }

   }
}
