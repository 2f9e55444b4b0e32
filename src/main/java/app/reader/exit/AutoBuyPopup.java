package app.reader.exit;

import android.content.Context;

import app.listener.DialogListener;
import app.res.StringRes;

/**
 * Offers ad-free reading for a reward video; confirming goes to the listener.
 */
public final class AutoBuyPopup extends DeleteDialog implements DialogListener {
    public Listener listener;

    public interface Listener {
        void onConfirm();
    }

    public AutoBuyPopup(Context context) {
        super(context);
        setDescText(context.getString(StringRes.ad_free_video_des));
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
    }
}
