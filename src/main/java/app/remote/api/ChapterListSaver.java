/*
 * RxJava source that saves a book's chapter list into the local chapter store, first tagging each
 * chapter with the book id and whether its content is already cached. It emits 1 when finished,
 * including when the list is null or empty, and never calls onComplete.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ChapterListBean;

import java.util.List;

import app.db.BookContentStore;
import app.db.ChapterListStore;
import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterListSaver<T> implements ObservableOnSubscribe<Integer> {
   /**
    * Raw list: each element is cast to ChapterListBean, so an element of any other type throws and
    * stops the save.
    */
   public final List chapters;
   public final int bookId;
   public final BookShelfRemoteRepository repository;

   public ChapterListSaver(BookShelfRemoteRepository repository, List chapters, int bookId) {
      super();
      this.repository = repository;
      this.chapters = chapters;
      this.bookId = bookId;
   }

   @Override
   public final void subscribe(ObservableEmitter<Integer> emitter) {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");

      try {
         if(this.chapters != null && this.chapters.size() > 0) {
            int size = this.chapters.size();

            for(int index = 0; index < size; ++index) {
               ChapterListBean chapter = (ChapterListBean)this.chapters.get(index);
               // The numeric book id is stored as text in the note URL field; for example, bookId
               // 42 becomes "42".
               chapter.setNoteUrl(String.valueOf(this.bookId));
               BookContentStore contentStore = BookContentStore.Companion.getInstance(this.repository.getContext());
               String chapterUrl = chapter.getDurChapterUrl();
               Intrinsics.checkExpressionValueIsNotNull(chapterUrl, "chapterListBean.durChapterUrl");
               // hasCache mirrors whether the content store already holds content for this
               // chapter's URL.
               chapter.setHasCache(contentStore.hasChapter(chapterUrl));
               ChapterListStore chapterStore = ChapterListStore.Companion.getInstance(this.repository.getContext());
               chapterStore.saveChapter(chapter);
            }
         }

         emitter.onNext(Integer.valueOf(1));
      } catch (Exception e) {
         // Any failure, a bad cast included, is logged only as an interrupted net thread and no
         // value is emitted; chapters saved before it stay saved.
         AppLogger.INSTANCE.logDebug("Net thread interrupted");
      }

   }
}
