package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.ads.CacheStore;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseInfoActivityTest extends JobTest {
    /** The profile screen as settings opens it for a logged-in user, once the user has loaded. */
    private BaseInfoActivity open(String phone) {
        login(phone);
        SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent().putExtra("islogin", true)).setup().get();
        set.findViewById(ViewIds.ll_set_base_info).performClick();
        BaseInfoActivity info = Robolectric.buildActivity(BaseInfoActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        waitFor("the user", () -> ((TextView) info.findViewById(ViewIds.tv_base_info_name)).length() > 0);
        return info;
    }

    /** The sex picked in its popup and an avatar picked from the server's pictures are saved. */
    @Test
    public void sexAndAvatarAreSaved() throws Exception {
        BaseInfoActivity info = open("13800000031");
        assertEquals("男", text(info, ViewIds.tv_base_info_sex));
        info.findViewById(ViewIds.ll_base_info_sex).performClick();
        popup().getContentView().findViewById(ViewIds.tv_base_info_sex_nv).performClick();
        assertEquals("女", text(info, ViewIds.tv_base_info_sex));

        waitFor("the saved sex", () -> Boolean.TRUE.equals(CacheStore.getInstance().get("needRefreshMy")));
        CacheStore.getInstance().remove("needRefreshMy");
        PopupWindow sex = popup();
        info.findViewById(ViewIds.ll_base_info_picture).performClick();
        waitFor("the pictures", () -> popup() != sex);
        RecyclerView pictures = popup().getContentView().findViewById(ViewIds.rcv_base_info_pictures);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 480, 800);
        pictures.getChildAt(2).findViewById(ViewIds.iv_item_picture).performClick();
        popup().getContentView().findViewById(ViewIds.tv_base_info_sure).performClick();
        waitFor("the saved avatar", () -> Boolean.TRUE.equals(CacheStore.getInstance().get("needRefreshMy")));
        String user = serverGet("api/user");
        assertTrue(user, user.contains("img/avatar/3.png") && user.contains("\"sex\":\"女生\""));
    }

    /** Confirming the picture popup without picking one dismisses it and changes nothing. */
    @Test
    public void confirmingWithoutAPickChangesNothing() throws Exception {
        BaseInfoActivity info = open("13800000032");
        info.findViewById(ViewIds.ll_base_info_picture).performClick();
        waitFor("the pictures", () -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(ViewIds.tv_base_info_sure).performClick();
        assertFalse(popup().isShowing());
        long end = System.currentTimeMillis() + 1000;
        waitFor("a while", () -> System.currentTimeMillis() > end);
        assertTrue(serverGet("api/user").contains("img/avatar/1.png"));
    }
}
