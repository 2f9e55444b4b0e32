/*
 * Parcelable.Creator for ReadHistoryBean: rebuilds one bean with its Parcel constructor, which
 * reads the fields, and allocates typed, null-filled arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelritec.readbook.bean.ReadHistoryBean;

public final class ReadHistoryBeanCreator implements Parcelable.Creator<ReadHistoryBean> {
	public final ReadHistoryBean[] newArray(int paramInt) {
		return new ReadHistoryBean[paramInt];
	}

	public final ReadHistoryBean createFromParcel(Parcel paramParcel) {
		return new ReadHistoryBean(paramParcel);
	}
}
