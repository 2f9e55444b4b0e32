/*
 * Account repository. Login, register, verification code, QQ login and local lookups each return
 * an Observable wrapping a source object built with this service, so each runs once per
 * subscription. fillUserInfo copies a server user record into a local UserInfoBean and persists it
 * with related values. storeCookies saves the session cookie value. Static wrappers around
 * getRetrofit, fillUserInfo and storeCookies give those sources access to the service.
 */
package app.remote.api;

import android.content.Context;
import android.text.TextUtils;

import com.pelritec.readbook.bean.MultiUserBean;
import com.pelritec.readbook.bean.QQLoginBean;
import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.bean.UserInfoServerBean;
import com.pelritec.readbook.bean.YanZhengMaBean;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ads.AdConfig;
import app.db.UserInfoStore;
import app.markers.UserModel;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.http.BaseRepository;
import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * 账号服务
 */
public final class UserService extends BaseRepository implements UserModel {

    public UserService(Context context) {
        super(context);
    }

    public static final Retrofit getRetrofit(UserService service, String baseUrl) {
        return service.createRetrofit(baseUrl);
    }

    public static final void fillUserInfo(UserService service, Context context, UserInfoServerBean userInfoServerBean, UserInfoBean userInfo) {
        service.fillUserInfo(context, userInfoServerBean, userInfo);
    }

    public static final void storeCookies(UserService service, List<String> cookies) {
        service.storeCookies(cookies);
    }

    public Observable<UserInfoBean> login(Map<String, String> loginMap) {
        return Observable.create(new UserInfoOnSubscribe<UserInfoBean>(this, loginMap));
    }

    /**
     * Copies fields from the data part of the server bean, then saves the parsed create time, the
     * encryption key if present, and finally the user to UserInfoStore. All steps share one try,
     * so a missing data or binding object stops the rest and is only logged.
     */
    public final void fillUserInfo(Context mContext, UserInfoServerBean userInfoServerBean, UserInfoBean userInfo) {
        try {
            // With a null userInfo nothing is copied, and the getAccountID call below throws into
            // the catch, so nothing is saved.
            if (userInfo != null) {
                userInfo.setAccountID(String.valueOf(userInfoServerBean.getData().getUser_id()));
                userInfo.setAccountName(userInfoServerBean.getData().getAccount());
                userInfo.setPhoneNumbe(userInfoServerBean.getData().getPhone());
                userInfo.setYaoQingID(userInfoServerBean.getData().getOnly_id());

                userInfo.setBindPhone(userInfoServerBean.getData().getBinding().isPhone());
                userInfo.setBindWeChat(userInfoServerBean.getData().getBinding().isWx());
                userInfo.setBindqq(userInfoServerBean.getData().getBinding().isQq());
                // finalDate is the local time of this fill in milliseconds, not a server value.
                userInfo.setFinalDate(System.currentTimeMillis());

                userInfo.setPicture(userInfoServerBean.getData().getPicture());
                userInfo.setCreateTime(userInfoServerBean.getData().getCreatetime());
                //0男 1女
                if ("男生".equals(userInfoServerBean.getData().getSex())) {
                    userInfo.setSex(0);
                } else {
                    // Any value other than 男生, null included, maps to 1.
                    userInfo.setSex(1);
                }
                // The parsed create time is kept in two places: shared preferences under
                // share_create_account_time and the AdConfig singleton.
                final long createAccountTime = AppUtils.INSTANCE.parseDateTime(userInfo.getCreateTime());
                SharedPrefs.INSTANCE.putLong(getContext(), "share_create_account_time", createAccountTime);
                AdConfig.Companion.getInstance().setCreateAccountTime(createAccountTime);
            }
            // An empty account id ends here, so neither the key nor the user is saved.
            if (TextUtils.isEmpty(userInfo.getAccountID())) {
                return;
            }
            final String encryptionKey = userInfoServerBean.getData().getEnkey();
            // An empty key leaves any previously stored key in place.
            if (!TextUtils.isEmpty(encryptionKey)) {
                SharedPrefs.INSTANCE.putString(getContext(), AppConfig.Companion.getEncryptionKeyPrefKey(),
                        encryptionKey);
            }
            UserInfoStore.Companion.getInstance(mContext)
                    .saveUser(userInfo);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }


    /**
     * A null or empty list is only logged. For each cookie starting with PHPSESSID, only the part
     * before the first semicolon is stored, e.g. "PHPSESSID=ab; path=/" stores "PHPSESSID=ab".
     */
    public final void storeCookies(List<String> cookies) {
        try {
            if (cookies != null && !cookies.isEmpty()) {
                final Set<String> cookieSet = new HashSet<>();
                AppLogger.Companion.logDebug("size:" + cookies.size());
                final int size = cookies.size();
                for (int i = 0; i < size; i++) {
                    cookieSet.add(cookies.get(i));
                    // With several PHPSESSID cookies the last one wins, since each overwrites
                    // share_phpssid.
                    if (cookies.get(i).startsWith("PHPSESSID")) {
                        final String set = cookies.get(i);
                        final String[] datas = set.split(";");
                        SharedPrefs.INSTANCE.putString(getContext(), "share_phpssid", datas[0]);
                    }
                }
            } else {
                AppLogger.Companion.logDebug("not cookie");
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    public Observable<UserInfoBean> register(Map<String, String> loginMap) {
        return Observable.create(new UserInfoSource<UserInfoBean>(this, loginMap));
    }

    public Observable<YanZhengMaBean> getVerifyCode(String phone) {
        return Observable.create(new VerifyCodeSource<YanZhengMaBean>(this, phone));
    }

    public Observable<QQLoginBean> qqLogin(String qqInfo) {
        return Observable.create(new QQLoginParseSource<QQLoginBean>(this, qqInfo));
    }

    public Observable<UserInfoBean> getUserInfo() {
        return Observable.create(new LocalUserInfoOnSubscribe<UserInfoBean>(this));
    }

    public Observable<MultiUserBean> getMultiUsers() {
        return Observable.create(new LocalMultiUserSource<MultiUserBean>(this));
    }

    public Observable<QQLoginBean> getQqInfo() {
        return Observable.create(new QQLoginLocalSource<QQLoginBean>(this));
    }

    public Observable<ServerStatus> getServerStatus() {
        return Observable.create(new LogoutSource<ServerStatus>(this));
    }
}
