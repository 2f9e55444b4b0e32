package app.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.JobTest;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.HaiDouActivity;
import com.pelritec.readbook.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends JobTest {
    /** The phone's install time, days ago. */
    private static void installed(int daysAgo) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000;
    }

    private static View loggedInTab() {
        MineFragment me = openTab(ViewIds.ll_bottom_me, MineFragment.class);
        waitFor("the user", () -> me.getView().findViewById(ViewIds.ll_my_login_whole).getVisibility() == View.VISIBLE);
        return me.getView();
    }

    /** The Me tab shows the user's card from the server; the invite code is copied. */
    @Test
    public void theUserCardAndItsInviteCode() throws Exception {
        login("13800000041");
        View tab = loggedInTab();
        String user = serverGet("api/user");
        assertTrue(user.contains("\"account\":\"" + text(tab, ViewIds.tv_my_nicheng) + "\""));
        String code = text(tab, ViewIds.tv_my_hongbao_ma).replace("红包码：", "");
        assertTrue(user.contains("\"only_id\":\"" + code + "\""));
        assertEquals("0", text(tab, ViewIds.tv_read_my_count));
        assertEquals(View.VISIBLE, tab.findViewById(ViewIds.lbv_user_bo).getVisibility());
        tab.findViewById(ViewIds.ll_my_hongbaoma).performClick();
        ClipboardManager clip = (ClipboardManager) tab.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("红包码：" + code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }

    /** The invite-code entry is offered only in the first ten days after install. */
    @Test
    public void theInviteEntryOnlyInTheFirstTenDays() {
        login("13800000042");
        installed(1);
        assertEquals(View.VISIBLE, loggedInTab().findViewById(ViewIds.ll_my_input_yaoqingma).getVisibility());
        installed(11);
        assertEquals(View.GONE, loggedInTab().findViewById(ViewIds.ll_my_input_yaoqingma).getVisibility());
    }

    /** Logged out, the sign-in row and the points entry ask for login (request 7); logged in, points open. */
    @Test
    public void loggedOutEntriesAskForLogin() {
        MineFragment me = openTab(ViewIds.ll_bottom_me, MineFragment.class);
        ShadowActivity main = shadowOf(me.getActivity());
        for (int id : new int[] {ViewIds.ll_my_unlogin_whole, ViewIds.ll_my_haidou_count}) {
            me.getView().findViewById(id).performClick();
            ShadowActivity.IntentForResult next = main.getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        }
        login("13800000043");
        me.getView().findViewById(ViewIds.ll_my_haidou_count).performClick();
        assertEquals(HaiDouActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
    }
}
