/*
 * Opens the rules page in WebViewActivity, then asks the presenter to refresh the user.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.WebViewActivity;

public final class RuleClickListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public RuleClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        // The page is given as an absolute address under the "web_url" extra, while
        // LotteryClickListener passes a relative path through navigateTo.
        intent.putExtra("web_url", "https://api.bookapp.example/web/ruleHaidou.html");
        fragment.startActivity(intent);
        // refreshUser runs as soon as startActivity returns, not when the page closes, because
        // startActivity does not wait.
        EveryTaskFragment.getPresenter(fragment).refreshUser();
    }
}
