/*
 * Saves one read history entry while trimming the store once it reaches 99 entries, then emits 1
 * as a success signal.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ReadHistoryBean;

import app.util.AppLogger;
import app.db.ReadHistoryStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReadHistorySaveOnSubscribe<T> implements ObservableOnSubscribe<Integer> {
    public final ReadHistoryRepository repository;
    public final ReadHistoryBean historyBean;

    public ReadHistorySaveOnSubscribe(ReadHistoryRepository readHistoryRepository, ReadHistoryBean readHistoryBean) {
        this.repository = readHistoryRepository;
        this.historyBean = readHistoryBean;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            ReadHistoryStore instance = ReadHistoryStore.companion.getInstance(this.repository.getContext());
            // The whole history is read on each save to decide whether to trim. A null list skips
            // trimming.
            List<ReadHistoryBean> allHistory = instance.getAllHistory();
            // Once 99 entries are stored, one is removed before the new one is saved.
            if (allHistory != null && allHistory.size() >= 99) {
                // Sorting newest first puts the oldest entry at the last index, so that entry is
                // the one deleted.
                ReadHistoryRepository.sortHistory(this.repository, allHistory);
                // Only one entry is removed per save, so a store already above 99 entries stays
                // above it: each save removes one and then saves one.
                ReadHistoryBean readHistoryBean = allHistory.get(allHistory.size() - 1);
                String noteUrl = readHistoryBean.getNoteUrl();
                Intrinsics.checkNotNullExpressionValue(noteUrl, "data.noteUrl");
                instance.deleteByNoteUrl(noteUrl);
            }
            // Exceptions from reading, deleting or saving are logged and nothing is emitted, so a
            // subscriber cannot tell a failure from a save still pending.
            instance.saveHistory(this.historyBean);
            observableEmitter.onNext(1);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
