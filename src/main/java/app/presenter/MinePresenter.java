/*
 * Presenter for a user profile screen on a PictureView. It records analytics events, sends
 * single-field user updates, loads the selectable picture list and shows the cached user. Requests
 * run on the io scheduler and results arrive on the main thread; their subscriptions sit in
 * disposables4, which destroy disposes.
 */
package app.presenter;

import android.content.Context;

import app.ads.CacheStore;
import app.mvp2.ReadHistoryView;
import app.remote.api.UserRepository;
import app.view.PictureView;
import app.analytics.Analytics;
import com.pelritec.readbook.bean.PictureBean;
import com.pelritec.readbook.bean.UserBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;

public final class MinePresenter extends UserPresenter<PictureView> implements ReadHistoryView {
   public io.reactivex.disposables.CompositeDisposable disposables4;

   public MinePresenter() {
      this.disposables4 = new io.reactivex.disposables.CompositeDisposable();
   }

   public static final PictureView viewOf(MinePresenter presenter) {
      return presenter.mView;
   }

   @Override
   public void destroy() {
      this.disposables4.dispose();
   }

   @Override
   public void onSearchText(String type) {
      try {
         Analytics.Companion companion = Analytics.Companion;
         Context context = this.mView.getContext();
         Analytics tracker = companion.getTracker(context);
         tracker.trackEvent(type);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void replaceSearchText(String type, String data) {
      try {
         Map<String, String> params = new HashMap<>();
         // A picture value that starts with the API base address is sent without that prefix, so
         // base plus "img/1.png" sends "img/1.png"; other fields and other values pass unchanged.
         params.put(type, type.contentEquals("picture") && data.startsWith("https://api.reader.example/") ? data.replace("https://api.reader.example/", "") : data);
         Context context = this.mView.getContext();
         io.reactivex.Observable<UserBean> userObservable = (new UserRepository(context)).getUser(params);
         // Results go to the shared PictureUpdateConsumer instance, and failures are dropped by
         // the empty error handler.
         Disposable disposable = userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(PictureUpdateConsumer.instance, throwable -> { });
         this.disposables4.add(disposable);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void clearSearchText() {
      try {
         // When offline, the view is finished instead of loading pictures.
         if (!this.isNetworkAvailable(this.mView.getContext())) {
            this.mView.finishView();
            return;
         }

         Context context = this.mView.getContext();
         io.reactivex.Observable<PictureBean> pictureObservable = (new UserRepository(context)).getPictures();
         Disposable disposable = pictureObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PictureListConsumer(this), throwable -> { });
         this.disposables4.add(disposable);
      } catch (Exception ignored) {
      }

   }

   @Override
   public void focusSearch() {
      try {
         // The cached entry is cast to UserBean; a value of another type throws, the catch
         // swallows it, and nothing is shown.
         Object cached = CacheStore.Companion.getInstance().get("userKey");
         if (cached != null) {
            UserBean user = (UserBean) cached;
            this.mView.showUserUpdate(user);
         } else {
            this.deleteSelected();
         }
      } catch (Exception ignored) {
      }

   }

   @Override
   public void selectSearchTab(int tab) {
      try {
         // Tab 0 picks the first label and every other tab the second, and the label is sent as
         // the sex field through replaceSearchText.
         String sex = tab == 0 ? "男生" : "女生";
         this.replaceSearchText("sex", sex);
      } catch (Exception ignored) {
      }

   }
}
