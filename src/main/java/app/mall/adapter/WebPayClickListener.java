/*
 * Opens WebViewActivity from the host MallAdapter2's context with a fixed page address and two
 * values read from SharedPrefs, then records a "self_pay_click" analytics event.
 */
package app.mall.adapter;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import app.util.AppConfig;
import app.util.SharedPrefs;
import com.pelritec.readbook.view.activity.WebViewActivity;

public final class WebPayClickListener implements View.OnClickListener {
    public final MallAdapter2 host;

    public WebPayClickListener(MallAdapter2 h) {
        this.host = h;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(MallAdapter2.getContext(this.host), WebViewActivity.class);
        intent.putExtra("web_url", "https://www.books.example/?fr=partnerwap");
        // Both stored values default to an empty string when absent, so both extras are always
        // put; the second value's preference key comes from AppConfig.
        intent.putExtra("cookie", SharedPrefs.instance.getString(MallAdapter2.getContext(this.host), "share_phpssid", ""));
        intent.putExtra("enkey", SharedPrefs.instance.getString(MallAdapter2.getContext(this.host), AppConfig.instance.getEncryptionKeyPrefKey(), ""));
        MallAdapter2.getContext(this.host).startActivity(intent);
        Analytics.EventTracker.getInstance(MallAdapter2.getContext(this.host)).track("self_pay_click");
    }
}
