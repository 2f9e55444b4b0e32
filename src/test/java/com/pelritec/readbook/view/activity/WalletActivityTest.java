package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.HaiDouActivityTest.meAfterSignIn;
import static com.pelritec.readbook.view.activity.HaiDouActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.presenter.CashConsumer;
import app.presenter.WalletPresenter2;
import app.res.ViewIds;
import com.pelritec.readbook.bean.CashBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The wallet, opened from the Me tab, asks the server for a withdrawal and offers its next step. */
public class WalletActivityTest extends JobTest {

    static View latestDialog() {
        PopupWindow popup = popup();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    @Test
    public void aWithdrawalAsksForWechatThenForReadingTime() {
        WalletActivity wallet = tap(meAfterSignIn("13800510001"), ViewIds.ll_my_money, WalletActivity.class);
        RecyclerView options = wallet.findViewById(ViewIds.rcv_haidou_tixian);
        waitFor("the options", () -> options.getChildCount() == 3);
        assertEquals("10", text(wallet.findViewById(android.R.id.content), ViewIds.tv_haidou_my_haidou));
        options.getChildAt(0).performClick();
        waitFor("the answer", () -> latestDialog() != null);
        assertEquals("提现需先绑定微信", text(latestDialog(), ViewIds.tv_dialog_des));
        assertEquals("立即绑定", text(latestDialog(), ViewIds.tv_dialog_delete));
        latestDialog().findViewById(ViewIds.tv_dialog_delete).performClick();
        wechatAnswers(0, "wallet-code");
        waitFor("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        options.getChildAt(0).performClick();
        waitFor("the next answer", () -> latestDialog() != null && "今日阅读满10分钟才可提现".equals(text(latestDialog(), ViewIds.tv_dialog_des)));
        assertEquals("开始阅读", text(latestDialog(), ViewIds.tv_dialog_delete));
    }

    static View answer(WalletActivity wallet, int code, String msg, String target) throws Exception {
        CashBean bean = new CashBean();
        bean.setCode(code);
        bean.setMsg(msg);
        bean.setTarget(target);
        new CashConsumer<CashBean>((WalletPresenter2) WalletActivity.accessPresenter(wallet)).accept(bean);
        return latestDialog();
    }

    @Test
    public void eachAnswerOffersItsOwnNextStep() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View dialog = answer(wallet, 0, "今日阅读满10分钟才可提现", "noEnoughReadtime");
        assertEquals("开始阅读", text(dialog, ViewIds.tv_dialog_delete));
        dialog.findViewById(ViewIds.tv_dialog_delete).performClick();
        assertEquals(1, shadowOf(wallet).getNextStartedActivity().getIntExtra("pager_index", 0));

        dialog = answer(wallet, 0, "没有这个提现项", "");
        assertEquals("赚嗨豆", text(dialog, ViewIds.tv_dialog_delete));
        dialog.findViewById(ViewIds.tv_dialog_delete).performClick();
        assertEquals(2, shadowOf(wallet).getNextStartedActivity().getIntExtra("pager_index", 0));

        assertEquals("观看视频", text(answer(wallet, 0, "观看一段视频即可提现", "video"), ViewIds.tv_dialog_delete));
        assertEquals(wallet.ACTION_VIDEO, wallet.currentAction);
        assertEquals("确定", text(answer(wallet, 0, "海豆不足", "noEnoughMoney"), ViewIds.tv_dialog_delete));
        // confirming this answer repeats none of the steps offered before
        assertEquals(0, wallet.currentAction);

        dialog = answer(wallet, 1, "", "video");
        assertEquals("提现申请成功", text(dialog, ViewIds.tv_dialog_des));
        assertEquals("确定", text(dialog, ViewIds.tv_dialog_delete));
    }
}
