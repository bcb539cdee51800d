/*
 * Groups five trash categories and a RAM byte count into one result that can be totalled, listed,
 * trimmed and cleaned. `cleanAll` goes through each category that is present, adds its size, tells
 * it to clean and then drops the reference, so a second call returns 0 for those categories.
 * `getTrashList` and `remove` pass through the same null-checking helpers, which hand each
 * category to its own `getFileList` or `remove`.
 */
package com.cylerix.android.keepclean.lite.data.model;

import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanKeepConfig;
import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.pelrivik.android.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class GlobalTrash {
	public AdTotalTrash adTotalTrash;
	public AppCache appCache;
	public UninstallResidual uninstallResidual;
	public UselessApk uselessApk;
	public DCIMThumbnails dcimThumbnails;
	/**
	 * ram size
	 */
	public long ramSize;

	/**
	 * @return clean size
	 */
	public long cleanAll(TrashCleanKeepConfig config) {
		// Each size is read before that category's `cleanAll`, because `cleanAll` zeroes the
		// totals held by `UninstallResidual` and `UselessApk`.
		long totalSize = 0L;
		if (ramSize > 0) {
			totalSize += ramSize;
			CleanUtils.getInstance().cleanRam(BaseApp.getInstance().getContext());
			ramSize = 0;
		}
		if (adTotalTrash != null) {
			totalSize += adTotalTrash.getTotalSize();
			adTotalTrash.cleanAll();
			adTotalTrash = null;
		}
		if (uninstallResidual != null) {
			totalSize += uninstallResidual.getTotalSize();
			uninstallResidual.cleanAll();
			uninstallResidual = null;
		}
		if (appCache != null) {
			totalSize += appCache.getTotalSize();
			appCache.cleanAll();
			appCache = null;
		}
		// Useless APKs are skipped when a config is given and enabled, and then they are neither
		// counted nor cleared. Example: ram 100, appCache 50, uselessApk 30 with `config.enabled`
		// true returns 150 and leaves `uselessApk` set.
		if (uselessApk != null && (config == null || !config.enabled)) {
			totalSize += uselessApk.getTotalSize();
			uselessApk.cleanAll();
			uselessApk = null;
		}
		if (dcimThumbnails != null) {
			totalSize += dcimThumbnails.getTotalSize();
			dcimThumbnails.cleanAll();
			dcimThumbnails = null;
		}
		return totalSize;
	}

	/**
	 * Leaves out `ramSize`, so this can be lower than what `cleanAll` reports.
	 */
	public long getTotalSize() {
		long totalSize = 0;
		totalSize += adTotalTrash != null ? adTotalTrash.getTotalSize() : 0;
		totalSize += appCache != null ? appCache.getTotalSize() : 0;
		totalSize += uninstallResidual != null ? uninstallResidual.getTotalSize() : 0;
		totalSize += uselessApk != null ? uselessApk.getTotalSize() : 0;
		totalSize += dcimThumbnails != null ? dcimThumbnails.getTotalSize() : 0;
		return totalSize;
	}

	/**
	 * Paths are collected in the same order that `cleanAll` visits the categories, and duplicates
	 * are kept.
	 */
	public ArrayList<String> getTrashList() {
		ArrayList<String> trashList = new ArrayList<>();
		getTrashList(adTotalTrash, trashList);
		getTrashList(uninstallResidual, trashList);
		getTrashList(appCache, trashList);
		getTrashList(uselessApk, trashList);
		getTrashList(dcimThumbnails, trashList);
		return trashList;
	}

	/**
	 * The same path list goes to every category, and `isRam` only controls whether the RAM count
	 * is reset.
	 */
	public void remove(List<String> list, boolean isRam) {
		remove(adTotalTrash, list);
		remove(uninstallResidual, list);
		remove(appCache, list);
		remove(uselessApk, list);
		remove(dcimThumbnails, list);
		if (isRam) {
			ramSize = 0;
		}
	}

	/**
	 * A missing category, or one whose file list is null or empty, adds nothing.
	 */
	private void getTrashList(BaseTrash trash, List<String> trashList) {
		if (trash == null) {
			return;
		}
		List<TrashFile> fileList = trash.getFileList();
		if (fileList == null || fileList.isEmpty()) {
			return;
		}
		for (TrashFile trashFile : fileList) {
			trashList.add(trashFile.path);
		}
	}

	private void remove(BaseTrash trash, List<String> pathList) {
		if (trash == null) {
			return;
		}
		trash.remove(pathList);
	}
}
