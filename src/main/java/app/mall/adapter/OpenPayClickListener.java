/*
 * On click, opens WebViewActivity at a fixed page, passes the saved session cookie and a stored
 * key as extras, and then records the "self_pay_click" event.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AppConfig;
import app.util.SharedPrefs;

import com.pelritec.readbook.view.activity.WebViewActivity;

public final class OpenPayClickListener implements View.OnClickListener {

    public final InputDialog owner;

    public OpenPayClickListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(InputDialog.getContext(owner), WebViewActivity.class);
        intent.putExtra("web_url", "https://www.bookstore.example/?fr=wapchannel");
        // Both extras are read from SharedPrefs with an empty string given as the default for when
        // nothing has been saved.
        intent.putExtra("cookie",
                SharedPrefs.getString(InputDialog.getContext(this.owner), "share_phpssid", ""));
        intent.putExtra("enkey",
                SharedPrefs.getString(InputDialog.getContext(this.owner), AppConfig.getEncryptionKeyPrefKey(), ""));
        // The activity is started before the event is logged, so a failed start records nothing.
        InputDialog.getContext(owner).startActivity(intent);
        app.analytics.Analytics
                .getInstance(InputDialog.getContext(owner)).onEvent("self_pay_click");
    }
}
