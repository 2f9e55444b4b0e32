package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.JobTest;
import app.res.DrawableRes;
import app.res.ViewIds;

import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class MainMiniPlayerTest extends JobTest {
    private static int icon(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(ViewIds.iv_pop_ting_book_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void miniPlayerFollowsThePlayerAndReturnsToTheAlbum() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View panel = main.findViewById(ViewIds.ll_main_pop_ting_page);
        assertEquals(View.GONE, panel.getVisibility());
        BookTingDetailActivity detail = BookTingDetailActivityTest.open("5001");
        detail.findViewById(ViewIds.iv_ting_detail_play).performClick();
        XmPlayerManager player = XmPlayerManager.getInstance(main);
        waitFor("playing", player::isPlaying);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(DrawableRes.icon_pop_ting_book_pause, icon(main));

        main.findViewById(ViewIds.iv_pop_ting_book_play).performClick();
        assertFalse(player.isPlaying());
        assertEquals(DrawableRes.icon_pop_ting_book_play, icon(main));
        main.findViewById(ViewIds.iv_pop_ting_book_play).performClick();
        waitFor("playing again", player::isPlaying);

        main.findViewById(ViewIds.iv_pop_ting_book_icon).performClick();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(BookTingDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("5001", back.getStringExtra("book_id"));

        main.findViewById(ViewIds.iv_pop_ting_book_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(player.isPlaying());
    }
}
