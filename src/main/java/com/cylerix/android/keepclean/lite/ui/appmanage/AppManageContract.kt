package com.cylerix.android.keepclean.lite.ui.appmanage

import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.pelrivik.android.base.IBaseView

/**
 * 应用管理列表Contract
 */
interface AppManageContract {
    /**
     * view
     */
    interface View : IBaseView<Presenter> {
        /**
         * 刷新
         */
        fun updateAppSize(appInfo: AppInfo?, pkgSize: Long)

        /**
         * 完成
         * @param appList               扫描完成后的应用列表
         */
        fun onScanInstalledCompleted(appList: List<AppInfo?>?, sumSize: Long, apk: Boolean, isManual: Boolean)
    }

    /**
     * Presenter
     */
    interface Presenter
}
