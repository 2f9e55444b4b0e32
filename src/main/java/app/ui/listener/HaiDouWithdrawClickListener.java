/*
 * Handles the withdraw button on the HaiDou page by opening the wallet activity and then passing a
 * withdraw-click key to the page's presenter, the same pattern as the rule link.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.HaiDouActivity;

/**
 * 海豆页提现按钮点击 - 具体事务由 HaiDouActivity 实现
 */
public final class HaiDouWithdrawClickListener implements android.view.View.OnClickListener {

    public final HaiDouActivity activity;

    public HaiDouWithdrawClickListener(HaiDouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        HaiDouActivity host = activity;
        android.content.Intent intent = new android.content.Intent(
                host.getContext(), com.pelritec.readbook.view.activity.WalletActivity.class);
        host.startActivity(intent);
        HaiDouActivity.presenterOf(activity).showHint("integral_withdraw_click");
    }
}
