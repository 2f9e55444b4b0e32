/*
 * Parcelable.Creator for UnLoginReadBean: rebuilds one bean with its Parcel constructor, which
 * reads the fields, and allocates typed, null-filled arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelritec.readbook.bean.UnLoginReadBean;

public final class UnLoginReadBeanCreator implements Parcelable.Creator<UnLoginReadBean> {
	public final UnLoginReadBean[] newArray(int paramInt) {
		return new UnLoginReadBean[paramInt];
	}

	public final UnLoginReadBean createFromParcel(Parcel paramParcel) {
		return new UnLoginReadBean(paramParcel);
	}
}
