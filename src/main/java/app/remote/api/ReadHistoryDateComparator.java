/*
 * Supplies one shared, stateless comparator that sorts read history beans by finalDate in
 * descending order, used by ReadHistoryRepository.sortHistory.
 */
package app.remote.api;

import com.pelritec.readbook.bean.ReadHistoryBean;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/** Orders read history entries newest first. */
public final class ReadHistoryDateComparator<T> implements Comparator<ReadHistoryBean> {
    public static final ReadHistoryDateComparator INSTANCE = new ReadHistoryDateComparator<>();

    @Override
    public final int compare(ReadHistoryBean readHistoryBean, ReadHistoryBean readHistoryBean2) {
        Intrinsics.checkNotNullExpressionValue(readHistoryBean, "readHistoryBean1");
        long finalDate = readHistoryBean.getFinalDate();
        String str = "readHistoryBean2";
        Intrinsics.checkNotNullExpressionValue(readHistoryBean2, str);
        // For finalDate 100 against 200 this returns 1, placing the 200 entry first. Equal dates
        // return 0, so a stable sort keeps their input order.
        if (finalDate < readHistoryBean2.getFinalDate()) {
            return 1;
        }
        if (readHistoryBean.getFinalDate() > readHistoryBean2.getFinalDate()) {
            return -1;
        }
        return 0;
    }
}
