/*
 * Holds one entry in the trash list, with display data, file paths, optional APK info, flags and
 * two sizes: the total and the part currently chosen. `setSize` resets the chosen size to the
 * total, and `addChooseSize`/`remChooseSize` then shift it by deltas.
 */
package com.cylerix.android.keepclean.lite.data.model;

import java.util.List;

public class TrashChild extends BaseTrashModel {
	/**
	 * icon
	 */
	public byte[] icon;
	/**
	 * name
	 */
	public String name;
	/**
	 * path
	 */
	public String path;
	/**
	 * description
	 */
	public String desc;
	/**
	 * package name
	 */
	private String packageName;
	/**
	 * file list
	 */
	public List<String> fileList;
	/**
	 * apk main info
	 */
	private ApkInfo apkInfo;
	/**
	 * is select
	 */
	public boolean isSelect;
	/**
	 * total size
	 */
	private long size;
	/**
	 * choose size
	 */
	private long chooseSize;
	/**
	 * trash type
	 */
	public int trashType;
	/**
	 * status
	 */
	private int status = 2;
	/**
	 * is expand
	 */
	private boolean isExpand = false;
	/**
	 * detail list
	 */
	private List<TrasjChildDetails> details;

	public TrashChild() {

	}

	/**
	 * Adds without limits. Example: size 100, remove 30 gives 70, add 30 gives 100 again; nothing
	 * keeps the value between 0 and size.
	 */
	public void addChooseSize(long chooseSize) {
		this.chooseSize += chooseSize;
	}

	public void remChooseSize(long chooseSize) {
		this.chooseSize -= chooseSize;
	}

	public ApkInfo getApkInfo() {
		return apkInfo;
	}

	public long getChooseSize() {
		return chooseSize;
	}

	public String getDesc() {
		return desc;
	}

	public List<TrasjChildDetails> getDetails() {
		return details;
	}

	public List<String> getFileList() {
		return fileList;
	}

	public byte[] getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	/**
	 * Returns 2 until `setStatus` is called.
	 */
	public int getStatus() {
		return status;
	}

	public int getTrashType() {
		return trashType;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setApkInfo(ApkInfo apkInfo) {
		this.apkInfo = apkInfo;
	}

	/**
	 * Changes only the chosen size and leaves the total alone.
	 */
	public void setChooseSize(long chooseSize) {
		this.chooseSize = chooseSize;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDetails(List<TrasjChildDetails> details) {
		this.details = details;
	}

	public void setExpand(boolean expand) {
		isExpand = expand;
	}

	public void setFileList(List<String> fileList) {
		this.fileList = fileList;
	}

	public void setIcon(byte[] icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	/**
	 * Also overwrites the chosen size, so calling `setChooseSize` before this has no lasting
	 * effect.
	 */
	public void setSize(long size) {
		this.size = size;
		this.chooseSize = size;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTrashType(int trashType) {
		this.trashType = trashType;
	}

}
