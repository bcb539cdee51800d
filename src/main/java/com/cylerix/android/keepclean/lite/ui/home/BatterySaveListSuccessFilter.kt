package com.cylerix.android.keepclean.lite.ui.home

import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel
import io.reactivex.functions.Predicate

object BatterySaveListSuccessFilter: Predicate<BatterySaveListModel> {
    /**
     * Passes the model through only when success is true.
     */
    override fun test(t: BatterySaveListModel): Boolean = t.success
}
