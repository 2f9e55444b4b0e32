/*
 * Holds one app-wide manager that answers two questions from shared preferences: whether an
 * ad-free period is still running, and whether the key the login stores is present. getInstance,
 * getLoginManager and LoginManager.getInstance all reach the same lazily created instance.
 * isLoggedIn and isLogin both return isAdFreeKeySet's answer.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.SharedPrefs;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdFreeManager {

  public Context mContext;

  public static AdFreeManager sInstance;

  public static final Companion Companion = new Companion(null);

  /**
   * A second name for the same Companion object.
   */
  public static final Companion companion = Companion;

  public final static class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The first call creates the instance from the application context of its argument; later
     * calls ignore the argument.
     */
    public final AdFreeManager getInstance(Context context) {
      if (AdFreeManager.getInstance() == null) {
        synchronized (AdFreeManager.class) {
          if (AdFreeManager.getInstance() == null) {
            AdFreeManager.setInstance(new AdFreeManager(context));
          }

          Unit unit = Unit.INSTANCE;
        }
      }

      AdFreeManager instance = AdFreeManager.getInstance();
      if (instance == null) {
        Intrinsics.throwNpe();
      }

      return instance;
    }

    public final AdFreeManager getLoginManager(Context context) {
      return getInstance(context);
    }
  }

  /**
   * The name some callers reach the manager under when they ask about the login.
   */
  public static final class LoginManager {
    public static AdFreeManager getInstance(Context context) {
      return AdFreeManager.Companion.getInstance(context);
    }
  }

  public AdFreeManager(Context context) {
    super();
    this.mContext = context.getApplicationContext();
  }

  /**
   * The stored value is an end time in millis, and the period is ad-free while it lies in the
   * future. For example, an end of now+60000 gives 60000 > 0 and returns true, while an end equal
   * to now gives false.
   */
  public final boolean isAdFree() {
    SharedPrefs prefs = SharedPrefs.instance;
    Context context = this.mContext;
    Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
    long adFree = prefs.getLong(context, "share_ad_free_end");
    if (adFree - System.currentTimeMillis() > 0L) {
      AppLogger.instance.logDebug("adFree is true");
      return true;
    }
    return false;
  }

  public final boolean isAdFreeKeySet() {
    SharedPrefs prefs = SharedPrefs.instance;
    Context context = this.mContext;
    Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
    // A missing or empty stored string counts as not set; the preference name comes from
    // AppConfig.
    String key = prefs.getString(context, AppConfig.instance.getEncryptionKeyPrefKey(), "");
    return !TextUtils.isEmpty((CharSequence) key);
  }

  /**
   * The user is logged in while the key the login stores is set.
   */
  public final boolean isLoggedIn() {
    return isAdFreeKeySet();
  }

  public final boolean isLogin() {
    return isAdFreeKeySet();
  }

  public static final AdFreeManager getInstance(Context context) {
    return Companion.getInstance(context);
  }

  public static final AdFreeManager getInstance() {
    return sInstance;
  }

  public static final void setInstance(AdFreeManager instance) {
    sInstance = instance;
  }
}
