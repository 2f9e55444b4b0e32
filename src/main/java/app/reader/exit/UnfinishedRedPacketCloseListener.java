/*
 * Click handler bound to the red-packet popup's close image. It only dismisses the owning popup
 * and notifies nothing else.
 */
package app.reader.exit;

import android.view.View;

/**
 * 未完成红包弹窗关闭按钮监听器。
 */
public final class UnfinishedRedPacketCloseListener implements View.OnClickListener {
    public final UnfinishedRedPacketPopup owner;

    public UnfinishedRedPacketCloseListener(UnfinishedRedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
