package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.TreasureActivityTest.treasureOfInviter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cash detail, opened from the withdraw screen, lists what each invited friend earned. */
public class MyCashActivityTest extends JobTest {

    @Test
    public void listsTheCashEarnedByTheInvite() {
        TreasureActivity treasure = treasureOfInviter("13800530001", "13800530002");
        treasure.findViewById(ViewIds.ll_treasure_cash_mingxi).performClick();
        Intent next = shadowOf(treasure).getNextStartedActivity();
        MyCashActivity cash = Robolectric.buildActivity(MyCashActivity.class, next).setup().get();
        RecyclerView list = cash.findViewById(ViewIds.rcv_cash_mingxi_list);
        waitFor("the income", () -> list.getChildCount() == 1);
        assertTrue(text(list.getChildAt(0), ViewIds.tv_item_name).startsWith("邀请好友"));
        assertEquals("1.00", text(list.getChildAt(0), ViewIds.tv_item_points));
        assertEquals("1.00", text(cash.findViewById(android.R.id.content), ViewIds.tv_my_cash_current));
    }
}
