/*
 * Shows the device's data usage for today and for this month, on two pages of a ViewPager kept in
 * step with a TabLayout, and walks the user through the usage-access and phone-state permissions
 * it needs. Loading is chained: initData starts the day and month mobile fetches on an IO thread,
 * and each one, once it emits, starts its Wi-Fi fetch. Results land in the public total and list
 * fields that setDayList and setMonList read. mDay and mMonth hold the total for the top counter,
 * and updateFlow shows whichever one matches the current page. onResume decides which permission
 * dialog to show. Two one-second Timers poll for granted permissions, and onStop and onDestroy
 * cancel them.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.ui.appmanage.AppManageActivity
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.FlowAppInfoAdapter
import com.cylerix.android.keepclean.lite.adapter.RankingPagerAdapter
import com.cylerix.android.keepclean.lite.command.FileObserverCommand
import com.cylerix.android.keepclean.lite.command.HasPhonePermissionCommand
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo
import com.cylerix.android.keepclean.lite.data.model.FlowType
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment
import com.cylerix.android.keepclean.lite.ui.dialog.PermissonSingleDialog
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.utils.getAppUsePermissionTip
import com.cylerix.android.keepclean.lite.utils.getUsageStatsPermissionList
import com.cylerix.android.keepclean.lite.utils.hasPhoneStatePermission
import com.cylerix.android.keepclean.lite.utils.isBackgroundPopPermitted
import com.cylerix.android.keepclean.lite.utils.isUsageStatsNotNeeded
import com.cylerix.android.keepclean.lite.widget.EmptyView
import com.cylerix.android.keepclean.lite.widget.FloatWindow
import com.cylerix.android.keepclean.lite.widget.FlowTypePop
import com.cylerix.android.keepclean.ui.dialog.FlowPermissionStepDialog
import com.cylerix.android.keepclean.ui.dialog.FlowPermissionTipDialog
import com.google.android.material.tabs.TabLayout
import com.syvitia.common.DisplayUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.SPHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_flow_monitoring.*

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Also serves as the FlowTypePop callback, so the mobile/Wi-Fi picker reports the user's choice
 * back through onFlowTypePopClick.
 */
class FlowMonitoringFragment : BaseFragment(), FlowTypePop.OnFlowTypePopCallBack {
    /**
     * Holds the daily and monthly page views in that order. PageAdapter indexes this list
     * directly, so index 0 is the day page and index 1 is the month page.
     */
    private var mViews: ArrayList<View> = ArrayList()
    private var mTitles: ArrayList<String>? = null
    private var themePagerAdapter: RankingPagerAdapter? = null
    private var mOperatingAnim: Animation? = null
    private var mObjectAnimator: ObjectAnimator? = null
    private var mFlowTypePop: FlowTypePop? = null
    private var mPermissonSingleDialog: PermissonSingleDialog? = null
    var mFlowPermissionTipDialog: FlowPermissionTipDialog? = null
    var mFlowPermissionStepDialog: FlowPermissionStepDialog? = null
    /**
     * Polls for the usage-access grant after the user is sent to settings from the
     * single-permission dialog. It is created only when null.
     */
    private var checkPermissionTimer: Timer? = null
    /**
     * Polls both permissions while the step dialog is shown. It is cancelled and set to null once
     * both are granted.
     */
    private var mCheckPermissionTimerFlow: Timer? = null

    /**
     * -1 means the day total is not known. setAllFlow and setAllFlowStart ignore negative values,
     * and only 0 or more is stored here.
     */
    private var mDay: Long = -1
    private var mMonth: Long = -1
    var mDayAllFlowMobile: Long = 0
    var mDayAllFlowWifi: Long = 0
    var mMonAllFlowMobile: Long = 0
    var mMonAllFlowWifi: Long = 0
    private var mRankDailyView: View? = null
    private var mRankMonthlyView: View? = null

    private var mDayFlowAppInfoAdapter: FlowAppInfoAdapter? = null
    private var mMonFlowAppInfoAdapter: FlowAppInfoAdapter? = null

    /**
     * Per-app usage rows for each network. setDayList and setMonList swap these in and out of the
     * adapters when the network type changes.
     */
    var mDayFlowAppInfosMobile: ArrayList<FlowAppInfo>? = null
    var mDayFlowAppInfosWifi: ArrayList<FlowAppInfo>? = null
    var mMonFlowAppInfosMobile: ArrayList<FlowAppInfo>? = null
    var mMonFlowAppInfosWifi: ArrayList<FlowAppInfo>? = null

    var tvTip: TextView? = null

    /**
     * True while the day page shows mobile data and false while it shows Wi-Fi. setDayList and
     * setDayAllFlow choose their source by this flag.
     */
    private var mDayIsShowMobile: Boolean = true
    private var mMonIsShowMobile: Boolean = true
    /**
     * Set once the day Wi-Fi fetch has emitted. Until then, choosing Wi-Fi shows the empty view
     * instead of stale data.
     */
    var mDayIsWifiOk: Boolean = false
    var mMonIsWifiOk: Boolean = false

    var lContent: LinearLayout? = null
    var emptyV: EmptyView? = null

    var monTvTip: TextView? = null

    var monLContent: LinearLayout? = null
    var monEmptyV: EmptyView? = null

    private var mTvFlowTitle: TextView? = null

    private val TAGPAGE = "FlowMonitoringFragment"

    override fun getCreateViewLayoutId(): Int {
        return R.layout.fragment_flow_monitoring
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        L.logDebug("FUCCCCCK MonitorFragment initView")
        // Clears this preference flag each time the view is built.
        SPHelper.getInstance().putBoolean("is_first_to_app_flow", false)
        removeStatusBar()
        // The page draws its own header, so the base fragment's title bar is hidden.
        mPTitleBarView!!.setGone()
        mViews.clear()
        // Both pages are inflated up front without a parent. PageAdapter then attaches these same
        // instances instead of inflating pages on demand.
        mRankDailyView = LayoutInflater.from(lifecycleActivity).inflate(R.layout.activity_rank_daily_layout, null, false)
        mRankMonthlyView = LayoutInflater.from(lifecycleActivity).inflate(R.layout.activity_rank_monthly_layout, null, false)
        initDayView(mRankDailyView)
        initMonView(mRankMonthlyView)
        if (mRankDailyView != null) mViews.add(mRankDailyView!!)
        if (mRankMonthlyView != null) mViews.add(mRankMonthlyView!!)
        viewPager.adapter = PageAdapter()
        // With only two pages, an offscreen limit of 2 keeps both views attached, so pages are not
        // torn down while swiping.
        viewPager.setOffscreenPageLimit(2)
        viewPager.setScanScroll(true)
        mTitles = ArrayList()
        mTitles!!.add(getString(R.string.flow_type_day))
        mTitles!!.add(getString(R.string.flow_type_month))
        // setupWithViewPager builds tabs from the adapter's page titles, which PageAdapter does
        // not supply. The tabs are then cleared and rebuilt with the day and month titles in page
        // order.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.removeAllTabs()
        val dayTab = tabLayout.newTab()
        dayTab.setText(mTitles!![0])
        tabLayout.addTab(dayTab)
        val monthTab = tabLayout.newTab()
        monthTab.setText(mTitles!![1])
        tabLayout.addTab(monthTab)
    }

    private fun initDayView(view: View?) {
        tvTip = view?.findViewById<View>(R.id.tv_tip) as TextView?
        emptyV = view?.findViewById<View>(R.id.emptyV) as EmptyView?
        lContent = view?.findViewById<View>(R.id.lContent) as LinearLayout?
        val mRvAppFlow = view?.findViewById<View>(R.id.mRvAppFlow) as RecyclerView?
        tvTip?.text = getString(R.string.flow_monitoring_tip)
        val linearLayoutManager = LinearLayoutManager(context)
        mRvAppFlow?.layoutManager = linearLayoutManager
        mDayFlowAppInfoAdapter = FlowAppInfoAdapter()
        mRvAppFlow?.adapter = mDayFlowAppInfoAdapter
    }

    private fun initMonView(view: View?) {
        monTvTip = view?.findViewById<View>(R.id.tv_tip) as TextView?
        monEmptyV = view?.findViewById<View>(R.id.emptyV) as EmptyView?
        monLContent = view?.findViewById<View>(R.id.lContent) as LinearLayout?

        val mRvAppFlow = view?.findViewById<View>(R.id.mRvAppFlow) as RecyclerView?
        monTvTip?.text = getString(R.string.flow_monitoring_tip)
        val linearLayoutManager = LinearLayoutManager(context)
        mRvAppFlow?.layoutManager = linearLayoutManager
        mMonFlowAppInfoAdapter = FlowAppInfoAdapter()
        mRvAppFlow?.adapter = mMonFlowAppInfoAdapter
    }

    override fun initListener() {
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //tab 被选择
                onClickEvent(if (tab != null && tab.position == 0) "DataMonitoring_Day_Show" else "DataMonitoring_Month_Show")
                if (tab != null) {
                    // Refreshes the top counter from mDay or mMonth for the selected page.
                    updateFlow(tab.position, false)
                }
                // Moves the pager to the tab's page. When the pager itself caused the selection,
                // this targets the page already shown.
                tab?.position?.let { viewPager.setCurrentItem(it) };
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the tab strip in step with swipes. Selecting the tab here also fires
            // onTabSelected, so the counter update and the event can run from both listeners.
            override fun onPageSelected(position: Int) {
                val tab = tabLayout?.getTabAt(position)
                tab?.select()
                onClickEvent(if (position == 0) "DataMonitoring_Day_Show" else "DataMonitoring_Month_Show")

                updateFlow(position, false)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        tv_flow_title?.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                onClickEvent("AppManage_DataMonitoring_Switch_Click")
                showPop()
            }
        } )
    }

    /**
     * Creates the type picker lazily, on first use. If there is no host activity the picker stays
     * null and nothing is shown.
     */
    private fun showPop() {
        if (mFlowTypePop == null) {
            mFlowTypePop = lifecycleActivity?.let { FlowTypePop(it, this) }
        }
        if (mFlowTypePop != null && !mFlowTypePop!!.isShowing) {
            // The window position is only logged; the popup is anchored to tv_flow_title itself.
            val location = IntArray(2)
            tv_flow_title.getLocationInWindow(location)
            L.logDebug("AppManageFragment pop x = " + location[0] + "  y = " + location[1])
            mFlowTypePop?.showDropDown(tv_flow_title)
        }
    }

    /**
     * Both fetch chains start only when phone-state permission is held. Without it the counter and
     * lists keep their current contents until onSucceed calls this again.
     */
    override fun initData() {
        tv_flow_title.setText(R.string.data_monitoring)
        // Clears the skip flag so the next onResume runs its permission checks again.
        isResume = false
        if (hasPhoneStatePermission(lifecycleActivity)) {
            getDayMobileFlow()
            getMonMobileFlow()
        }
    }

    /**
     * Resets both totals to unknown and shows zero before the lists are rebuilt for the chosen
     * network. A FlowType with type 1 means mobile, and any other value means Wi-Fi.
     */
    override fun onFlowTypePopClick(bean: FlowType) {
        mDay = -1
        mMonth = -1
        tv_flow_title?.setText(bean.name)
        tv_flow?.text = FileUtils.formatSize(0, "%.2f")
        val isMobile = 1 == bean.type
        onClickEvent(if (isMobile) "AppManage_DataMonitoring_Mobile_Click" else "AppManage_DataMonitoring_WiFi_Click")
        if (isMobile || mDayIsWifiOk) {
        } else {
        }
        // Each page is rebuilt from data already loaded; nothing is fetched again here.
        updateDayList(isMobile)
        updateMonList(isMobile)
    }

    val DELAY_TIME = 3

    override fun onDestroy() {
        super.onDestroy()
        // Stops both polling timers so their tasks no longer run against this fragment once it is
        // destroyed.
        checkPermissionTimer?.cancel()
        mCheckPermissionTimerFlow?.cancel()
        Log.e(TAGPAGE,"onDestroy")
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAGPAGE,"onPause")
    }

    override fun onStop() {
        super.onStop()
        // Cleanup runs only when the host activity is finishing. A plain stop, such as leaving for
        // the settings screen, keeps the timers polling so they can see the grant when it happens.
        if (lifecycleActivity != null&&lifecycleActivity!!.isFinishing) {
            try {
                if (checkPermissionTimer != null) {
                    checkPermissionTimer!!.cancel()
                }
                if (checkPermissionTimer != null) {
                    checkPermissionTimer!!.purge()
                }
                if (mCheckPermissionTimerFlow != null) {
                    mCheckPermissionTimerFlow!!.cancel()
                }
                if (mCheckPermissionTimerFlow != null) {
                    mCheckPermissionTimerFlow!!.purge()
                }
                if (mOperatingAnim != null) {
                    mOperatingAnim!!.cancel()
                }
                cancelAnimator()
                // Dialogs are dismissed allowing state loss because this can run after the state
                // is saved.
                if (mPermissonSingleDialog != null && mPermissonSingleDialog!!.isVisible) {
                    mPermissonSingleDialog!!.dismissAllowingStateLoss()
                }
                if (mFlowPermissionTipDialog != null && mFlowPermissionTipDialog!!.isVisible) {
                    mFlowPermissionTipDialog!!.dismissAllowingStateLoss()
                }
                if (mFlowPermissionStepDialog != null && mFlowPermissionStepDialog!!.isVisible) {
                    mFlowPermissionStepDialog!!.dismissAllowingStateLoss()
                }
            } catch (e: Throwable) {
            }
        }

    }

    /**
     * Runs when both permissions are already held. It records that the screen has been opened,
     * starts the rotating scan animation on iv_circle, and starts a white ripple whose initial
     * radius is 82dp.
     */
    private fun oldInitData() {
        SPHelper.getInstance().putBoolean("already_open_flow", true)
        mOperatingAnim = AnimationUtils.loadAnimation(lifecycleActivity?.applicationContext,
                R.anim.scan_flow_anim)
        val lin = LinearInterpolator() //设置插值器
        mOperatingAnim?.interpolator = lin
        iv_circle?.startAnimation(mOperatingAnim)
        object_rippleview?.setInitialRadius(DisplayUtil.dp2px(82f).toFloat())
        val colorValue = lifecycleActivity?.applicationContext?.let { ContextCompat.getColor(it, R.color.white) }
        if (colorValue != null) {
            object_rippleview?.setColor(colorValue)
        }
        object_rippleview?.start()

    }

    /**
     * Any earlier poll timer is cancelled before a new one is created, so only one poll task from
     * this method runs at a time.
     */
    private fun startFlowPermissionTimer() {
        if (mCheckPermissionTimerFlow != null) {
            if (mCheckPermissionTimerFlow != null) {
                try {
                    mCheckPermissionTimerFlow!!.cancel()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
        mCheckPermissionTimerFlow = Timer() // 设置定时器
        mCheckPermissionTimerFlow.let {
            // Runs on the Timer's own thread, first at once and then every 1000 ms.
            mCheckPermissionTimerFlow!!.schedule(object : TimerTask() {
                override fun run() {
                    if (lifecycleActivity?.isFinishing == false) {
                        // Counts the missing permissions, from 0 to 2. For example, usage access
                        // granted but phone state denied gives 1, which is passed to the step
                        // dialog's tip text.
                        var permissionsNum = 0
                        val hasStasPermission = isUsageStatsNotNeeded(
                                lifecycleActivity)
                        val hasPhonePermission = hasPhoneStatePermission(
                                lifecycleActivity)
                        if (!hasStasPermission) {
                            permissionsNum += 1
                        }
                        if (!hasPhonePermission) {
                            permissionsNum += 1
                        }
                        // Once both are granted, the timer stops itself and is set to null, and
                        // the step dialog closes.
                        if (hasStasPermission && hasPhonePermission) {
                            if (null != mCheckPermissionTimerFlow) {
                                mCheckPermissionTimerFlow!!.cancel()
                            }
                            mCheckPermissionTimerFlow = null
                            LogUtil.logInfo("Permission", "进入FlowMonitoringActivity")
                            if (null != mFlowPermissionStepDialog) {
                                mFlowPermissionStepDialog!!.dismissAllowingStateLoss()
                            }
                        } else if (this@FlowMonitoringFragment.mFlowPermissionStepDialog != null
                                && this@FlowMonitoringFragment.mFlowPermissionStepDialog!!.isVisible) {
                            if (hasStasPermission) {
                                // The first time usage access is seen as granted, the event is
                                // logged once. onResume seeds this flag, so a permission already
                                // held is not reported.
                                if (!isOnhasStasPermissionEvent) {
                                    onClickEvent(
                                            "DataMonitoring_Permission1_Opened")
                                    isOnhasStasPermissionEvent = true
                                }
                                if (null != mFlowPermissionStepDialog) {
                                    mFlowPermissionStepDialog!!.permissionActivate(
                                            "PERMISSION_STAS")
                                }
                            } else if (null != mFlowPermissionStepDialog) {
                                mFlowPermissionStepDialog!!.permissionDeactivate(
                                        "PERMISSION_STAS")
                            }

                            if (hasPhonePermission) {
                                if (null != mFlowPermissionStepDialog) {
                                    mFlowPermissionStepDialog!!.permissionActivate(
                                            "PERMISSION_PHONE_STATE")
                                }
                            } else if (null != mFlowPermissionStepDialog) {
                                mFlowPermissionStepDialog!!.permissionDeactivate(
                                        "PERMISSION_PHONE_STATE")
                            }

                            if (null != mFlowPermissionStepDialog) {
                                mFlowPermissionStepDialog!!.refreshGuideTipText(
                                        permissionsNum)
                            }
                        }
                    }
                }
            }, 0, 1000)
        }
    }


    /**
     * The dismiss listener clears the field, so later visibility checks see no dialog. The confirm
     * action is attached after show, and it receives this fragment.
     */
    private fun showFlowDialog() {
        mFlowPermissionTipDialog = FlowPermissionTipDialog()
        if (mFlowPermissionTipDialog != null) {
            mFlowPermissionTipDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    mFlowPermissionTipDialog = null
                }
            })
        }
        // The dialog is shown and its event logged only when the host activity is not finishing.
        if (lifecycleActivity?.isFinishing!!) {
        } else {
            if (mFlowPermissionTipDialog != null) {
                mFlowPermissionTipDialog!!.show(childFragmentManager)
            }
            onClickEvent("DataMonitoring_Permissionapplication1_Show")
        }
        if (mFlowPermissionTipDialog != null) {
            mFlowPermissionTipDialog!!.confirmClick = ShowFlowDialogConfirmAction(this)
        }
    }

    /**
     * Picks the permission path each time the fragment resumes. isResume skips exactly one resume,
     * the one set after a phone-permission request, so returning from the system prompt does not
     * request again.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAGPAGE,"onResume")
        if (isResume) {
            isResume = false
            return
        }
        // toSetting means the user was sent to usage-access settings. On return, an empty list
        // from getUsageStatsPermissionList counts as granted and reloads the data.
        if (toSetting) {
            if (getUsageStatsPermissionList(lifecycleActivity).size == 0) {
                jumpAfterCheckPermission()
            }
            toSetting = false
        }
        val hasStasPermission = isUsageStatsNotNeeded(lifecycleActivity)
        val hasPhonePermission = hasPhoneStatePermission(lifecycleActivity)
        // Permissions already held are marked as reported, so the first-grant events fire only for
        // grants made during this visit.
        isOnhasStasPermissionEvent = hasStasPermission
        isOnhasPhonePermissionEvent = hasPhonePermission
        // With both permissions missing, the two-step tip dialog is shown and polling starts. With
        // one missing, only that permission is asked for. With both held, the scan animation
        // starts.
        if (!hasStasPermission && !hasPhonePermission) {
            if (!lifecycleActivity?.isFinishing!!) {
                showFlowDialog()
                startFlowPermissionTimer()
            }
        } else if (!hasStasPermission) {
            resetAndShowPermissionDialog(false)
        } else if (!hasPhonePermission) {
            if (mFlowPermissionStepDialog != null) {
                // The runtime request is skipped while the step dialog is visible, because that
                // dialog already covers the phone permission.
                if (!mFlowPermissionStepDialog!!.isVisible) {
                    PermissionsHelper.requestPermissions(lifecycleActivity,
                            rationaleListener, Manifest.permission.READ_PHONE_STATE)
                }
            } else {
                PermissionsHelper.requestPermissions(lifecycleActivity,
                        rationaleListener, Manifest.permission.READ_PHONE_STATE)
            }
            isResume = true
        } else {
            oldInitData()
        }
    }

    /**
     * A new dialog is built on every call. Confirming it sends the user to usage-access settings
     * and, if background pop-ups are allowed, starts polling for the grant. fromHomeBall is passed
     * through to the poll task.
     */
    fun resetAndShowPermissionDialog(fromHomeBall: Boolean) {
        mPermissonSingleDialog = PermissonSingleDialog()
        mPermissonSingleDialog?.setPermissionName(getAppUsePermissionTip(lifecycleActivity))
        mPermissonSingleDialog?.setOriginId(R.string.accelerate_permission_open_to_accelerate)
        if (!lifecycleActivity?.isFinishing!!) {
            if (mPermissonSingleDialog != null) {
                mPermissonSingleDialog!!.show(childFragmentManager)
            }
        }

        mPermissonSingleDialog?.confirmClick = {
            if (mPermissonSingleDialog != null) {
                mPermissonSingleDialog!!.dismissAllowingStateLoss()
            }
            toOpenAcceleratePermission()
            if (isBackgroundPopPermitted(lifecycleActivity)) {
                startCheckPermissionTimer(fromHomeBall)
            }
        }
    }


    /**
     * Polls usage access every second. An empty result from getUsageStatsPermissionList is treated
     * as granted, and only then is the work below posted.
     */
    private fun startCheckPermissionTimer(fromHomeBall: Boolean) {
        if (checkPermissionTimer == null) {
            checkPermissionTimer = Timer() // 设置定时器
            checkPermissionTimer.let {
                checkPermissionTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        //检查使用情况权限
                        if (lifecycleActivity?.isFinishing != false) {

                        } else {
                            if (getUsageStatsPermissionList(
                                            lifecycleActivity).size == 0) {
                                BaseApp.post(object : Runnable {
                                    override fun run() {
                                        if (lifecycleActivity?.isFinishing == false) {
                                            if (mPermissonSingleDialog != null) {
                                                mPermissonSingleDialog?.dismissAllowingStateLoss();
                                                mPermissonSingleDialog = null
                                            }
                                            // Hides the floating guide shown over the settings
                                            // screen by toOpenAcceleratePermission.
                                            FloatWindow.postDismissPermissionView(lifecycleActivity)

                                            if (checkPermissionTimer != null) {
                                                checkPermissionTimer!!.cancel()
                                            }
                                            // The settings screen is closed and the app-manage
                                            // screen opened only when this fragment sent the user
                                            // there, as toOpenAcceleratePermission sets toSetting.
                                            // Clearing the flag first stops this from running
                                            // twice.
                                            if (toSetting) {
                                                toSetting = false
                                                RxBus.getDefault().post(FileObserverCommand())
                                                // 10086 matches the request code used to open
                                                // usage-access settings in
                                                // toOpenAcceleratePermission.
                                                lifecycleActivity?.finishActivity(10086)
                                                if (fromHomeBall) {
                                                    UpEventUtil.flushIggAgent()
                                                }

                                                val intent = Intent(lifecycleActivity, AppManageActivity::class.java)
                                                // Starts AppManageActivity with mode 20 under
                                                // INTENT_PARAM_MODE.
                                                intent.putExtra(INTENT_PARAM_MODE, 20)
                                                startActivity(intent)
                                            }
                                        }
                                    }
                                })

                            }
                        }
                    }
                }, 0, 1000)
            }
        }
    }

    private fun toOpenAcceleratePermission() {
        // Opens the settings with request code 10086 and marks toSetting, so onResume and the poll
        // task know the user left for settings.
        PermissionsHelper.openUsageAccessSettings(lifecycleActivity, 10086)
        toSetting = true

        // The floating guide is shown 500 ms later, on top of the settings screen, and only if the
        // activity is not finishing.
        BaseApp.postDelayed(object : Runnable {
            override fun run() {
                if (!lifecycleActivity?.isFinishing!!) {
                    onClickEvent("PhoneBoost_PermissionApplication1_Guide_Show")
                    FloatWindow.showPermissionView(lifecycleActivity)
                }
            }
        }, 500)
    }


    /**
     * Set after a phone-permission request, so the next onResume returns early once.
     */
    private var isResume: Boolean = false
    private var toSetting: Boolean = false
    private var isOnhasPhonePermissionEvent: Boolean = false
    private var isOnhasStasPermissionEvent: Boolean = false

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

    }
    /**
     * Same as toOpenAcceleratePermission but with request code 100. It does not set toSetting, so
     * the poll task will not open the app-manage screen for this path.
     */
    internal fun flowOpenStasPermission() {
        PermissionsHelper.openUsageAccessSettings(lifecycleActivity, REQUEST_PREMISSION_CODE)
        BaseApp.postDelayed(object : Runnable {
            override fun run() {
                FloatWindow.showPermissionView(lifecycleActivity)
            }
        }, 500)

    }

    /**
     * Permission-grant callback. It broadcasts HasPhonePermissionCommand on RxBus, logs the phone
     * grant once per visit, and, while the activity is alive, reloads the data through initData.
     */
    override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
        isResume = false
        L.logDebug("RankMonthlyFragment send(HasPhonePermissionCommand()) " +
                " start")
        RxBus.getDefault().post(HasPhonePermissionCommand())
        L.logDebug("RankMonthlyFragment send(HasPhonePermissionCommand()) end")

        if (lifecycleActivity != null && !lifecycleActivity!!.isFinishing) {
            if (grantPermissions[0] == Manifest.permission.READ_PHONE_STATE) {
                if (!isOnhasPhonePermissionEvent) {
                    onClickEvent("DataMonitoring_Permission2_Opened")
                    isOnhasPhonePermissionEvent = true
                }
            }
            initData()
        }
    }

    /**
     * Applies new totals and starts the scan-out animation when a day value arrives. A null or
     * negative argument leaves that side untouched; for example, setAllFlowStart(1024, -1) changes
     * only mDay. When both sides end at 0, the "none" event is logged.
     */
    fun setAllFlowStart(day: Long?, month: Long?) {
        L.logDebug("FlowMonitoringFragment  setAllFlowStart day = " + day + "   month：" + month)
        setEmptyVisibility(false)
        if (day != null) {
            if (day > 0) {
                startAnimation()
                mDay = day
                // The counter shows the value for the current page, not the argument that just
                // changed, so on the month page a new day total still displays mMonth.
                updateFlow(viewPager?.currentItem ?: 0, true)
            } else if (0L == day) {
                startAnimation()
                mDay = day
                // Only logs the empty event when the other total is already known to be zero. If
                // mMonth is still -1, the event waits for the month result.
                if (0L == mMonth) {
                    setEmptyVisibility(true)
                }
            }
        }
        if (month != null) {
            if (month > 0) {
                mMonth = month
                updateFlow(viewPager?.currentItem ?: 1, true)
            } else if (0L == month) {
                mMonth = month
                if (0L == mDay) {
                    setEmptyVisibility(true)

                }
            }
        }

    }

    /**
     * Only true has an effect, which is logging the "none" event. The empty views themselves are
     * switched by showDayEmptyView and showMonEmptyView.
     */
    private fun setEmptyVisibility(b: Boolean) {
        if (b) onClickEvent("DataMonitoring_None_Show")
    }

    /**
     * Same as setAllFlowStart without the animation. It is used when the network type changes or
     * Wi-Fi data arrives.
     */
    fun setAllFlow(day: Long?, month: Long?) {
        L.logDebug("FlowMonitoringFragment  setAllFlow day = " + day + "   month：" + month)
        setEmptyVisibility(false)
        if (day != null) {
            if (day > 0) {
                mDay = day
                updateFlow(viewPager?.currentItem ?: 0, false)
            } else if (0L == day) {
                mDay = day
                if (0L == mMonth) {
                    setEmptyVisibility(true)
                }
            }
        }
        if (month != null) {
            if (month > 0) {
                mMonth = month
                updateFlow(viewPager?.currentItem ?: 1, false)
            } else if (0L == month) {
                mMonth = month
                if (0L == mDay) {
                    setEmptyVisibility(true)
                }
            }
        }
    }

    /**
     * Formats the total for page 0 (day) or any other page (month). A -1 total is passed to the
     * formatter unchanged.
     */
    private fun updateFlow(currentItem: Int, needCancel: Boolean) {
        val flow = if (currentItem == 0) mDay else mMonth
        tv_flow?.setText(FileUtils.formatSize(flow, "%.2f"))
        tv_unit?.text = FileUtils.getSizeUnit(flow)

        if (needCancel) {
            cancelAnimator()
        }
    }

    private fun cancelAnimator() {
        if (mObjectAnimator != null && mObjectAnimator!!.isRunning) {
            mObjectAnimator!!.cancel()
        }
    }

    /**
     * Stops the rotating scan animation and slides rl_scan_flow up by the full screen height while
     * fading it from 1 to 0, over 1000 ms at a linear rate.
     */
    private fun startAnimation() {
        if (mOperatingAnim != null) {
            mOperatingAnim!!.cancel()
        }

        //透明度变化动画
        val alphaName = PropertyValuesHolder.ofFloat("alpha",
                1f, 0f)
        //移动高度动画
        val translationName = PropertyValuesHolder.ofFloat("translationY",
                0f, -DisplayUtil.getScreenHeight().toFloat())
        //多个动画属性
        mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(rl_scan_flow, translationName, alphaName)
        mObjectAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Hides the scan overlay when the slide finishes. The lifecycleActivity check skips
            // this if the fragment is no longer attached.
            override fun onAnimationEnd(animation: Animator) {
                if (lifecycleActivity == null) return
                onClickEvent("DataMonitoring_ScanningResult_Show")
                rl_scan_flow?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        if (mObjectAnimator != null) {
            mObjectAnimator!!.interpolator = LinearInterpolator()
        } //设置插值器
        if (mObjectAnimator != null) {
            mObjectAnimator!!.duration = 1000.toLong()
        }
        if (mObjectAnimator != null) {
            mObjectAnimator!!.start()
        }
    }

    /**
     * Acts only after both the day and month Wi-Fi fetches have emitted.
     */
    fun getWifiOk() {
        //wifi是否加载完成
        if (mDayIsWifiOk && mMonIsWifiOk) {
            setEmptyVisibility(false)
        }
    }


    /**
     * Passes the subscriber this fragment. The success handler reads mDayAllFlowMobile, so that
     * total must be set before the emission. Errors go to the logger and do not start the Wi-Fi
     * fetch. bindToLifecycle ends the stream with the fragment.
     */
    private fun getDayMobileFlow() {
        mDayIsShowMobile = true
        val context= context
        context?.let {
            Observable.create(DayMobileFlowSubscriber(it, this))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> {
                        // -1 leaves the month total unchanged, so only the day counter and the day
                        // list refresh here.
                        setAllFlowStart(mDayAllFlowMobile, -1)
                        setDayList()
                        // The Wi-Fi fetch starts only after the mobile result, so the two day
                        // fetches never run at the same time.
                        getDayWifiFlow()
                    }, DayMobileFlowErrorLogger.ERROR_LOGGER)
        }

    }

    private fun getDayWifiFlow() {
        mDayIsWifiOk = false
        val context= context
        context?.let {
            Observable.create(DayWifiFlowSubscriber(it, this@FlowMonitoringFragment))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> {
                        // The Wi-Fi result refreshes the screen only if the user has already
                        // switched to Wi-Fi. Otherwise it is kept until updateDayList asks for it.
                        mDayIsWifiOk = true
                        if (!mDayIsShowMobile) {
                            getWifiOk()
                            setDayAllFlow()
                            setDayList()
                        }
                    }, DayWifiFlowErrorLogger.ERROR_LOGGER)
        }
    }

    private fun getMonMobileFlow() {
        mMonIsShowMobile = true
        val context= context
        context?.let {
            Observable.create(MonthMobileFlowSubscriber(it, this@FlowMonitoringFragment))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> {
                        // Mirrors the day path: -1 keeps mDay, then the month list is filled and
                        // the month Wi-Fi fetch follows.
                        setAllFlowStart(-1, mMonAllFlowMobile)
                        setMonList()
                        getMonWifiFlow()
                    }, MonthMobileFlowErrorLogger.ERROR_LOGGER)
        }
    }

    private fun getMonWifiFlow() {
        mMonIsWifiOk = false
        val context= context
        context?.let {
            Observable.create(MonthWifiFlowSubscriber(it, this))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> {
                        mMonIsWifiOk = true
                        if (!mMonIsShowMobile) {
                            getWifiOk()
                            setMonAllFlow()
                            setMonList()
                        }
                    }, MonthWifiFlowErrorLogger.ERROR_LOGGER)
        }
    }

    /**
     * Called when the network type changes. Mobile data is always shown. Wi-Fi shows the empty
     * view until its fetch has emitted.
     */
    fun updateDayList(isMobile: Boolean) {
        mDayIsShowMobile = isMobile

        if (mDayIsShowMobile || mDayIsWifiOk) {
            tvTip?.setText(if (mDayIsShowMobile) R.string.flow_monitoring_tip else R.string.wifi_monitoring_tip)
            setDayAllFlow()
            setDayList()
        } else {
            showDayEmptyView()
        }
    }

    private fun setDayAllFlow() {
        setAllFlow(if (mDayIsShowMobile) mDayAllFlowMobile else mDayAllFlowWifi, -1)
    }

    /**
     * A zero total shows the empty view. Otherwise the adapter gets a header row on first use,
     * with flow -1 and type 0, and the rows of the network not shown are removed before the
     * current ones are added.
     */
    private fun setDayList() {
        val flow = if (mDayIsShowMobile) mDayAllFlowMobile else mDayAllFlowWifi

        if (0L == flow) {
            //今日流量为空
            showDayEmptyView()
        } else {
            emptyV?.visibility = View.GONE
            lContent?.visibility = View.VISIBLE
            mDayFlowAppInfoAdapter?.apply {
                if (mDayFlowAppInfoAdapter!!.isEmpty) {
                    val flowAppInfo = FlowAppInfo("", ContextCompat.getDrawable(context!!, R.drawable.ic_nav_flow_green_light), "type_flow_app_day");
                    flowAppInfo.flow = -1;
                    flowAppInfo.packageName = "";
                    flowAppInfo.type = 0;
                    add(flowAppInfo)
                } else {
                    val infos = if (!mDayIsShowMobile) mDayFlowAppInfosMobile else mDayFlowAppInfosWifi
                    if (infos != null) {
                        removeAll(infos)
                    }
                }
                // Inside apply this resolves to the adapter's one-argument setAllFlow, not the
                // fragment's two-argument method.
                setAllFlow(flow)
                val list = if (mDayIsShowMobile) mDayFlowAppInfosMobile else mDayFlowAppInfosWifi
                if (list != null) {
                    val tv_tip_rank_daily = mRankDailyView?.findViewById<View>(R.id.tv_tip_rank_daily) as TextView?
                    tv_tip_rank_daily?.text = (getString(R.string.flow_app_top_num, list.size.toString()))
                    // The list is removed before it is added again, so calling this again for the
                    // same network does not duplicate rows.
                    removeAll(list)
                    addAll(list)
                }
            }
        }
    }

    /**
     * The picture and text depend on which network is shown on the day page.
     */
    private fun showDayEmptyView() {
        onClickEvent("DataMonitoring_DayNone_Show")
        val pic = if (mDayIsShowMobile) R.drawable.img_flow_null else R.drawable.img_wifi_null
        val txt = if (mDayIsShowMobile) R.string.flow_analyse_data_empty_day else R.string.flow_analyse_data_empty_wifi
        emptyV?.setPicAndTxt(pic, txt)
        emptyV?.visibility = View.VISIBLE
        lContent?.visibility = View.GONE
    }

    /**
     * Month version of updateDayList, using the month flags, adapter and views.
     */
    private fun updateMonList(isMobile: Boolean) {
        mMonIsShowMobile = isMobile
        if (mMonIsShowMobile || mMonIsWifiOk) {
            monTvTip?.setText(if (mMonIsShowMobile) R.string.flow_monitoring_tip else R.string.wifi_monitoring_tip)
            setMonAllFlow()
            setMonList()
        } else {
            showMonEmptyView()
        }
    }

    private fun setMonAllFlow() {
        setAllFlow(-1, if (mMonIsShowMobile) mMonAllFlowMobile else mMonAllFlowWifi)
    }

    /**
     * Month version of setDayList. It builds a header row typed "type_flow_app_month" and swaps
     * the mobile and Wi-Fi rows the same way.
     */
    private fun setMonList() {
        val flow = if (mMonIsShowMobile) mMonAllFlowMobile else mMonAllFlowWifi
        if (0L == flow) {
            showMonEmptyView()
        } else {
            monEmptyV?.visibility = View.GONE
            monLContent?.visibility = View.VISIBLE
            mMonFlowAppInfoAdapter?.apply {
                if (mMonFlowAppInfoAdapter!!.isEmpty) {
                    val flowAppInfo = FlowAppInfo("", ContextCompat.getDrawable(context!!, R.drawable.ic_nav_flow_green_light), "type_flow_app_month");
                    flowAppInfo.flow = -1;
                    flowAppInfo.packageName = "";
                    flowAppInfo.type = 0;
                    add(flowAppInfo)
                } else {
                    val infos = if (!mMonIsShowMobile) mMonFlowAppInfosMobile else mMonFlowAppInfosWifi
                    if (infos != null) {
                        removeAll(infos)
                    }
                }
                setAllFlow(flow)

                val list = if (mMonIsShowMobile) mMonFlowAppInfosMobile else mMonFlowAppInfosWifi
                if (list != null) {
                    val tv_tip_rank_monthly = mRankMonthlyView?.findViewById<View>(R.id.tv_tip_rank_daily) as TextView?
                    tv_tip_rank_monthly?.text = (getString(R.string.flow_app_top_num, list.size.toString()))
                    removeAll(list)
                    addAll(list)
                }
            }
        }
    }

    private fun showMonEmptyView() {
        onClickEvent("DataMonitoring_DayNone_Show")
        val pic = if (mMonIsShowMobile) R.drawable.img_flow_null else R.drawable.img_wifi_null
        val txt = if (mMonIsShowMobile) R.string.flow_analyse_data_empty_day else R.string.flow_analyse_data_empty_wifi
        monEmptyV?.setPicAndTxt(pic, txt)
        monEmptyV?.visibility = View.VISIBLE
        monLContent?.visibility = View.GONE
    }

    /**
     * Runs after returning from settings with usage access granted, and reloads both pages.
     */
    private fun jumpAfterCheckPermission() {
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Adds a title view to the base title bar's right side. Both its icon and its text open the
     * network-type picker.
     */
    private fun showTitleRightBtn() {
        val rightView = LayoutInflater.from(lifecycleActivity).inflate(R.layout.layout_flow_title,
                null)

        mTvFlowTitle = rightView.findViewById<View>(R.id.tv_flow_title) as TextView?
        val iv_icon_flow = rightView.findViewById<View>(R.id.iv_icon_flow) as ImageView?
        if (iv_icon_flow != null) {
            iv_icon_flow.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showPop()
                }
            })
        }
        if (mTvFlowTitle != null) {
            mTvFlowTitle!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showPop()
                }
            })
        }
        val lp = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)

        mPTitleBarView!!.rightParentView!!.addView(rightView, lp)
    }


    /**
     * Serves the two pre-inflated views from mViews. Each page's key object is the view itself,
     * which is why isViewFromObject compares by equality.
     */
    inner class PageAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return mViews.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Adds the stored view to the pager and returns it as the key. No new view is created per
         * call.
         */
        override fun instantiateItem(container: ViewGroup, i: Int): View {
            container.addView(mViews[i])
            return mViews[i]
        }

        override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
            super.destroyItem(container, i, obj)
        }
    }

    companion object {
        /**
         * Intent extra key read by AppManageActivity to choose its mode. This fragment sends 20
         * under it.
         */
        const val INTENT_PARAM_MODE = "intent_param_mode"
        const val INTENT_PARAM_MODE_NORMAL = 0
        private const val REQUEST_PREMISSION_CODE = 100
    }
}
