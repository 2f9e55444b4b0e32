/*
 * Shows reading history records, or an empty view instead.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.ReadHistoryBean;

import java.util.List;

public interface ReadHistoryView extends View2 {
        void showReadHistory(List<ReadHistoryBean> records);
        void showEmptyView();
}
