/*
 * Pairs a type string with a mutable checked flag for selection.
 */
package com.cylerix.android.keepclean.lite.data.model

data class Feedback(var type: String,
                    var isCheck: Boolean) {

}
