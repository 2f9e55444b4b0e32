package ads.hd.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import app.ad.listener.AdListener2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.AdRoutes;
import stub.server.StubServer;

/** The splash ad through the ad SDK against the ad-server stand-in (ad.url). */
@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {
    private StubServer server;
    private final StringBuilder events = new StringBuilder();
    private final AdListener2 listener = new AdListener2() {
        public void onReceiveAd() { events.append("receive "); }
        public void onError(int code, String msg) { events.append("error ").append(code).append(' '); }
        public void onClickAd() { events.append("click "); }
        public void onPresentScreen() { events.append("present "); }
        public void onDismissScreen() { events.append("dismiss "); }
    };

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        System.setProperty("ad.url", server.baseUrl() + "ad/");
    }

    @After
    public void stop() {
        System.clearProperty("ad.url");
        server.stop();
    }

    private FrameLayout show() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAdManager manager = new SplashAdManager();
        manager.setAdListener(listener);
        manager.show(activity, container);
        for (int i = 0; i < 40 && events.length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return container;
    }

    @Test
    public void showsTheAdAndReportsTheClick() throws Exception {
        FrameLayout container = show();
        assertEquals("present ", events.toString());
        assertTrue(AdRoutes.RECEIVED.toString(), AdRoutes.RECEIVED.stream().anyMatch(r -> r.contains("/ad/core/url?") && r.contains("adtype=4")));

        container.getChildAt(0).performClick();
        for (int i = 0; i < 20 && AdRoutes.RECEIVED.stream().noneMatch(r -> r.contains("evt=10")); i++) {
            Thread.sleep(100);
        }
        assertEquals("present click ", events.toString());
        assertTrue(AdRoutes.RECEIVED.stream().anyMatch(r -> r.contains("evt=10")));
    }

    @Test
    public void anAdWhoseImageDoesNotArriveLetsTheAppGoOn() throws Exception {
        server.route("/ad/img/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        show();
        // the app's listener hears the error (and moves on) instead of waiting for the ad
        assertEquals("error 2010 ", events.toString());
    }
}
