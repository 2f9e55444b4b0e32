/*
 * Submits the text typed into the id input field by reading the field's current text and passing
 * it to the presenter's requestInviteCode.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.pelritec.readbook.view.activity.InputOnlyIdActivity;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class InputOnlyIdSubmitListener implements View.OnClickListener {
    public final InputOnlyIdActivity activity;

    public InputOnlyIdSubmitListener(InputOnlyIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = (EditText) this.activity._$_findCachedViewById(ViewIds.et_input_onlyid);
        Intrinsics.checkExpressionValueIsNotNull(editText, "et_input_onlyid");
        // The text is passed exactly as typed, with no trimming or emptiness check, so an empty
        // field sends an empty string.
        String onlyId = editText.getText().toString();
        InputOnlyIdActivity.presenterOf(this.activity).requestInviteCode(onlyId);
    }
}
