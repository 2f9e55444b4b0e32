package app.presenter;

import app.share.qq.QqListener;

public final class ResultCallback implements QqListener {
   public final AccountPresenter presenter;

   public ResultCallback(AccountPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onComplete(String uid) {
      try {
         // A null uid ends here without notifying the view.
         if(uid == null) {
            return;
         }

         // The login request starts before the view learns of the authorization.
         this.presenter.loginWithQqInfo(uid);
         AccountPresenter.getView(this.presenter).onQqAuthorized();
      } catch (Exception e) {
      }

   }

   @Override
   public void onError(String uid) {
   }

   @Override
   public void onCancel() {
      // Cancelling only informs the view.
      AccountPresenter.getView(this.presenter).onQqLoginCancelled();
   }
}
