/*
 * Drives phone-number login in two steps. hideShelfItem checks the number, tells the view it is
 * valid and then requests a verification code. showShelfMessage sends the phone and code to log
 * in. Both requests subscribe on the io scheduler, deliver on the Android main thread, and hand
 * their results to CodeCheckConsumer and UserInfoConsumer4. Every subscription is added to one
 * CompositeDisposable, and destroy disposes it to cancel pending requests.
 */
package app.presenter;

import android.text.TextUtils;

import app.remote.api.UserService;
import app.mvp2.ShelfDialogView;
import app.view.CommonActionView;
import app.mvp.base.BasePresenter;
import app.res.StringRes;
import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.bean.YanZhengMaBean;

import java.util.HashMap;
import java.util.Map;

public final class LoginPresenter extends BasePresenter<CommonActionView> implements ShelfDialogView {
    /**
     * Holds every request made by this presenter so that destroy can cancel them together.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static final CommonActionView getView(LoginPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void hideShelfItem(String number) {
        // Any exception from validation or from starting the request is caught and dropped, so the
        // caller gets no error and the view may show nothing.
        try {
            if (TextUtils.isEmpty(number)) {
                mView.showError(mView.getContext().getString(StringRes.phone_null));
                return;
            }
            // Only the length is checked: exactly 11 characters pass, while a 10-character number
            // shows the phone_11 message. The characters are not checked to be digits.
            if (number.length() != 11) {
                mView.showError(mView.getContext().getString(StringRes.phone_11));
                return;
            }
            // The view is told the number is valid before the code request is started, whatever
            // that request later returns.
            mView.onPhoneValid();
            requestVerifyCode(number);
        } catch (Exception e) {
        }
    }

    // 获取验证码请求
    public void requestVerifyCode(String phoneNumber) {
        try {
            UserService userService = new UserService(mView.getContext());
            io.reactivex.Observable<YanZhengMaBean> observable = userService.getVerifyCode(phoneNumber);
            io.reactivex.disposables.Disposable disposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CodeCheckConsumer<YanZhengMaBean>(this));
            // If destroy has already run, RxJava disposes a disposable added to a disposed
            // CompositeDisposable at once, so the request is dropped.
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }

    //  获取用户信息请求
    @Override
    public void showShelfMessage(String phoneNumber, String yanzhengma) {
        try {
            // The login form sends three string fields: the phone number, the code the user typed,
            // and a fixed from value of phone.
            Map<String, String> map = new HashMap<>();
            map.put("phone", phoneNumber);     // 手机号
            map.put("proving", yanzhengma);   // 验证码
            map.put("from", "phone");   // 手机登陆
            UserService mService = new UserService(mView.getContext());
            io.reactivex.Observable<UserInfoBean> observable = mService.login(map);
            io.reactivex.disposables.Disposable disposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UserInfoConsumer4<UserInfoBean>(this));
            disposables.add(disposable);
        } catch (Exception e) {
        }
    }
}
