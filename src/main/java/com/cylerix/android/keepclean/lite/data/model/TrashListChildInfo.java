/*
 * Parcelable group of media files under one `uniqueId`, with an icon, total size, type code and
 * selection flag. Equality and hashing use only `uniqueId`.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrashListChildInfo implements Parcelable{
	public byte[] icon;
	public String uniqueId;
	public List<Media> fileList;
	public long totalSize;
	public int type;
	public boolean isSelect = false;

	public TrashListChildInfo() {
	}

	/**
	 * Two entries match whenever their `uniqueId` values are equal, whatever their files or sizes.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof TrashListChildInfo) {
			TrashListChildInfo info = (TrashListChildInfo) obj;
			if (uniqueId.equals(info.uniqueId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return uniqueId == null ? 0 : uniqueId.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Written as totalSize, icon, type, isSelect, uniqueId, fileList, which is not the field
	 * order. The `Parcel` constructor must read in this exact order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.totalSize);
		dest.writeByteArray(this.icon);
		dest.writeInt(this.type);
		dest.writeByte((byte) (isSelect ? 1 : 0));
		dest.writeString(this.uniqueId);
		dest.writeTypedList(this.fileList);
	}

	protected TrashListChildInfo(Parcel in) {
		this.totalSize = in.readLong();
		this.icon = in.createByteArray();
		this.type = in.readInt();
		this.isSelect = in.readByte() != 0;
		this.uniqueId = in.readString();
		// Each `Media` is rebuilt through `Media.CREATOR`, and a list written as null is read back
		// as null.
		this.fileList = in.createTypedArrayList(Media.CREATOR);
	}

	public static final Creator<TrashListChildInfo> CREATOR = new Creator<TrashListChildInfo>() {
		@Override
		public TrashListChildInfo createFromParcel(Parcel source) {
			return new TrashListChildInfo(source);
		}

		@Override
		public TrashListChildInfo[] newArray(int size) {
			return new TrashListChildInfo[size];
		}
	};
}
