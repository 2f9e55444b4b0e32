/*
 * Sends analytics events for the user info screen and refreshes the user's info. setSheetVisible
 * and showSheetTitle log events through Analytics. resetSheet fetches user info through
 * UserService and hands it to InviteInfoConsumer on the main thread. Subscriptions are kept in
 * disposables so destroy can cancel them.
 */
package app.presenter;

import app.mvp2.BookShelfView;
import app.remote.api.UserService;
import app.view.UserInfoView;
import app.util.AppLogger;
import app.res.StringRes;
import app.analytics.Analytics;
import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class UserInfoPresenter extends LoginPresenter3<UserInfoView> implements BookShelfView {
   public CompositeDisposable disposables = new CompositeDisposable();

   @Override
   public void setSheetVisible(String logType, boolean success) {
      try {
         // The name parameter holds the string resource for success or for fail, chosen by
         // success, so the event records the outcome as display text.
         String name = this.mView.getContext().getString(StringRes.success);
         if(!success) {
            name = this.mView.getContext().getString(StringRes.fail);
         }

         HashMap params = new HashMap();
         params.put("name", name);
         Analytics.Companion.getInstance(this.mView.getContext()).onEventWithParams(logType, params);
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }

   @Override
   public void showSheetTitle(String type) {
      Analytics.Companion.getInstance(this.mView.getContext()).onEvent(type);
   }

   @Override
   public void destroy() {
      this.disposables.dispose();
   }

   @Override
   public void resetSheet() {
      try {
         Observable<UserInfoBean> responseObservable = (new UserService(this.mView.getContext())).getUserInfo();
         InviteInfoConsumer consumer = new InviteInfoConsumer<>(this);
         // No error consumer is passed, so stream errors go to RxJava's global error handler
         // instead of the log.
         Disposable dispose = responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
         this.disposables.add(dispose);
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }

   public static final UserInfoView getView(UserInfoPresenter presenter) {
      return presenter.mView;
   }
}
