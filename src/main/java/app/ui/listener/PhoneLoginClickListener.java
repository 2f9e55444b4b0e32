/*
 * On the login click, reads the typed phone number and passes it to the activity's ShelfDialogView
 * through hideShelfItem.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.pelritec.readbook.view.activity.PhoneActivity;

import app.mvp2.ShelfDialogView;
import app.res.ViewIds;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public PhoneLoginClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A click while isSubmitting is true returns at once, so taps during a submission pass
        // nothing on.
        if (PhoneActivity.isSubmitting(activity)) return;
        ShelfDialogView dialogView = PhoneActivity.getShelfDialogView(activity);
        EditText phoneInput = (EditText) activity.findCachedView(ViewIds.et_phone_number);
        dialogView.hideShelfItem(phoneInput.getText().toString());
    }
}
