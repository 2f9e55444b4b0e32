/*
 * On a code-1 read-time reply, passes the reply's data to BookReadPdfPresenter.reportCoin with the
 * fixed first argument 2. Other codes are ignored, and a null reply throws from the not-null
 * check.
 */
package app.presenter;

import com.pelritec.readbook.bean.ReadTimeBean;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class ReadTimeConsumer<T> implements Consumer<ReadTimeBean> {
    public final BookReadPdfPresenter presenter;

    public ReadTimeConsumer(BookReadPdfPresenter bookReadPdfPresenter) {
        this.presenter = bookReadPdfPresenter;
    }

    @Override
    public final void accept(ReadTimeBean readTimeBean) {
        Intrinsics.checkExpressionValueIsNotNull(readTimeBean, "it");
        if (readTimeBean.getCode() == 1) {
            BookReadPdfPresenter bookReadPdfPresenter = this.presenter;
            BookReadPdfPresenter.reportCoin(bookReadPdfPresenter, 2, readTimeBean.getData());
        }
    }
}
