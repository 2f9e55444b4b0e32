package app.mvp2;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.pelritec.readbook.bean.UserBean;

import app.mvp.Presenter;

/**
 * Extends Presenter for the user area. It reads the UserBean and the login and VIP state,
 * refreshes and shows the user, and sets coins, flags and edit mode. It also opens a menu over an
 * Activity and detaches from it.
 */
public interface UserInfoView extends Presenter {
    UserBean getUser();
    void refreshUser();
    void trackWheelClick();
    void showUserName(String userName);

    boolean isLoggedIn();
    void openMenu(Activity activity);
    void showMenu();
    void detachUserActivity(Activity activity);
    void updateUserField(String tag, boolean isCheck);
    void setUserVisible(boolean b);
    void setUserFlag(String tag, boolean isCheck);
    void setCoinCount(int coinBalance);
    void setEditMode(boolean status);
    void loginPrompt();
    /**
     * Returns a SpannableStringBuilder, so the caller gets mutable styled text built from three
     * Strings at the given float text size.
     */
    SpannableStringBuilder buildUserTitle(String userId, String updatedForm, String coverUrl, float textSize);
    void setAvatarVisible(boolean b);
    boolean isVip();
}
