/*
 * Binds one FlowType into a list row: its name resource and icon go into the tv_name text view,
 * the row takes the adapter's shared item_width when that is set, and two specific icons pick a
 * top or bottom background. Views are fetched by id through a lazily built per-holder cache, so
 * repeated lookups during a bind avoid searching the view tree again.
 */
package com.cylerix.android.keepclean.lite.adapter.holder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.FlowTypeAdapter
import com.cylerix.android.keepclean.lite.data.model.FlowType
import com.syvitia.common.DisplayUtil
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.utils.CommonUtil

class FlowTypeViewHolder(context: Context?) : BaseHolder<FlowType>(context) {


    /**
     * Created on the first findCachedView call; maps view ids to views found in this holder's
     * layout.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun getLayoutId(): Int = R.layout.item_flow_type


    override fun bindData(data: FlowType?) {
        data?.let {
            (findCachedView(R.id.tv_name) as TextView?)?.text = context.getString(it.name)
            (findCachedView(R.id.tv_name) as TextView?)?.setCompoundDrawables(CommonUtil.getBoundedDrawable(context,it.resId),null,null,null)
            // A width of zero or less leaves the layout's own size in place; otherwise the row is
            // set to item_width wide and 40 dp tall, converted to pixels.
            if (FlowTypeAdapter.item_width > 0) {
                (findCachedView(R.id.rl_flow_type_item) as RelativeLayout?)?.layoutParams = RelativeLayout.LayoutParams(FlowTypeAdapter.item_width, DisplayUtil.dpToPx(40f))
            }
            // Only the app and network icons change the row background; any other icon leaves the
            // background as it is.
            when (it.resId) {
                R.drawable.ic_flow_app -> {
                    (findCachedView(R.id.rl_flow_type_item) as RelativeLayout?)?.setBackgroundResource(R.drawable.bg_flow_type_top)
                }
                R.drawable.ic_flow_network -> {
                    (findCachedView(R.id.rl_flow_type_item) as RelativeLayout?)?.setBackgroundResource(R.drawable.bg_flow_type_bottom)
                }
                else -> {}
            }
        }
    }
    /**
     * A null result from findViewById is stored, but the null check treats it as absent, so a
     * missing id is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
