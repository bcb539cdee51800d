package com.cylerix.android.keepclean.lite.ui.clean;

import android.app.Activity;

import com.pelrivik.android.base.IBaseView;
import com.pelrivik.android.base.utils.model.StorageSize;

/**
 * Contract of the trash scan screen.
 */
public interface TrashContract {

    /**
     * Presenter type for TrashContract.View; it declares no methods.
     */
    interface Presenter {

    }

    /**
     * Callbacks for the trash scan screen: one per finished scan category, scan totals, selection
     * changes and navigation.
     */
    interface View extends IBaseView<Presenter> {

        void scanFinish(long totalTrashSize, int totalTrashCount, StorageSize residualTrashSize, StorageSize staticsTrashSize);

        void changeChooseTrashSize(int totalTrashChoose, int totalNoAdTrashChoose, String totalSizeStr);

        void scanCacheCompleted();

        void scanApkCompleted();

        void scanUninstallCompleted();

        void scanAdCompleted();

        void notifyFuncStatus(int funcCardPos);

        void onClickEvent(String position);

        void requestPermission();

        Activity getActivity();

        void toAdPage();
    }
}
