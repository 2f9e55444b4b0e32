package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import app.res.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric is the host. Starts the stand-in server (JobTest), the application from
 * the manifest and its launcher, then follows the screens a first-time user goes through (intro,
 * consent, permissions, reading preference, main screen and its four tabs), writing a PNG of each
 * to target/screens/. Run: mvn -B test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends JobTest {
    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity come = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        snap(come, "intro");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        snap(come, "consent");
        come.findViewById(ViewIds.tv_come_xieyi_ok).performClick();
        ShadowLooper.idleMainLooper();
        String[] asked = shadowOf(come).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        come.onRequestPermissionsResult(1024, asked, granted);
        ShadowLooper.idleMainLooper();
        PopupWindow popup = popup();
        snap(popup.getContentView(), "preference");
        popup.getContentView().findViewById(ViewIds.fl_come_pianhao_nv).performClick();
        Intent next = shadowOf(come).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        waitFor("the main screen", () -> true);
        snap(main, "main");
        int[] tabs = {ViewIds.ll_bottom_bookself, ViewIds.ll_bottom_bookmall, ViewIds.ll_bottom_category, ViewIds.ll_bottom_me};
        String[] names = {"tab-shelf", "tab-mall", "tab-welfare", "tab-me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            snap(main, names[i]);
        }
    }

    private void snap(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        snap(activity.getWindow().getDecorView(), name);
    }

    private void snap(View view, String name) throws Exception {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file);
    }
}
