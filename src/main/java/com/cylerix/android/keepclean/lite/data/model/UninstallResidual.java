/*
 * Holds the files left behind after apps are uninstalled, together with a running byte total.
 * `setFileList` recomputes the total from the list, `remove` subtracts the size of each matched
 * file, and `cleanAll` calls the base `cleanAll` before it drops both.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class UninstallResidual extends BaseTrash {
	/**
	 * total size
	 */
	private long totalSize;
	/**
	 * file list
	 */
	private List<TrashFile> fileList;

	/**
	 * The base `cleanAll` runs while the list is still attached; the list and total are cleared
	 * afterwards.
	 */
	@Override
	public void cleanAll() {
		super.cleanAll();
		totalSize = 0;
		if (fileList != null) {
			fileList.clear();
			fileList = null;
		}
	}

	@Override
	public List<TrashFile> getFileList() {
		return fileList;
	}

	@Override
	public long getTotalSize() {
		return totalSize;
	}

	/**
	 * Each path removes at most its first matching file. Example: files a(10), b(20) with paths
	 * [b, b] remove b once, and the total goes from 30 to 10.
	 */
	@Override
	public void remove(List<String> pathList) {
		if (fileList == null || fileList.isEmpty() || pathList == null || pathList.isEmpty()) {
			return;
		}
		for (String path : pathList) {
			Iterator<TrashFile> iterator = fileList.iterator();
			while (iterator.hasNext()) {
				TrashFile trashFile = iterator.next();
				if (TextUtils.equals(path, trashFile.path)) {
					totalSize -= trashFile.size;
					iterator.remove();
					break;
				}
			}
		}
	}

	/**
	 * A null list gives a total of 0.
	 */
	public void setFileList(List<TrashFile> fileList) {
		this.fileList = fileList;
		totalSize = 0;
		if (fileList != null) {
			for (TrashFile file : fileList) {
				totalSize += file.size;
			}
		}
	}

}
