/*
 * Takes the path of a generated share image, stores it in SharedPrefs under share_img_path with
 * the view's context, and then passes the same path to the view's showTitle.
 */
package app.presenter;

import android.content.Context;

import app.mvp.View2;
import app.util.SharedPrefs;
import app.view.XMView;
import kotlin.jvm.internal.Intrinsics;

public final class SharePathConsumer<T> implements io.reactivex.functions.Consumer<String> {
   public final WheelVideoPresenter presenter;

   public SharePathConsumer(WheelVideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(String path) {
      SharedPrefs prefs = SharedPrefs.instance;
      Context context = ((View2)WheelVideoPresenter.getView(presenter)).getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "mView.mContext");
      Intrinsics.checkExpressionValueIsNotNull(path, "path");
      // The path is saved before the view is told, so anything that reads share_img_path during
      // showTitle sees the new value.
      prefs.putString(context, "share_img_path", path);
      XMView popView = (XMView)WheelVideoPresenter.getView(presenter);
      popView.showTitle(path);
   }
}
