package app.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.ads.ReaderVideoAd;
import app.presenter.BenefitTaskPresenter;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.LoginActivity;
import com.ralnevio.ads.internal.VideoLogic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The welfare tab signs the user in and lets them claim a newcomer task. */
public class EveryTaskFragmentTest extends JobTest {

    public static EveryTaskFragment openWelfareTab() {
        return openTab(ViewIds.ll_bottom_category, EveryTaskFragment.class);
    }

    @Test
    public void signsInOnOpeningAndClaimsTheNewcomerLoginReward() {
        login("13800460001");
        EveryTaskFragment tab = openWelfareTab();
        View root = tab.getView();
        waitFor("the sign-in box", () -> root.findViewById(ViewIds.ll_sigin_success).getVisibility() == View.VISIBLE);
        assertEquals("1天", text(root, ViewIds.tv_signin_tianshu));
        assertTrue(text(root, ViewIds.tv_signin_haidou).contains("+10"));
        waitFor("the tasks", () -> "10".equals(text(root, ViewIds.tv_haidou_my)));

        RecyclerView newcomer = root.findViewById(ViewIds.rv_new_people_task_list);
        View signup = newcomer.getChildAt(0);
        assertEquals("新人登录", text(signup, ViewIds.tv_item_name));
        signup.findViewById(ViewIds.tv_item_finish_status).performClick();
        waitFor("the reward box", () -> root.findViewById(ViewIds.ll_task_finish).getVisibility() == View.VISIBLE);
        assertTrue(text(root, ViewIds.tv_task_finish_haidou).contains("100"));
        assertEquals(1, newcomer.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTheTabSignsNothingAndSendsTasksToLogin() {
        EveryTaskFragment tab = openWelfareTab();
        View root = tab.getView();
        RecyclerView newcomer = root.findViewById(ViewIds.rv_new_people_task_list);
        waitFor("the tasks", () -> newcomer.getChildCount() == 2);
        assertEquals("未登录", text(root, ViewIds.tv_haidou_my));
        assertEquals(View.GONE, root.findViewById(ViewIds.ll_sigin_success).getVisibility());
        newcomer.getChildAt(0).findViewById(ViewIds.tv_item_finish_status).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDailyReadTaskStandsApartAndASecondVisitDoesNotSignInAgain() {
        login("13800460002");
        View first = openWelfareTab().getView();
        waitFor("the sign-in box", () -> first.findViewById(ViewIds.ll_sigin_success).getVisibility() == View.VISIBLE);
        RecyclerView daily = first.findViewById(ViewIds.rv_every_day_task_list);
        assertEquals(null, row(daily, "每日阅读"));
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.ll_task_unfinish_qiandao).getVisibility());
        assertEquals(View.GONE, first.findViewById(ViewIds.ll_task_finish_qiandao).getVisibility());

        View second = openWelfareTab().getView();
        waitFor("the tasks", () -> "已签到".equals(text(second, ViewIds.tv_task_qiandao)));
        assertEquals(View.GONE, second.findViewById(ViewIds.ll_sigin_success).getVisibility());
        assertEquals("10", text(second, ViewIds.tv_haidou_my));
    }

    /** The lottery icon, dragged to the left half of the screen and let go, docks on the left edge. */
    @Test
    public void theLotteryIconDocksOnTheSideItIsLetGoOn() {
        View icon = openWelfareTab().getView().findViewById(ViewIds.iv_task_lottery_page);
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, -2000, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, -2000, 10, 0));
        assertEquals(0, icon.getLeft());
    }

    /** The daily video task, watched to the end, earns its points. */
    @Test
    public void theVideoTaskWatchedToTheEndEarnsItsPoints() throws Exception {
        onWifi();
        login("13800480001");
        EveryTaskFragment tab = openWelfareTab();
        View root = tab.getView();
        waitFor("the sign-in box", () -> root.findViewById(ViewIds.ll_sigin_success).getVisibility() == View.VISIBLE);
        root.findViewById(ViewIds.tv_sign_get).performClick();
        waitFor("a ready video", () -> tab.getPresenter().isVip());
        tab.requestTask();
        RecyclerView daily = root.findViewById(ViewIds.rv_every_day_task_list);
        View[] row = new View[1];
        waitFor("the video task", () -> (row[0] = row(daily, "看视频领海豆")) != null);
        assertEquals("(0/5)", text(row[0], ViewIds.tv_finish_count));
        row[0].findViewById(ViewIds.tv_item_finish_status).performClick();
        VideoLogic logic = ReaderVideoAd.access$getAdLoader$p(videoAd()).videoAd.logic;
        waitFor("the video", () -> logic.mVideoView != null);
        playToEnd(logic);
        waitFor("the counted video", () -> "(1/5)".equals(text(row(daily, "看视频领海豆"), ViewIds.tv_finish_count)));
        tab.requestTask();
        waitFor("the points", () -> "40".equals(text(root, ViewIds.tv_haidou_my)));
    }

    /** The ad SDK downloads its video without asking only on WiFi. */
    public static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The player reaches the end of the ad's video. */
    public static void playToEnd(VideoLogic logic) throws Exception {
        MediaPlayer player = new MediaPlayer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.setDataSource("video.mp4");
        player.prepare();
        logic.new VideoListener().onCompletion(player);
    }

    public static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), ViewIds.tv_item_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static ReaderVideoAd videoAd() throws Exception {
        java.lang.reflect.Field f = BenefitTaskPresenter.class.getDeclaredField("videoAd");
        f.setAccessible(true);
        return (ReaderVideoAd) f.get(null);
    }
}
