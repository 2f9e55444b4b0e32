/*
 * Copies the invite code shown in tv_my_hongbao_ma to the clipboard and shows a centered toast to
 * confirm it.
 */
package app.bookshelf.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;
import app.widget.ToastHook;
import app.res.StringRes;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class CopyInviteCodeListener implements View.OnClickListener {

    public final MineFragment fragment;

    public CopyInviteCodeListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The view comes from the fragment's cached lookup; if it is null, the Kotlin check throws
        // before any text is read.
        TextView inviteCodeView = (TextView) fragment.findCachedViewById(ViewIds.tv_my_hongbao_ma);
        Intrinsics.checkExpressionValueIsNotNull(inviteCodeView, "tv_my_hongbao_ma");
        String inviteCode = inviteCodeView.getText().toString();
        // An empty string skips both the copy and the toast, so nothing is placed on the
        // clipboard.
        if (!TextUtils.isEmpty(inviteCode)) {
            AppUtils.INSTANCE.copyToClipboard(fragment.getContext(), inviteCode);
            ToastHook.showCenteredToast(fragment.getContext(), fragment.getString(StringRes.copy_yaoqingma), 0);
        }
    }
}
