/*
 * Callbacks for books under a tag: a loading toggle, an error message, and the book list.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.TagBooksBean;

import java.util.List;

public interface TagBooksView extends View2 {

        void showLoading(boolean isShow);

        void showTagError(String msg);

        void showTagBooks(List<TagBooksBean.DataBeanX.DataBean> tagBooks);
}
