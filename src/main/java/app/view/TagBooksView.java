package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.TagBooksBean;

import java.util.List;

/**
 * Tag book list view with a loading toggle, an error message and the book data.
 */
public interface TagBooksView extends BaseView {

        void showLoading(boolean isShow);

        void showTagError(String msg);

        void showTagBooks(List<TagBooksBean.DataBeanX.DataBean> tagBooks);
}
