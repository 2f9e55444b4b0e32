/*
 * Parses the raw body of a column request into a BrowseColumnBean with a new Gson instance;
 * malformed JSON makes Gson throw.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest;

public final class ColumnParser implements BaseRequest.IRequestCallBack<BrowseColumnBean> {
    @Override
    public BrowseColumnBean success(String responseStr) {
        return new Gson().fromJson(responseStr, BrowseColumnBean.class);
    }
}
