/*
 * Submits the phone number together with the code typed into et_phone_yanzhengma. Once
 * isPhoneValid passes, the number is saved on the activity, both values go to the
 * ShelfDialogView's showShelfMessage, and the progress layout is shown.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.PhoneActivity;

import app.res.ViewIds;

public final class PhoneSubmitListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public PhoneSubmitListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If the check fails, nothing is stored or sent and progress stays hidden.
        if (!PhoneActivity.isPhoneValid(activity)) return;
        EditText phoneInput = (EditText) activity.findCachedView(ViewIds.et_phone_number);
        PhoneActivity.setPhoneNumber(activity, phoneInput.getText().toString());
        EditText codeInput = (EditText) activity.findCachedView(ViewIds.et_phone_yanzhengma);
        String sms = codeInput.getText().toString();
        // The number is read back through getPhoneNumber right after setPhoneNumber, so the value
        // just typed is the one passed.
        PhoneActivity.getShelfDialogView(activity).showShelfMessage(
            PhoneActivity.getPhoneNumber(activity), sms);
        LinearLayout progress = (LinearLayout) activity.findCachedView(ViewIds.ll_progress);
        progress.setVisibility(View.VISIBLE);
    }
}
