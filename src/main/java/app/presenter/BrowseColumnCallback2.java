package app.presenter;

import com.google.gson.Gson;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest;
import e.d.b.f_2;

public final class BrowseColumnCallback2 implements BaseRequest.IRequestCallBack<BrowseColumnBean> {
    @Override
    public BrowseColumnBean success(String responseStr) {
        f_2.b(responseStr,"responseStr");
        Object obj = new Gson().fromJson(responseStr,BrowseColumnBean.class);
        f_2.a(obj, "Gson().fromJson(response…seColumnBean::class.java)");
        return (BrowseColumnBean)obj;
    }
}
