/*
 * Decodes a raw resource into an RGB_565 bitmap, two bytes per pixel and no alpha, closing the
 * stream afterwards.
 */
package com.cylerix.android.keepclean.lite.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class BitmapUtil {

    companion object {
        fun loadRawBitmap(context: Context, resId: Int): Bitmap? {
            val opt = BitmapFactory.Options()
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            opt.inPurgeable = true
            opt.inInputShareable = true
            // 获取资源图片
            val `is` = context.resources.openRawResource(resId)
            // decodeStream yields null when the data can't be decoded, and use closes the stream
            // even if decoding throws.
            return `is`.use { BitmapFactory.decodeStream(it, null, opt) }
        }
    }
}
