/*
 * Handles the server reply to a task-achievement request for BenefitTaskPresenter. On code 1 it
 * asks the view to finish its refresh and then triggers a newcomer reload through the presenter's
 * static helper. On any other code it shows the server message as a task error. Exceptions from
 * the view or presenter are logged, not propagated.
 */
package app.presenter;

import app.util.AppLogger;
import app.view.TaskView;
import com.pelritec.readbook.bean.ServerStatus;
import io.reactivex.functions.Consumer;

public final class AchieveResultConsumer<T> implements Consumer<ServerStatus> {
    public final BenefitTaskPresenter presenter;

    public AchieveResultConsumer(BenefitTaskPresenter benefitTaskPresenter) {
        this.presenter = benefitTaskPresenter;
    }

    @Override
    public final void accept(ServerStatus it) {
        try {
            if (it.getCode() == 1) {
                AppLogger.Companion.logDebug("achieve success");
                BenefitTaskPresenter.getView(presenter).onRefreshDone();
                BenefitTaskPresenter.triggerRefreshNewcomer(presenter);
            } else {
                AppLogger.Companion.logDebug("achieve fail " + it.getMsg());
                TaskView taskView = BenefitTaskPresenter.getView(presenter);
                String str = it.getMsg();
                taskView.showTaskError(str);
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
