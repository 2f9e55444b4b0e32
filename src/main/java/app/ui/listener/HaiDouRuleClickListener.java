/*
 * Handles the rule link on the HaiDou page by opening the web view activity on a fixed rules page
 * and then passing a rule-click key to the page's presenter.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.HaiDouActivity;

/**
 * 海豆页规则说明点击 - 具体事务由 HaiDouActivity 实现
 */
public final class HaiDouRuleClickListener implements android.view.View.OnClickListener {

    public final HaiDouActivity activity;

    public HaiDouRuleClickListener(HaiDouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        HaiDouActivity host = activity;
        android.content.Intent intent = new android.content.Intent(
                host.getContext(), com.pelritec.readbook.view.activity.WebViewActivity.class);
        intent.putExtra("web_url",
                "https://api.novel.example/web/ruleHaidou.html");
        host.startActivity(intent);
        // startActivity only queues the launch, so this presenter call still runs on the current
        // page.
        HaiDouActivity.presenterOf(activity).showHint("integral_rule_click");
    }
}
