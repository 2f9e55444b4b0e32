/*
 * Shows an invite code bean, or an error message in its place.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.InviteCodeBean;

public interface InviteCodeView extends View2 {
        void showInviteCode(InviteCodeBean inviteCodeBean);

        void showInviteError(String errorMsg);
}
