/*
 * Shared, stateless Rx consumer for a batch book-add response. It only writes a debug log line:
 * success when the code is 1, otherwise failure with the server message appended.
 */
package app.presenter;

import com.pelritec.readbook.bean.ServerStatus;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class BatchAddBookConsumer<T> implements Consumer<ServerStatus> {
    public static final BatchAddBookConsumer instance = new BatchAddBookConsumer();

    public BatchAddBookConsumer() {
    }

    @Override
    public final void accept(ServerStatus serverStatus) {
        // Any exception, including a null response failing the check below, is logged here and
        // does not reach the Rx stream.
        try {
            Intrinsics.checkExpressionValueIsNotNull((Object) serverStatus, "it");
            if (serverStatus.getCode() == 1) {
                AppLogger.instance.logDebug("批量添加书籍成功");
            } else {
                AppLogger.instance.logDebug("批量添加书籍失败:" + serverStatus.getMsg());
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }
}
