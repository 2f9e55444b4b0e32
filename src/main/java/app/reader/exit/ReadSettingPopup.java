/*
 * A reader settings popup that lets the user pick the font size, one of four backgrounds, one of
 * three line spacings, one of two page-turn modes and the screen brightness. The constructor
 * inflates the layout, Init looks up the views, and setListeners sends every click to onClick.
 * onClick changes the stored setting in the shared TextSettings object or in SharedPrefs, redraws
 * the affected buttons and reports an analytics event. Changes reach the reading view through the
 * ScrollSeekListener given to setStyleListener. Each time the popup is shown it reloads the
 * brightness bar, the background selection and the day or night colors, and on dismiss it saves
 * the brightness value.
 */
package app.reader.exit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelritec.readbook.widget.MHorProgressBar;
import com.pelritec.readbook.widget.contentview.BookContentView;

import app.ads.TextSettings;
import app.analytics.Analytics;
import app.listener.ReadStateListener;
import app.listener.ReadStyleListener;
import app.listener.ScrollSeekListener;
import app.res.R;
import app.util.DeviceInfo;
import app.util.AppUtils;
import app.util.AppLogger;
import app.util.SharedPrefs;
import app.widget.ToastHook;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Also implements ReadStateListener. There, onReadStart stores a text color index the same way a
 * background click does, and onReadStop does nothing.
 */
public class ReadSettingPopup extends PopupWindow implements View.OnClickListener, ReadStateListener {
    /**
     * onSeekStart receives the text color index. onSeekStop receives either the font size index or
     * the line-space index (0 to 2), so the receiver cannot tell them apart by value alone. The
     * field is null until setStyleListener is called, and every use checks for null.
     */
    public ScrollSeekListener styleListener;
    /**
     * Copied from readConfig's night flag each time the popup is shown. The other methods here
     * call readConfig.isNightMode() directly instead.
     */
    public boolean nightMode;

    public FrameLayout flSmaller;
    public FrameLayout flBigger;
    public TextView tvCurTextSize;

    public ImageView ivBg1;
    public ImageView ivBg2;
    public ImageView ivBg3;
    public ImageView ivBg4;

    public MHorProgressBar lightBar;
    /**
     * Loaded in Init from the "share_read_book_light" preference, pushed to lightBar in
     * showAtLocation and written back by saveLightValue when the popup is dismissed.
     */
    public int lightValue;

    public ImageView ivRowSecond;
    public ImageView ivRowThird;
    public ImageView ivRowFourth;

    public TextView tvFanyeNot;
    public TextView tvFanyeHuagai;

    public TextView tvRowTxt;
    public TextView tvFanyeTxt;
    public TextView tvBgTxt;
    public TextView tvFontTxt;
    public TextView tvLightTxt;
    public TextView tvFontSmaller;
    public TextView tvFontBigger;

    public LinearLayout llContainer;

    /**
     * Toggle flags for the three line-space images. onClick flips one before calling setLineSpace,
     * which redraws only when that flag is now true and then clears the other two.
     */
    public boolean rowSecondSelected = false;
    public boolean rowThirdSelected = false;
    public boolean rowFourthSelected = false;

    /**
     * Toggle flags for the four backgrounds, using the same flip-then-check scheme as the
     * line-space flags; selectBackground reads them.
     */
    public boolean bg1Selected = false;
    public boolean bg2Selected = false;
    public boolean bg3Selected = false;
    public boolean bg4Selected = false;

    /**
     * Toggle flags for the two page-turn buttons, using the same scheme; selectPageMode reads
     * them.
     */
    public boolean fanyeNotSelected = false;
    public boolean fanyeHuagaiSelected = false;

    /**
     * Every use calls get() again rather than caching the context. If the context has been
     * collected, get() returns null and the resulting exception ends in the catch block of the
     * calling method.
     */
    public WeakReference<Context> contextRef = null;

    /**
     * Created by the field initializer, so it already exists when the constructor body runs and
     * Init can attach it to lightBar; it is given this popup.
     */
    public ReadStyleListener seekListener = new LightnessBarListener(this);

    /**
     * The inflated layout; Init finds every child view through it.
     */
    public View rootView;
    /**
     * Shared settings object. It must be assigned before Init because Init reads the current font
     * size name from it.
     */
    public TextSettings readConfig;

    public ReadSettingPopup(Context context) {
        // In PopupWindow's (width, height) constructor, -1 means MATCH_PARENT and -2 means
        // WRAP_CONTENT, giving a full-width popup sized to its content in height.
        super(-1, -2);

        try {
            this.contextRef = new WeakReference<>(context);
            this.rootView = LayoutInflater.from(this.contextRef.get()).inflate(R.layout.view_book_pop_set, null);
            this.setContentView(this.rootView);

            // Order matters: rootView and readConfig must exist before Init, and Init must fill
            // the view fields before setListeners. Any exception is caught here, so a failure can
            // leave the popup with some fields still null.
            this.readConfig = TextSettings.getInstance(this.contextRef.get());
            this.Init();
            this.setListeners();
            this.setFocusable(true);
            this.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessors that take the popup as an argument and read or change its fields.
     * setLightValue returns the value it stored, so it can be used inside an expression.
     */
    public static int setLightValue(ReadSettingPopup popup, int value) {
        popup.lightValue = value;
        return value;
    }

    public static WeakReference getContextRef(ReadSettingPopup popup) {
        return popup.contextRef;
    }

    /**
     * Changes only the window brightness; lightValue is left alone, so only values stored through
     * setLightValue are saved on dismiss.
     */
    public static void applyBrightness(ReadSettingPopup popup, int value) {
        popup.setScreenBrightness(value);
    }

    /**
     * Marks background 1 as chosen: it gets its _p image and the other three get their _n images.
     * initBgStyle_2 to _4 do the same for their own index. refreshBgSelection and selectBackground
     * choose among them.
     */
    public final void initBgStyle_1() {
        try {
            this.ivBg1.setImageResource(R.drawable.icon_set_readbook_bg_1_p);
            this.ivBg2.setImageResource(R.drawable.icon_set_readbook_bg_2_n);
            this.ivBg3.setImageResource(R.drawable.icon_set_readbook_bg_3_n);
            this.ivBg4.setImageResource(R.drawable.icon_set_readbook_bg_4_n);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReadStart(int index) {
        // Passes onSeekStart the index read back from readConfig rather than the raw argument, the
        // same path updateBgState takes.
        try {
            this.readConfig.setTextColorIndex(index);
            if (this.styleListener != null) {
                this.styleListener.onSeekStart(this.readConfig.getTextColorIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportBackgroundClick(int type, String name) {
        // Sends "reader_backgroud_click" with the type (1 to 4, passed by onClick) and the name.
        // Errors go to AppLogger, so a failed report does not interrupt the click.
        try {
            Map map = new HashMap<>();
            map.put("type", type);
            map.put("name", name);
            Analytics.EventTracker.getInstance(this.contextRef.get()).onEvent("reader_backgroud_click", map);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Update font size with specific index and report the new size.
     *
     * @param fontIndex the index of font size
     * @param bigger    whether the size was increased
     */
    public final void changeFontSize(int fontIndex, boolean bigger) {
        try {
            // Order: label text, stored index, listener, analytics. The listener gets the index
            // read back from readConfig. This method does no bounds check of its own; onClick
            // checks the range before calling it.
            String name = this.readConfig.getTextKindName(fontIndex);
            this.tvCurTextSize.setText(name);
            this.readConfig.setTextKindIndex(fontIndex);
            if (this.styleListener != null) {
                this.styleListener.onSeekStop(this.readConfig.getTextKindIndex());
            }

            this.reportFontClick(bigger, name);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    public void setStyleListener(ScrollSeekListener listener) {
        // The popup keeps one listener; a later call replaces the earlier one.
        this.styleListener = listener;
    }

    /**
     * Recolor the font size buttons; when the limit is reached the button is
     * dimmed and a hint is shown.
     *
     * @param smaller whether the smaller button was pressed
     */
    public final void updateFontButtons(boolean smaller) {
        try {
            TextView target;
            int color;
            Context context;
            String message;
            if (smaller) {
                // There is still a smaller size left, so both buttons get the normal color for the
                // current mode. This also clears a dimmed color left on the bigger button after
                // the top limit was hit. For example, at index 1 the check is 0 >= 0 and passes;
                // at index 0 it is -1 and falls through to the dimming path.
                if (this.readConfig.getTextKindIndex() - 1 >= 0) {
                    if (this.readConfig.isNightMode()) {
                        this.tvFontSmaller.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan));
                        target = this.tvFontBigger;
                        color = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan);
                    } else {
                        this.tvFontSmaller.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor));
                        target = this.tvFontBigger;
                        color = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor);
                    }
                    target.setTextColor(color);
                    return;
                }
                // Lowest size reached: only the smaller button is dimmed and the minimum-size hint
                // is chosen. The toast itself is shown after the if/else.
                TextView smallerView;
                int dimColor;
                if (this.readConfig.isNightMode()) {
                    smallerView = this.tvFontSmaller;
                    dimColor = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan_not);
                } else {
                    smallerView = this.tvFontSmaller;
                    dimColor = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor_not);
                }
                smallerView.setTextColor(dimColor);
                context = this.contextRef.get();
                message = this.contextRef.get().getString(R.string.mix_font_des);
            } else {
                // Mirror of the smaller case. With 5 sizes, index 3 gives 4 < 5 and restores both
                // colors; index 4 gives 5 < 5, fails, and falls through to dim the bigger button
                // with the maximum-size hint.
                if (this.readConfig.getTextKindIndex() + 1 < TextSettings.getFontSizes().size()) {
                    if (this.readConfig.isNightMode()) {
                        this.tvFontBigger.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan));
                        target = this.tvFontSmaller;
                        color = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan);
                    } else {
                        this.tvFontBigger.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor));
                        target = this.tvFontSmaller;
                        color = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor);
                    }
                    target.setTextColor(color);
                    return;
                }
                TextView biggerView;
                int dimColor;
                if (this.readConfig.isNightMode()) {
                    biggerView = this.tvFontBigger;
                    dimColor = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan_not);
                } else {
                    biggerView = this.tvFontBigger;
                    dimColor = this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor_not);
                }
                biggerView.setTextColor(dimColor);
                context = this.contextRef.get();
                message = this.contextRef.get().getString(R.string.max_font_des);
            }
            // Reached only on the two limit paths, because both paths that still have room return
            // early.
            ToastHook.showCenteredToast(context, message, 0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void reportFontClick(boolean bigger, String font) {
        try {
            // The event name depends on the direction: "reader_fontbig_click" or
            // "reader_fontsmall_click". The payload holds only the new size name.
            String event = !bigger ? "reader_fontsmall_click" : "reader_fontbig_click";
            Map map = new HashMap<>();
            map.put("font", font);
            Analytics.EventTracker.getInstance(this.contextRef.get()).onEvent(event, map);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    public final void initBgStyle_2() {
        try {
            this.ivBg1.setImageResource(R.drawable.icon_set_readbook_bg_1_n);
            this.ivBg2.setImageResource(R.drawable.icon_set_readbook_bg_2_p);
            this.ivBg3.setImageResource(R.drawable.icon_set_readbook_bg_3_n);
            this.ivBg4.setImageResource(R.drawable.icon_set_readbook_bg_4_n);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReadStop(int state) {
    }

    public final void reportSpaceClick(int type, String name) {
        // Sends "reader_space_click". onClick passes types 3, 2 and 1 for setLineSpace indexes 0,
        // 1 and 2, so the reported type runs opposite to the index.
        try {
            Map map = new HashMap<>();
            map.put("type", type);
            map.put("name", name);
            Analytics.EventTracker.getInstance(this.contextRef.get()).onEvent("reader_space_click", map);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    public final void initBgStyle_3() {
        try {
            this.ivBg1.setImageResource(R.drawable.icon_set_readbook_bg_1_n);
            this.ivBg2.setImageResource(R.drawable.icon_set_readbook_bg_2_n);
            this.ivBg3.setImageResource(R.drawable.icon_set_readbook_bg_3_p);
            this.ivBg4.setImageResource(R.drawable.icon_set_readbook_bg_4_n);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setScreenBrightness(int value) {
        try {
            // Needs the context to be an Activity. Any other context throws ClassCastException,
            // which is printed and leaves brightness unchanged.
            WindowManager.LayoutParams attributes = ((Activity) this.contextRef.get()).getWindow().getAttributes();
            // Maps the value onto the window's 0 to 1 fraction: 255 gives 1.0, 128 about 0.502, 0
            // gives 0.0. Only this window's brightness changes.
            attributes.screenBrightness = value * 1.0F / 255.0F;
            ((Activity) this.contextRef.get()).getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void initBgStyle_4() {
        try {
            this.ivBg1.setImageResource(R.drawable.icon_set_readbook_bg_1_n);
            this.ivBg2.setImageResource(R.drawable.icon_set_readbook_bg_2_n);
            this.ivBg3.setImageResource(R.drawable.icon_set_readbook_bg_3_n);
            this.ivBg4.setImageResource(R.drawable.icon_set_readbook_bg_4_p);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onClick calls this before selectBackground. The color index is therefore stored and the
     * listener told even on a click that toggles the flag off, when selectBackground itself
     * returns without drawing.
     */
    public final void updateBgState(int type) {
        try {
            this.readConfig.setTextColorIndex(type);
            if (this.styleListener != null) {
                this.styleListener.onSeekStart(this.readConfig.getTextColorIndex());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // The window closes first, so it closes even if saving the brightness then fails.
        super.dismiss();

        try {
            this.saveLightValue();
            // Resets a static field shared with BookContentView each time the popup closes.
            BookContentView.activeIndex = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the stored color index 0 to 3 onto the matching initBgStyle method. Any other value
     * leaves the four images as they are. Called when the popup is shown.
     */
    public final void refreshBgSelection() {
        try {
            int index = this.readConfig.getTextColorIndex();
            if (index == 0) {
                this.initBgStyle_1();
            } else if (index == 1) {
                this.initBgStyle_2();
            } else if (index == 2) {
                this.initBgStyle_3();
            } else if (index == 3) {
                this.initBgStyle_4();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void selectPageMode(int mode) {
        try {
            TextView other;
            int background;
            // Each branch runs only when that mode's flag is true after onClick's flip. It clears
            // the other flag, paints the pressed button in the checked style and paints the other
            // button unchecked in the day or night palette.
            if (mode == 0 && this.fanyeNotSelected) {
                this.fanyeHuagaiSelected = false;
                this.tvFanyeNot.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_check_txt_color_nor));
                this.tvFanyeNot.setBackgroundResource(R.drawable.shape_rectangle_set_fanye_check);
                if (this.readConfig.isNightMode()) {
                    this.tvFanyeHuagai.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_yewan));
                    other = this.tvFanyeHuagai;
                    background = R.drawable.shape_rectangle_set_fanye_yewan;
                } else {
                    this.tvFanyeHuagai.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_nor));
                    other = this.tvFanyeHuagai;
                    background = R.drawable.shape_rectangle_set_fanye;
                }
                other.setBackgroundResource(background);
            } else if (mode == 1 && this.fanyeHuagaiSelected) {
                this.fanyeNotSelected = false;
                TextView notView;
                int notBackground;
                if (this.readConfig.isNightMode()) {
                    this.tvFanyeNot.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_yewan));
                    notView = this.tvFanyeNot;
                    notBackground = R.drawable.shape_rectangle_set_fanye_yewan;
                } else {
                    this.tvFanyeNot.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_nor));
                    notView = this.tvFanyeNot;
                    notBackground = R.drawable.shape_rectangle_set_fanye;
                }
                notView.setBackgroundResource(notBackground);
                this.tvFanyeHuagai.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_check_txt_color_nor));
                other = this.tvFanyeHuagai;
                background = R.drawable.shape_rectangle_set_fanye_check;
                other.setBackgroundResource(background);
            }
            // Runs whether or not a branch ran. For example, a second click on tv_set_fanye_not
            // flips its flag to false, skips all redrawing, and still stores mode 0.
            this.readConfig.setPageTurnMode(mode);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Paints only the checked button. It relies on applyTheme having just reset both buttons to
     * the unchecked style. Modes other than 0 or 1 return without any change.
     */
    public final void refreshPageMode() {
        try {
            int mode = this.readConfig.getPageTurnMode();
            TextView checked;
            int background;
            if (mode == 0) {
                this.tvFanyeNot.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_check_txt_color_nor));
                checked = this.tvFanyeNot;
                background = R.drawable.shape_rectangle_set_fanye_check;
            } else {
                if (mode != 1) {
                    return;
                }
                this.tvFanyeHuagai.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_check_txt_color_nor));
                checked = this.tvFanyeHuagai;
                background = R.drawable.shape_rectangle_set_fanye_check;
            }
            checked.setBackgroundResource(background);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Select a background; the fourth (black) one switches to night mode.
     */
    public final void selectBackground(int index) {
        try {
            // A branch runs only when the clicked background's flag is now true. It clears the
            // other three flags, draws the images, and sets night mode: false for indexes 0 to 2,
            // true for index 3.
            if (index == 0 && this.bg1Selected) {
                this.bg2Selected = false;
                this.bg3Selected = false;
                this.bg4Selected = false;
                this.initBgStyle_1();
                this.readConfig.setNightMode(false);
            } else if (index == 1 && this.bg2Selected) {
                this.bg1Selected = false;
                this.bg3Selected = false;
                this.bg4Selected = false;
                this.initBgStyle_2();
                this.readConfig.setNightMode(false);
            } else if (index == 2 && this.bg3Selected) {
                this.bg1Selected = false;
                this.bg2Selected = false;
                this.bg4Selected = false;
                this.initBgStyle_3();
                this.readConfig.setNightMode(false);
            } else {
                // An index outside 0 to 3, or a flag just toggled off, returns before applyTheme,
                // so the colors stay as they were.
                if (index != 3 || !this.bg4Selected) {
                    return;
                }
                this.bg1Selected = false;
                this.bg2Selected = false;
                this.bg3Selected = false;
                this.initBgStyle_4();
                this.readConfig.setNightMode(true);
            }
            // Rebuilds the whole popup palette, because night mode may have just changed.
            this.applyTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void refreshLineSpace() {
        try {
            // Reads the stored multiplier 1 to 3, defaulting to 2 when unset. It highlights the
            // matching image (1 → ivRowSecond, 2 → ivRowThird, 3 → ivRowFourth) and draws the
            // other two unselected in the current palette. Any other stored value returns without
            // redrawing.
            int lineMult = SharedPrefs.getInt(this.contextRef.get(), "share_read_book_line_mult", 2);
            ImageView target;
            int image;
            if (lineMult == 1) {
                this.ivRowSecond.setImageResource(R.drawable.icon_set_row_second_p);
                if (this.readConfig.isNightMode()) {
                    this.ivRowFourth.setImageResource(R.drawable.icon_set_row_fourth_n_yewan);
                    target = this.ivRowThird;
                    image = R.drawable.icon_set_row_third_n_yewan;
                } else {
                    this.ivRowFourth.setImageResource(R.drawable.icon_set_row_fourth_n);
                    target = this.ivRowThird;
                    image = R.drawable.icon_set_row_third_n;
                }
            } else if (lineMult == 2) {
                this.ivRowThird.setImageResource(R.drawable.icon_set_row_third_p);
                if (this.readConfig.isNightMode()) {
                    this.ivRowFourth.setImageResource(R.drawable.icon_set_row_fourth_n_yewan);
                    target = this.ivRowSecond;
                    image = R.drawable.icon_set_row_second_n_yewan;
                } else {
                    this.ivRowFourth.setImageResource(R.drawable.icon_set_row_fourth_n);
                    target = this.ivRowSecond;
                    image = R.drawable.icon_set_row_second_n;
                }
            } else {
                if (lineMult != 3) {
                    return;
                }
                this.ivRowFourth.setImageResource(R.drawable.icon_set_row_fourth_p);
                if (this.readConfig.isNightMode()) {
                    this.ivRowThird.setImageResource(R.drawable.icon_set_row_third_n_yewan);
                    target = this.ivRowSecond;
                    image = R.drawable.icon_set_row_second_n_yewan;
                } else {
                    this.ivRowThird.setImageResource(R.drawable.icon_set_row_third_n);
                    target = this.ivRowSecond;
                    image = R.drawable.icon_set_row_second_n;
                }
            }
            // The branches above leave the last unselected image in target, and it is drawn here.
            target.setImageResource(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setLineSpace(int index) {
        try {
            ImageView target;
            int image;
            // Index 0, 1 and 2 map to ivRowSecond, ivRowThird and ivRowFourth. Each branch redraws
            // only when that image's flag is true after onClick's flip, and then clears the other
            // two flags.
            if (index == 0 && this.rowSecondSelected) {
                this.rowThirdSelected = false;
                this.rowFourthSelected = false;
                this.ivRowSecond.setImageResource(R.drawable.icon_set_row_second_p);
                if (this.readConfig.isNightMode()) {
                    this.ivRowFourth.setImageResource(R.drawable.icon_set_row_fourth_n_yewan);
                    target = this.ivRowThird;
                    image = R.drawable.icon_set_row_third_n_yewan;
                } else {
                    this.ivRowFourth.setImageResource(R.drawable.icon_set_row_fourth_n);
                    target = this.ivRowThird;
                    image = R.drawable.icon_set_row_third_n;
                }

                target.setImageResource(image);
            } else if (index == 1 && this.rowThirdSelected) {
                this.rowSecondSelected = false;
                this.rowFourthSelected = false;
                this.ivRowThird.setImageResource(R.drawable.icon_set_row_third_p);
                if (this.readConfig.isNightMode()) {
                    this.ivRowSecond.setImageResource(R.drawable.icon_set_row_second_n_yewan);
                    target = this.ivRowFourth;
                    image = R.drawable.icon_set_row_fourth_n_yewan;
                } else {
                    this.ivRowSecond.setImageResource(R.drawable.icon_set_row_second_n);
                    target = this.ivRowFourth;
                    image = R.drawable.icon_set_row_fourth_n;
                }

                target.setImageResource(image);
            } else if (index == 2 && this.rowFourthSelected) {
                this.rowSecondSelected = false;
                this.rowThirdSelected = false;
                ImageView third;
                int thirdImage;
                if (this.readConfig.isNightMode()) {
                    this.ivRowSecond.setImageResource(R.drawable.icon_set_row_second_n_yewan);
                    third = this.ivRowThird;
                    thirdImage = R.drawable.icon_set_row_third_n_yewan;
                } else {
                    this.ivRowSecond.setImageResource(R.drawable.icon_set_row_second_n);
                    third = this.ivRowThird;
                    thirdImage = R.drawable.icon_set_row_third_n;
                }

                third.setImageResource(thirdImage);
                target = this.ivRowFourth;
                image = R.drawable.icon_set_row_fourth_p;
                target.setImageResource(image);
            }

            // Stores index + 1, so refreshLineSpace's 1-to-3 scale matches: index 1 is stored as 2
            // and later highlights ivRowThird. The store and the listener call run even when no
            // branch ran.
            SharedPrefs.putInt(this.contextRef.get(), "share_read_book_line_mult", index + 1);
            if (this.styleListener != null) {
                this.styleListener.onSeekStop(index);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void Init() {
        try {
            // Must run after rootView and readConfig are set. Every field assigned here is used
            // without a null check by setListeners, applyTheme and the click handlers.
            this.flSmaller = (FrameLayout) this.rootView.findViewById(R.id.fl_smaller);
            this.flBigger = (FrameLayout) this.rootView.findViewById(R.id.fl_bigger);
            this.tvCurTextSize = (TextView) this.rootView.findViewById(R.id.tv_cur_textsize);
            // Shows the name of the stored size so the label is correct before any click.
            String name = this.readConfig.getTextKindName(this.readConfig.getTextKindIndex());
            this.tvCurTextSize.setText(name);
            this.ivBg1 = (ImageView) this.rootView.findViewById(R.id.iv_book_set_bg_1);
            this.ivBg2 = (ImageView) this.rootView.findViewById(R.id.iv_book_set_bg_2);
            this.ivBg3 = (ImageView) this.rootView.findViewById(R.id.iv_book_set_bg_3);
            this.ivBg4 = (ImageView) this.rootView.findViewById(R.id.iv_book_set_bg_4);
            this.ivRowSecond = (ImageView) this.rootView.findViewById(R.id.iv_set_row_second);
            this.ivRowThird = (ImageView) this.rootView.findViewById(R.id.iv_set_row_third);
            this.ivRowFourth = (ImageView) this.rootView.findViewById(R.id.iv_set_row_fourth);
            this.tvFanyeNot = (TextView) this.rootView.findViewById(R.id.tv_set_fanye_not);
            this.tvFanyeHuagai = (TextView) this.rootView.findViewById(R.id.tv_set_fanye_huagai);
            this.tvLightTxt = (TextView) this.rootView.findViewById(R.id.tv_set_light_txt);
            this.tvFontTxt = (TextView) this.rootView.findViewById(R.id.tv_set_font_txt);
            this.tvBgTxt = (TextView) this.rootView.findViewById(R.id.tv_set_bg_txt);
            this.tvRowTxt = (TextView) this.rootView.findViewById(R.id.tv_set_row_txt);
            this.tvFanyeTxt = (TextView) this.rootView.findViewById(R.id.tv_set_fanye_txt);
            this.tvFontSmaller = (TextView) this.rootView.findViewById(R.id.tv_font_smaller);
            this.tvFontBigger = (TextView) this.rootView.findViewById(R.id.tv_font_bigger);
            this.llContainer = (LinearLayout) this.rootView.findViewById(R.id.ll_pop_set_container);
            this.lightBar = (MHorProgressBar) this.rootView.findViewById(R.id.mhpb_light);
            // Brightness bar events go to seekListener, which is given this popup.
            this.lightBar.setProgressListener(seekListener);
            // default to the system brightness when nothing is stored yet
            int systemBrightness = DeviceInfo.INSTANCE.getScreenBrightness(this.contextRef.get());
            this.lightValue = SharedPrefs.getInt(this.contextRef.get(), "share_read_book_light", systemBrightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveLightValue() {
        // Has no try block of its own; dismiss wraps the call in one.
        SharedPrefs.putInt(this.contextRef.get(), "share_read_book_light", this.lightValue);
    }

    public final void setListeners() {
        try {
            // Sends all eleven clickable views to onClick, which tells them apart by id. Must run
            // after Init has filled these fields.
            this.flSmaller.setOnClickListener(this);
            this.flBigger.setOnClickListener(this);
            this.ivRowSecond.setOnClickListener(this);
            this.ivRowThird.setOnClickListener(this);
            this.ivRowFourth.setOnClickListener(this);
            this.ivBg1.setOnClickListener(this);
            this.ivBg2.setOnClickListener(this);
            this.ivBg3.setOnClickListener(this);
            this.ivBg4.setOnClickListener(this);
            this.tvFanyeNot.setOnClickListener(this);
            this.tvFanyeHuagai.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void applyTheme() {
        try {
            MHorProgressBar progressBar;
            StateListDrawable drawable;
            // Sets every label, the page-turn buttons, the font buttons, the container and the
            // brightness bar to the night or day palette. This also clears any dimmed font button
            // color left by updateFontButtons.
            if (this.readConfig.isNightMode()) {
                this.llContainer.setBackgroundColor(this.contextRef.get().getResources().getColor(R.color.yewan_bg_color));
                this.tvFanyeNot.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_yewan));
                this.tvFanyeNot.setBackgroundResource(R.drawable.shape_rectangle_set_fanye_yewan);
                this.tvFanyeHuagai.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_yewan));
                this.tvFanyeHuagai.setBackgroundResource(R.drawable.shape_rectangle_set_fanye_yewan);
                this.tvLightTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_yewan));
                this.tvFontTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_yewan));
                this.tvBgTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_yewan));
                this.tvRowTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_yewan));
                this.tvFanyeTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_yewan));
                this.tvFontSmaller.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan));
                this.tvFontBigger.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_yewan));
                this.flSmaller.setBackgroundResource(R.drawable.shape_rectangle_yewan_font);
                this.flBigger.setBackgroundResource(R.drawable.shape_rectangle_yewan_font);
                // Resources.getDrawable with a color resource id gives a drawable of that color,
                // used as the bar's background.
                this.lightBar.setBgDrawable(this.contextRef.get().getResources().getDrawable(R.color.menu_pb_color_yewan));
                progressBar = this.lightBar;
                drawable = AppUtils.INSTANCE.getStateDrawable(this.contextRef.get(), R.drawable.icon_readbook_progress_circle_yewan,
                        R.drawable.icon_readbook_progress_circle_yewan);
            } else {
                this.llContainer.setBackgroundColor(this.contextRef.get().getResources().getColor(R.color.white));
                this.tvFanyeNot.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_nor));
                this.tvFanyeNot.setBackgroundResource(R.drawable.shape_rectangle_set_fanye);
                this.tvFanyeHuagai.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_fanye_txt_color_nor));
                this.tvFanyeHuagai.setBackgroundResource(R.drawable.shape_rectangle_set_fanye);
                this.tvLightTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_nor));
                this.tvFontTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_nor));
                this.tvBgTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_nor));
                this.tvRowTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_nor));
                this.tvFanyeTxt.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_color_nor));
                this.tvFontSmaller.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor));
                this.tvFontBigger.setTextColor(this.contextRef.get().getResources().getColor(R.color.menu_set_txt_aa_color_nor));
                this.flSmaller.setBackgroundResource(R.drawable.shape_rectangle_gray_font);
                this.flBigger.setBackgroundResource(R.drawable.shape_rectangle_gray_font);
                this.lightBar.setBgDrawable(this.contextRef.get().getResources().getDrawable(R.color.menu_pb_color_nor));
                progressBar = this.lightBar;
                drawable = AppUtils.INSTANCE.getStateDrawable(this.contextRef.get(), R.drawable.icon_readbook_progress_circle,
                        R.drawable.icon_readbook_progress_circle);
            }
            progressBar.setCursorDrawable(drawable);

            // Must come after the palette step: that step resets both page-turn buttons to
            // unchecked, and these two calls mark the stored line spacing and page mode again in
            // the new palette.
            this.refreshLineSpace();
            this.refreshPageMode();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.fl_smaller) {
                // The size changes only while in range, but updateFontButtons runs on every click,
                // so a click at the limit shows the hint instead.
                if (this.readConfig.getTextKindIndex() - 1 >= 0) {
                    this.changeFontSize(this.readConfig.getTextKindIndex() - 1, false);
                }

                this.updateFontButtons(true);
            } else if (view.getId() == R.id.fl_bigger) {
                if (this.readConfig.getTextKindIndex() + 1 < TextSettings.getFontSizes().size()) {
                    this.changeFontSize(this.readConfig.getTextKindIndex() + 1, true);
                }

                this.updateFontButtons(false);
            } else if (view.getId() == R.id.iv_set_row_second) {
                // Flips the flag first, because setLineSpace redraws only when the flag is true
                // after the flip.
                this.rowSecondSelected = !this.rowSecondSelected;
                this.setLineSpace(0);
                this.reportSpaceClick(3, "\u5927");
            } else if (view.getId() == R.id.iv_set_row_third) {
                this.rowThirdSelected = !this.rowThirdSelected;
                this.setLineSpace(1);
                this.reportSpaceClick(2, "中");
            } else if (view.getId() == R.id.iv_set_row_fourth) {
                this.rowFourthSelected = !this.rowFourthSelected;
                this.setLineSpace(2);
                this.reportSpaceClick(1, "小");
            } else if (view.getId() == R.id.iv_book_set_bg_1) {
                this.bg1Selected = !this.bg1Selected;
                // Stores and reports the color index before selectBackground applies the flag
                // check and the theme.
                this.updateBgState(0);
                this.selectBackground(0);
                this.reportBackgroundClick(1, "白");
            } else if (view.getId() == R.id.iv_book_set_bg_2) {
                this.bg2Selected = !this.bg2Selected;
                this.updateBgState(1);
                this.selectBackground(1);
                this.reportBackgroundClick(2, "绿");
            } else if (view.getId() == R.id.iv_book_set_bg_3) {
                this.bg3Selected = !this.bg3Selected;
                this.updateBgState(2);
                this.selectBackground(2);
                this.reportBackgroundClick(3, "黄");
            } else if (view.getId() == R.id.iv_book_set_bg_4) {
                this.bg4Selected = !this.bg4Selected;
                this.updateBgState(3);
                this.selectBackground(3);
                this.reportBackgroundClick(4, "黑");
            } else if (view.getId() == R.id.tv_set_fanye_not) {
                // Flips the flag before selectPageMode checks it. Page mode clicks send no
                // analytics event.
                this.fanyeNotSelected = !this.fanyeNotSelected;
                this.selectPageMode(0);
            } else if (view.getId() == R.id.tv_set_fanye_huagai) {
                this.fanyeHuagaiSelected = !this.fanyeHuagaiSelected;
                this.selectPageMode(1);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown first, then its contents are synced from stored state: bar progress,
        // the cached night flag, background images, and applyTheme, which also refreshes line
        // spacing and page mode.
        super.showAtLocation(parent, gravity, x, y);

        try {
            this.lightBar.setDurProgress(this.lightValue);
            this.nightMode = this.readConfig.isNightMode();
            this.refreshBgSelection();
            this.applyTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
