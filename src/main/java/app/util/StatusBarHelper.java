/*
 * Makes an Activity's status bar transparent, then optionally paints a color or drawable behind it
 * and pads the content below it. Create it with with(activity), set its fields or call
 * setBackgroundDrawable, then call apply. apply always runs setTransparentStatusBar first, then
 * the color, drawable, drawer-fitting and padding steps in that order. In drawer mode the first
 * child of the content view must be a DrawerLayout, and viewId must name the view wrapped under a
 * status-bar strip.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarHelper {
    public Activity activity;
    /**
     * White doubles as "no color": apply skips the color step when color equals 0xFFFFFFFF.
     */
    public int color = 0xFFFFFFFF;
    /**
     * Id of the view moved under the strip in drawer mode. It must be a direct child of the
     * DrawerLayout, because it is removed from there before being added to the wrapper.
     */
    public int viewId;
    public Drawable backgroundDrawable;
    public boolean paddingEnabled;
    public boolean drawerEnabled;


    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels; returns 0 below API
     * 14.
     */
    public static int getActionBarSize(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 14) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
                    typedValue, true);
            result = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    context.getResources().getDisplayMetrics());
        }
        return result;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; an id of 0 means it was not
        // found, and the height is reported as 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }


    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }


    public StatusBarHelper setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
        return this;
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public boolean isDrawerEnabled() {
        return drawerEnabled;
    }

    public void apply() {
        // 透明状态栏
        setTransparentStatusBar(activity);
        // 设置状态栏颜色
        if (color != 0xFFFFFFFF) {
            applyStatusBarColor(activity, color);
        }
        // 设置状态栏背景
        if (backgroundDrawable != null) {
            applyStatusBarDrawable(activity, backgroundDrawable);
        }

        // Runs after the color and drawable steps, so fitsSystemWindows lands on the DrawerLayout
        // that already holds any inserted wrapper.
        if (isDrawerEnabled()) {
            fitContentToStatusBar(activity);
        }
        if (isPaddingEnabled()) {
            // Sets the top padding to the status bar plus the action bar height, for example 24 +
            // 56 = 80 px. It replaces padding set by the earlier steps and zeroes the other sides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View contentContainer = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
                contentContainer.setPadding(0, getStatusBarHeight(activity) + getActionBarSize(activity), 0, 0);
            }
        }
    }

    public final void fitContentToStatusBar(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootView.setFitsSystemWindows(true);
            // Turning off padding clipping lets the drawer's children draw into the padding that
            // fitsSystemWindows adds.
            if (rootView instanceof DrawerLayout) {
                ((DrawerLayout) rootView).setClipToPadding(false);
            }
        }
    }

    public final void applyStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Wraps a strip of status bar height in a vertical LinearLayout and moves the viewId
            // view below it. The wrapper goes in as the DrawerLayout's first child, the position
            // DrawerLayout treats as main content.
            if (isDrawerEnabled()) {
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View rootView = contentView.getChildAt(0);
                LinearLayout parent = new LinearLayout(activity);
                parent.setOrientation(LinearLayout.VERTICAL);
                View statusBarView = new View(activity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(color);
                parent.addView(statusBarView, params);
                DrawerLayout parentLayout = (DrawerLayout) rootView;
                View drawerView = activity.findViewById(viewId);
                parentLayout.removeView(drawerView);
                parent.addView(drawerView, drawerView.getLayoutParams());
                parentLayout.addView(parent, 0);
            } else {
                ViewGroup contentView = ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content));
                // Pads the content by the bar height, so it starts below the transparent bar.
                contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
                // From Lollipop on, the window paints the bar itself; on KitKat a colored view of
                // bar height is added to the decor view instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(color);
                } else {
                    ViewGroup decorViewGroup = (ViewGroup) this.activity.getWindow().getDecorView();
                    View statusBarView = new View(activity);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            getStatusBarHeight(activity));

                    statusBarView.setBackgroundColor(color);
                    decorViewGroup.addView(statusBarView, params);
                }
            }
        }
    }



    public final void applyStatusBarDrawable(Activity activity, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                statusBarView.setBackground(drawable);
            } else {
                statusBarView.setBackgroundDrawable(drawable);
            }

            if (isDrawerEnabled()) {
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View rootView = contentView.getChildAt(0);
                LinearLayout parent = new LinearLayout(activity);
                parent.setOrientation(LinearLayout.VERTICAL);
                parent.addView(statusBarView, params);

                DrawerLayout contGroup = (DrawerLayout) rootView;
                View drawerView = activity.findViewById(viewId);
                contGroup.removeView(drawerView);
                parent.addView(drawerView, drawerView.getLayoutParams());
                contGroup.addView(parent, 0);
            } else {
                // Outside drawer mode, the strip goes onto the decor view and the content view is
                // padded by the bar height so it starts below the strip.
                ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView();
                contentView.addView(statusBarView, params);
                contentView = ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content));
                contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            }
        }
    }

    public final void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // On Lollipop and later the layout extends under the status bar, the translucent
                // flag is cleared, and the window draws a transparent bar background. On KitKat
                // the translucent-status flag is set instead.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

}
