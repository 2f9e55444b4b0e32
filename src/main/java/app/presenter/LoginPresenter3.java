/*
 * Runs the third-party login flows shared by presenters whose view is a LoadableView. openMenu and
 * loginByInfo fetch login info from UserService, and showMenu asks the wx share manager to
 * authorize with wxLoginListener attached. wxLogin and loginByQq post the resulting token and
 * openid to the login endpoint and pass the user info to a refresh or load consumer. Each request
 * runs on the io scheduler, delivers on the main thread and is kept in compositeDisposable;
 * exceptions thrown while building a request are swallowed, except in showMenu, which logs them.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.remote.api.UserService;
import app.view.LoadableView;
import app.util.AppLogger;
import app.mvp.base.BasePresenter;
import app.weixin.WxShareManager;
import com.game.thirdsdk.weixin.bean.TokenBean;
import com.pelritec.readbook.bean.QQLoginBean;
import com.pelritec.readbook.bean.UserInfoBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;

public abstract class LoginPresenter3<T extends LoadableView> extends BasePresenter<T> {
    /**
     * Collects each subscription started by this class so they can be disposed together.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Both listeners are built with this presenter during field initialization, so they exist
     * before any subclass constructor body runs.
     */
    public QqLoginListener qqLoginListener = new QqLoginListener(this);
    public WechatAuthListener wxLoginListener = new WechatAuthListener(this);

    /**
     * viewOf and getView both return mView cast to LoadableView, for code that holds only a raw
     * LoginPresenter3.
     */
    public static final LoadableView viewOf(LoginPresenter3 presenter) {
        return (LoadableView) presenter.mView;
    }

    public static final LoadableView getView(LoginPresenter3 presenter) {
        return (LoadableView) presenter.mView;
    }

    public final void openMenu(Activity activity) {
        try {
            Context context = mView.getContext();
            UserService service = new UserService(context);
            io.reactivex.Observable<QQLoginBean> getQQInfo = service.getQqInfo();
            // The fetched info goes to QqLoginHandler together with the activity passed in.
            Disposable disposable = getQQInfo.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QqLoginHandler(this, activity));
            compositeDisposable.add(disposable);
        } catch (Exception ignored) {
        }
    }

    public final void showMenu() {
        try {
            WxShareManager manager = WxShareManager.Companion.getInstance(mView.getContext());
            // The listener is set before sendAuthRequest so the auth response has a receiver.
            manager.setLoginListener(wxLoginListener);
            manager.sendAuthRequest();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    public final void wxLogin(TokenBean tokenBean) {
        try {
            // Three fields are sent: refresh_token and openid from the token, and from fixed to
            // "wx"; loginByQq sends "qq" in the same field.
            Map<String, String> params = new HashMap<>();
            params.put("refresh_token", tokenBean.getRefresh_token());
            params.put("openid", tokenBean.getOpenid());
            params.put("from", "wx");
            Context context = mView.getContext();
            UserService service = new UserService(context);
            io.reactivex.Observable<UserInfoBean> getQQInfo = service.login(params);
            // A failed login is dropped by the empty error handler, so the view receives nothing
            // on failure.
            Disposable disposable = getQQInfo.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoRefreshConsumer(this), throwable -> { });
            compositeDisposable.add(disposable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Static entry that forwards a token to wxLogin, usable from code that holds only the
     * presenter.
     */
    public static final void handleWxToken(LoginPresenter3 presenter, TokenBean tokenBean) {
        presenter.wxLogin(tokenBean);
    }

    public static final void handleQqToken(LoginPresenter3 presenter, QQLoginBean qqLoginBean) {
        presenter.loginByQq(qqLoginBean);
    }

    public static final QqLoginListener qqLoginListenerOf(LoginPresenter3 presenter) {
        return presenter.qqLoginListener;
    }

    public final void loginByQq(QQLoginBean qqLoginBean) {
        try {
            // Unlike wxLogin, this sends the access token under qq_access_token, and the result
            // goes to UserInfoLoadConsumer rather than UserInfoRefreshConsumer.
            Map<String, String> params = new HashMap<>();
            params.put("qq_access_token", qqLoginBean.getAccess_token());
            params.put("openid", qqLoginBean.getOpenid());
            params.put("from", "qq");
            Context context = mView.getContext();
            UserService service = new UserService(context);
            io.reactivex.Observable<UserInfoBean> getQQInfo = service.login(params);
            Disposable disposable = getQQInfo.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoLoadConsumer(this), throwable -> { });
            compositeDisposable.add(disposable);
        } catch (Exception ignored) {
        }
    }

    public final void loginByInfo(String info) {
        try {
            // Null or empty info returns before any request is made.
            if (TextUtils.isEmpty(info)) return;
            Context context = mView.getContext();
            UserService service = new UserService(context);
            io.reactivex.Observable<QQLoginBean> getQQInfo = service.qqLogin(info);
            Disposable disposable = getQQInfo.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QqLoginInfoConsumer(this));
            compositeDisposable.add(disposable);
        } catch (Exception ignored) {
        }
    }
}
