/*
 * Click handler for the exit popup. It forwards the click to the popup's ExitPageListener,
 * choosing the callback by the popup's exit type, and never dismisses the popup itself.
 */
package app.reader.exit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 退出提示弹窗中的切换点击监听器。
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final ReadExitPopup menu;

    /**
     * 创建监听器。
     *
     * @param menu 退出提示弹窗主体。
     */
    public ToggleClickListener(ReadExitPopup menu) {
        this.menu = menu;
    }

    /**
     * 根据当前退出类型分发回调：类型为 1 时调用 onDismiss，否则调用 onClose。
     *
     * @param view 被点击的按钮。
     */
    @Override
    public final void onClick(View view) {
        if (ReadExitPopup.getExitType(menu) == 1) {
            // If no listener is set, the click does nothing in either branch.
            if (ReadExitPopup.getExitPageListener(menu) != null) {
                ReadExitPopup.ExitPageListener listener = ReadExitPopup.getExitPageListener(menu);
                // Throws only if the listener became null between the check and the re-read.
                if (listener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                listener.onDismiss();
            }
        } else {
            if (ReadExitPopup.getExitPageListener(menu) != null) {
                ReadExitPopup.ExitPageListener listener = ReadExitPopup.getExitPageListener(menu);
                if (listener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                listener.onClose();
            }
        }
    }
}
