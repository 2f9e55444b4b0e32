package app.bookshelf.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.JobTest;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreMallTest extends JobTest {
    static void dump(View v, String ind) {
        String s = ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility();
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void explore() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.findViewById(ViewIds.ll_bottom_bookmall).performClick();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
        System.out.println("FRAGS " + main.getSupportFragmentManager().getFragments());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) System.out.println("  CHILD " + c + " " + c.isResumed());
            if (f instanceof BookMallFragment) dump(f.getView(), "");
        }
    }
}
