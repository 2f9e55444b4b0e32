/*
 * Reads a book's stored chapter list and, before emitting it, flags each chapter whose content is
 * already held in the content store. The flag is saved back, so later reads skip the lookup for
 * that chapter. A null or empty stored list emits an empty list, while an exception is logged and
 * nothing is emitted.
 */
package app.remote.api;

import app.util.AppLogger;
import app.db.BookContentStore;
import app.db.ChapterListStore;

import com.pelritec.readbook.bean.ChapterListBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class LocalChapterListSubscriber<T> implements ObservableOnSubscribe<List<ChapterListBean>> {
    public final BookRepository repository;
    public final int readBookId;

    public LocalChapterListSubscriber(BookRepository repository, int readBookId) {
        this.repository = repository;
        this.readBookId = readBookId;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<ChapterListBean>> emitter) {
        try {
            List<ChapterListBean> chapterList = ChapterListStore.companion.getInstance(repository.getContext()).getChapters(readBookId);
            if (chapterList != null && chapterList.size() > 0) {
                int size = chapterList.size();
                for (int i = 0; i < size; i++) {
                    ChapterListBean chapter = chapterList.get(i);
                    // Mark chapters whose content is already stored locally
                    if (!chapter.getHasCache()) {
                        // The store instance is fetched for each unflagged chapter rather than
                        // once before the loop.
                        BookContentStore contentStore = BookContentStore.companion.getInstance(repository.getContext());
                        String durChapterUrl = chapter.getDurChapterUrl();
                        // Keyed by durChapterUrl, which the remote chapter list fills with the
                        // chapter number as text.
                        if (contentStore.hasContent(durChapterUrl)) {
                            chapter.setHasCache(true);
                            ChapterListStore.companion.getInstance(repository.getContext()).saveChapter(chapter);
                        }
                    }
                }
            } else {
                chapterList = new ArrayList<>();
            }
            emitter.onNext(chapterList);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
