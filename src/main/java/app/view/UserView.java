/*
 * Base user callbacks: show a user, or show an updated user.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.UserBean;

public interface UserView extends View2 {
        void showUser(UserBean userBean);
        void showUserUpdate(UserBean user);
}
