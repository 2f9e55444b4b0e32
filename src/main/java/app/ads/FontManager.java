/*
 * Loads one bold serif font from the app's assets when the single instance is first created and
 * hands out that Typeface afterwards. The asset is therefore read at creation and not on each
 * getTypeface call.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FontManager {

  public Context mContext;

  public Typeface typeface;

  public static FontManager sInstance;

  public static final Companion Companion = new Companion(null);

  public static FontManager getInstance(Context context) {
    return Companion.getInstance(context);
  }

  public final static class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Double-checked creation; the context passed in later calls is ignored.
     */
    public final FontManager getInstance(Context context) {
      if (FontManager.getInstance() == null) {
        synchronized (FontManager.class) {
          if (FontManager.getInstance() == null) {
            FontManager.setInstance(new FontManager(context, null));
          }

          Unit unit = Unit.INSTANCE;
        }
      }

      FontManager instance = FontManager.getInstance();
      if (instance == null) {
        Intrinsics.throwNpe();
      }

      return instance;
    }
  }

  public FontManager(Context context) {
    super();
    this.mContext = context.getApplicationContext();
    if (context == null) {
      Intrinsics.throwNpe();
    }
    // The path is relative to the assets folder; every getTypeface call returns this same Typeface
    // object.
    this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SourceHanSerifCN-Bold.otf");
  }

  public FontManager(Context context, DefaultConstructorMarker marker) {
    this(context);
  }

  public final Typeface getTypeface() {
    return this.typeface;
  }

  public static final FontManager getInstance() {
    return sInstance;
  }

  public static final void setInstance(FontManager instance) {
    sInstance = instance;
  }
}
