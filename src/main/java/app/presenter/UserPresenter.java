/*
 * Abstract presenter for UserView types. deleteSelected fetches a UserBean with getLoginUser from
 * UserRepository on an IO thread and passes it on the main thread to UserInfoConsumer3, which
 * picks the view method by response code. Subscriptions gather in a CompositeDisposable.
 */
package app.presenter;

import android.content.Context;

import com.pelritec.readbook.bean.UserBean;

import app.mvp.base.BasePresenter;
import app.remote.api.UserRepository;
import app.view.UserView;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserPresenter<T extends UserView> extends BasePresenter<T> {

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Casts the generic view to UserView so the consumer can call it without knowing T; the bound
     * on T makes the cast hold.
     */
    public static final UserView getView(UserPresenter presenter) {
        return (UserView) presenter.view;
    }

    public final void deleteSelected() {
        try {
            Context mContext = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(mContext, "mView.mContext");

            io.reactivex.Observable<UserBean> updateInfo = new UserRepository(mContext).getLoginUser();

            // callback receives updated user data
            UserInfoConsumer3 consumer = new UserInfoConsumer3(this);

            io.reactivex.disposables.Disposable disposable = updateInfo.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(consumer);
            disposables.add(disposable);

        } catch (Exception e) {
        }
    }


}
