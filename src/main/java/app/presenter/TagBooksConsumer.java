/*
 * Applies one page of tag books to a TagBooksPresenter. Code "1" copies the server's current and
 * last page, replaces or extends the shared book list depending on append, and shows it; code "2"
 * only stops loading; a null or any other code shows the server message as an error. Exceptions
 * are logged and not rethrown.
 */
package app.presenter;

import app.util.AppLogger;
import com.pelritec.readbook.bean.TagBooksBean;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class TagBooksConsumer<T> implements Consumer<TagBooksBean> {
    public final TagBooksPresenter presenter;
    public final boolean append;

    public TagBooksConsumer(TagBooksPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public final void accept(TagBooksBean it) {
        try {
            String code = it.getCode();
            if (code != null) {
                // Switch on String hashCode: "1" hashes to 49 and "2" to 50, and equals confirms
                // the match, so a different code with the same hash falls through to the error.
                switch (code.hashCode()) {
                    case 49: {
                        if (code.equals("1")) {
                            TagBooksPresenter.setPage(presenter, it.getData().getCurrent_page());
                            TagBooksPresenter.setTotalPage(presenter, it.getData().getLast_page());
                            List<TagBooksBean.DataBeanX.DataBean> tempData = it.getData().getData();
                            // append false is a fresh load, so earlier books are dropped before
                            // the new page is added.
                            if (!append) {
                                if (TagBooksPresenter.getBooks(presenter).size() > 0) {
                                    TagBooksPresenter.getBooks(presenter).clear();
                                }
                            }
                            TagBooksPresenter.getBooks(presenter).addAll(tempData);
                            TagBooksPresenter.getView(presenter).showTagBooks(TagBooksPresenter.getBooks(presenter));
                            // Both arms reduce to page < totalPage: page 2 of 5 keeps loading on,
                            // page 5 of 5 turns it off.
                            TagBooksPresenter.getView(presenter).showLoading(TagBooksPresenter.getPage(presenter) < TagBooksPresenter.getTotalPage(presenter) ? TagBooksPresenter.getPage(presenter) < TagBooksPresenter.getTotalPage(presenter) : false);
                            return;
                        }
                        break;
                    }
                    case 50: {
                        if (code.equals("2")) {
                            // Code "2" only stops loading, with no error shown, and takes back the
                            // page that a load-more had moved on to.
                            if (append) {
                                TagBooksPresenter.setPage(presenter, TagBooksPresenter.getPage(presenter) - 1);
                            }
                            TagBooksPresenter.getView(presenter).hideLoading();
                            return;
                        }
                        break;
                    }
                }
            }
            TagBooksPresenter.getView(presenter).showTagError(it.getMsg());
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

}
