package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.UserBean;

/**
 * User view; showUser and showUserUpdate both take a UserBean, one for the initial display and one
 * for updates.
 */
public interface UserView extends BaseView {
        void showUser(UserBean userBean);
        void showUserUpdate(UserBean user);
}
