/*
 * Shows installed apps split into blocked, social and other groups and lets the user toggle
 * notification cleanup per app or per group, behind one master switch. initData runs initAppList
 * on an IO thread to sort apps into three lists using the saved entries from
 * NotificationCleanAppDaoHelper, then refreshData flattens them on the main thread into header
 * rows and app rows for NotificationAppAdapter. Row clicks go through clickItem or clickItemGroup,
 * which update the DAO, redraw rows, report the blocked count and post NoteChangedCommand. The
 * master switch lives in SPHelper under "notification_clean_switch_on" and only changes the
 * adapter's dark background and the remote view count.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.widget.CheckBox

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.command.NoteChangedCommand
import com.cylerix.android.keepclean.lite.constants.Constants
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationCleanAppDaoHelper
import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.cylerix.android.keepclean.lite.data.model.NotificationCleanApp
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager
import com.cylerix.android.keepclean.lite.utils.ToastUtils
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.CommonUtil
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.TimeUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * @DESC 通知栏管理
 */
class NotificationCleanActivity : BaseActivity() {

    /**
     * Created in initView; every later call goes through ?. so nothing happens if it is still
     * null.
     */
    private var mNotificationAppAdapter: NotificationAppAdapter? = null

    private var mCbNotification: CheckBox? = null
    /**
     * Apps with a saved DAO entry, shown under the opened header; filled only by initAppList on
     * the IO thread and read by refreshData after the hop to the main thread.
     */
    private val mOnList = mutableListOf<AppInfo>()
    /**
     * Unblocked apps whose package is in Constants.HOT_SOCIAL, plus the SMS app from getMsg when
     * it is not blocked.
     */
    private val mSocialList = mutableListOf<AppInfo>()
    /**
     * Every other unblocked app; on the first visit refreshData marks all of these as blocked.
     */
    private val mOtherList = mutableListOf<AppInfo>()
    private var mNotificationCleanAppDaoHelper: NotificationCleanAppDaoHelper? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_notification_clean
    }

    override fun initData() {
        // These extras only fire analytics events; they do not change what the screen shows.
        if (intent.getBooleanExtra("intent_param_has_tip", false)) {
            onClickEvent("Notificationbar_Notice_ICON_Click")
        }
        if (intent.getIntExtra("intent_param_mode", -1) == 1212) {
            onClickEvent("Notificationbar_Notice_Click")
            onClickEvent("SUM_Notification_Use")
            UpEventUtil.reportAppRun("notification")
            UpEventUtil.reportInteractLaunch()
        }
        mNotificationCleanAppDaoHelper = NotificationCleanAppDaoHelper(this)

        // The Boolean from initAppList is ignored: refreshData runs whether or not any apps were
        // found, so an empty result gives an empty list.
        Observable.just(1)
            .map(Function<Int, Boolean> {
                initAppList()
            })
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // The load can finish after the user has left, so the adapter is not touched once
                // the activity is finishing.
                if (isFinishing)
                    return@Consumer
                refreshData()
            },
                Consumer<Throwable> { t -> L.logDebug("ScanningCommand err " + t.message) }
            )
    }

    override fun initListener() {
        // The listener is attached only if initView has already created the adapter when this
        // runs. The position is the data index, so getItem needs no header offset.
        mNotificationAppAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = mNotificationAppAdapter?.getItem(position)
            run {
                item?.apply {
                    // Row types come from refreshData: 0 is an app row, 3 is the social group and
                    // 5 the others group. Types 1 and 2 are plain headers and do nothing on click.
                    when (itemType) {
                        0 -> {
                            clickItem(item, item.isNotified, position)
                        }
                        3 -> {
                            // Only group rows are debounced, because one group click rewrites
                            // every child row and the DAO.
                            if (CommonUtil.isFastClick())
                                return@run
                            // The toast uses the state before the toggle. A group that is
                            // currently blocked shows toast2, the same message clickItem shows
                            // when unblocking.
                            ToastUtils.showToast(getString(if (item.isNotified) R.string.Notificationbar_Cleanup_toast2 else R.string.Notificationbar_Cleanup_toast, getString(R.string.Notificationbarcleanup_Social)))
                            clickItemGroup(item, !item.isNotified, position, false)
                        }
                        5 -> {
                            if (CommonUtil.isFastClick())
                                return@run
                            ToastUtils.showToast(getString(if (item.isNotified) R.string.Notificationbar_Cleanup_toast2 else R.string.Notificationbar_Cleanup_toast, getString(R.string.Notificationbarcleanup_Others)))
                            clickItemGroup(item, !item.isNotified, position, false)
                        }
                        4 -> {
                            if (CommonUtil.isFastClick())
                                return@run
                            ToastUtils.showToast(getString(if (item.isNotified) R.string.Notificationbar_Cleanup_toast2 else R.string.Notificationbar_Cleanup_toast, getString(R.string.Notificationbarcleanup_System)))
                            clickItemGroup(item, !item.isNotified, position, false)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Stores today's date string each time the screen opens.
        SPHelper.getInstance().putString("last_notificationbarcleanup_day", TimeUtil.getTodayString())
        UpEventUtil.onAppOpen()
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.Notificationbarcleanup_name)
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator = null
        mNotificationAppAdapter = NotificationAppAdapter()
        // The header view takes the first adapter slot, which is why the rest of this class adds 1
        // to data indices before calling notifyItemChanged.
        val headerView = layoutInflater.inflate(R.layout.item_notification_manage_header, findViewById<RecyclerView>(R.id.recycler_view), false)
        val isNotificationOn = SPHelper.getInstance().getBoolean("notification_clean_switch_on", true)
        mCbNotification = headerView.findViewById(R.id.cb_splock)
        // Turning the switch off first asks for confirmation. Turning it on applies at once.
        headerView.setOnClickListener {
            if (mCbNotification?.isChecked == true) {
                showSwitchOffConfirmDialog()
            } else {
                onClickEvent("Notificationbarcleanup_cleanup_Opened")
                changeStatus(true)
            }
        }
        mCbNotification?.isChecked = isNotificationOn
        mNotificationAppAdapter?.setDarkBg(!isNotificationOn)
        mNotificationAppAdapter?.addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mNotificationAppAdapter
        RxBus.getInstance().post(NoteChangedCommand())
    }

    override fun injectorCompontent() {
    }

    override fun onDestroy() {
        RxBus.getInstance().post(NoteChangedCommand())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the switch on each resume so the checkbox and background match the stored value
        // if it changed while the screen was hidden.
        val isNotificationOn = SPHelper.getInstance().getBoolean("notification_clean_switch_on", true)
        mCbNotification?.isChecked = isNotificationOn
        mNotificationAppAdapter?.setDarkBg(!isNotificationOn)
    }

    override fun onStop() {
        // Only when the screen is actually closing with the switch off does it clear
        // "notification_clean_direct_open_list"; the flag is left alone if the switch is on.
        if (isFinishing) {
            if (mCbNotification?.isChecked == false) {
                SPHelper.getInstance().putBoolean("notification_clean_direct_open_list", false)
            }
        }
        super.onStop()
    }


    /**
     * 切换状态
     */
    private fun changeStatus(isOn: Boolean) {
        mCbNotification?.isChecked = isOn
        SPHelper.getInstance().putBoolean("notification_clean_switch_on", isOn)
        if (isOn) {
            mNotificationAppAdapter?.setDarkBg(false)
        } else {
            mNotificationAppAdapter?.setDarkBg(true)
            // Turning the switch off clears the note count shown in the remote view by passing an
            // empty string.
            RemoteViewManager.setNoteCount("")
        }
    }

    /**
     * isNotified is the state before the click and is flipped. For example, true sets the item to
     * false, removes its package from the DAO and shows toast2. needRefresh false is the batch
     * mode used by setChildCheck: no toast, no list move, no report and no bus event.
     */
    private fun clickItem(item: AppInfo?, isNotified: Boolean, position: Int, needRefresh: Boolean = true) {
        if (isNotified) {
            item?.isNotified = false
            if (needRefresh)
                ToastUtils.showToast(getString(R.string.Notificationbar_Cleanup_toast2, item?.appName))
            mNotificationCleanAppDaoHelper?.remove(item?.packageName)
        } else {
            item?.isNotified = true
            if (needRefresh)
                ToastUtils.showToast(getString(R.string.Notificationbar_Cleanup_toast, item?.appName))
            mNotificationCleanAppDaoHelper?.insert(NotificationCleanApp(item?.packageName, item?.appName))
        }
        // Data index plus 1 for the header view.
        mNotificationAppAdapter?.notifyItemChanged(position + 1)
        if (needRefresh) {
            // mNoIndex is the index of the closed header. Every row after it is passed to
            // updateList; if that header is missing, mNoIndex stays at its default.
            if ((mNotificationAppAdapter?.mNoIndex ?: 0) < position + 1) {
                mNotificationAppAdapter?.updateList(position)
            }
            reportOpenCount()
            RxBus.getInstance().post(NoteChangedCommand())
        }
    }

    private fun clickItemGroup(groupItemData: AppInfo?, isNotified: Boolean, position: Int, needRefresh: Boolean) {
        // Children are set first so each ends with isNotified equal to the new group state,
        // whatever it was before.
        setChildCheck(groupItemData?.itemType ?: 0, isNotified)
        groupItemData?.isNotified = isNotified
        mNotificationAppAdapter?.notifyItemChanged(position + 1)
        // Callers pass false, so this branch runs: it redraws the closed header row at mNoIndex +
        // 1, then reports and notifies once for the whole group.
        if (!needRefresh) {
            mNotificationAppAdapter?.notifyItemChanged((mNotificationAppAdapter?.mNoIndex ?: 0) + 1)
            reportOpenCount()
            RxBus.getInstance().post(NoteChangedCommand())
        }
    }

    /************************ 获取数据 start *****************************/
    private fun initAppList(): Boolean {
        // Runs on an IO thread from initData and appends to the three lists without clearing them,
        // so calling it twice would duplicate rows.
        val infos = AppInstallReceiver.getAllApps()
        if (!infos.isNullOrEmpty()) {
            if (SPHelper.getInstance().getBoolean("first_open_notification_clean", true)) {
                SPHelper.getInstance().putBoolean("first_open_notification_clean", false)
            }
            // Each app's blocked state comes from the saved package names; a null or empty result
            // leaves every app unblocked.
            val list = mNotificationCleanAppDaoHelper?.loadAll()

            // 短信单独处理
            val msg = getMsg()
            // When getMsg finds no SMS app, msg is null and this block and the skip below do
            // nothing.
            msg?.apply {
                if (!list.isNullOrEmpty()) {
                    for (cleanApp in list) {
                        if (cleanApp.packageName == packageName) {
                            isNotified = true
                            break
                        }
                    }
                }
                if (isNotified) {
                    mOnList.add(msg)
                } else {
                    mSocialList.add(msg)
                }
            }
            infos.forEach { info ->
                // The SMS app is already listed above.
                if (info.packageName == msg?.packageName) return@forEach
                if (!list.isNullOrEmpty()) {
                    for (cleanApp in list) {
                        if (cleanApp.packageName == info.packageName) {
                            info.isNotified = true
                            break
                        }
                    }
                }
                // Blocked state takes priority over grouping, so a blocked social app appears only
                // in mOnList.
                if (info.isNotified) {
                    mOnList.add(info)
                } else {
                    if (Constants.HOT_SOCIAL.contains(info.packageName)) {
                        mSocialList.add(info)
                    } else {
                        mOtherList.add(info)
                    }
                }
            }
            return true
        }
        return false
    }


    /**
     * 短信应用信息
     * 从启动器应用中按包名过滤出短信app
     */
    private fun getMsg(): AppInfo? {
        val pm = packageManager
        // If the query throws, this stays an empty list and getMsg returns null.
        var localList: List<ResolveInfo?>? = ArrayList()
        val localIntent = Intent(Intent.ACTION_MAIN, null)
        localIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        try {
            localList = pm.queryIntentActivities(localIntent, 0)
        } catch (e: Exception) {
        }

        if (localList != null) {
            for (resolveInfo in localList) {
                if (resolveInfo != null) {
                    val info = resolveInfo.activityInfo
                    if (info != null) {
                        val packageName = info.packageName
                        // The first launcher activity whose package contains "mms" or "messaging"
                        // wins. If that package's label lookup throws, the loop moves on to the
                        // next match.
                        if (packageName != null && (packageName.contains("mms") || packageName.contains("messaging"))) {
                            try {
                                val applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                                val name = pm.getApplicationLabel(applicationInfo).toString()
                                pm.getApplicationIcon(applicationInfo)
                                return AppInfo(packageName, name)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                continue
                            }

                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds rows in this order: closed header, others group and its apps, social group and its
     * apps, opened header and blocked apps. For example, with 2 others, 1 social and 1 blocked app
     * the indices are 0 closed header, 1 others group, 2-3 others, 4 social group, 5 social app, 6
     * opened header, 7 blocked app. So mNoIndex=0, mOtherStartIndex=1 and mSocialStartIndex=4.
     */
    private fun refreshData() {
        val data = arrayListOf<AppInfo>()
        if (mSocialList.isNotEmpty() || mOtherList.isNotEmpty()) {
            mNotificationAppAdapter?.mNoIndex = data.size
            data.add(AppInfo(2, getString(R.string.InformationProtection_ClosedApp)))
        }
        if (mOtherList.isNotEmpty()) {
            val otherItem = AppInfo(5, getString(R.string.Notificationbarcleanup_Others))
            // On the first visit every "other" app is saved as blocked but still listed under the
            // others group, since the lists were already sorted.
            if (SPHelper.getInstance().getBoolean("is_first_to_notification_clean", true)) {
                onClickEvent("InformationProtection_cleanup_Opened")
                SPHelper.getInstance().putBoolean("is_first_to_notification_clean", false)
                otherItem.isNotified = true
                mOtherList.forEach { it ->
                    it.isNotified = true
                    mNotificationCleanAppDaoHelper?.insert(NotificationCleanApp(it.packageName, it.appName))
                }
            }
            mNotificationAppAdapter?.mOtherStartIndex = data.size
            data.add(otherItem)
            data.addAll(mOtherList)
        }

        if (mSocialList.isNotEmpty()) {
            mNotificationAppAdapter?.mSocialStartIndex = data.size
            data.add(AppInfo(3, getString(R.string.Notificationbarcleanup_Social)))
            data.addAll(mSocialList)
        }

        if (mOnList.isNotEmpty()) {
            data.add(AppInfo(1, getString(R.string.InformationProtection_OpenedApp)))
            data.addAll(mOnList)
        }
        mNotificationAppAdapter?.setNewData(data)
    }

    // 埋点
    private fun reportOpenCount() {
        // Counts blocked app rows (type 0) across the whole adapter list, in every section.
        var count = 0
        val data = mNotificationAppAdapter?.data
        data?.forEach {
            if (it?.itemType == 0 && it.isNotified) {
                count++
            }
        }
        UpEventUtil.reportProperty("data_notice_intercept_app_num", count.toString())
    }

    /**
     * Walks the list to the first row whose type equals groupState, then applies check to each
     * following type-0 row until it meets any non-app row. index is the data index passed on to
     * clickItem. If no matching group row exists, nothing changes.
     */
    private fun setChildCheck(groupState: Int, check: Boolean): Boolean {
        var headerFound = false
        if (mNotificationAppAdapter?.data == null) {
            return false
        }
        val i = mNotificationAppAdapter?.data?.iterator()
        run {
            var index = 0
            while (i?.hasNext() == true) {
                val item = i.next()
                if (!headerFound && item != null && groupState == item.itemType) {
                    headerFound = true
                } else if (headerFound) {
                    if (item?.itemType == 0) {
                        // Passing !check makes clickItem flip to check, so each child ends up
                        // equal to check.
                        clickItem(item, !check, index, false)
                    } else {
                        break
                    }
                }
                index++
            }
        }

        return false
    }

    private fun showSwitchOffConfirmDialog() {
        onClickEvent("Notificationbarcleanup_cleanup_CloseTipDialoge_Show")
        // changeStatus(false) runs only if the dialog invokes the Runnable; dismissing it leaves
        // the switch on.
        NotificationCleanOffConfirmDialog(this,
            Runnable {
                changeStatus(false)
            }
        ).show()
    }
}
