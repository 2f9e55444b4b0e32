package app.download.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.download.manager.callback.AddTracksCallback;
import app.download.manager.callback.DownloadCallback;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void tracksAreRefusedWhenTheDiskHasNoRoom() {
        DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication());
        Track huge = new Gson().fromJson("{\"dataId\":7,\"downloadSize\":" + Long.MAX_VALUE / 2 + "}", Track.class);
        new AddTracksTask(manager, Collections.singletonList(huge), new DownloadCallback() {
            public void onSuccess() {
                events.add("success");
            }

            public void onError(AddDownloadException e) {
                events.add(e.getMessage());
            }
        }, false, null).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("磁盘已满"), events);
        assertTrue(DownloadManager.getTracks(manager).isEmpty());
        assertEquals(DownloadState.STOPPED, manager.getDownloadState(7));
    }

    @Test
    public void aTrackIsFetchedByIdAndWrittenToTheAppsFiles() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("xmly.url", server.baseUrl());
        try {
            DownloadManager manager = new DownloadManager(RuntimeEnvironment.getApplication());
            manager.downloadTracks(Collections.singletonList(50011L), new AddTracksCallback<AddDownloadException>() {
                public void begin() {
                    events.add("begin");
                }

                public void success() {
                    events.add("success");
                }

                public void fail(AddDownloadException e) {
                    events.add(e.getMessage());
                }
            });
            for (int i = 0; i < 200 && manager.getDownloadState(50011L) != DownloadState.FINISHED; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(DownloadState.FINISHED, manager.getDownloadState(50011L));
            assertEquals(44 + 40 * 8000, manager.getFile(50011L).length());
            assertEquals(java.util.Arrays.asList("begin", "success"), events);
        } finally {
            System.clearProperty("xmly.url");
            server.stop();
        }
    }
}
