/*
 * Parcelable.Creator for BookInfoBean: rebuilds one bean with its Parcel constructor and allocates
 * typed, null-filled arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelritec.readbook.bean.BookInfoBean;

public final class BookInfoBeanCreator implements Parcelable.Creator<BookInfoBean> {
	public final BookInfoBean[] newArray(int paramInt) {
		return new BookInfoBean[paramInt];
	}

	public final BookInfoBean createFromParcel(Parcel paramParcel) {
		return new BookInfoBean(paramParcel);
	}
}
