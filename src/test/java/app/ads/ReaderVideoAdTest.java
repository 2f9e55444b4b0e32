package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.widget.VideoView;

import app.ad.listener.VideoAdListener;
import app.remote.api.UserRepository;

import com.pelritec.readbook.bean.UserBean;
import com.ralnevio.ads.internal.VideoLogic;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import stub.server.StubServer;

/** The video ad and the ad-free rule: what the app's ad jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReaderVideoAdTest {

    @Test
    public void theRewardComesOnlyOnceTheVideoHasPlayedToTheEnd() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("ad.url", server.baseUrl() + "ad/");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            StringBuilder events = new StringBuilder();
            ReaderVideoAd ad = new ReaderVideoAd(activity);
            ad.setAdListener(new VideoAdListener() {
                public void onReceiveAd() { events.append("receive "); }
                public void onError(int code, String msg) { events.append("error "); }
                public void onClickAd() { events.append("click "); }
                public void onPresentScreen() { events.append("present "); }
                public void onDismissScreen() { events.append("dismiss "); }
                public void onVideoReady() { events.append("ready "); }
                public void onVideoStart() { events.append("start "); }
                public void onVideoClosed() { events.append("reward "); }
            });
            ad.loadVideo("YOUR_AD_PLACE_ID");
            VideoLogic logic = ReaderVideoAd.access$getAdLoader$p(ad).videoAd.logic;

            logic.onPresentScreen();
            assertEquals("present ", events.toString());

            logic.mVideoView = new VideoView(activity);
            MediaPlayer player = new MediaPlayer();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video.mp4"), new MediaInfo(1000, 0));
            player.setDataSource("video.mp4");
            player.prepare();
            logic.new VideoListener().onCompletion(player);
            assertEquals("present reward ", events.toString());
        } finally {
            System.clearProperty("ad.url");
            server.stop();
        }
    }

    @Test
    public void adsStayOffOnlyUntilTheLoginsAdFreeEnd() {
        Application app = RuntimeEnvironment.getApplication();
        AdFreeManager.setInstance(null);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        UserBean user = new UserBean();
        user.setData(new UserBean.DataBean());

        user.getData().setAd_free_end(format.format(new Date(System.currentTimeMillis() + 3600_000)));
        new UserRepository(app).saveAdFreeEnd(user);
        assertTrue(AdFreeManager.getInstance(app).isAdFree());

        user.getData().setAd_free_end(format.format(new Date(System.currentTimeMillis() - 1000)));
        new UserRepository(app).saveAdFreeEnd(user);
        assertFalse(AdFreeManager.getInstance(app).isAdFree());
    }
}
