/*
 * Holds reader display settings: font size step, text colour, line spacing, page-turn mode and
 * night mode. They are loaded from SharedPrefs when the object is built, and each setter writes
 * its value back. Font sizes and colours are static lists built once per process from the default
 * TextView size, and the stored indexes pick entries from them. Order matters in the constructor:
 * stored indexes are read first, first-run defaults may then override them, and only after that
 * are sizes and colours looked up.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.res.StringRes;
import app.util.AppLogger;
import app.util.DensityUtil;
import app.util.SharedPrefs;

public class TextSettings {
    public int fontSize;
    public int lineSpacing;
    /**
     * Index into fontSizes; isDefaultTextKind treats 3 as the default step.
     */
    public int textKindIndex=3;
    public boolean nightMode;
    public int pageTurnMode;
    public int textColor;
    public int textColorIndex=0;

    public static TextSettings instance;
    public static List<Integer> fontSizes;
    public static List<Integer> textColors;
    public Context context;

    public TextSettings(Context context) {
        try {
            this.context=context.getApplicationContext();
            TextView tv=new TextView(context);
            float sp=tv.getTextSize();
            // getTextSize returns pixels, so dividing by density gives the default size in dp.
            // mainFontSize adds 4 to that value.
            float dp=sp/context.getResources().getDisplayMetrics().density;
            int mainFontSize=(int)dp+4;
            if(fontSizes==null){
                fontSizes= new ArrayList<>();
                for (int i = 2; i >= 0; i--) {
                    // Example with a default of 14: mainFontSize is 18, the loop adds 12, 14 and
                    // 16, and then 18, 22, 26 and 30 follow. That gives seven sizes with 18 at
                    // index 3. A smaller step is added only when this value is positive, so if
                    // fewer steps qualify, index 3 no longer holds mainFontSize.
                    int f=mainFontSize-4*(i+1);
                    if(f>0){
                        fontSizes.add(mainFontSize-2*(i+1));
                    }
                }
                fontSizes.add(mainFontSize);
                for (int i = 0; i < 4 - 1; i++) {
                    fontSizes.add(mainFontSize + 4 * (i + 1));
                }
            }
            // There are four colours, so textColorIndex must be 0 to 3. An out-of-range stored
            // index throws IndexOutOfBoundsException, which the Resources.NotFoundException catch
            // does not handle.
            if(textColors==null){
                textColors=new ArrayList<>();
                textColors.add(Color.parseColor("#ff333333"));
                textColors.add(Color.parseColor("#3D453D"));
                textColors.add(Color.parseColor("#55331F"));
                textColors.add(Color.parseColor("#575757"));
            }
           textKindIndex=SharedPrefs.INSTANCE.getInt(this.context,"textKindIndex",3);
            // This runs after the stored index is read, so that until both first-run flags are set
            // it can force index 3 before fontSize is looked up.
            loadTextSizeDefaults();
            fontSize=fontSizes.get(textKindIndex);
            // Line spacing is a fixed 6dp converted to pixels and is not read from SharedPrefs.
            lineSpacing= DensityUtil.dp2px(this.context,6.0F);
            textColorIndex=SharedPrefs.INSTANCE.getInt(this.context,"textDrawableIndex",0);
            textColor=textColors.get(textColorIndex);
            // This runs before pageTurnMode is read, so on first run the value 1 that it writes is
            // the one loaded.
            ensureLegacyDefaults();
            pageTurnMode=SharedPrefs.INSTANCE.getInt(this.context,"share_read_book_fanye_status",1);
            nightMode= SharedPrefs.INSTANCE.getBoolean(this.context,"share_read_book_yewan_model",false);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking. Only the first caller's context is used, and later callers share
     * that instance.
     */
    public static  TextSettings getInstance(Context context) {
        if(instance==null){
            synchronized (TextSettings.class) {
                if(instance==null){
                    instance=new TextSettings(context);
                }
            }
        }
        return instance;
    }

    public static List<Integer> getFontSizes(){
        return fontSizes;
    }

    public String getTextKindName(int index){
        // The name starts as the middle label, so any index outside 0 to 6 returns that label.
        String name=context.getString(StringRes.middle);
        try{
            switch(index){
                case 0:
                    name=context.getString(StringRes.small_1);
                    break;
                case 1:
                    name=context.getString(StringRes.small_2);
                    break;
                case 2:
                    name=context.getString(StringRes.small_3);
                    break;
                case 3:
                    name=context.getString(StringRes.middle);
                    break;
                case 4:
                    name=context.getString(StringRes.big_1);
                    break;
                case 5:
                    name=context.getString(StringRes.big_2);
                    break;
                case 6:
                    name=context.getString(StringRes.big_3);
                    break;
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logError(e);
        }
        return name;
    }

    public final void ensureLegacyDefaults() {
        SharedPrefs sp=SharedPrefs.INSTANCE;
       if(!sp.getBoolean(context,"share_check_line_mult",false)){
           SharedPrefs.INSTANCE.putInt(context,"share_read_book_fanye_status",1);
           SharedPrefs.INSTANCE.putInt(context,"share_read_book_line_mult",2);
           SharedPrefs.INSTANCE.putBoolean(context,"share_check_line_mult",true);
       }
    }

    public void setNightMode(boolean isNight) {
        this.nightMode=isNight;
        SharedPrefs.INSTANCE.putBoolean(context, "share_read_book_yewan_model", nightMode);
    }

    public final void loadTextSizeDefaults() {
        SharedPrefs prefs=SharedPrefs.INSTANCE;
        boolean isInit=prefs.getBoolean(context,"share_check_init_text_size",false);
        boolean is7=prefs.getBoolean(context,"share_check_7_text_size",false);
        if (!isInit||!is7) {
            SharedPrefs.INSTANCE.putInt(context, "textKindIndex", 3);
            SharedPrefs.INSTANCE.putBoolean(context, "share_check_init_text_size", true);
            SharedPrefs.INSTANCE.putBoolean(context, "share_check_7_text_size", true);
            textKindIndex=3;
        }
    }

    public void setPageTurnMode(int mode) {
        this.pageTurnMode=mode;
        SharedPrefs.INSTANCE.putInt(context, "share_read_book_fanye_status", pageTurnMode);
    }

    public int getPageTurnMode() {
        return pageTurnMode;
    }

    public void setTextColorIndex(int index) {
        this.textColorIndex = index;
        SharedPrefs.INSTANCE.putInt(context,"textDrawableIndex",index);
        // An index outside textColors throws here, after the field and SharedPrefs have already
        // been updated; setTextKindIndex behaves the same way with fontSizes.
        textColor=textColors.get(index);
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextKindIndex(int index) {
        this.textKindIndex=index;
        SharedPrefs.INSTANCE.putInt(context,"textKindIndex",index);
        fontSize=fontSizes.get(index);
    }

    public int getTextColorIndex(){
        return textColorIndex;
    }
    public int getLineSpacing(){
        return lineSpacing;
    }
    public int getTextKindIndex() {
        return textKindIndex;
    }
    public int getFontSize() {
        return fontSize;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isDefaultTextKind() {
        return textKindIndex==3;
    }
}
