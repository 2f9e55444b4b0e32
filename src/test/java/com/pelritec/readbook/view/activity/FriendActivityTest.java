package com.pelritec.readbook.view.activity;

import static com.pelritec.readbook.view.activity.InputOnlyIdActivityTest.invite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The invite page's "my friends" link lists the friends who entered the user's code. */
public class FriendActivityTest extends JobTest {

    /** The invite page as the welfare tab's invite task opens it, with the page's link followed. */
    static Intent followInviteLink(String link) {
        Intent page = new Intent().putExtra("web_url", "https://api.bookapp.example/web/inviteFriends.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
        WebView view = web.getWebView();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void listsTheInvitedFriend() {
        invite("13800560001", "13800560002");
        Intent next = followInviteLink("invitepage://myFriend");
        assertEquals(FriendActivity.class.getName(), next.getComponent().getClassName());
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, next).setup().get();
        RecyclerView list = friends.findViewById(ViewIds.rcv_friends);
        waitFor("the friends", () -> list.getChildCount() == 1);
        assertTrue(text(list.getChildAt(0), ViewIds.tv_item_name).startsWith("书友"));
    }
}
