/*
 * Callbacks for mall books: a loading toggle, an error message, and the list of books.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.MallBookBean;

import java.util.List;

public interface MallBookView extends View2 {
        void showLoading(boolean show);

        void showMallError(String msg);

        void showMallBooks(List<MallBookBean.DataBeanX.DataBean> bookMallInfo);
}
