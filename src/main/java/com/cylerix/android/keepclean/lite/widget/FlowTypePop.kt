/*
 * Shows a drop-down popup listing two flow types; tapping a row passes its FlowType to the
 * callback and closes the popup, while the cancel view only closes it. The list is filled once at
 * construction, and a delayed task then copies the measured list width into FlowTypeAdapter's
 * shared item_width and redraws the rows.
 */
package com.cylerix.android.keepclean.lite.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.FlowTypeAdapter
import com.cylerix.android.keepclean.lite.data.model.FlowType
import com.pelrivik.android.base.BaseApp

class FlowTypePop(
  private val activity: Activity,
  private var callBack: OnFlowTypePopCallBack?
): PopupWindow(activity), View.OnClickListener {
  private var adapter: FlowTypeAdapter? = null

  init {
    initView()
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tvCancel -> {
        dismiss()
      }
    }
  }

  private fun initView() {
    val rootView = LayoutInflater.from(activity).inflate(R.layout.pop_flow_type, null)
    rootView.findViewById<View>(R.id.tvCancel).setOnClickListener(this)
    val rvList = rootView.findViewById<RecyclerView>(R.id.recyclerview)
    val layoutManager = LinearLayoutManager(activity)
    rvList?.layoutManager = layoutManager
    adapter = FlowTypeAdapter()
    rvList?.adapter = adapter
    // The callback is nullable, so a row tap with no listener still dismisses the popup.
    adapter?.setOnItemClickListener { _, bean, _ ->
      callBack?.onFlowTypePopClick(bean)
      dismiss()
    }
    adapter?.add(FlowType(R.string.flow_title_app, R.drawable.ic_flow_app, R.drawable.ic_flow_app_disable, 1))
    adapter?.add(FlowType(R.string.flow_title_network, R.drawable.ic_flow_network, R.drawable.ic_flow_network_disable, 2))
    // The RecyclerView has no width until it is laid out, so the width is read 100 ms later;
    // item_width is set on the class, so every FlowTypeAdapter sees it.
    BaseApp.postDelayed(Runnable {
      FlowTypeAdapter.item_width = rvList.width
      adapter?.notifyDataSetChanged()
    }, 100)
    //初始化PopupWindow
    contentView = rootView
    this.animationStyle = R.style.fade_bottom_anim_style//设置动画
    this.isFocusable = true//获取焦点
    this.isOutsideTouchable = true//点击外部隐藏
    this.setBackgroundDrawable(ColorDrawable(0x00000000))
  }

  fun showDropDown(v: View) {
    // Any exception from showing is printed and swallowed, so a failed show leaves the popup
    // hidden without crashing the caller.
    try {
      showAsDropDown(v, 0, 0, Gravity.START)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
  interface OnFlowTypePopCallBack {
    fun onFlowTypePopClick(flowType: FlowType)
  }
}
