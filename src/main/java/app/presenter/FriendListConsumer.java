/*
 * Passes the friend list from a code-1 reply to the FriendPresenter's view through showFriends;
 * any other code leaves the view unchanged. A null data list fails the not-null check and throws
 * from accept, because nothing here catches it.
 */
package app.presenter;

import com.pelritec.readbook.bean.FriendBean;

import java.util.List;

import app.view.FriendView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class FriendListConsumer<T> implements Consumer<FriendBean> {
    public final FriendPresenter presenter;

    public FriendListConsumer(FriendPresenter friendPresenter) {
        this.presenter = friendPresenter;
    }

    @Override
    public final void accept(FriendBean friendBean) {
        Intrinsics.checkExpressionValueIsNotNull(friendBean, "it");
        if (friendBean.getCode() == 1) {
            FriendView view = FriendPresenter.getView(this.presenter);
            List<FriendBean.DataBean> data = friendBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "it.data");
            view.showFriends(data);
        }
    }
}
