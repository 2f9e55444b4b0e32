/*
 * Adds banner slide display to a user view.
 */
package app.view;

import com.pelritec.readbook.bean.SlideDataBean;

import java.util.List;

public interface BannerView extends UserView {
        void showBanners(List<SlideDataBean.DataBean> banners);
}
