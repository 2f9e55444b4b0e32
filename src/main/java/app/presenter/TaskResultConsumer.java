/*
 * Routes a task-list reply by code. Code 1 stores the TaskBean in the presenter and triggers the
 * task load, code 2 closes the view, and any other code shows the server message as a toast.
 * Exceptions are logged.
 */
package app.presenter;

import app.util.AppLogger;
import app.view.TaskView;
import com.pelritec.readbook.bean.TaskBean;
import io.reactivex.functions.Consumer;

public final class TaskResultConsumer<T> implements Consumer<TaskBean> {
    public final BenefitTaskPresenter presenter;

    public TaskResultConsumer(BenefitTaskPresenter benefitTaskPresenter) {
        this.presenter = benefitTaskPresenter;
    }

    @Override
    public final void accept(TaskBean it) {
        try {
            if (it.getCode() == 1) {
                BenefitTaskPresenter.setTaskBean(presenter, it);
                BenefitTaskPresenter.triggerLoadTasks(presenter);
            } else if (it.getCode() == 2) {
                // Code 2 closes the screen without showing any message.
                BenefitTaskPresenter.getView(presenter).finishView();
            } else {
                TaskView taskView = BenefitTaskPresenter.getView(presenter);
                String str = it.getMsg();
                taskView.showToast(str);
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
