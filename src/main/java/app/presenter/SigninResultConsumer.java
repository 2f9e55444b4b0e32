/*
 * Handles a sign-in reply for BenefitTaskPresenter. On code 1 it stores the SigninBean in the
 * presenter and shows it on the view. On any other code it logs the server message and shows the
 * empty task state. Exceptions from view or presenter access are logged.
 */
package app.presenter;

import app.res.StringRes;
import app.util.AppLogger;
import com.pelritec.readbook.bean.SigninBean;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;

public final class SigninResultConsumer<T> implements Consumer<SigninBean> {
    public final BenefitTaskPresenter presenter;

    public SigninResultConsumer(BenefitTaskPresenter benefitTaskPresenter) {
        this.presenter = benefitTaskPresenter;
    }

    @Override
    public final void accept(SigninBean it) {
        try {
            if (it.getCode() == 1) {
                BenefitTaskPresenter.setSigninBean(presenter, it);
                AppLogger.Companion.logDebug("signin success");
                BenefitTaskPresenter.getView(presenter).showSignin(it);
            } else {
                AppLogger.Companion.logDebug("signin fail " + it.getMsg());
                String msg = it.getMsg();
                String signin = BenefitTaskPresenter.getView(presenter).getContext().getString(
                        StringRes.yiqiandao);
                StringsKt.contains(msg, signin, false);
                // Every code other than 1 ends here. For example, code 0 logs "signin fail"
                // followed by the message, then shows the empty tasks.
                BenefitTaskPresenter.getView(presenter).showEmptyTasks();
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
