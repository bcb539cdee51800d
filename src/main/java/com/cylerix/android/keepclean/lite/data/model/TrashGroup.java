/*
 * Header for one trash type that owns its child entries, a total size, a chosen size, check and
 * expand flags, and resource ids for its title and icon. `setTotalSize` makes the chosen size
 * equal to the total, while the add, remove and `remTotalSize` methods change one of the two
 * values at a time.
 */
package com.cylerix.android.keepclean.lite.data.model;

import java.util.List;

public class TrashGroup extends BaseTrashModel {

	/**
	 * trash type
	 */
	public int type;
	/**
	 * is check group
	 */
	public boolean isChecked;
	/**
	 * is expand
	 */
	public boolean isExpand;
	/**
	 * status
	 */
	public int status = 2;

	/**
	 * title string resource id
	 */
	private int nameResId;
	/**
	 * name
	 */
	public String name;
	/**
	 * children
	 */
	public List<TrashChild> childList;
	/**
	 * icon
	 */
	private int iconResId;
	/**
	 * total size
	 */
	public long totalSize;
	/**
	 * choose size
	 */
	public long chooseSize;

	public TrashGroup() {

	}

	public void addChooseSize(long chooseSize) {
		this.chooseSize += chooseSize;
	}

	public void remChooseSize(long chooseSize) {
		this.chooseSize -= chooseSize;
	}

	/**
	 * Lowers only the total. Example: total 500 and chosen 500, after removing 100, give total 400
	 * and chosen 500 unless `remChooseSize` is also called.
	 */
	public void remTotalSize(long delteSize) {
		totalSize -= delteSize;
	}

	public List<TrashChild> getChildList() {
		return childList;
	}

	public long getChooseSize() {
		return chooseSize;
	}

	public int getIconResId() {
		return iconResId;
	}

	public String getName() {
		return name;
	}

	public int getNameResId() {
		return nameResId;
	}

	/**
	 * Returns 2 until `setStatus` is called.
	 */
	public int getStatus() {
		return status;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public int getType() {
		return type;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}

	public void setChildList(List<TrashChild> childList) {
		this.childList = childList;
	}

	public void setChooseSize(long chooseSize) {
		this.chooseSize = chooseSize;
	}

	public void setExpand(boolean expand) {
		isExpand = expand;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameResId(int nameResId) {
		this.nameResId = nameResId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Resets the chosen size to the total, so any different chosen value has to be set afterwards.
	 */
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
		this.chooseSize = totalSize;
	}

	public void setType(int type) {
		this.type = type;
	}

}
