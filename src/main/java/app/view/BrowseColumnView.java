/*
 * Shows a column's value items and switches a loading indicator on or off.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BrowseColumnBean;

import java.util.List;

public interface BrowseColumnView extends View2  {

        void showLoading(boolean isLoading);
        void showColumnValues(List<BrowseColumnBean.ValuesBean> values);
}
