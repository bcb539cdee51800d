/*
 * Shows a tappable reminder with up to four app icons drawn from stored notifications, and hides
 * itself when there is nothing to show. setData reads the distinct notifying packages from
 * NotificationDaoHelper and takes those that appear in the home_recommend_list resource first. It
 * then tops the set up with other packages in query order, each group ordered by
 * CommonUtils.sortByValueDesc of its notification counts, and binds the result into the nv1 to nv4
 * NoteImageViews. The list and map fields are scratch state rebuilt on every setData call. A tap
 * on the card reports an event and opens the notification clean or list screen; a tap elsewhere
 * just hides it.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationDaoHelper
import com.cylerix.android.keepclean.lite.utils.CommonUtils
import com.cylerix.android.keepclean.lite.utils.IntentUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.L

class PopNoteView : LinearLayout {
    private var rootView: View? = null
    private val daoHelper = NotificationDaoHelper()
    var pkgList: List<String> = ArrayList()
    var noSocialPkgs: ArrayList<String> = ArrayList()
    var finalPkgs: ArrayList<String> = ArrayList()
    var pkgsMap: LinkedHashMap<String, Int> = LinkedHashMap()
    var finalMap: LinkedHashMap<String, Int> = LinkedHashMap()
    private val noteImageIds = intArrayOf(R.id.nv1, R.id.nv2, R.id.nv3, R.id.nv4)

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }


    /**
     * Clearing all four collections first lets setData be called repeatedly without mixing in
     * results from an earlier call.
     */
    fun setData() {
        finalPkgs.clear()
        noSocialPkgs.clear()
        pkgsMap.clear()
        finalMap.clear()
        pkgList = daoHelper.distinctNewsPkg()
        if (pkgList.isEmpty()) {
            rootView?.visibility = View.GONE
            return
        }
        // 推荐列表中出现在通知里的包名
        BaseApp.getInstance().context.resources.getStringArray(R.array.home_recommend_list).also {
            L.logDebug("FinalMap packages ${it.size}")
            it.forEach { recommendedPkg ->
                for (i in 0 until pkgList.size) {
                    if (recommendedPkg == pkgList[i]) {
                        finalPkgs.add(recommendedPkg)
                        break
                    }
                }
            }
        }

        finalPkgs.forEach {
            daoHelper.queryNoteCountByPkg(it).toInt().let { count ->
                pkgsMap[it] = count
            }
        }
        // finalMap is a LinkedHashMap, so the recommended group keeps the order returned by
        // sortByValueDesc and stays ahead of anything added later.
        finalMap.putAll(CommonUtils.sortByValueDesc(pkgsMap))
        finalMap.forEach {
            L.logDebug("FinalMap social >>> ${it.key} ${it.value}")
        }

        // Fills the remaining slots. With one recommended package found, up to three others are
        // taken, stopping when index plus 1 reaches 4; if pkgList runs out first, fewer are shown.
        if (4 - finalPkgs.size > 0) {
            if (pkgList.size >= finalPkgs.size) {
                var index = 0
                for (i in 0 until pkgList.size) {
                    if (!finalPkgs.contains(pkgList[i])) {
                        noSocialPkgs.add(pkgList[i])
                        index++
                        if (index + (finalPkgs.size) == 4) {
                            break
                        }
                    }
                }

                // pkgsMap is reused for the second group. Its keys never collide with finalMap's
                // because finalPkgs are excluded, so putAll only appends.
                pkgsMap.clear()
                noSocialPkgs.forEach {
                    daoHelper.queryNoteCountByPkg(it).toInt().let { count ->
                        pkgsMap[it] = count
                    }
                }
                finalMap.putAll(CommonUtils.sortByValueDesc(pkgsMap))
                finalMap.forEach {
                    L.logDebug("FinalMap NoSocial >>> ${it.key} ${it.value}")
                }
            }
        }

        // Binds entries in finalMap order to the four image slots; the break stops at four even if
        // more recommended packages matched.
        var count = 0
        for ((k, v) in finalMap) {
            val recommendView = rootView?.findViewById<NoteImageView>(noteImageIds[count])
            recommendView?.visibility = View.VISIBLE
            recommendView?.setData(k, v.toString())
            count++
            if (count >= noteImageIds.size) {
                break
            }
        }
        rootView?.visibility = View.VISIBLE
    }

    private fun initView() {
        // Inflating with this as root attaches layout_note_pop directly to this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_note_pop, this)
        rootView = view.findViewById(R.id.lay_parent)
        val clNotes = rootView?.findViewById<RelativeLayout>(R.id.pop_layout)

        rootView?.setOnClickListener {
            rootView?.visibility = View.GONE
        }

        clNotes?.setOnClickListener {

            UpEventUtil.reportEventByName("Notification_Home_Reminder_Click")

            IntentUtil.startNotificationCleanOrList(context)
            rootView?.visibility = View.GONE
        }
    }
}
