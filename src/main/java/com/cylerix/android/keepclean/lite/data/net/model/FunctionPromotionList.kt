package com.cylerix.android.keepclean.lite.data.net.model

import com.pelrivik.android.base.BaseLocalModel

/**
 * Every field is null until filled, except id, which defaults to 0.
 */
class FunctionPromotionList : BaseLocalModel() {
    var id: Int = 0
    var function_id: String? = null
    var rule: String? = null
    var type: String? = null
    var title: String? = null
    var image_url: String? = null
    var content: String? = null
    var ads_id: String? = null
}
