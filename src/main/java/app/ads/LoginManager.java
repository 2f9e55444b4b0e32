package app.ads;

import android.content.Context;

/**
 * Logged-in check the shelf asks for: the same stored key AdFreeManager.isAdFreeKeySet reads.
 */
public final class LoginManager {

  public static LoginManager sInstance;

  public final Context mContext;

  public LoginManager(Context context) {
    this.mContext = context.getApplicationContext();
  }

  public static synchronized LoginManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new LoginManager(context);
    }
    return sInstance;
  }

  public final boolean isLoggedIn() {
    return AdFreeManager.getInstance(this.mContext).isAdFreeKeySet();
  }
}
