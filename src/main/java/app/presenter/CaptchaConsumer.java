/*
 * Handles a verification-code response for LoginPresenter2. A result with code 1 tells the login
 * view the code was sent; otherwise the result's message is shown in the view.
 */
package app.presenter;

import app.view.LoginView;
import com.pelritec.readbook.bean.YanZhengMaBean;
import io.reactivex.functions.Consumer;

public final class CaptchaConsumer<T> implements Consumer<YanZhengMaBean> {
   public final LoginPresenter2 presenter;

   public CaptchaConsumer(LoginPresenter2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(YanZhengMaBean it) {
      if(it != null && it.getCode() == 1) {
         LoginPresenter2.getView(this.presenter).onCaptchaSent();
      } else {
         LoginView view = LoginPresenter2.getView(this.presenter);
         String msg = it.getMsg();
         view.showMessage(msg);
      }

   }
}
