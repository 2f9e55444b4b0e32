/*
 * Single callback that shows a list of friend entries.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.FriendBean;

import java.util.List;

public interface FriendView extends View2 {
        void showFriends(List<FriendBean.DataBean> friends);
}
