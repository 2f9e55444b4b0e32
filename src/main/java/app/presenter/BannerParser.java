/*
 * Parses the raw body of a banner request into a BrowseBannerBean with a new Gson instance;
 * malformed JSON makes Gson throw.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelritec.readbook.bean.BrowseBannerBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest;

public final class BannerParser implements BaseRequest.IRequestCallBack<BrowseBannerBean> {
    @Override
    public BrowseBannerBean success(String responseStr) {
        return new Gson().fromJson(responseStr, BrowseBannerBean.class);
    }
}
