/*
 * Remembers a ranked or unranked flag per book id and keeps it in shared preferences as one JSON
 * string under share_chapter_rank. The constructor loads that string into the static rankJson.
 * saveChapterRank updates the object and writes the whole thing back, and isChapterRanked reads
 * it. Because rankJson is static, every instance sees the same data.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppLogger;
import app.util.SharedPrefs;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class BookRankManager {

  public Context mContext;

  /**
   * Null until loaded or first saved; maps a book id to 1 for ranked or 0 for not ranked.
   */
  public static JSONObject rankJson;

  public static BookRankManager sInstance;

  public static final Companion Companion = new Companion(null);

  public final static class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final BookRankManager getInstance(Context context) {
      if (BookRankManager.getInstance() == null) {
        synchronized (BookRankManager.class) {
          if (BookRankManager.getInstance() == null) {
            BookRankManager.setInstance(new BookRankManager(context));
          }

          Unit unit = Unit.INSTANCE;
        }
      }

      BookRankManager instance = BookRankManager.getInstance();
      if (instance == null) {
        Intrinsics.throwNpe();
      }
      return instance;
    }
  }

  public BookRankManager(Context context) {
    super();
    this.mContext = context.getApplicationContext();
    // Runs during construction, so a stored string that is not valid JSON makes getInstance throw.
    this.loadRank();
  }

  /**
   * Saving an id again overwrites its flag; failures are logged, not thrown.
   */
  public final void saveChapterRank(String bookId, boolean isRank) {
    Intrinsics.checkParameterIsNotNull(bookId, "bookId");

    try {
      if (rankJson == null) {
        rankJson = new JSONObject();
      }

      if (isRank) {
        JSONObject json = rankJson;
        if (json == null) {
          Intrinsics.throwNpe();
        }

        json.put(bookId, 1);
      } else {
        JSONObject json = rankJson;
        if (json == null) {
          Intrinsics.throwNpe();
        }

        json.put(bookId, 0);
      }

      SharedPrefs prefs = SharedPrefs.instance;
      Context context = this.mContext;
      Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
      // The whole object is written each time, e.g. {"b1":1,"b2":0} after saving b1 as ranked and
      // b2 as not.
      prefs.putString(context, "share_chapter_rank",
          String.valueOf(rankJson));
    } catch (Exception e) {
      AppLogger.instance.logException(e);
    }

  }

  public final boolean isChapterRanked(String bookId) {
    try {
      Intrinsics.checkParameterIsNotNull(bookId, "bookId");
      if (rankJson != null) {
        JSONObject json = rankJson;
        if (json == null) {
          Intrinsics.throwNpe();
        }

        if (!json.isNull(bookId)) {
          json = rankJson;
          if (json == null) {
            Intrinsics.throwNpe();
          }

          Object rank = json.get(bookId);
          // True only when the stored value equals 1; 0, other values and unknown ids all give
          // false.
          return Intrinsics.areEqual(rank, 1);
        } else {
          return false;
        }
      } else {
        return false;
      }
    } catch (Throwable throwable) {
      // Checked exceptions from the JSON calls reach the caller unwrapped.
      throw sneakyThrow(throwable);
    }
  }

  public final void loadRank() {
    try {
      SharedPrefs prefs = SharedPrefs.instance;
      Context context = this.mContext;
      Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
      String rankStr = prefs.getString(context, "share_chapter_rank", "");
      // An empty or missing string leaves rankJson as it was, which is null on first start.
      if (!TextUtils.isEmpty((CharSequence) rankStr)) {
        rankJson = new JSONObject(rankStr);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }

  }

  // Rethrows any throwable, checked ones included, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final BookRankManager getInstance() {
    return sInstance;
  }

  public static final void setInstance(BookRankManager instance) {
    sInstance = instance;
  }

}
