/*
 * Looks up one stored read history entry by numeric note id in ReadHistoryStore and emits it.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ReadHistoryBean;

import app.util.AppLogger;
import app.db.ReadHistoryStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class ReadHistoryItemOnSubscribe<T> implements ObservableOnSubscribe<ReadHistoryBean> {
    public final ReadHistoryRepository repository;
    /**
     * Passed straight to getByNoteId as the note id.
     */
    public final int index;

    public ReadHistoryItemOnSubscribe(ReadHistoryRepository readHistoryRepository, int i) {
        this.repository = readHistoryRepository;
        this.index = i;
    }

    @Override
    public final void subscribe(ObservableEmitter<ReadHistoryBean> observableEmitter) {
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        try {
            ReadHistoryBean byNoteId = ReadHistoryStore.companion.getInstance(this.repository.getContext()).getByNoteId(this.index);
            // A missing entry and a thrown exception both end without any item or error, and
            // onComplete is never called, so the subscriber sees a silent stream.
            if (byNoteId != null) {
                observableEmitter.onNext(byNoteId);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
