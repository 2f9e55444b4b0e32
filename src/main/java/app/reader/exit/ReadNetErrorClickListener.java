/*
 * Click handler for the reading page's error popup. It dismisses the owning popup, then calls
 * onReload on the popup's listener if one is set.
 */
package app.reader.exit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 阅读页网络错误弹窗的重新加载点击监听器。
 */
public final class ReadNetErrorClickListener implements View.OnClickListener {
    public final ReadNetErrorPopup owner;

    public ReadNetErrorClickListener(ReadNetErrorPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
        if (ReadNetErrorPopup.getListener(owner) != null) {
            ReadNetErrorPopup.ReadNetErrorListener listener = ReadNetErrorPopup.getListener(owner);
            // Throws only if the listener was cleared between the two reads.
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            listener.onReload();
        }
    }
}
