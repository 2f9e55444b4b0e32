/*
 * Turns the raw response string of an SDK request into a BrowseColumnBean with Gson, and serves as
 * the parser that BrowseColumnPresenter passes to CommonRequest.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest;

/**
 * ting parser logic
 * */
public final class BrowseColumnParser implements BaseRequest.IRequestCallBack<BrowseColumnBean> {
    @Override
    public BrowseColumnBean success(String responseStr) {
        Object temp= new Gson().fromJson(responseStr, BrowseColumnBean.class);
        return (BrowseColumnBean) temp;
    }
}
