/*
 * Loads every stored read history entry and, before emitting the list, attaches the matching
 * bookshelf record found through the entry's note URL.
 */
package app.remote.api;

import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.ReadHistoryBean;

import app.util.AppLogger;
import app.db.BookShelfStore;
import app.db.ReadHistoryStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReadHistoryOnSubscribe<T> implements ObservableOnSubscribe<List<ReadHistoryBean>> {
    public final ReadHistoryRepository repository;

    public ReadHistoryOnSubscribe(ReadHistoryRepository readHistoryRepository) {
        this.repository = readHistoryRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<ReadHistoryBean>> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            List<ReadHistoryBean> allHistory = ReadHistoryStore.companion.getInstance(this.repository.getContext()).getAllHistory();
            // Entries are updated in place, so the emitted list is the same one returned by the
            // store.
            int size = allHistory.size();
            for (int i = 0; i < size; i++) {
                ReadHistoryBean readHistoryBean = allHistory.get(i);
                BookShelfStore instance = BookShelfStore.companion.getInstance(this.repository.getContext());
                String noteUrl = readHistoryBean.getNoteUrl();
                Intrinsics.checkNotNullExpressionValue(noteUrl, "tempData.noteUrl");
                // The note URL must parse as an int. A non-numeric value throws
                // NumberFormatException, the catch logs it, and then no list is emitted at all.
                BookShelfBean findBookShelf = instance.findBookShelf(Integer.parseInt(noteUrl));
                // Entries without a shelf match keep whatever shelf bean they already had.
                if (findBookShelf != null) {
                    readHistoryBean.setBookShelfBean(findBookShelf);
                }
            }
            observableEmitter.onNext(allHistory);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
