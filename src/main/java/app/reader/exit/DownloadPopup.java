package app.reader.exit;

import android.content.Context;

import app.listener.DialogListener;
import app.res.StringRes;

/**
 * Offers to double the red packet with a reward video; confirming or closing goes to the listener.
 */
public final class DownloadPopup extends DeleteDialog implements DialogListener {
    public Listener listener;

    public interface Listener {
        void onDismiss();

        void onConfirm();
    }

    public DownloadPopup(Context context) {
        super(context);
        setDescText(context.getString(StringRes.double_video_des));
        setButtonTexts(context.getString(StringRes.go_watch), context.getString(StringRes.cancel));
        setDialogListener(this);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
