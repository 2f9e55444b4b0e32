package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.HaiDouActivityTest.tap;
import static com.pelritec.readbook.view.activity.HaiDouMallActivityTest.exchangeTicket;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet's records list what the user's points went to. */
public class TiXianJiLuActivityTest extends JobTest {

    @Test
    public void listsThePointsSpentOnATicket() {
        WalletActivity wallet = tap(exchangeTicket("13800540001"), ViewIds.ll_my_money, WalletActivity.class);
        wallet.findViewById(ViewIds.tv_wallet_tixian_jilu).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals("point", next.getStringExtra("tag_tixian_from"));
        TiXianJiLuActivity records = Robolectric.buildActivity(TiXianJiLuActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(ViewIds.rcv_tixian_jilu);
        waitFor("the records", () -> list.getChildCount() == 1);
        assertEquals("兑换1天免广告券", text(list.getChildAt(0), ViewIds.tv_item_name));
        assertEquals("100", text(list.getChildAt(0), ViewIds.tv_item_num));
    }
}
