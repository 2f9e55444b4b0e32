/*
 * Loads the saved QQLoginBean from its local database and emits it. When none is saved, it emits a
 * new bean whose openid is the marker "error", which subscribers can test to tell the two cases
 * apart.
 */
package app.remote.api;

import com.pelritec.readbook.bean.QQLoginBean;
import com.pelritec.readbook.dao.QQLoginBeanDb;

import app.util.AppLogger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QQLoginLocalSource<T> implements ObservableOnSubscribe<QQLoginBean> {
    public final UserService source;

    public QQLoginLocalSource(UserService source) {
        this.source = source;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<QQLoginBean> it) {
        Intrinsics.checkParameterIsNotNull(it,"emitter");
        try {
            QQLoginBean qqLoginBean = QQLoginBeanDb.Companion.getInstance(source.getContext()).getQQLoginBean();
            // The placeholder sets only openid; every other field keeps the default of a new bean.
            if (qqLoginBean == null) {
                qqLoginBean = new QQLoginBean();
                qqLoginBean.setOpenid("error");
                it.onNext(qqLoginBean);
            } else {
                it.onNext(qqLoginBean);
            }

        } catch (Exception ex) {
            AppLogger.instance.logException(ex);

        }

    }
}
