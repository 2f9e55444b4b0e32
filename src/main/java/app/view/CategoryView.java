/*
 * Single callback that shows the list of book categories.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BookCategoryInfo;

import java.util.List;

public interface CategoryView extends View2 {

        void showCategories(List<BookCategoryInfo.DataBean> categories);
}
