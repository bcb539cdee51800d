/*
 * Wraps a Long-to-PendingIntent map; a null argument throws NullPointerException at construction.
 */
package com.cylerix.android.keepclean.lite.command

import android.app.PendingIntent
import androidx.collection.ArrayMap

class NoteIntentCommand(pendingIntents: ArrayMap<Long, PendingIntent>?) {
    @JvmField
    var pendingIntents: ArrayMap<Long, PendingIntent> = pendingIntents!!
}
