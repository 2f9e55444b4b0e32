package com.pelritec.readbook.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.JobTest;
import app.ads.ReaderNavigator;
import app.res.ViewIds;
import app.util.SharedPrefs;

import com.pelritec.readbook.view.activity.BookDetailActivity;
import com.pelritec.readbook.view.activity.MainActivity;
import com.pelritec.readbook.view.activity.ReadBookPdfActivity;
import com.pelritec.readbook.view.activity.TiXianJiLuActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the push SDK hands the app (its broadcasts) and where a tapped notification leads. */
public class PushReceiverTest extends JobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noNavigator() {
        ReaderNavigator.instance = null;
    }

    private Intent push(String action, String extraKey, String extra) {
        app.sendBroadcast(new Intent(action).addCategory("com.pelritec.xs").putExtra(extraKey, extra));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent opened(String json) {
        return push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", json);
    }

    @Test
    public void aTappedBookNotificationOpensTheBooksPage() {
        Intent detail = opened("{\"page\":1,\"book_id\":1002}");
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        waitFor("the book", () -> "星河剑歌".contentEquals(((TextView) activity.findViewById(ViewIds.tv_book_detail_name)).getText()));
    }

    @Test
    public void eachPageGoesToItsScreen() {
        Intent main = opened("{\"page\":8}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("pager_index", -1));
        Intent record = opened("{\"page\":6,\"type\":2}");
        assertEquals(TiXianJiLuActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("cash", record.getStringExtra("tag_tixian_from"));
        Intent pdf = opened("{\"page\":2,\"book_id\":1007,\"book_type\":2}");
        assertEquals(ReadBookPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(1007, pdf.getIntExtra("tag_book_id", 0));
        assertEquals(BookDetailActivity.class.getName(), opened("{\"page\":10,\"book_id\":1001,\"shelf\":false}").getComponent().getClassName());
        // a notification without a page, or with one the app does not know, opens nothing
        assertNull(opened("{\"book_id\":1001}"));
        assertNull(opened("{\"page\":11}"));
    }

    @Test
    public void theRegistrationIdIsKeptForTheLogin() {
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1");
        assertEquals("reg-1", SharedPrefs.getString(app, "share_jg_reg_id", ""));
    }
}
