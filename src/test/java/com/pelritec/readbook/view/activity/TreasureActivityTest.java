package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.FriendActivityTest.followInviteLink;
import static com.pelritec.readbook.view.activity.InputOnlyIdActivityTest.invite;
import static com.pelritec.readbook.view.activity.WalletActivityTest.latestDialog;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The invite page's withdraw link shows the cash earned by invites and asks for a withdrawal. */
public class TreasureActivityTest extends JobTest {

    /** An inviter with one friend opens the withdraw screen from the invite page. */
    static TreasureActivity treasureOfInviter(String inviter, String friend) {
        invite(inviter, friend);
        Intent next = followInviteLink("invitepage://withdraw");
        assertEquals(TreasureActivity.class.getName(), next.getComponent().getClassName());
        TreasureActivity treasure = Robolectric.buildActivity(TreasureActivity.class, next).setup().get();
        waitFor("the cash", () -> "1.0".equals(text(treasure.findViewById(android.R.id.content), ViewIds.tv_my_cash_current)));
        return treasure;
    }

    @Test
    public void afterBindingWechatTheInviteCashIsWithdrawn() {
        TreasureActivity treasure = treasureOfInviter("13800520001", "13800520002");
        RecyclerView options = treasure.findViewById(ViewIds.rcv_cash_tixian);
        waitFor("the amounts", () -> options.getChildCount() == 4);
        assertEquals("1元", text(options.getChildAt(0), ViewIds.tv_item_tixian_exchange_des));
        options.getChildAt(0).performClick();
        waitFor("the answer", () -> latestDialog() != null);
        assertEquals("提现需先绑定微信", text(latestDialog(), ViewIds.tv_dialog_des));
        latestDialog().findViewById(ViewIds.tv_dialog_delete).performClick();
        wechatAnswers(0, "treasure-code");
        waitFor("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        options.getChildAt(0).performClick();
        // a success carries no message of the server's: the dialog shows the confirm button alone
        waitFor("the withdrawal", () -> latestDialog() != null && text(latestDialog(), ViewIds.tv_dialog_des).isEmpty());
        assertEquals("确定", text(latestDialog(), ViewIds.tv_dialog_delete));
    }
}
