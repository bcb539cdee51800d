/*
 * Tracks APK files as `ApkInfo` entries together with a running byte total. `clean` deletes one
 * file from disk, while `remove` only drops entries from the list. `getFileList` turns the entries
 * into `TrashFile` records for shared listing code.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UselessApk extends BaseTrash {
	/**
	 * total size
	 */
	private long totalSize;
	/**
	 * apk list
	 */
	private List<ApkInfo> apkList;

	public UselessApk() {

	}

	/**
	 * Subtracts the size and deletes the file at the APK's path from storage.
	 */
	private void cleanApk(ApkInfo apkInfo) {
		totalSize -= apkInfo.getSize();
		File file = new File(apkInfo.getPath());
		file.delete();
	}

	public void add(ApkInfo apkInfo) {
		if (apkList == null) {
			apkList = new ArrayList<>();
		}
		apkList.add(apkInfo);
		totalSize += apkInfo.getSize();
	}

	/**
	 * Only the first entry whose path matches is deleted, and an empty path or a missing list
	 * returns without doing anything.
	 */
	public void clean(String apkPath) {
		if (TextUtils.isEmpty(apkPath) || apkList == null) {
			return;
		}
		Iterator<ApkInfo> iterator = apkList.iterator();
		while (iterator.hasNext()) {
			ApkInfo apkInfo = iterator.next();
			if (TextUtils.equals(apkPath, apkInfo.getPath())) {
				cleanApk(apkInfo);
				iterator.remove();
				return;
			}
		}
	}

	@Override
	public void cleanAll() {
		super.cleanAll();
		if (apkList != null) {
			apkList.clear();
			apkList = null;
		}
		totalSize = 0;
	}

	/**
	 * Returns the live list and creates it if it is null; entries added through it do not change
	 * `totalSize`.
	 */
	public List<ApkInfo> getApkList() {
		if (apkList == null) {
			apkList = new ArrayList<>();
		}
		return apkList;
	}

	/**
	 * Returns null rather than an empty list when there are no APKs. Otherwise it builds a new
	 * list, so editing that list leaves `apkList` unchanged.
	 */
	@Override
	public List<TrashFile> getFileList() {
		if (apkList == null || apkList.isEmpty()) {
			return null;
		}
		List<TrashFile> fileList = new ArrayList<>();
		for (ApkInfo apkInfo : apkList) {
			TrashFile trashFile = new TrashFile();
			trashFile.path = apkInfo.getPath();
			trashFile.size = apkInfo.getSize();
			fileList.add(trashFile);
		}
		return fileList;
	}

	@Override
	public long getTotalSize() {
		return totalSize;
	}

	/**
	 * Unlike `clean`, this leaves files on disk and only forgets the matching entries, one per
	 * path.
	 */
	@Override
	public void remove(List<String> pathList) {
		if (apkList == null || apkList.isEmpty() || pathList == null || pathList.isEmpty()) {
			return;
		}
		for (String path : pathList) {
			Iterator<ApkInfo> iterator = apkList.iterator();
			while (iterator.hasNext()) {
				ApkInfo apk = iterator.next();
				if (TextUtils.equals(path, apk.getPath())) {
					totalSize -= apk.getSize();
					iterator.remove();
					break;
				}
			}
		}
	}

	/**
	 * Recomputes the total from the new list, and a null list gives 0.
	 */
	public void setApkList(List<ApkInfo> apkList) {
		this.apkList = apkList;
		totalSize = 0;
		if (apkList != null) {
			for (ApkInfo apk : apkList) {
				totalSize += apk.getSize();
			}
		}
	}

}
