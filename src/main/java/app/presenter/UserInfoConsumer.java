/*
 * Shared stateless consumer for UserBean replies; it reads the status code and changes no state or
 * view.
 */
package app.presenter;

import com.pelritec.readbook.bean.UserBean;
import io.reactivex.functions.Consumer;

public final class UserInfoConsumer<T> implements Consumer<UserBean> {
    public static final UserInfoConsumer INSTANCE = new UserInfoConsumer<>();

    @Override
    public final void accept(UserBean it) {
        it.getCode();
    }
}
