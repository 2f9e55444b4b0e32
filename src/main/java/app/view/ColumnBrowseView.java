/*
 * Callbacks for browsing a column: its titled item list, its titled detail with a flag saying
 * whether to show it, and banners.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BrowseColumnBean;
import com.pelritec.readbook.bean.SlideDataBean;

import java.util.List;

public interface ColumnBrowseView extends View2 {

        void showColumnItems(String title, List<BrowseColumnBean.ValuesBean> columnItems);

        void showColumnDetail(String title, boolean showDetail, BrowseColumnBean columnDetail);

        void showBanners(List<SlideDataBean.DataBean> banners);
}
