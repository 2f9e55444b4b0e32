package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.HaiDouActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.bookshelf.ui.EveryTaskFragment;
import app.bookshelf.ui.MineFragment;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J50: the points mall, opened from the Me tab, exchanges points for an ad-free ticket. */
public class HaiDouMallActivityTest extends JobTest {

    @Test
    public void exchangesPointsForATicketAndLowersTheBalance() {
        login("13800500001");
        View welfare = openTab(ViewIds.ll_bottom_category, EveryTaskFragment.class).getView();
        waitFor("the sign-in", () -> welfare.findViewById(ViewIds.ll_sigin_success).getVisibility() == View.VISIBLE);
        RecyclerView newcomer = welfare.findViewById(ViewIds.rv_new_people_task_list);
        newcomer.getChildAt(0).findViewById(ViewIds.tv_item_finish_status).performClick();
        waitFor("the login reward", () -> welfare.findViewById(ViewIds.ll_task_finish).getVisibility() == View.VISIBLE);

        MineFragment me = openTab(ViewIds.ll_bottom_me, MineFragment.class);
        HaiDouMallActivity mall = tap(me, ViewIds.ll_my_jifen_mall, HaiDouMallActivity.class);
        View root = mall.findViewById(android.R.id.content);
        RecyclerView tickets = mall.findViewById(ViewIds.rcv_haidou_mall_data);
        waitFor("the tickets", () -> "110".equals(text(root, ViewIds.tv_haidou_mall_my_haidou)) && tickets.getChildCount() == 3);
        assertEquals("100嗨豆", text(tickets.getChildAt(0), ViewIds.tv_item_need_haidou));
        tickets.getChildAt(0).findViewById(ViewIds.tv_item_duihuan).performClick();
        waitFor("the exchange", () -> "10".equals(text(root, ViewIds.tv_haidou_mall_my_haidou)));
        assertEquals(true, ShadowToast.getTextOfLatestToast().contains("兑换成功"));
    }
}
