/*
 * Adds showing a user info bean to a loadable view.
 */
package app.view;

import com.pelritec.readbook.bean.UserInfoBean;

public interface UserInfoView extends LoadableView {

        void showUserInfo(UserInfoBean userBean);
}
