package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.LastPageBean;

import java.util.List;

/**
 * Last page view; hideEmpty removes the empty state once pages are shown.
 */
public interface LastPageView extends BaseView {
        void showLastPages(List<LastPageBean.DataBean> pages);
        void hideEmpty();
}
