/*
 * Listens for the QQ authorization outcome for LoginPresenter2. A non-null uid starts
 * loginWithQqInfo and then notifies the view, a cancel notifies the view, and errors are ignored.
 * Exceptions thrown during completion are swallowed.
 */
package app.presenter;

import app.share.qq.QqListener;

public final class ResultCallback implements QqListener {
   public final LoginPresenter2 presenter;

   public ResultCallback(LoginPresenter2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onComplete(String uid) {
      try {
         if(uid == null) {
            return;
         }

         this.presenter.loginWithQqInfo(uid);
         LoginPresenter2.getView(this.presenter).onQqAuthorized();
      } catch (Exception e) {
      }

   }

   @Override
   public void onError(String uid) {
   }

   @Override
   public void onCancel() {
      LoginPresenter2.getView(this.presenter).onQqLoginCancelled();
   }
}
