/*
 * Records reading time for a user who is not logged in. It sums the points of today's stored
 * records, trims the new record so the sum stays within 3050, merges it with today's matching
 * record if there is one, and saves it. It emits 1 after saving; any exception is only logged and
 * nothing is emitted.
 */
package app.remote.api;

import com.pelritec.readbook.bean.UnLoginReadBean;

import java.util.Iterator;
import java.util.List;

import app.db.UnLoginReadStore;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class UnLoginReadTimeSaver<T> implements io.reactivex.ObservableOnSubscribe<Integer> {
    public final BookRepository repository;

    public final UnLoginReadBean readBean;

    public UnLoginReadTimeSaver(BookRepository repository, UnLoginReadBean readBean) {
        this.repository = repository;
        this.readBean = readBean;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            UnLoginReadStore instance = UnLoginReadStore.Companion.getInstance(repository.getContext());
            List<UnLoginReadBean> records = instance.loadTodayRecords();
            // Starting at 0 means a null or empty record list leaves the full 3050 available to
            // the new record.
            int pointsTotal = 0;

            if (records != null && !records.isEmpty()) {
                Iterator it = records.iterator();
                while (it.hasNext()) {
                    int pointAll = pointsTotal;
                    UnLoginReadBean item = (UnLoginReadBean) it.next();
                    pointsTotal = pointAll + item.getPoints();
                }
            }

            // Keep the stored points total at most 3050.
            if (pointsTotal + readBean.getPoints() > 3050) {
                // For example, with today's total at 3000 and a new record of 80 points, 3080 >
                // 3050, so the record is cut to 50. A total already above 3050 makes this
                // negative, e.g. 3100 gives -50.
                readBean.setPoints(3050 - pointsTotal);
            }

            UnLoginReadStore store = UnLoginReadStore.Companion.getInstance(repository.getContext());
            // Merging happens after the cap. For example, a found record with 40 points and a
            // capped new record with 50 points are saved as one record with 90 points and the two
            // durations summed.
            UnLoginReadBean findBean = store.findTodayRecord(readBean);
            if (findBean != null) {
                readBean.setDuration(readBean.getDuration() + findBean.getDuration());
                readBean.setPoints(readBean.getPoints() + findBean.getPoints());
            }

            store.saveRecord(readBean);

            emitter.onNext(Integer.valueOf(1));
        } catch (Exception e2) {
            AppLogger.logDebug("unLoginReadTime Net thread interrupted");
        }
    }
}
