/*
 * Click handler for the network-error popup's refresh button. It dismisses the owning popup, then
 * calls onRetry on the popup's NetErrorListener if one is set.
 */
package app.reader.exit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 网络错误刷新按钮监听器：关闭弹窗后通知重试。
 */
public final class NetErrorRetryListener implements View.OnClickListener {
    public final NetworkErrorPopup owner;

    public NetErrorRetryListener(NetworkErrorPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
        if (NetworkErrorPopup.getErrorListener(owner) != null) {
            NetworkErrorPopup.NetErrorListener errorListener = NetworkErrorPopup.getErrorListener(owner);
            // Reached only if the listener field became null between the two reads.
            if (errorListener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            errorListener.onRetry();
        }
    }
}
