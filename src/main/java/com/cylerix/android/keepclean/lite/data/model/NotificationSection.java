/*
 * Adapter section entry that is either a header row carrying a title, an "old" flag and a package
 * name, or an item row wrapping a `NotificationInfo`.
 */
package com.cylerix.android.keepclean.lite.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NotificationSection extends SectionEntity<NotificationInfo> {
	private boolean isOld;
	private String pkgName;

	public NotificationSection(boolean isHeader, String header, boolean isOld, String pkgName) {
		super(isHeader, header);
		this.isOld = isOld;
		this.pkgName = pkgName;
	}
	public String getPkgName() {
		return this.pkgName;
	}
	public boolean isOld() {
		return this.isOld;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
	/**
	 * Item rows leave `isOld` false and `pkgName` null.
	 */
	public NotificationSection(NotificationInfo t) {
		super(t);
	}
}
