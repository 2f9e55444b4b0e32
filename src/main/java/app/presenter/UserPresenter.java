package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.UserBean;

import app.mvp.base.BasePresenter;
import app.remote.api.UserRepository;
import app.view.UserView;

public abstract class UserPresenter<T extends UserView> extends BasePresenter<T> {

    /**
     * Holds every subscription this presenter starts, so they can be disposed together.
     */
    public d.a.b.a_2 disposables = new d.a.b.a_2();

    public static final UserView getView(UserPresenter presenter) {
        return (UserView) presenter.view;
    }

    public final void deleteSelected() {
        try {
            Context mContext = view.getContext();
            e.d.b.f_2.a(mContext, "mView.mContext");

            // The fetch runs on a background scheduler and the result is delivered on the main
            // scheduler, so the consumer may touch the view.
            d.a.l<UserBean> updateInfo = new UserRepository(mContext).getLoginUser();

            // callback receives updated user data
            UserInfoConsumer3 consumer = new UserInfoConsumer3(this);

            d.a.b.b_2 disposable = updateInfo.subscribeOn(d.a.i.b_2.c())
                                                .observeOn(d.a.a.b.b_2.a())
                                                .subscribe(consumer);
            // Registering the subscription ties its lifetime to the container.
            disposables.b(disposable);

        } catch (Exception e) {
        }
    }


}
