/*
 * Sends a dialog row's text, together with the row's position, to InputDialog.confirmInput when
 * the row is clicked.
 */
package app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class InputConfirmListener implements View.OnClickListener{

    public InputConfirmListener(InputDialog inputDialog, InputDialog.InputTextHolder inputTextHolder, int position) {
        this.dialog = inputDialog;
        this.holder = inputTextHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        InputDialog inputDialog = this.dialog;
        // The text is read at click time, not when the listener was created, so later edits to the
        // view are what get passed; a holder without a text view throws instead.
        TextView textView = this.holder.getTextView();
        if (textView != null) {
            InputDialog.confirmInput(inputDialog, textView.getText().toString(), this.position);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final InputDialog dialog;
    public final InputDialog.InputTextHolder holder;
    public final int position;
}
