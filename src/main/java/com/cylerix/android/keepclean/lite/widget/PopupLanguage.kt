/*
 * Full-screen popup that shows the current language at the top and lists every other language from
 * Constants.LANGUAGE for picking. The constructor filters out the current language, wires a
 * LanguageListAdapter to the RecyclerView and installs a touch listener. That listener closes the
 * popup when a touch is released outside pop_layout. Tapping a row records selectedPosition,
 * redraws the list so only that row shows its check mark, and passes the row's languageId to
 * listener. Applying the language is left to whoever set listener, and clearSelection removes the
 * mark again.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.language.Constants
import com.cylerix.android.language.LanguageModel
import com.cylerix.android.language.LocalManageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PopupLanguage(mContext: Context) : PopupWindow() {

    /**
     * 选中item的下标
     */
    private var selectedPosition = -1

    /**
     * 根布局
     */
    private val contentView: View

    /**
     * item点击监听
     */
    lateinit var listener: ((View, Int) -> Unit)

    /**
     * 设置selectedPosition，并通知更新ui
     */
    fun clearSelection() {
        // -1 matches no adapter position, so after the refresh no row shows the check mark.
        selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    private val adapter : LanguageListAdapter
    private val languages: ArrayList<LanguageModel> = ArrayList()
    private val currentLanguageView : TextView

    init {
        val currentLanguageModel = LocalManageUtil.getSelectedLanguageModel()
        val languageMap = Constants.LANGUAGE.languages
        // Only entries whose key differs from the selected languageId are listed, so the list
        // never offers the current language; map iteration order decides row order.
        for (entry in languageMap.entries) {
            if (currentLanguageModel.languageId != entry.key) {
                languages.add(entry.value)
            }
        }
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_language_list, null)
        currentLanguageView = contentView.findViewById(R.id.tvCurrentLanguage)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rvLanguage)
        val layoutManager = LinearLayoutManager(mContext)
        currentLanguageView.text = currentLanguageModel.displayName
        recyclerView.layoutManager = layoutManager
        adapter = LanguageListAdapter(languages)
        recyclerView.adapter = adapter
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        // The bounds of pop_layout are read on every event, so they follow layout changes. The
        // listener returns true and consumes every touch that reaches the content view; only an
        // ACTION_UP outside those bounds dismisses.
        contentView.setOnTouchListener(View.OnTouchListener { v, event ->
            val top = contentView.findViewById<View>(R.id.pop_layout).top
            val bottom = contentView.findViewById<View>(R.id.pop_layout).bottom
            val right = contentView.findViewById<View>(R.id.pop_layout).right
            val left = contentView.findViewById<View>(R.id.pop_layout).left
            val y = event.y.toInt()
            val x = event.x.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top || y > bottom || x < left || x > right) {
                    dismiss()
                }
            }
            true
        })
        setContentView(contentView)
        // MATCH_PARENT in both directions lets the transparent content view receive touches around
        // pop_layout.
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setOnDismissListener {
            dismiss()
        }
        animationStyle = R.style.LanguagePopWindowAnimStyle
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        // Focusable so the popup takes input focus, including the back key, while shown.
        isFocusable = true
    }

    /**
     * 切换语言的列表适配器
     */
    private inner class LanguageListAdapter(data: List<LanguageModel>)
        : BaseQuickAdapter<LanguageModel, BaseViewHolder>(R.layout.item_pop_language, data) {
        /**
         * position is read when the row is bound and captured by the click handler. listener must
         * be assigned before any row is clicked, or the lateinit access throws.
         * notifyDataSetChanged rebinds every row, so the previously marked row hides its check
         * mark.
         */
        override fun convert(helper: BaseViewHolder?, item: LanguageModel?) {
            val position = helper!!.adapterPosition
            helper.setText(R.id.tv_language, item?.displayName)
            val imgCurrent = helper.getView<ImageView>(R.id.selecte_state)
            imgCurrent.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            helper.itemView.setOnClickListener {
                selectedPosition = position
                adapter.notifyDataSetChanged()
                listener.invoke(helper.itemView, item!!.languageId)
            }
        }
    }
}
