package com.cylerix.android.keepclean.lite.ui.home

import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel
import io.reactivex.functions.Function

object BatterySaveListSuccessFilter: Function<BatterySaveListModel, BatterySaveListModel?> {
    /**
     * Passes the model through only when success is true; otherwise returns null.
     */
    override fun apply(t: BatterySaveListModel): BatterySaveListModel? = if(t.success) t else null
}
