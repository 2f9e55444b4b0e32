/*
 * Parses a raw response string into a BrowseColumnTypeBean with Gson, as a request callback.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelritec.readbook.bean.BrowseColumnTypeBean;
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest;
import kotlin.jvm.internal.Intrinsics;

public final class BrowseColumnTypeCallback implements BaseRequest.IRequestCallBack<BrowseColumnTypeBean> {

   @Override
   public BrowseColumnTypeBean success(String responseStr) {
      Intrinsics.checkParameterIsNotNull(responseStr, "responseStr");
      // A new Gson instance is built on each call; if Gson yields null, the next check throws
      // instead of returning null.
      Object data = (new Gson()).fromJson(responseStr, BrowseColumnTypeBean.class);
      Intrinsics.checkExpressionValueIsNotNull(data, "Gson().fromJson(response…lumnTypeBean::class.java)");
      return (BrowseColumnTypeBean)data;
   }
}
