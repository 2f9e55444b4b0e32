package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.HaiDouActivityTest.meAfterSignIn;
import static com.pelritec.readbook.view.activity.HaiDouActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J51: the wallet, opened from the Me tab, asks the server for a withdrawal and offers its next step. */
public class WalletActivityTest extends JobTest {

    static View latestDialog() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    @Test
    public void aWithdrawalWithoutWechatOffersTheBinding() {
        WalletActivity wallet = tap(meAfterSignIn("13800510001"), ViewIds.ll_my_money, WalletActivity.class);
        RecyclerView options = wallet.findViewById(ViewIds.rcv_haidou_tixian);
        waitFor("the options", () -> options.getChildCount() == 3);
        assertEquals("10", text(wallet.findViewById(android.R.id.content), ViewIds.tv_haidou_my_haidou));
        options.getChildAt(0).performClick();
        waitFor("the answer", () -> latestDialog() != null);
        assertEquals("提现需先绑定微信", text(latestDialog(), ViewIds.tv_dialog_des));
        assertEquals("立即绑定", text(latestDialog(), ViewIds.tv_dialog_delete));
    }
}
