/*
 * Parcelable.Creator for BookShelfBean: rebuilds one bean with its Parcel constructor and
 * allocates typed, null-filled arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelritec.readbook.bean.BookShelfBean;

public final class BookShelfBeanCreator implements Parcelable.Creator<BookShelfBean> {
	public final BookShelfBean[] newArray(int paramInt) {
		return new BookShelfBean[paramInt];
	}

	public final BookShelfBean createFromParcel(Parcel paramParcel) {
		return new BookShelfBean(paramParcel);
	}
}
