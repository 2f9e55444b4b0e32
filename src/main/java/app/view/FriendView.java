package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.FriendBean;

import java.util.List;

/**
 * View that receives the list of friends.
 */
public interface FriendView extends BaseView {
        void showFriends(List<FriendBean.DataBean> friends);
}
