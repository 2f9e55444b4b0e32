/*
 * Callbacks for a category results screen: a loading toggle, the books in the category, and the
 * filter options to choose from.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BookCategoryResultBean;
import com.pelritec.readbook.bean.CategoryMingXiSelectBean;

import java.util.List;

public interface CategoryResultView extends View2 {
        void showLoading(boolean isLoading);

        void showCategoryBooks(List<BookCategoryResultBean.DataBeanX.DataBean> books);

        void showCategoryFilter(List<CategoryMingXiSelectBean> selectItems);
}
