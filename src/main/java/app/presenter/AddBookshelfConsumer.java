/*
 * Handles the server reply to an add-to-bookshelf request for a ReaderPresenter. A code of 1 marks
 * the held book info as on the shelf and then opens the reader. Any other code is a failure, with
 * one exception: if the message contains the localized "exist" text, the consumer calls
 * callSendBookShelf and then callShowReader, as on success. Other failures show the message on the
 * view and log it. Exceptions are caught and logged rather than passed to the stream.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.bean.ServerStatus;

import app.mvp.View2;
import app.res.StringRes;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class AddBookshelfConsumer<T> implements Consumer<ServerStatus> {
    public final ReaderPresenter presenter;

    public AddBookshelfConsumer(ReaderPresenter readerPresenter) {
        this.presenter = readerPresenter;
    }

    @Override
    public final void accept(ServerStatus serverStatus) {
        try {
            Intrinsics.checkExpressionValueIsNotNull(serverStatus, "it");
            if (serverStatus.getCode() != 1) {
                String msg;
                if (serverStatus.getMsg() != null) {
                    msg = serverStatus.getMsg();
                    Intrinsics.checkExpressionValueIsNotNull(msg, "it.msg");
                    View2 view = ReaderPresenter.getView(this.presenter);
                    Intrinsics.checkExpressionValueIsNotNull(view, "mView");
                    String string = view.getContext().getString(StringRes.exist);
                    Intrinsics.checkExpressionValueIsNotNull(string, "mView.mContext.getString(R.string.exist)");
                    // A message containing the exist text takes the success-like path and returns
                    // before the failure message is shown.
                    if (msg.contains(string)) {
                        ReaderPresenter.callSendBookShelf(this.presenter);
                        ReaderPresenter.callShowReader(this.presenter);
                        return;
                    }
                }
                // Reached when the message is null or lacks the exist text. A null message becomes
                // an empty string, so showMessage never receives null.
                msg = "";
                if (serverStatus.getMsg() != null) {
                    msg = serverStatus.getMsg();
                    Intrinsics.checkExpressionValueIsNotNull(msg, "it.msg");
                }
                ReaderPresenter.getView(this.presenter).showMessage(msg);
                AppLogger.logDebug("添加书架失败" + msg);
                return;
            }
            AppLogger.logDebug("添加书架成功");
            ReadHistoryBean readHistory = ReaderPresenter.getReadHistory(this.presenter);
            // The read history must already be set. If it is null, a NullPointerException is
            // thrown and logged by the catch below, and the reader is not shown.
            if (readHistory == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            BookInfoBean bookInfoBean = readHistory.getBookInfoBean();
            Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "mReadHistoryBean!!.bookInfoBean");
            // The shelf flag is set on the held book info before the reader is opened.
            bookInfoBean.setShelf("yes");
            ReaderPresenter.callShowReader(this.presenter);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
