/*
 * Records search keywords as SearchBean rows through the DAO session from DbHelper, lists them all
 * and can wipe the table. saveKeyword builds the row itself, so callers pass only the text. The
 * store is a lazily built process-wide object; call Companion.get before the no-argument
 * getInstance, which is null until then.
 */
package app.db;

import android.content.Context;

import app.util.AppLogger;

import com.pelritec.readbook.bean.SearchBean;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class SearchHistoryStore {
	/**
	 * Null until Companion.get builds the first store.
	 */
	public static SearchHistoryStore instance;
	public static final Companion companion = new Companion((DefaultConstructorMarker) null);
	public Context appContext;

	public SearchHistoryStore(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		// Keeps the application context so an Activity passed to the first get is not retained by
		// this process-wide object.
		this.appContext = context.getApplicationContext();
	}

	public static final SearchHistoryStore getInstance() {
		return instance;
	}

	public static final void setInstance(SearchHistoryStore store) {
		instance = store;
	}

	public final void saveKeyword(String name) {
		Intrinsics.checkParameterIsNotNull(name, "name");
		try {
			// A fresh SearchBean is built on each call with tag 1 and the current time in
			// milliseconds, so a keyword saved twice gets the later time if the two beans end up
			// in the same row.
			SearchBean item = new SearchBean();
			item.setName(name);
			item.setTag(1);
			item.setSearchTime(System.currentTimeMillis());
			DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
			Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
			session.getSearchBeanDao().insertOrReplace(item);
		} catch (Exception e) {
			// Failures are logged and swallowed, so a keyword can be lost without the caller
			// knowing.
			AppLogger.instance.logException(e);
		}

	}

	/**
	 * Unlike saveKeyword, this has no catch, so a database error reaches the caller.
	 */
	public final void clearAll() {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		session.getSearchBeanDao().deleteAll();
	}

	public final List<SearchBean> getAllKeywords() {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		List<SearchBean> keywords = session.getSearchBeanDao().loadAll();
		// Throws if loadAll yields null, so the method never returns null; an empty table gives an
		// empty list.
		Intrinsics.checkExpressionValueIsNotNull(keywords, "DbHelper.getInstance(mCo\u2026).searchBeanDao.loadAll()");
		return keywords;
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Double-checked creation: the outer check avoids the lock once a store exists, the inner
		 * one under the class lock lets only one racing thread build it. The context matters only
		 * on that first call.
		 */
		public final SearchHistoryStore get(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			if (SearchHistoryStore.getInstance() == null) {
				synchronized (SearchHistoryStore.class) {
					if (SearchHistoryStore.getInstance() == null) {
						setInstance(new SearchHistoryStore(context));
					}

					Unit unit = Unit.INSTANCE;
				}
			}

			SearchHistoryStore store = SearchHistoryStore.getInstance();
			// Only reached if the field was cleared after the locked block; throwNpe then raises a
			// null-pointer exception.
			if (store == null) {
				Intrinsics.throwNpe();
				throw null;
			}

			return store;
		}

		public final SearchHistoryStore getInstance(Context context) {
			return get(context);
		}
	}
}
