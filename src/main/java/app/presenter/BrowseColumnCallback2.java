/*
 * Parses a raw response string into a BrowseColumnBean with Gson. A null string, or the null
 * result Gson gives for empty input, fails a Kotlin null check and throws.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest;
import kotlin.jvm.internal.Intrinsics;
public final class BrowseColumnCallback2 implements BaseRequest.IRequestCallBack<BrowseColumnBean> {
    @Override
    public BrowseColumnBean success(String responseStr) {
        Intrinsics.checkParameterIsNotNull(responseStr,"responseStr");
        Object obj = new Gson().fromJson(responseStr,BrowseColumnBean.class);
        Intrinsics.checkExpressionValueIsNotNull(obj, "Gson().fromJson(response…seColumnBean::class.java)");
        return (BrowseColumnBean)obj;
    }
}
