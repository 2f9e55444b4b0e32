/*
 * Stores UserInfoBean rows through the DAO session from DbHelper and picks the current user from
 * them. getActiveUser scans stored users from the last stored to the first and never returns null,
 * giving an empty bean when nobody qualifies. The store is created lazily by Companion.get, also
 * reached through getInstance(Context) and Companion.getDao.
 */
package app.db;

import android.content.Context;
import android.text.TextUtils;

import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class UserInfoStore {
	public static UserInfoStore instance;
	public static final Companion companion = new Companion((DefaultConstructorMarker) null);
	public static final Companion Companion = companion;
	/**
	 * The application context from the constructor, so no Activity is held by this process-wide
	 * object.
	 */
	public Context appContext;

	public UserInfoStore(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.appContext = context.getApplicationContext();
	}

	public static final UserInfoStore getInstance() {
		return instance;
	}

	public static final UserInfoStore getInstance(Context context) {
		return companion.get(context);
	}

	public static final void setInstance(UserInfoStore store) {
		instance = store;
	}

	public final void saveUser(UserInfoBean userInfoBean) {
		Intrinsics.checkParameterIsNotNull(userInfoBean, "userInfoBean");
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		// Replaces the row with the same primary key, so saving an existing user updates it.
		session.getUserInfoBeanDao().insertOrReplace(userInfoBean);
	}

	/**
	 * The reversal changes the loaded list in place. Example: stored A, B, C are scanned as C, B,
	 * A; if C has getIsExiteLogin true and B has it false with a non-empty getYaoQingID, B is
	 * returned and A is not checked.
	 */
	public final UserInfoBean getActiveUser() {
		DaoSession session = DbHelper.getInstance(this.appContext).getmDaoSession();
		Intrinsics.checkExpressionValueIsNotNull(session, "DbHelper.getInstance(mContext).getmDaoSession()");
		List mList = session.getUserInfoBeanDao().loadAll();
		if (mList != null && !mList.isEmpty()) {
			// Reverses the list before the scan, so the user stored last is found first.
			CollectionsKt.reverse(mList);
			int i = 0;

			for (int length =
					mList.size(); i < length; ++i) {
				UserInfoBean tempDat = (UserInfoBean) mList.get(i);
				Intrinsics.checkExpressionValueIsNotNull(tempDat, "tempDat");
				if (!tempDat.getIsExiteLogin() && !TextUtils.isEmpty(tempDat.getYaoQingID())) {
					return tempDat;
				}
			}
		}

		// No qualifying row gives a new empty bean instead of null, so callers check its fields
		// rather than for null.
		return new UserInfoBean();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Double-checked creation: the unlocked check skips the lock once built, and the locked
		 * re-check keeps racing first callers from creating two stores. Later calls ignore the
		 * context.
		 */
		public final UserInfoStore get(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			if (UserInfoStore.getInstance() == null) {
				synchronized (UserInfoStore.class) {
					if (UserInfoStore.getInstance() == null) {
						setInstance(new UserInfoStore(context));
					}

					Unit unit = Unit.INSTANCE;
				}
			}

			UserInfoStore store = UserInfoStore.getInstance();
			// Reached only if setInstance(null) ran after the locked block; throwNpe then raises a
			// null-pointer exception.
			if (store == null) {
				Intrinsics.throwNpe();
				throw null;
			}

			return store;
		}

		public final UserInfoStore getInstance(Context context) {
			return get(context);
		}

		/**
		 * Another name for get, returning the same single store.
		 */
		public final UserInfoStore getDao(Context context) {
			return get(context);
		}
	}
}
