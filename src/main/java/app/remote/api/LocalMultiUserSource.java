/*
 * Reads the stored multi-user record from local storage and emits it, substituting a new
 * MultiUserBean when nothing is stored.
 */
package app.remote.api;

import com.pelritec.readbook.bean.MultiUserBean;

import app.util.AppLogger;
import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 从本地获取多用户
 */
public final class LocalMultiUserSource<T> implements ObservableOnSubscribe<MultiUserBean> {
    public final UserService source;

    public LocalMultiUserSource(UserService source) {
        this.source = source;
    }

    @Override
    public final void subscribe(@NotNull ObservableEmitter<MultiUserBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "emitter");
        try {
            Object obj = FileUtils.INSTANCE.loadObject(source.getContext(), "multi_user_data.txt");
            // A stored object of another type makes this cast throw; that is logged and nothing is
            // emitted.
            MultiUserBean userInfoBean = obj != null ? (MultiUserBean) obj : new MultiUserBean();
            it.onNext(userInfoBean);

        } catch (Exception ex) {
            AppLogger.instance.logException(ex);

        }
    }
}
