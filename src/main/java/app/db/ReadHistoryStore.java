/*
 * Keeps reading-history rows (ReadHistoryBean) keyed by note URL, through the DAO session from
 * DbHelper. getAllHistory loads the whole table, joins book info from BookInfoBeanDb by note URL
 * onto entries that have a cover image, and removes an entry without a cover from both the list
 * and the table by calling deleteByNoteUrl. Writes and deletes catch and log their own errors. The
 * process-wide store is built lazily by Companion.get, which getInstance(Context) also uses.
 */
package app.db;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppLogger;

import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.dao.BookInfoBeanDb;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;
import com.pelritec.readbook.dao.ReadHistoryBeanDao;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;

public final class ReadHistoryStore {
	public static ReadHistoryStore instance;
	public static final Companion companion = new Companion((DefaultConstructorMarker) null);
	public static final Companion Companion = companion;
	/**
	 * The application context, taken in the constructor, so an Activity passed to the first get is
	 * not held.
	 */
	public Context appContext;

	public ReadHistoryStore(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.appContext = context.getApplicationContext();
	}

	public static final ReadHistoryStore getInstance() {
		return instance;
	}

	public static final ReadHistoryStore getInstance(Context context) {
		return companion.get(context);
	}

	public static final void setInstance(ReadHistoryStore store) {
		instance = store;
	}

	/**
	 * The id is turned into text to match NoteUrl, so 57 is compared with "57"; returns the first
	 * match, or null when there is none.
	 */
	public final ReadHistoryBean getByNoteId(int noteId) {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		List<ReadHistoryBean> list = session.getReadHistoryBeanDao().queryBuilder().where(ReadHistoryBeanDao.Properties.NoteUrl.eq
				(String.valueOf(noteId))).build().list();
		return list != null && list.size() > 0? list.get(0) : null;
	}

	/**
	 * insertOrReplace replaces the row with the same primary key; any failure is only logged, so
	 * the caller is not told the save was lost.
	 */
	public final void saveHistory(ReadHistoryBean readHistoryBean) {
		Intrinsics.checkParameterIsNotNull(readHistoryBean, "readHistoryBean");
		try {
			DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
			Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
			session.getReadHistoryBeanDao().insertOrReplace(readHistoryBean);
		} catch (Exception e) {
			AppLogger.instance.logException(e);
		}

	}

	/**
	 * The bookId value is matched against the NoteUrl column; the SQL delete leaves any entities
	 * the session already cached in place. Errors are logged and swallowed.
	 */
	public final void deleteByNoteUrl(String bookId) {
		Intrinsics.checkParameterIsNotNull(bookId, "bookId");
		try {
			DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
			Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
			session.getReadHistoryBeanDao().queryBuilder().where(ReadHistoryBeanDao.Properties.NoteUrl.eq(bookId))
					.buildDelete().executeDeleteWithoutDetachingEntities();
		} catch (Exception e) {
			AppLogger.instance.logException(e);
		}

	}

	/**
	 * Removes every history row; a failure is logged and the table may be left unchanged.
	 */
	public final void clearAll() {
		try {
			DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
			Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
			session.getReadHistoryBeanDao().deleteAll();
		} catch (Exception e) {
			AppLogger.instance.logException(e);
		}

	}

	public final List<ReadHistoryBean> getAllHistory() {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		List<ReadHistoryBean> mList = session.getReadHistoryBeanDao().loadAll();
		ReadHistoryBean tempData;
		String noteUrl;
		BookInfoBeanDb.Companion bookInfoDbCompanion;
		Context context;
		BookInfoBeanDb bookInfoDb;
		// Any exception in the loop is caught below, so the method still returns the list as it
		// stood when the failure happened.
		try {
			Iterator<ReadHistoryBean> iterator = mList.iterator();
			// Entries without a cover image are dropped from the result and deleted from the database;
			// the others get their book info attached.
			while (true) {
				if (iterator.hasNext()) {
					tempData = iterator.next();
					Intrinsics.checkExpressionValueIsNotNull(tempData, "tempData");
					// TextUtils.isEmpty treats null and "" alike, so either cover value sends the
					// entry to removal.
					if (!TextUtils.isEmpty(tempData.getCoverImg())) {
						bookInfoDbCompanion = BookInfoBeanDb.Companion;
						context = this.appContext;
						Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
						// The book info store is fetched through its companion with this store's
						// application context, which is non-null because the constructor set it.
						bookInfoDb = bookInfoDbCompanion.getInstance(context);
						noteUrl = tempData.getNoteUrl();
						Intrinsics.checkExpressionValueIsNotNull(noteUrl, "tempData.noteUrl");
						// Attaches the book info looked up by this entry's note URL to the entry
						// itself, so callers get the history row and its book together.
						tempData.setBookInfoBean(bookInfoDb.getBookInfoByUrl(noteUrl));
						continue;
					}

					// Removal goes through the iterator, the only way to drop from mList during
					// the walk without a ConcurrentModificationException.
					iterator.remove();
					noteUrl = tempData.getNoteUrl();
					Intrinsics.checkExpressionValueIsNotNull(noteUrl, "tempData.noteUrl");
					// Deletes the row in the table as well, by the same note URL, so it is not
					// loaded again next time; deleteByNoteUrl logs its own failures.
					this.deleteByNoteUrl(noteUrl);
				}
				break;
			}
		} catch (Exception e) {
			AppLogger.instance.logException(e);
		}

		Intrinsics.checkExpressionValueIsNotNull(mList, "mList");
		// Returns the same list object loadAll gave, already changed in place by the loop.
		return mList;
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Double-checked creation: the unlocked test avoids the lock after the first call, and the
		 * locked re-test stops two threads that both saw null from building two stores. Only the
		 * first call's context is used.
		 */
		public final ReadHistoryStore get(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			if (ReadHistoryStore.getInstance() == null) {
				synchronized (ReadHistoryStore.class) {
					if (ReadHistoryStore.getInstance() == null) {
						setInstance(new ReadHistoryStore(context));
					}

					Unit unit = Unit.INSTANCE;
				}
			}

			ReadHistoryStore store = ReadHistoryStore.getInstance();
			// Reached only if setInstance(null) ran after the locked block; throwNpe then raises a
			// null-pointer exception.
			if (store == null) {
				Intrinsics.throwNpe();
				throw null;
			}

			return store;
		}

		public final ReadHistoryStore getInstance(Context context) {
			return get(context);
		}
	}
}
