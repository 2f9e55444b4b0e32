/*
 * Shows last-page entries and can hide the empty-state display.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.LastPageBean;

import java.util.List;

public interface LastPageView extends View2 {
        void showLastPages(List<LastPageBean.DataBean> pages);
        void hideEmpty();
}
