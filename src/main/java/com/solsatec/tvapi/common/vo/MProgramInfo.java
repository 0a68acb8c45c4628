/*
 * Holds one program's number, service type and deleted and visible flags, and carries it across
 * Binder as a Parcelable. writeToParcel and CREATOR use the same field order, with each boolean
 * sent as the int 1 or 0.
 */
package com.solsatec.tvapi.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One program as the channel service gives it.
 */
public class MProgramInfo implements Parcelable {
	public int number;
	public int serviceType;
	public boolean isDelete;
	public boolean isVisible;

	public static final Parcelable.Creator<MProgramInfo> CREATOR = new Parcelable.Creator<MProgramInfo>() {
		public MProgramInfo createFromParcel(Parcel in) {
			MProgramInfo info = new MProgramInfo();
			info.number = in.readInt();
			info.serviceType = in.readInt();
			// Any nonzero int reads as true, not only 1.
			info.isDelete = in.readInt() != 0;
			info.isVisible = in.readInt() != 0;
			return info;
		}

		public MProgramInfo[] newArray(int size) {
			return new MProgramInfo[size];
		}
	};

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(number);
		dest.writeInt(serviceType);
		dest.writeInt(isDelete ? 1 : 0);
		dest.writeInt(isVisible ? 1 : 0);
	}

	public int describeContents() {
		return 0;
	}
}
