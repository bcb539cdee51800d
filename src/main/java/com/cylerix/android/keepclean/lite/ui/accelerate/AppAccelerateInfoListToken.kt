/*
 * Captures the generic List<AppAccelerateInfo> type so Gson can deserialize lists of it.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity.AppAccelerateInfo
import com.google.gson.reflect.TypeToken

class AppAccelerateInfoListToken : TypeToken<List<AppAccelerateInfo>>()
