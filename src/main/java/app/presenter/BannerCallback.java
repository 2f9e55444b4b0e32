/*
 * Turns a banner list from the audio SDK's IDataCallBack into SlideDataBean.DataBean items for
 * ColumnPresenter's view. Each banner becomes one item, in the same order, and the whole list is
 * handed to showBanners in one call. Errors are only logged; the view is not told.
 */
package app.presenter;

import com.pelritec.readbook.bean.BrowseBannerBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLogger;

public final class BannerCallback implements IDataCallBack<BrowseBannerBean> {
    public final ColumnPresenter presenter;

    public BannerCallback(ColumnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BrowseBannerBean bannerBean) {
        // A null response is ignored without any log line.
        if (bannerBean != null) {
            try {
                AppLogger.instance.logDebug("banner success ");
                List<BrowseBannerBean.BannersBean> temp = bannerBean.getBanners();
                List<SlideDataBean.DataBean> bannerList = new ArrayList<>();
                int size = temp.size();
                for (int t = 0; t < size; t++) {
                    BrowseBannerBean.BannersBean tempData = temp.get(t);
                    SlideDataBean.DataBean banner = new SlideDataBean.DataBean();
                    // Both src and target take the cover URL, the content id becomes a decimal
                    // string bookId, and every item is tagged "ting_book"; for example, content id
                    // 123 gives bookId "123".
                    banner.setSrc(tempData.getBanner_cover_url());
                    banner.setType("ting_book");
                    banner.setBookId(String.valueOf(tempData.getBanner_content_id()));
                    banner.setName(tempData.getBanner_content_title());
                    banner.setTarget(tempData.getBanner_cover_url());
                    bannerList.add(banner);
                }
                ColumnPresenter.getView(presenter).showBanners(bannerList);
            } catch (Exception e) {
                AppLogger.instance.logException(e);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        AppLogger.instance.logDebug("ting banner error  " + message);
    }
}
