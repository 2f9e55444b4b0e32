/*
 * Click handler for the service link on the about screen. It opens the web/service.html page, then
 * shows the policy_agreement_click message through the activity's book action.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.AboutActivity;

public final class AboutServiceListener implements View.OnClickListener{

    public final AboutActivity activity;

    public AboutServiceListener(AboutActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        AboutActivity.openWebPage(activity,"web/service.html");
        AboutActivity.getBookAction(activity).showTextMessage("policy_agreement_click");
    }
}
