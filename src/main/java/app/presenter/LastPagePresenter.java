/*
 * Fetches last-page data for an id through LastPageRepo off the main thread and hands the result
 * to LastPageConsumer on the main thread. destroy disposes every subscription collected in
 * disposables.
 */
package app.presenter;

import app.mvp2.VoiceView;
import app.remote.api.LastPageRepo;
import app.view.LastPageView;
import app.util.AppLogger;
import app.mvp.base.BasePresenter;
import com.pelritec.readbook.bean.LastPageBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class LastPagePresenter extends BasePresenter<LastPageView> implements VoiceView {
   public CompositeDisposable disposables = new CompositeDisposable();

   public static final LastPageView getView(LastPagePresenter presenter) {
      return presenter.mView;
   }

   @Override
   public void setVoiceSpeed(final int id) {
      try {
         // Without a network the view is finished and no request is made.
         if(!this.isNetworkAvailable(this.mView.getContext())) {
            this.mView.finishView();
            return;
         }

         Observable<LastPageBean> responseObservable = (new LastPageRepo(this.mView.getContext())).getLastPage(id);
         LastPageConsumer consumer = new LastPageConsumer<>(this);
         // Stream errors only go to the log. The consumer runs on the main thread because it
         // touches the view. The disposable is kept so destroy can cancel a pending request.
         Disposable dispose = responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, AppLogger::logThrowable);
         this.disposables.add(dispose);
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }

   @Override
   public void destroy() {
      this.disposables.dispose();
   }
}
