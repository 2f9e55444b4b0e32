package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.JobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Which chapters read count toward the reader's red packet. */
public class RedPacketManagerTest extends JobTest {

    static void readChapter(RedPacketManager m, int chapter, int pages, long secondsAgo, int... read) {
        for (int p : read) {
            m.recordPage(chapter, p, pages);
        }
        RedPacketManager.chapterStartTime.put(chapter, System.currentTimeMillis() - secondsAgo * 1000);
    }

    @Test
    public void aChapterCountsReadLoggedInFromFirstToLastPageForFifteenSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        RedPacketManager m = RedPacketManager.companion.getInstance();
        List<String> counted = new ArrayList<>();
        m.setReadChapterListener((chapter, seconds) -> counted.add(chapter + ":" + seconds));
        readChapter(m, 1, 2, 20, 0, 1);
        m.tryGrantRedPacket(app, 1, false);
        assertEquals("logged out", 0, counted.size());

        login("13800000113");
        readChapter(m, 2, 3, 20, 0, 1);
        m.tryGrantRedPacket(app, 2, false);
        readChapter(m, 3, 3, 20, 2);
        m.tryGrantRedPacket(app, 3, false);
        readChapter(m, 4, 1, 5, 0);
        m.tryGrantRedPacket(app, 4, false);
        readChapter(m, 5, 1, 20, 0);
        m.tryGrantRedPacket(app, 5, true);
        assertEquals("last page skipped, first page skipped, too quick, by the next-chapter button", 0, counted.size());
        m.tryGrantRedPacket(app, 1, false);
        assertTrue(counted.toString(), counted.size() == 1 && counted.get(0).startsWith("1:"));
    }
}
