/*
 * Drives the login screen: phone login with a verification code, WeChat authorization and QQ
 * login, plus analytics for taps and outcomes. Each request builds a UserService or repository
 * from the view's context and runs on the io scheduler. It delivers to a result consumer on the
 * main thread and adds its Disposable to disposables2, which destroy disposes. The SettingsView
 * methods serve as the screen's entry points. The static accessors let the separate consumer and
 * listener classes reach the view and the login steps. Login parameter maps are completed by
 * attachJpushRegId before they are sent.
 */
package app.presenter;

import app.mvp.base.BasePresenter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.Analytics;
import app.mvp2.SettingsView;
import app.remote.api.BookRepository;
import app.remote.api.BookShelfRemoteRepository;
import app.remote.api.UserService;
import app.res.R;
import app.util.AppLogger;
import app.util.SharedPrefs;
import app.view.LoginView;
import app.weixin.WxShareManager;

import com.game.thirdsdk.weixin.bean.TokenBean;
import com.pelritec.readbook.bean.QQLoginBean;
import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.bean.YanZhengMaBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录页相关功能
 */
public final class LoginPresenter2 extends BasePresenter<LoginView> implements SettingsView {
    /**
     * Collects every request subscription. Once destroy has disposed it, RxJava disposes any
     * subscription added later right away.
     */
    public CompositeDisposable disposables2 = new CompositeDisposable();

    /**
     * Other classes get this through getTokenListener; it holds this presenter as its target.
     */
    public ResultCallback tokenListener = new ResultCallback(this);

    //微信登录
    public WeChatTokenListener loginListener = new WeChatTokenListener(this);

    // Static accessors used by the callback classes of this presenter
    public static final LoginView getView(LoginPresenter2 presenter) {
        return presenter.mView;
    }

    public static final void callReportLoginResult(LoginPresenter2 presenter, int type, boolean result) {
        presenter.reportLoginResult(type, result);
    }

    /**
     * Has the same effect as callReportLoginResult: both forward to reportLoginResult unchanged.
     */
    public static final void notifyLoginResult(LoginPresenter2 presenter, int type, boolean result) {
        presenter.reportLoginResult(type, result);
    }

    /**
     * Entry points for the token and QQ callbacks; each one runs the matching login request on
     * this presenter.
     */
    public static final void onWechatToken(LoginPresenter2 presenter, TokenBean tokenBean) {
        presenter.loginWithWechat(tokenBean);
    }

    public static final void onQqLogin(LoginPresenter2 presenter, QQLoginBean qqLoginBean) {
        presenter.loginWithQqToken(qqLoginBean);
    }

    public static final ResultCallback getTokenListener(LoginPresenter2 presenter) {
        return presenter.tokenListener;
    }

    public static final void callCheckAppStatus(LoginPresenter2 presenter) {
        presenter.checkAppStatus();
    }

    public static final void callCheckAppStatusRetry(LoginPresenter2 presenter) {
        presenter.checkAppStatusRetry();
    }

    /**
     * After a login the Me and task tabs reload the signed-in user when they are shown next.
     */
    public final void afterLoginSuccess() {
        // A failure while writing the flags is logged rather than thrown to the caller.
        try {
            app.ads.CacheStore.Companion.getInstance().put("needRefreshMy", true);
            app.ads.CacheStore.Companion.getInstance().put("needRefreshTask", true);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final void checkAppStatus() {
        try {
            Context context = mView.getContext();
            BookRepository bookRepository = new BookRepository(context);
            // Uploads the batched reading records, and the shared BatchReadTimeConsumer handles
            // the ServerStatus on the main thread. If the view or context is missing, the
            // exception is caught and no request is made.
            Observable<ServerStatus> observable = bookRepository.uploadReadBatch();
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BatchReadTimeConsumer.instance);
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

    public final void checkAppStatusRetry() {
        try {
            Context context = mView.getContext();
            BookShelfRemoteRepository bookRepository = new BookShelfRemoteRepository(context);
            // Syncs the bookshelf through BookShelfRemoteRepository, and the shared
            // BatchAddBookConsumer handles the ServerStatus result.
            Observable<ServerStatus> observable = bookRepository.syncBookShelf();
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BatchAddBookConsumer.instance);
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroy() {
        // Cancels all pending requests, so their consumers are not called afterwards.
        disposables2.dispose();
    }

    @Override
    public void attachSettings(Activity activity) {
        try {
            Context context = mView.getContext();
            UserService userService = new UserService(context);
            // Fetches QQ account information and hands it, together with the calling activity, to
            // QqLoginConsumer2.
            Observable<QQLoginBean> observable = userService.getQqInfo();
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QqLoginConsumer2(this, activity));
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

    public final void loginWithWechat(TokenBean tokenBean) {
        try {
            // The map carries refresh_token, openid, from=wx and, when one is stored, jgRegId.
            Map<String, String> params = new HashMap<>();
            params.put("refresh_token", tokenBean.getRefresh_token());
            String openid = tokenBean.getOpenid();
            // Without an openid, no request is sent and the partly filled map is dropped.
            if (openid == null) {
                return;
            }
            params.put("openid", openid);
            params.put("from", "wx");

            attachJpushRegId(params);

            Context context = mView.getContext();
            UserService userService = new UserService(context);
            Observable<UserInfoBean> observable = userService.register(params);
            // The WeChat path reports through SignupResultConsumer, unlike the QQ path
            // (LoginResultConsumer) and the phone path.
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SignupResultConsumer(this));
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

    public final void loginWithQqToken(QQLoginBean qqLoginBean) {
        try {
            // HashMap accepts null, so a missing QQ token or openid is put into the map and the
            // request still goes ahead.
            Map<String, String> params = new HashMap<>();
            params.put("qq_access_token", qqLoginBean.getAccess_token());
            params.put("openid", qqLoginBean.getOpenid());
            params.put("from", "qq");

            attachJpushRegId(params);

            Context context = mView.getContext();
            UserService userService = new UserService(context);
            Observable<UserInfoBean> observable = userService.register(params);
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginResultConsumer(this));
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

    @Override
    public void putSettingValue(String phoneNumber, String yanzhengma) {
        try {

            // Checks run in this order, so an empty number gets phone_null rather than phone_11,
            // and an empty code is reported before the length. For example, a 10-digit number with
            // a code fills no map and only shows phone_11.
            if (TextUtils.isEmpty(phoneNumber)) {
                mView.showToast(mView.getContext().getString(R.string.phone_null));
                return;
            }
            if (TextUtils.isEmpty(yanzhengma)) {
                mView.showToast(mView.getContext().getString(R.string.yanzhengma_null));
                return;
            }
            if (phoneNumber.length() != 11) {
                mView.showToast(mView.getContext().getString(R.string.phone_11));
                return;
            }

            // The verification code is sent under the key proving, next to the phone number and
            // from=phone.
            Map<String, String> params = new HashMap<>();
            params.put("phone", phoneNumber);
            params.put("proving", yanzhengma);
            params.put("from", "phone");


            attachJpushRegId(params);

            Context context = mView.getContext();
            UserService userService = new UserService(context);
            Observable<UserInfoBean> observable = userService.register(params);
            // UserInfoConsumer2 handles the register response for the phone path.
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new UserInfoConsumer2(this)
                    );
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the value stored under share_jg_reg_id to the given map in place, as jgRegId. An empty
     * or missing value adds nothing. An error is logged, so the caller still sends its request
     * without the id.
     */
    public final void attachJpushRegId(Map<String, String> params) {
        try {
            SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
            Context context = mView.getContext();
            String regId = sharedPrefs.getString(context, "share_jg_reg_id", "");
            if (TextUtils.isEmpty(regId)) {
                return;
            }
            params.put("jgRegId", regId);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }

    }

    @Override
    public void resetSettings() {
        try {
            // The listener must be registered before sendAuthRequest so that the WeChat token
            // result reaches loginListener.
            Context context = mView.getContext();
            WxShareManager manager = WxShareManager.Companion.getInstance(context);
            manager.setLoginListener(loginListener);
            manager.sendAuthRequest();

        } catch (Exception e) {
        }
    }

    /**
     * Tracks login_success or login_fail with the numeric type and a display name: 2 maps to the
     * wechat string, 3 to qq, and any other value to phone. For example, type 3 with result false
     * sends login_fail with type "3" and the qq name.
     */
    public final void reportLoginResult(int type, boolean result) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(type));
            String name = mView.getContext().getString(R.string.phone);
            if (type == 2) {
                name = mView.getContext().getString(R.string.wechat);
            } else {
                if (type == 3) {
                    name = mView.getContext().getString(R.string.qq);
                }
            }
            map.put("name", name);
            String eventName = "login_fail";
            if (result) {
                eventName = "login_success";
            }
            Analytics.EventTracker
                    .with(mView.getContext())
                    .onEvent(eventName, map);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    /**
     * Tracks a tap as login_click. Indexes 2 to 6 pick the phone, wechat, qq, yonghu_xieyi or
     * privacy strings. Any other index, such as 1, keeps the get_yanzhengma label.
     */
    @Override
    public void setSettingIndex(int index) {
        try {
            Context context = mView.getContext();
            String name = context.getString(R.string.get_yanzhengma);
            switch (index) {
                case 2:
                    name = context.getString(R.string.phone);
                    break;
                case 3:
                    name = context.getString(R.string.wechat);
                    break;
                case 4:
                    name = context.getString(R.string.qq);
                    break;
                case 5:
                    name = context.getString(R.string.yonghu_xieyi);
                    break;
                case 6:
                    name = context.getString(R.string.privacy);
                    break;
            }
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(index));
            map.put("name", name);
            Analytics.EventTracker
                    .with(mView.getContext())
                    .onEvent("login_click", map);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    @Override
    public void showSettingTitle(String phoneNumber) {
        try {

            // Requests a verification code. The number must be non-empty and exactly 11
            // characters, checked in that order, before getVerifyCode runs and CaptchaConsumer
            // handles the reply.
            if (TextUtils.isEmpty(phoneNumber)) {
                mView.showToast(mView.getContext().getString(R.string.phone_null));
                return;
            }
            if (phoneNumber.length() != 11) {
                mView.showToast(mView.getContext().getString(R.string.phone_11));
                return;
            }

            Context context = mView.getContext();
            UserService userService = new UserService(context);
            Observable<YanZhengMaBean> observable = userService.getVerifyCode(phoneNumber);
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new CaptchaConsumer(this)
                    );
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

    public void loginWithQqInfo(String info) {
        try {
            // An empty or null info string returns without a request; otherwise qqLogin runs and
            // QqLoginConsumer handles the QQLoginBean.
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Context context = mView.getContext();
            UserService userService = new UserService(context);
            Observable<QQLoginBean> observable = userService.qqLogin(info);
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new QqLoginConsumer(this)
                    );
            disposables2.add(disposable);
        } catch (Exception e) {
        }
    }

}
