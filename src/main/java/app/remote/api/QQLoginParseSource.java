/*
 * Parses a login-result JSON string into a QQLoginBean, emits it, and then stores it in the local
 * database with instertOrUpdate. Fields are read with the opt getters, so a missing key gives an
 * empty string or 0 instead of an error. Only JSON that fails to parse throws, which is logged and
 * emits nothing.
 */
package app.remote.api;

import com.pelritec.readbook.bean.QQLoginBean;
import com.pelritec.readbook.dao.QQLoginBeanDb;

import org.json.JSONObject;

import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QQLoginParseSource<T> implements ObservableOnSubscribe<QQLoginBean> {
    public final UserService source;
    public final String json;

    public QQLoginParseSource(UserService source, String json) {
        this.source = source;
        this.json = json;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<QQLoginBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            JSONObject object = new JSONObject(json);
            String openid = object.optString("openid");
            String access_token = object.optString("access_token");
            String pay_token = object.optString("pay_token");
            long expires_in = object.optLong("expires_in");
            String pf = object.optString("pf");
            String pfKey = object.optString("pfkey");
            String msg = object.optString("msg");
            int login_cost = object.optInt("login_cost");
            int query_authority_cost = object.optInt("query_authority_cost");
            int authority_cost = object.optInt("authority_cost");
            long expires_time = object.optLong("expires_time");


            QQLoginBean qqLoginBean = new QQLoginBean();
            qqLoginBean.setOpenid(openid);
            qqLoginBean.setAccess_token(access_token);
            qqLoginBean.setPay_token(pay_token);
            // expires_in is added as-is to the current epoch milliseconds; with a current time of
            // 1,000,000 and expires_in 500, the stored value is 1,000,500.
            qqLoginBean.setExpires_in(System.currentTimeMillis() + expires_in);
            qqLoginBean.setPf(pf);
            qqLoginBean.setPfkey(pfKey);
            qqLoginBean.setMsg(msg);
            qqLoginBean.setLogin_cost(login_cost);
            qqLoginBean.setQuery_authority_cost(query_authority_cost);
            qqLoginBean.setAuthority_cost(authority_cost);
            // expires_time is copied unchanged, unlike expires_in.
            qqLoginBean.setExpires_time(expires_time);

            it.onNext(qqLoginBean);

            // Stored after emitting, so a database failure is logged but subscribers already hold
            // the bean.
            QQLoginBeanDb.Companion.getInstance(source.getContext()).instertOrUpdate(qqLoginBean);
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);

        }

    }
}
