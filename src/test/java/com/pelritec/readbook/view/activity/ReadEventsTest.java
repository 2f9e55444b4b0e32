package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import app.JobTest;
import app.res.ViewIds;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The reader's per-chapter read events (api/ulog) and the screens' analytics events. */
public class ReadEventsTest extends JobTest {

    @Test
    public void readingAChapterAndTurningToTheNextAreReported() {
        List<String> logs = new CopyOnWriteArrayList<>();
        server.route("/api/ulog", ex -> {
            logs.add(ex.getRequestURI().getRawQuery());
            byte[] ok = "{\"code\":1,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
        });
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class).putExtra("tag_book_id", 1001)
                    .putExtra("tag_book_name", "青石镇的灯").putExtra("tag_book_author", "林远").putExtra("tag_book_img", "")
                    .putExtra("tag_book_des", "");
            ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
            waitInTime("the read event", () -> !logs.isEmpty());
            assertTrue(logs.get(0), ("&" + logs.get(0) + "&").matches("(?=.*&evt=1&)(?=.*&bookid=1001&)(?=.*&chapterid=1&)(?=.*&channelid=yingyongbao&).*"));
            reader.findViewById(ViewIds.tv_menu_bottom_next).performClick();
            waitInTime("the next chapter's event", () -> logs.size() > 1);
            assertTrue(logs.get(1), ("&" + logs.get(1) + "&").matches("(?=.*&evt=2&)(?=.*&bookid=1001&)(?=.*&chapterid=2&).*"));
        } finally {
            server.route("/api/ulog", null);
        }
    }

    @Test
    public void screenEventsCarryTheChannelSetAtStart() {
        ShadowLog.clear();
        ComeActivityTest.launcher().setup();
        String events = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.DEBUG && item.msg.startsWith("event ")) {
                events += item.msg + "\n";
            }
        }
        assertTrue(events, events.contains("event landing_show channel yingyongbao\n"));
    }
}
