/*
 * Keeps a vertical, non-reversed list whose smooth scrolls stop with the target item aligned to
 * the top edge. Each smoothScrollToPosition call builds a new inner scroller, sets its target
 * position and starts it.
 */
package com.cylerix.android.keepclean.ui.view.recylerview

import android.content.Context
import android.graphics.PointF

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CommonLinearManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    companion object {
        private val TAG = CommonLinearManager::class.java.name
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val context = recyclerView.context
        val scroller = TopSnappedSmoothScroller(context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Uses the enclosing manager so the scroll direction matches its vertical layout.
            return this@CommonLinearManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun getVerticalSnapPreference(): Int {
            // Aligns the target's top with the list's top, whatever the scroll direction.
            return SNAP_TO_START
        }

    }
}
