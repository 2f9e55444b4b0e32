/*
 * Shows a HaiDou bean and its list of detail entries, with a loading toggle.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.HaiDouBean;

import java.util.List;

public interface HaiDouView extends View2 {

        void showLoading(boolean isLoading);

        void showHaiDou(HaiDouBean haiDouBean);

        void showDetails(List<HaiDouBean.DataBeanX.DetailBean.DataBean> details);
}
