/*
 * A full-screen popup that lists the given strings as checkable Feedback rows. The submit button
 * is enabled only while adapter.getCheck() returns a non-empty result. Submitting passes that
 * result to OnBtnCallBack and leaves the popup open. The popup is built entirely in the
 * constructor, so showAtRight can be called right after creating it. A tap on the
 * rl_feedback_dialog area clears the checks and dismisses.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.FeedbackAdapter
import com.cylerix.android.keepclean.lite.data.model.Feedback
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter
import com.pelrivik.android.base.utils.CommonUtil

import java.util.ArrayList

class FeedbackPop(
    private val activity: Activity,
    private val items: Array<String>?,
    private val callBack: OnBtnCallBack?
) :
    PopupWindow(activity), View.OnClickListener {

    private var btnConfirm: TextView? = null
    private var adapter: FeedbackAdapter? = null

    init {
        initView()
    }

    private fun initView() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.pop_feedback, null)
        // submit button
        (contentView.findViewById(R.id.tv_submit) as TextView?).also { btnConfirm = it }
        btnConfirm?.setOnClickListener(this)
        // close area
        contentView.findViewById<View>(R.id.rl_feedback_dialog).setOnClickListener(this)

        val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerview)
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearLayoutManager
        FeedbackAdapter().also { adapter = it }
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<Feedback> {
            override fun onItemClick(view: View, data: Feedback, position: Int) {
                // After setCheck(position) updates the selection, the button state is recomputed
                // from getCheck(). A null or empty result disables submit.
                adapter?.setCheck(position)
                btnConfirm?.isEnabled = adapter?.getCheck()?.isNotEmpty() == true
            }
        })

        // A null items array leaves the list empty, and with no rows to tap, submit can never
        // become enabled.
        items?.forEach {
            adapter?.add(Feedback(it, false))
        }
        // Starts disabled because every row is added with false.
        btnConfirm?.isEnabled = false

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        this.contentView = contentView
        animationStyle = R.style.FeedbackPopAnim
        // Focusable so the popup receives key input such as Back.
        isFocusable = true
        isOutsideTouchable = true
        // The 0x000000 colour literal has a zero alpha byte, so the background drawable is fully
        // transparent.
        setBackgroundDrawable(ColorDrawable(0x000000))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> {
                // The popup is not dismissed here, so closing it after a submit is up to the
                // callback's owner.
                callBack?.onBtnClick(adapter?.getCheck())
            }
            R.id.rl_feedback_dialog -> {
                reset()
                dismiss()
            }
        }
    }

    fun showAtRight() {
        try {
            // Anchored at the end edge of the activity's root view. Any exception thrown while
            // showing is only printed.
            showAtLocation(CommonUtil.getRootView(activity), Gravity.END, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears every check through setCheck(false) and disables submit. The close area calls this
     * before dismiss.
     */
    fun reset() {
        adapter?.setCheck(false)
        btnConfirm?.isEnabled = false
    }

    interface OnBtnCallBack {
        fun onBtnClick(arrayList: ArrayList<String>?)
    }
}
