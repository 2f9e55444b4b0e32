/*
 * Stores a read task response in a ReaderPresenter and then asks the presenter to find the task,
 * but only when the code is 1; other responses are ignored.
 */
package app.presenter;

import com.pelritec.readbook.bean.ReadTaskBean;
import io.reactivex.functions.Consumer;

public final class ReadTaskConsumer<T> implements Consumer<ReadTaskBean> {
    public final ReaderPresenter presenter;

    public ReadTaskConsumer(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ReadTaskBean it) {
        if (it.getCode() == 1) {
            ReaderPresenter.setReadTask(presenter, it);
            ReaderPresenter.callFindReadTask(presenter);
        }
    }
}
