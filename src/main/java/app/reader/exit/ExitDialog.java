/*
 * Full-screen popup asking whether to leave, with exit and cancel buttons that forward to a
 * DialogListener and then close. All views are final and bound in the constructor with no
 * exception handling. A null context, or a layout missing tv_exit_app or tv_exit_app_cancel, makes
 * construction throw instead of yielding a half-built dialog.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listener.DialogListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;

public final class ExitDialog extends PopupWindow implements View.OnClickListener {
    public final Context context;
    public final TextView cancelButton;
    public final TextView exitButton;
    public WeakReference<Context> contextRef;
    public DialogListener dialogListener;
    public final View rootView;

    public ExitDialog(Context context) {
        super(-1, -1);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.contextRef = new WeakReference<>(context);
        // The parameter is still strongly held here, so the weak reference cannot have been
        // cleared yet; the null branch below only enforces the non-null contract.
        Object orThrow = this.contextRef.get();
        if (orThrow == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.context = (Context) orThrow;
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.include_exit_app, null);
        // The check throws if inflation returned null, so rootView is non-null from here on.
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "LayoutInflater.from(mCon…t.include_exit_app, null)");
        this.rootView = inflate;
        setContentView(this.rootView);
        View findViewById = this.rootView.findViewById(ViewIds.tv_exit_app);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById(R.id.tv_exit_app)");
        this.exitButton = (TextView) findViewById;
        View findViewById2 = this.rootView.findViewById(ViewIds.tv_exit_app_cancel);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "view.findViewById(R.id.tv_exit_app_cancel)");
        this.cancelButton = (TextView) findViewById2;
        this.exitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    /**
     * Null listeners are rejected, so once a listener is set this method cannot clear it.
     */
    public final void setDialogListener(DialogListener iDialogClickListener) {
        Intrinsics.checkParameterIsNotNull(iDialogClickListener, "iDialogClickListener");
        this.dialogListener = iDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Both buttons notify the listener first and then fall through to dismiss. Clicks from any
        // other view return early and leave the popup open. Without a listener, either button just
        // dismisses.
        if (view.getId() == ViewIds.tv_exit_app) {
            DialogListener dialogListener = this.dialogListener;
            if (dialogListener != null) {
                if (dialogListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                dialogListener.onConfirm();
            }
        } else if (view.getId() != ViewIds.tv_exit_app_cancel) {
            return;
        } else {
            DialogListener dialogListener = this.dialogListener;
            if (dialogListener != null) {
                if (dialogListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                dialogListener.onCancel();
            }
        }
        dismiss();
    }
}
