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

/** The points mall, opened from the Me tab, exchanges points for an ad-free ticket. */
public class HaiDouMallActivityTest extends JobTest {

    /** The user signs in, claims the login reward (110 points) and buys the 1-day ticket; returns the Me tab. */
    static MineFragment exchangeTicket(String phone) {
        login(phone);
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
        return me;
    }

    @Test
    public void exchangesPointsForATicketAndLowersTheBalance() {
        exchangeTicket("13800500001");
    }

    @Test
    public void aTicketBeyondTheBalanceIsRefused() {
        login("13800500002");
        HaiDouMallActivity mall = HaiDouActivityTest.tap(openTab(ViewIds.ll_bottom_me, MineFragment.class),
                ViewIds.ll_my_jifen_mall, HaiDouMallActivity.class);
        RecyclerView tickets = mall.findViewById(ViewIds.rcv_haidou_mall_data);
        waitFor("the tickets", () -> tickets.getChildCount() == 3);
        tickets.getChildAt(0).findViewById(ViewIds.tv_item_duihuan).performClick();
        waitFor("the refusal", () -> "海豆不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", text(mall.findViewById(android.R.id.content), ViewIds.tv_haidou_mall_my_haidou));
    }
}
