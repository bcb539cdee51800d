/*
 * Pairs the APK manager screen with its presenter. The view receives the scanned groups, the
 * chosen total size and the end of the scan. The presenter runs the scan, manages storage
 * permission, handles deletes and takes the group and file check-box toggles.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.pelrivik.android.base.IBaseView;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * APK package manager: the files found on storage, grouped into installed and not installed.
 */
public interface ApkManageContract {

    interface View extends IBaseView<Presenter> {
        BaseActivity getBaseActivity();

        void update(List<TrashGroup> groups);

        void updateChooseSize(long size);

        void showInterstitialAd();

        /**
         * Called once the scan finishes, with the grouped files and how many are installed and not
         * installed.
         */
        void onScanCompleted(List<TrashGroup> groups, int installedCount, int notInstalledCount);
    }

    interface Presenter {
        void showDeleteDialog();

        void loadData();

        boolean hasStoragePermission();

        void requestStoragePermission(RationaleListener rationaleListener);

        /**
         * Reports one deleted file path to the presenter.
         */
        void onPathDeleted(String path);

        /**
         * isExpand is the new choose-all state of the group at position: true chooses every file
         * in it, false clears them.
         */
        void toggleGroup(int position, boolean isExpand, TrashGroup group);

        /**
         * isSelect is the file's new state, set by the caller before this call.
         */
        void toggleChild(int groupPosition, int childPosition, boolean isSelect, TrashGroup group, TrashChild child);
    }
}
