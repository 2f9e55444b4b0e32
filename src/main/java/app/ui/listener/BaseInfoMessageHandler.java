/*
 * Handler that hides BaseInfoActivity's ll_base_info_edit_success layout whenever it receives a
 * message, whatever the message holds. The looper passed to the constructor decides which thread
 * runs handleMessage.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.BaseInfoActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseInfoMessageHandler extends Handler {
    private final BaseInfoActivity activity;

    public BaseInfoMessageHandler(@NotNull BaseInfoActivity activity, @Nullable Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        super.handleMessage(msg);
        // Any exception from the view lookup, the cast or the visibility change is logged and
        // swallowed, so handleMessage never throws.
        try {
            LinearLayout ll_base_info_edit_success = (LinearLayout) activity.findViewCached(ViewIds.ll_base_info_edit_success);
            ll_base_info_edit_success.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }
}
