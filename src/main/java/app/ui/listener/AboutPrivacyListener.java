/*
 * Click handler for the privacy link on the about screen. It opens the web/privacy.html page, then
 * shows the policy_privacy_click message through the activity's book action.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.AboutActivity;

public final class AboutPrivacyListener implements View.OnClickListener{

    public final AboutActivity activity;

    public AboutPrivacyListener(AboutActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        AboutActivity.openWebPage(activity,"web/privacy.html");
        AboutActivity.getBookAction(activity).showTextMessage("policy_privacy_click");
    }
}
