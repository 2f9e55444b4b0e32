/*
 * Reads the active user from the local user-info store and emits it once. setIsExiteLogin is set
 * to true exactly when AdFreeManager reports that no ad-free key is set.
 */
package app.remote.api;

import app.util.AppLogger;
import app.db.UserInfoStore;
import app.ads.AdFreeManager;

import com.pelritec.readbook.bean.UserInfoBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LocalUserInfoOnSubscribe<T> implements ObservableOnSubscribe<UserInfoBean> {
   public final UserService repo;

   public LocalUserInfoOnSubscribe(UserService repo) {
      this.repo = repo;
   }

   @Override
   public final void subscribe(ObservableEmitter<UserInfoBean> emitter) {
      try {
         // Both lookups use the context of the UserService passed in.
         UserInfoBean user = UserInfoStore.companion.getInstance(this.repo.getContext()).getActiveUser();
         user.setIsExiteLogin(!AdFreeManager.Companion.getInstance(this.repo.getContext()).isAdFreeKeySet());
         emitter.onNext(user);
      } catch (Exception e) {
         // A failure is only logged; nothing is emitted and no path completes.
         AppLogger.Companion.logException((Exception)e);
      }
   }
}
