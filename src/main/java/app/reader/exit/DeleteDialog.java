/*
 * Full-screen confirmation popup with a description line and delete and cancel buttons that report
 * the choice to a DialogListener. The constructor inflates view_dialog_pop and wires both buttons
 * to this object's onClick. Callers then set the listener and texts before showing it.
 * Construction errors are only printed and leave the view fields null, so every setter called
 * after a failed build throws.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listener.DialogListener;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import java.lang.ref.WeakReference;

public class DeleteDialog extends PopupWindow implements View.OnClickListener {
    public Context context;
    /**
     * Read only once, in the constructor; after that the context field holds the strong reference
     * used everywhere else.
     */
    public WeakReference<Context> contextRef = null;
    public TextView cancelBtn;
    public TextView deleteBtn;
    public TextView desc;
    public View rootView;
    public DialogListener dialogListener;

    public DeleteDialog(Context context) {
        // A width and height of -1 is MATCH_PARENT, so the popup covers the whole window.
        super(-1, -1);
        try {
            this.contextRef = new WeakReference<>(context);
            this.context = (Context) this.contextRef.get();
            this.rootView = LayoutInflater.from(this.context).inflate(LayoutRes.view_dialog_pop, null);
            setContentView(this.rootView);
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void initViews() {
        try {
            this.deleteBtn = (TextView) this.rootView.findViewById(ViewIds.tv_dialog_delete);
            this.cancelBtn = (TextView) this.rootView.findViewById(ViewIds.tv_dialog_cancel);
            this.desc = (TextView) this.rootView.findViewById(ViewIds.tv_dialog_des);
            this.deleteBtn.setOnClickListener(this);
            this.cancelBtn.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setDeleteDescription(String string) {
        // Puts the single argument into the delete_book_des format string, so a title passed here
        // appears inside the localized sentence; setDescText replaces the whole text instead.
        this.desc.setText(this.context.getString(StringRes.delete_book_des, string));
    }

    public void setButtonTexts(String deleteText, String cancelText) {
        this.deleteBtn.setText(deleteText);
        this.cancelBtn.setText(cancelText);
    }

    public void setDescText(String text) {
        this.desc.setText(text);
    }

    @Override
    public void onClick(View v) {
        try {
            // Delete notifies before dismissing, while cancel dismisses first. An onConfirm
            // handler therefore still sees the popup showing, and an onCancel handler sees it
            // closed.
            if (v.getId() == ViewIds.tv_dialog_delete) {
                if (this.dialogListener != null) {
                    this.dialogListener.onConfirm();
                }
                dismiss();
            } else if (v.getId() == ViewIds.tv_dialog_cancel) {
                dismiss();
                if (this.dialogListener != null) {
                    this.dialogListener.onCancel();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
