/*
 * Keeps records of local PDF files (LocalPdfBean) keyed by an integer id, through the DAO session
 * from DbHelper. A single store per process is created lazily by Companion.get; the no-argument
 * getInstance is null until then. Deletes log and swallow errors, while saves and reads let
 * exceptions reach the caller.
 */
package app.db;

import android.content.Context;

import app.util.AppLogger;

import com.pelritec.readbook.bean.LocalPdfBean;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;
import com.pelritec.readbook.dao.LocalPdfBeanDao;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class LocalPdfStore {
	/**
	 * Set by Companion.get on first use; null before that.
	 */
	public static LocalPdfStore instance;
	public static final Companion companion = new Companion((DefaultConstructorMarker) null);
	public static final Companion Companion = companion;
	public Context appContext;

	public LocalPdfStore(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		// Holds the application context, so an Activity passed to the first get call is not
		// retained.
		this.appContext = context.getApplicationContext();
	}

	public static final LocalPdfStore getInstance() {
		return instance;
	}

	public static final void setInstance(LocalPdfStore store) {
		instance = store;
	}

	/**
	 * Deletes with a SQL delete built from the query, without detaching matching entities the
	 * session may already have cached, so a bean loaded earlier can still be returned from that
	 * cache. Failures are logged and the method returns normally, so callers cannot tell whether a
	 * row was removed.
	 */
	public final void deleteById(int id) {
		try {
			DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
			Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
			session.getLocalPdfBeanDao().queryBuilder().where(LocalPdfBeanDao.Properties.Id.eq(id)).buildDelete()
					.executeDeleteWithoutDetachingEntities();
		} catch (Exception e) {
			AppLogger.instance.logException(e);
		}

	}

	public final void savePdf(LocalPdfBean localPdfBean) {
		Intrinsics.checkParameterIsNotNull(localPdfBean, "localPdfBean");
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		// insertOrReplace keeps one row per primary key: saving a bean whose id already exists
		// replaces that row.
		session.getLocalPdfBeanDao().insertOrReplace(localPdfBean);
	}

	public final LocalPdfBean getById(int id) {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		// Returns the first row with this id, or null when none matches, so an unknown id gives
		// null rather than an exception.
		List<LocalPdfBean> list = session.getLocalPdfBeanDao().queryBuilder().where(LocalPdfBeanDao.Properties.Id.eq(id)).build().list();
		return list != null && list.size() > 0? list.get(0) : null;
	}

	/**
	 * Loads every stored row in one query, with no filter or ordering applied.
	 */
	public final List<LocalPdfBean> getAll() {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		List<LocalPdfBean> it = session.getLocalPdfBeanDao().queryBuilder().list();
		return it != null? it : null;
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Double-checked creation: the first check skips the lock when a store exists, and the
		 * second, under the class lock, lets only one of two racing threads build it. Later calls
		 * ignore the context.
		 */
		public final LocalPdfStore get(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			if (LocalPdfStore.getInstance() == null) {
				synchronized (LocalPdfStore.class) {
					if (LocalPdfStore.getInstance() == null) {
						setInstance(new LocalPdfStore(context));
					}

					Unit unit = Unit.INSTANCE;
				}
			}

			LocalPdfStore store = LocalPdfStore.getInstance();
			// Only reachable if the field was cleared after the locked block; throwNpe then raises
			// a null-pointer exception.
			if (store == null) {
				Intrinsics.throwNpe();
				throw null;
			}

			return store;
		}

		public final LocalPdfStore getInstance(Context context) {
			return get(context);
		}
	}
}
