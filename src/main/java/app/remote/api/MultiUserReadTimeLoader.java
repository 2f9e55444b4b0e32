/*
 * Reads cached multi-user data from a local file, multiplies its read time by 60 and emits it; no
 * network call is made. When the file yields null nothing is emitted, and a failed load or cast is
 * only logged as a debug message.
 */
package app.remote.api;

import com.pelritec.readbook.bean.MultiUserBean;

import app.util.FileUtils;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class MultiUserReadTimeLoader<T> implements io.reactivex.ObservableOnSubscribe<MultiUserBean> {
    public final BookRepository repository;

    public MultiUserReadTimeLoader(BookRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<MultiUserBean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            Object obj = FileUtils.INSTANCE.loadObject(repository.getContext(), "multi_user_data.txt");
            if (obj != null) {
                MultiUserBean multiUserBean = (MultiUserBean) obj;
                double readTime = multiUserBean.getReadTime();
                double d = (double) 60;
                Double.isNaN(d);
                // For example, a stored read time of 1.5 becomes 90.0, and the result is written
                // back into the loaded bean before it is emitted.
                double d2 = readTime * d;
                multiUserBean.setReadTime(d2);
                emitter.onNext(multiUserBean);
            }
        } catch (Exception e2) {
            AppLogger.logDebug("getReadTime Net thread interrupted");
        }
    }
}
