/*
 * Saves BookContentBean rows through the DAO session from DbHelper and reports whether a chapter
 * URL already has a row. One store per process is built lazily by Companion.get, which must run
 * before the no-argument getInstance returns anything but null. Each operation fetches the DAO
 * session afresh from the kept application context.
 */
package app.db;

import android.content.Context;

import com.pelritec.readbook.bean.BookContentBean;
import com.pelritec.readbook.dao.BookContentBeanDao;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class BookContentStore {
	/**
	 * Null until Companion.get builds the first store; it is set there under the class lock.
	 */
	public static BookContentStore instance;
	public static final Companion companion = new Companion((DefaultConstructorMarker) null);
	public static final Companion Companion = companion;
	public Context appContext;

	public BookContentStore(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		// Keeps the application context rather than the one passed in, so a short-lived Activity
		// handed to the first get call is not held by this process-wide object.
		this.appContext = context.getApplicationContext();
	}

	public static final BookContentStore getInstance() {
		return instance;
	}

	public static final void setInstance(BookContentStore store) {
		instance = store;
	}

	public final void saveContent(BookContentBean bookContentBean) {
		Intrinsics.checkParameterIsNotNull(bookContentBean, "bookContentBean");
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		// insertOrReplace overwrites a row with the same primary key, so saving an already stored
		// bean again updates it instead of failing.
		session.getBookContentBeanDao().insertOrReplace(bookContentBean);
	}

	public final boolean hasChapter(String chapterUrl) {
		Intrinsics.checkParameterIsNotNull(chapterUrl, "chapterUrl");
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		// Matches the exact DurChapterUrl string; one or more matching rows give true, so
		// duplicates do not change the answer, and a null list counts as absent.
		List<BookContentBean> chapterList = session.getBookContentBeanDao().queryBuilder().where(BookContentBeanDao
				.Properties.DurChapterUrl.eq(chapterUrl)).build().list();
		return chapterList != null && chapterList.size() > 0;
	}

	public final boolean hasContent(String chapterUrl) {
		// Runs the same query as hasChapter, so the two names always give the same answer.
		return this.hasChapter(chapterUrl);
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Double-checked creation: the first check skips the lock once a store exists, and the
		 * second, under the class lock, stops two threads that both saw null from each building a
		 * store. The context only matters on that first call; later calls ignore it.
		 */
		public final BookContentStore get(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			if (BookContentStore.getInstance() == null) {
				synchronized (BookContentStore.class) {
					if (BookContentStore.getInstance() == null) {
						setInstance(new BookContentStore(context));
					}

					Unit unit = Unit.INSTANCE;
				}
			}

			BookContentStore store = BookContentStore.getInstance();
			// The field is set by now unless setInstance(null) ran in between; in that case
			// throwNpe raises a null-pointer exception instead of returning null.
			if (store == null) {
				Intrinsics.throwNpe();
				throw null;
			}

			return store;
		}

		public final BookContentStore getInstance(Context context) {
			return get(context);
		}
	}
}
