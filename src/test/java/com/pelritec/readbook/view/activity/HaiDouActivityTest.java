package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.bookshelf.ui.EveryTaskFragment;
import app.bookshelf.ui.MineFragment;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The points screen, opened from the Me tab, shows the balance and what earned it. */
public class HaiDouActivityTest extends JobTest {

    /** Signs in on the welfare tab (10 points), then opens the Me tab. */
    static MineFragment meAfterSignIn(String phone) {
        login(phone);
        View welfare = openTab(ViewIds.ll_bottom_category, EveryTaskFragment.class).getView();
        waitFor("the sign-in", () -> welfare.findViewById(ViewIds.ll_sigin_success).getVisibility() == View.VISIBLE);
        return openTab(ViewIds.ll_bottom_me, MineFragment.class);
    }

    static <T extends Activity> T tap(MineFragment me, int id, Class<T> screen) {
        me.getView().findViewById(id).performClick();
        Intent next = shadowOf(me.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void showsTheBalanceAndTheSignInEntry() {
        MineFragment me = meAfterSignIn("13800490001");
        HaiDouActivity points = tap(me, ViewIds.ll_my_haidou_count, HaiDouActivity.class);
        waitFor("the balance", () -> "10".equals(text(points.findViewById(android.R.id.content), ViewIds.tv_haidou_my_haidou)));
        RecyclerView list = points.findViewById(ViewIds.rcv_haidou_mingxi_list);
        waitFor("the history", () -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("签到奖励", text(row, ViewIds.tv_item_name));
        assertEquals("10", text(row, ViewIds.tv_item_points));
    }
}
