/*
 * Shows whitelisted trash entries as expandable groups of children and lets the user select them
 * and remove them from the whitelist. The presenter delivers groups through refreshTrashList,
 * which builds a new adapter and wires the group and child check listeners. Each selection change
 * goes to the presenter, refreshes the affected group, then runs onUpdateUI to recompute the
 * tri-state select-all icon and the remove button. Entries are removed either one child at a time,
 * animated through TrashDefaultItemAnimator, or in bulk through TrashWhiteListDeleteDialog. Both
 * paths clear the matching TrashCleanGlobalManager cache, and because animator and adapter are
 * lateinit, initView must run before refreshTrashList.
 */
package com.cylerix.android.keepclean.lite.ui.clean

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.TrashWhiteListExpandAdapter
import com.cylerix.android.keepclean.lite.adapter.holder.TrashWhiteChildItemViewHolder
import com.cylerix.android.keepclean.lite.adapter.holder.TrashWhiteGroupItemViewHolder
import com.cylerix.android.keepclean.lite.data.model.TrashChild
import com.cylerix.android.keepclean.lite.data.model.TrashGroup
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.utils.ToastUtils

class TrashWhiteListActivity : BaseActivity(), TrashWhiteListContract.View {
    /**
     * Select-all state that onUpdateUI recomputes: 0 means nothing is selected, 1 means a partial
     * selection, and 2 means every group is fully selected.
     */
    var allSelectStart = 2
    /**
     * Assigned only in refreshTrashList, so click handlers that read it depend on a list having
     * been delivered first.
     */
    private lateinit var adapter: TrashWhiteListExpandAdapter
    private var mLayoutManager: LinearLayoutManager? = null
    private var mScrollDistance = 0
    /**
     * Created in initView; refreshTrashList attaches its delete-end listener and the child-removal
     * path sets delAnim on it.
     */
    private lateinit var animator: TrashDefaultItemAnimator
    private lateinit var mPresenter: TrashWhiteListPresenter

    override fun getLayoutResID(): Int {
        return R.layout.activity_trash_white_list
    }

    override fun initData() {
        mPresenter.scanTrashGroups()
    }

    override fun initView(savedInstanceState: Bundle?) {
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.whitelist_Title)
        mPTitleBarView.setPageRightBtn(this, -1, R.string.Picturecleaning_Recycle_Selectall)
        // Called here to set the empty text and hide the title's right button; the empty view
        // itself stays hidden until onUpdateUI finds no groups.
        showEmptyDataView()
        findViewById<View>(R.id.emptyView).visibility = View.GONE
        initTrashRecyclerView()
        findViewById<LinearLayout>(R.id.layout_select).visibility = View.GONE
        animator = TrashDefaultItemAnimator()
        findViewById<RecyclerView>(R.id.trashRecyclerView).itemAnimator = animator
    }

    override fun initListener() {
        // States 0 and 1 select everything and state 2 clears everything, so repeated taps toggle
        // between all and none.
        findViewById<ImageView>(R.id.iv_select_all).setOnClickListener {
            when (allSelectStart) {
                0, 1 -> adapter.setAllSelect(true)
                2 -> adapter.setAllSelect(false)
            }
            onUpdateUI()
        }
        findViewById<TextView>(R.id.btnRemove).setOnClickListener {
            onClickEvent("WhiteList_SelectAll_Delete_Click")
            clean()
        }
    }

    override fun injectorCompontent() {
        mPresenter = TrashWhiteListPresenter(application, this)
    }

    /**
     * Sums each group's status. For example, statuses [2, 0] give a count of 2 and state 1, [2, 2]
     * give state 2, and [0, 0] or no groups give count 0, which forces state 0 and disables the
     * remove button.
     */
    private fun onUpdateUI() {
        allSelectStart = 2
        val dataGroup = adapter.getDataGroup()
        var count = 0
        for (group in dataGroup) {
            count += group.status
            if (group.status != 2) {
                allSelectStart = 1
            }
        }

        if (count == 0) {
            allSelectStart = 0
            findViewById<TextView>(R.id.btnRemove).isEnabled = false
        } else {
            findViewById<TextView>(R.id.btnRemove).isEnabled = true
        }
        when (allSelectStart) {
            0 -> findViewById<ImageView>(R.id.iv_select_all).setImageResource(R.drawable.ic_select_none)
            1 -> findViewById<ImageView>(R.id.iv_select_all).setImageResource(R.drawable.ic_select_part)
            2 -> findViewById<ImageView>(R.id.iv_select_all).setImageResource(R.drawable.ic_select_all)
        }
        // After the last group is removed, the empty view replaces the list and the title's right
        // button is hidden.
        if (adapter.getDataGroup().size == 0) {
            showEmptyDataView()
        }
    }

    /**
     * Toggles multi-select mode. Entering it selects every item and shows the selection bar;
     * leaving it hides the bar but does not clear the selection.
     */
    override fun onTitleRightTipPressed() {
        super.onTitleRightTipPressed()
        if (findViewById<LinearLayout>(R.id.layout_select).visibility == View.GONE) {
            onClickEvent("WhiteList_SelectAll_Click")
            mPTitleBarView.setPageRightBtn(this, -1, R.string.Cancel)
            findViewById<LinearLayout>(R.id.layout_select).visibility = View.VISIBLE
            adapter.setAllSelect(true)
            adapter.setMultiSelect(true)
            onUpdateUI()
        } else {
            mPTitleBarView.setPageRightBtn(this, -1, R.string.Picturecleaning_Recycle_Selectall)
            findViewById<LinearLayout>(R.id.layout_select).visibility = View.GONE
            adapter.setMultiSelect(false)
        }
    }

    override fun showError() {

    }

    /**
     * A new adapter and new listeners are created on every call, which replaces any earlier
     * adapter state. An empty list skips the empty-view reset, and the final onUpdateUI call then
     * shows the empty view.
     */
    override fun refreshTrashList(list: List<TrashGroup>) {
        if (list.size > 0) {
            findViewById<View>(R.id.emptyView).visibility = View.GONE
            mPTitleBarView.setPageRightBtn(this, -1, R.string.Picturecleaning_Recycle_Selectall)
        }
        adapter = TrashWhiteListExpandAdapter()
        adapter.setDataGroup(list)
        adapter.setOnGroupCheckListener(object : TrashWhiteGroupItemViewHolder.OnGroupCheckListener {
            override fun onCheckChanged(groupPosition: Int, isChecked: Boolean, group: TrashGroup) {
                mPresenter.onGroupSelectChanged(groupPosition, isChecked, group)

                adapter.notifyGroupChanged(groupPosition)
                onUpdateUI()
            }
        })
        // After a delete animation finishes, a full refresh is posted with a delay of
        // changeDuration, so it runs once pending change animations have had time to end.
        animator.setOnDelAnimEndLinstner(object : TrashDefaultItemAnimator.OnDelAnimEndLinstner {
            override fun onDelAnimEnd() {
                findViewById<RecyclerView>(R.id.trashRecyclerView).postDelayed({
                    Log.e("xxxx", "Invalid item position -------- 数据刷新")
                    adapter.notifyDataSetChanged() //其他操作，比如数据刷新，
                }, animator.changeDuration)
            }
        })
        adapter.setOnChildCheckListener(object : TrashWhiteChildItemViewHolder.OnChildCheckListener {
            override fun onChildSelectChanged(groupPosition: Int, childPosition: Int, isChecked: Boolean, group: TrashGroup, child: TrashChild) {
                mPresenter.onChildSelectChanged(groupPosition, childPosition, isChecked, group, child)

                adapter.notifyGroupChanged(groupPosition)
                onUpdateUI()
            }

            // Order matters here. The child is deselected in the presenter first, and delAnim is
            // set before the removal is notified so the animator treats it as a delete. The
            // adapter is notified before the child leaves the group's list.
            override fun onChildRemoveRequested(groupPosition: Int, childPosition: Int, group: TrashGroup, child: TrashChild, isRemoved: Boolean) {
                if (child.isSelect) {
                    mPresenter.onChildSelectChanged(groupPosition, childPosition, false, group, child)
                }
                // Only an explicit removal updates the whitelist store; the local lists and caches
                // are updated either way.
                if (isRemoved) {
                    mPresenter.removeWhiteListItem(child.path, child.packageName)
                }
                updateTrashCleanGlobalManagerCache(child)
                animator.delAnim = true
                adapter.notifyChildItemRemoved(groupPosition, childPosition)
                group.childList.remove(child)
                if (group.childList.size == 0) {
                    // realGroupItemPosition maps the group index to its adapter position, because
                    // child rows sit between the group rows.
                    adapter.notifyItemRemoved(adapter.realGroupItemPosition(groupPosition))
                    adapter.getDataGroup().remove(group)
                }
                onUpdateUI()
            }
        })
        findViewById<RecyclerView>(R.id.trashRecyclerView).adapter = adapter
        adapter.expandAllGroup()
        runRecyclerViewAnimation()
        onUpdateUI()
    }

    /**
     * trashType 1 clears the app cache and 4 clears the useless-APK list; any other type leaves
     * both caches untouched.
     */
    private fun updateTrashCleanGlobalManagerCache(child: TrashChild) {
        when (child.trashType) {
            1 -> TrashCleanGlobalManager.getInstance().clearAppCache()
            4 -> TrashCleanGlobalManager.getInstance().clearUselessApk()
        }
    }

    fun showEmptyDataView() {
        (findViewById<View>(R.id.emptyView).findViewById<View>(R.id.emptyTextView) as TextView).setText(R.string.whitelist_None)
        findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        findViewById<View>(R.id.emptyView).isClickable = true
        mPTitleBarView.setPageRightInVisible()
    }

    /**
     * The dialog receives the sizes of the selected children. On completion it returns a list that
     * this callback uses to pick which children to drop.
     */
    fun clean() {
        val dialog = TrashWhiteListDeleteDialog()
        dialog.setCompleteListener(object : TrashWhiteListDeleteDialog.CompleteCallBack {
            override fun onDeleteFinished(isSuccess: Boolean, size: List<Long>?) {
                // Nothing is updated if the activity is closing, or if the dialog reports a null
                // or empty list.
                if (isFinishing)
                    return
                if (size == null || size.isEmpty())
                    return
                onClickEvent("WhiteList_SelectAll_Delete_Deleting_Show")
                ToastUtils.showToast(getString(R.string.whitelist_RemoveSuccess))
                val dataGroup = adapter.getDataGroup()
                val iterator = dataGroup.iterator()
                while (iterator.hasNext()) {
                    val group = iterator.next()
                    val iterator1 = group.childList.iterator()
                    while (iterator1.hasNext()) {
                        val child = iterator1.next()
                        // Children are matched by size value, so every child whose size appears in
                        // the returned list is removed, in any group.
                        if (size.contains(child.size)) {
                            iterator1.remove()
                            updateTrashCleanGlobalManagerCache(child)
                        }
                    }
                    // Called with a null child and zero positions once per group, after its
                    // matching children have been removed.
                    mPresenter.onChildSelectChanged(0, 0, false, group, null)
                    if (group.childList.size == 0) {
                        iterator.remove()
                    }
                }
                adapter.notifyDataSetChanged()
                onUpdateUI()
                onClickEvent("WhiteList_SelectAll_Deleted_Show")
            }
        })
        dialog.bindData(getSelect())
        dialog.show(supportFragmentManager)
    }

    /**
     * Collects the size of each selected child, in group and child order. Duplicates are kept, and
     * with no selection the list is empty.
     */
    private fun getSelect(): List<Long> {
        val delectFiles = mutableListOf<Long>()
        val dataGroup = adapter.getDataGroup()

        for (group in dataGroup) {
            val child = group.childList
            for (trashChild in child) {
                if (trashChild.isSelect) {
                    delectFiles.add(trashChild.size)
                }
            }
        }
        return delectFiles
    }

    private fun initTrashRecyclerView() {
        mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.trashRecyclerView).layoutManager = mLayoutManager
    }

    /**
     * RecyclerView 展开动画
     */
    private fun runRecyclerViewAnimation() {
        // The layout animation is set and the data is re-bound before scheduleLayoutAnimation, so
        // the animation plays on the newly bound rows.
        val controller = AnimationUtils.loadLayoutAnimation(applicationContext, R.anim.layout_holder_trash)
        findViewById<RecyclerView>(R.id.trashRecyclerView).layoutAnimation = controller
        findViewById<RecyclerView>(R.id.trashRecyclerView).adapter!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.trashRecyclerView).scheduleLayoutAnimation()
    }

    /**
     * Uses the deprecated Resources.getDrawable without a theme.
     */
    private fun getDividerDrawable(i: Int): Drawable {
        return resources.getDrawable(i)
    }
}
