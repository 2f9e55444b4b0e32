/*
 * Reads and writes ChapterListBean rows, keyed by a numeric note id stored as text, through the
 * DAO session from DbHelper. The store is a lazy process-wide object built by Companion.get; the
 * outer getInstance(Context) goes through the same path, while getInstance() with no argument
 * returns null until one of them has run.
 */
package app.db;

import android.content.Context;

import app.util.AppLogger;

import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.dao.ChapterListBeanDao;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChapterListStore {
	public static ChapterListStore instance;
	public static final Companion companion = new Companion((DefaultConstructorMarker) null);
	public static final Companion Companion = companion;
	/**
	 * Holds the application context, not the caller's, so an Activity passed to the first get is
	 * not kept alive.
	 */
	public Context appContext;

	public ChapterListStore(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.appContext = context.getApplicationContext();
	}

	public static final ChapterListStore getInstance() {
		return instance;
	}

	/**
	 * Same as Companion.get, so callers can reach the store without naming the companion.
	 */
	public static final ChapterListStore getInstance(Context context) {
		return companion.get(context);
	}

	public static final void setInstance(ChapterListStore store) {
		instance = store;
	}

	/**
	 * The int is turned into text to match the NoteUrl column, so 1024 is compared with "1024". No
	 * matching rows give null rather than an empty list, so callers must check for null before
	 * iterating.
	 */
	public final List<ChapterListBean> getChapters(int noteUrl) {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		List<ChapterListBean> it = session.getChapterListBeanDao().queryBuilder().where(ChapterListBeanDao.Properties.NoteUrl.eq
				(String.valueOf(noteUrl))).build().list();
		AppLogger.instance.logDebug("chapterList size " + it.size());
		return it != null && it.size() > 0? it : null;
	}

	public final void saveChapter(ChapterListBean chapterListBean) {
		Intrinsics.checkParameterIsNotNull(chapterListBean, "chapterListBean");
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		// Overwrites a row with the same primary key instead of adding a second one.
		session.getChapterListBeanDao().insertOrReplace(chapterListBean);
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Double-checked creation: the unlocked check avoids the lock once the store exists, and
		 * the locked re-check stops two racing threads from both building one. The context is only
		 * used on the first call.
		 */
		public final ChapterListStore get(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			if (ChapterListStore.getInstance() == null) {
				synchronized (ChapterListStore.class) {
					if (ChapterListStore.getInstance() == null) {
						setInstance(new ChapterListStore(context));
					}

					Unit unit = Unit.INSTANCE;
				}
			}

			ChapterListStore store = ChapterListStore.getInstance();
			// Reached only if setInstance(null) ran after the locked block; throwNpe then raises a
			// null-pointer exception.
			if (store == null) {
				Intrinsics.throwNpe();
				throw null;
			}

			return store;
		}

		public final ChapterListStore getInstance(Context context) {
			return get(context);
		}
	}
}
