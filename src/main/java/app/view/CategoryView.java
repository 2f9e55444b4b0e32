package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.BookCategoryInfo;

import java.util.List;

/**
 * View that receives the list of book categories.
 */
public interface CategoryView extends BaseView {

        void showCategories(List<BookCategoryInfo.DataBean> categories);
}
