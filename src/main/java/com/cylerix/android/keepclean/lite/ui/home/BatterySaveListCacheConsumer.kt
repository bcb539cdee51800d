/*
 * Caches a battery save list in preferences under "battery_save_black_list" along with the store
 * time in milliseconds. A null model, or one with empty data, is ignored, so the earlier cache and
 * its time stay unchanged.
 */
package com.cylerix.android.keepclean.lite.ui.home

import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.functions.Consumer

object BatterySaveListCacheConsumer : Consumer<BatterySaveListModel> {
    override fun accept(batterySaveModel: BatterySaveListModel?) {
        if (ObjectUtils.isEmpty(batterySaveModel)) return
        if (ObjectUtils.isEmpty(batterySaveModel?.data)) return
        SPHelper.getInstance().putObject("battery_save_black_list", batterySaveModel)
        SPHelper.getInstance().putLong("to_net_battery_save_black_list_time", System.currentTimeMillis())
    }
}
