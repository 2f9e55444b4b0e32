package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.InviteCodeBean;

/**
 * Invite code view, which receives either the code bean or an error message.
 */
public interface InviteCodeView extends BaseView {
        void showInviteCode(InviteCodeBean inviteCodeBean);

        void showInviteError(String errorMsg);
}
