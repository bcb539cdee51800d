/*
 * Shows today's per-app data usage for mobile and Wi-Fi, each list ranked from largest to
 * smallest. Once phone-state permission is present, initData starts getMobileFlow, whose success
 * handler stores the mobile total and list, renders them and then starts getWifiFlow, so the Wi-Fi
 * scan always follows the mobile one. The two totals, the two lists and mIsShowMobile are shared
 * state: setAllFlow, setList and showEmptyView all read the flag to choose which pair to render.
 * updateList lets the caller switch network type, and totals reach the parent
 * FlowMonitoringFragment both through RxBus commands and through direct calls.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.FlowAppInfoAdapter
import com.cylerix.android.keepclean.lite.command.AllFlowCommand
import com.cylerix.android.keepclean.lite.command.AllFlowStartCommand
import com.cylerix.android.keepclean.lite.command.FlowWifiOkCommand
import com.cylerix.android.keepclean.lite.command.HasPhonePermissionCommand
import com.cylerix.android.keepclean.lite.command.NativeAdDailyCommand
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo
import com.cylerix.android.keepclean.lite.statistics.event.PkgTrafficEvent
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment
import com.cylerix.android.keepclean.lite.utils.ScanFlowMonitoringCallback
import com.cylerix.android.keepclean.lite.utils.getTotalFlow
import com.cylerix.android.keepclean.lite.utils.hasPhoneStatePermission
import com.cylerix.android.keepclean.lite.utils.scanFlowApps
import com.cylerix.android.keepclean.lite.widget.EmptyView
import com.android.pelrivik.statistics.UpEventUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.TimeUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RankDailyFragment : BaseFragment() {

    private val TAG = "RankDailyFragment"

    /**
     * Created in initView; while it is null, setList changes only the visibility and count views
     * and leaves the list alone.
     */
    private var mFlowAppInfoAdapter: FlowAppInfoAdapter? = null
    /**
     * Chooses which network's total, list and empty-state art are rendered; getMobileFlow resets
     * it to true on each run.
     */
    private var mIsShowMobile = true
    /**
     * Set only when a Wi-Fi scan's result has been stored; until then updateList(false) shows the
     * empty view instead of stale or missing Wi-Fi data.
     */
    var mIsWifiOk = false
    private var mAllFlowWifi: Long = 0// 当天wifi总流量
    /**
     * Stays null until the first Wi-Fi scan that finds a non-zero total.
     */
    private var mFlowAppInfosWifi: ArrayList<FlowAppInfo>? = null
    private var mAllFlowMobile: Long = 0// 当天手机总流量
    private var mFlowAppInfosMobile: ArrayList<FlowAppInfo>? = null

    /**
     * Scans today's mobile usage, keeps the result on screen for at least DELAY_TIME seconds, then
     * stores it, publishes the total, renders the list and chains the Wi-Fi scan.
     */
    private fun getMobileFlow() {
        mIsShowMobile = true
        val context = context
        context ?: return
        var allFlowMobile: Long = 0
        // Starts from the stored list, so a zero-total day keeps the previous list rather than
        // replacing it with null.
        var flowAppInfosMobile: ArrayList<FlowAppInfo>? = mFlowAppInfosMobile
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            val nowT = System.currentTimeMillis()
            allFlowMobile = context.getTotalFlow(ConnectivityManager.TYPE_MOBILE, false)
            // Clamps a negative total to zero, so a negative total takes the same empty path as a
            // real zero.
            if (allFlowMobile < 0) {
                allFlowMobile = 0
            }
            // Only a non-zero total triggers the per-app scan; with zero, setList later shows the
            // empty view.
            if (0L != allFlowMobile) {
                flowAppInfosMobile = ArrayList()
                // The shown total is reset here and then comes from the scan callback, not from
                // getTotalFlow.
                allFlowMobile = 0
                context.scanFlowApps(false, ConnectivityManager.TYPE_MOBILE, false, object : ScanFlowMonitoringCallback {
                    override fun onScanResult(list: ArrayList<FlowAppInfo>?, allFlow: Long) {
                        if (list != null) {
                            flowAppInfosMobile?.addAll(list)
                        }
                        // Each callback overwrites the total while the list accumulates, so the
                        // last callback's total is the one that is kept.
                        allFlowMobile = allFlow
                    }
                })
                try {
                    // Sorts in descending order of flow; for example flows 5, 20 and 10 become 20,
                    // 10 and 5.
                    flowAppInfosMobile?.sortWith(java.util.Comparator { o1, o2 ->
                        when {
                            o1.flow < o2.flow -> 1
                            o1.flow > o2.flow -> -1
                            else -> 0
                        }
                    })
                    // The traffic event is reported only after a successful sort, tagged with the
                    // day period and the network type.
                    UpEventUtil.reportEventObject(PkgTrafficEvent(flowAppInfosMobile,"day","mobile"))
                } catch (e: Exception) {
                    emitter.onError(Throwable("sortData"))
                }
            }

            // Keep the scan visible for at least DELAY_TIME seconds
            val time = System.currentTimeMillis() - nowT
            // When the elapsed time, converted by TimeUtil, is within DELAY_TIME, emission waits
            // for the remainder; for example, a 1200 ms scan that passes this check emits after
            // another 3000 - 1200 = 1800 ms.
            if (TimeUtil.millisToSeconds(time) <= DELAY_TIME) {
                BaseApp.postDelayed({
                    emitter.onNext("")
                    emitter.onComplete()
                }, (DELAY_TIME * 1000 - time))
            } else {
                emitter.onNext("")
                emitter.onComplete()
            }
        })
                .compose(bindToLifecycle())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The captured locals are copied into the fields only here, so the rendering
                    // methods never see a half-built scan.
                    mAllFlowMobile = allFlowMobile
                    mFlowAppInfosMobile = flowAppInfosMobile
                    // Publishes the starting total on the bus and also pushes it straight to a
                    // FlowMonitoringFragment parent, so both kinds of listener get it.
                    RxBus.getInstance().post(AllFlowStartCommand(mAllFlowMobile, -1))
                    val parentFragment = parentFragment
                    if (parentFragment is FlowMonitoringFragment) {
                        parentFragment.setAllFlowStart(mAllFlowMobile, -1L)
                    }
                    setList()
                    // The Wi-Fi scan starts only after the mobile result has been handled, which
                    // keeps the two scans sequential.
                    getWifiFlow()
                }, Consumer {
                    L.logDebug(it.message)
                })
    }

    /**
     * Mirrors getMobileFlow for Wi-Fi, but its success handler refreshes the display only when
     * Wi-Fi is the type currently chosen.
     */
    private fun getWifiFlow() {
        // Cleared at the start so that updateList treats Wi-Fi data as not ready while this scan
        // runs.
        mIsWifiOk = false
        val context = context
        context ?: return
        var allFlowWifi: Long = 0
        var flowAppInfosWifi: ArrayList<FlowAppInfo>? = mFlowAppInfosWifi
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            val nowT = System.currentTimeMillis()
            allFlowWifi = context.getTotalFlow(ConnectivityManager.TYPE_WIFI, false)
            if (allFlowWifi < 0) {
                allFlowWifi = 0
            }
            if (0L != allFlowWifi) {
                flowAppInfosWifi = ArrayList()
                allFlowWifi = 0
                context.scanFlowApps(false, ConnectivityManager.TYPE_WIFI, false, object : ScanFlowMonitoringCallback {
                    override fun onScanResult(list: ArrayList<FlowAppInfo>?, allFlow: Long) {
                        if (list != null) {
                            flowAppInfosWifi?.addAll(list)
                        }
                        allFlowWifi = allFlow
                    }
                })
                try {
                    flowAppInfosWifi?.sortWith(java.util.Comparator { o1, o2 ->
                        when {
                            o1.flow < o2.flow -> 1
                            o1.flow > o2.flow -> -1
                            else -> 0
                        }
                    })
                    UpEventUtil.reportEventObject(PkgTrafficEvent(flowAppInfosWifi,"day","wifi"))
                } catch (e: Exception) {
                    emitter.onError(Throwable("sortData"))
                }
            }

            // Keep the scan visible for at least DELAY_TIME seconds
            val time = System.currentTimeMillis() - nowT
            if (TimeUtil.millisToSeconds(time) <= DELAY_TIME) {
                BaseApp.postDelayed({
                    emitter.onNext("")
                    emitter.onComplete()
                }, (DELAY_TIME * 1000 - time))
            } else {
                emitter.onNext("")
                emitter.onComplete()
            }
        })
                .compose(bindToLifecycle())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    mAllFlowWifi = allFlowWifi
                    mFlowAppInfosWifi = flowAppInfosWifi
                    mIsWifiOk = true
                    // When mobile is showing, the Wi-Fi data is only stored; a later
                    // updateList(false) renders it. When Wi-Fi was chosen during the scan, the
                    // empty view placed by updateList is replaced here.
                    if (!mIsShowMobile) {
                        RxBus.getInstance().post(FlowWifiOkCommand())
                        val parentFragment = parentFragment
                        if (parentFragment is FlowMonitoringFragment) {
                            parentFragment.getWifiOk()
                        }
                        setAllFlow()
                        setList()
                    }
                }, Consumer {
                    L.logDebug(it.message)
                })
    }

    /**
     * Sends the chosen network's total over RxBus and, when the parent is a
     * FlowMonitoringFragment, passes it to that fragment directly.
     */
    private fun setAllFlow() {
        val allFlow = if (mIsShowMobile) {
            mAllFlowMobile
        } else {
            mAllFlowWifi
        }
        RxBus.getInstance().post(AllFlowCommand(allFlow, -1))
        val parentFragment = parentFragment
        if (parentFragment is FlowMonitoringFragment) {
            parentFragment.setAllFlow(allFlow, -1L)
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun setList() {
        // A zero total for the chosen type means nothing was used today, so the empty view
        // replaces the list.
        val allFlow = if (mIsShowMobile) {
            mAllFlowMobile
        } else {
            mAllFlowWifi
        }
        // 数据为0
        if (0L == allFlow) {
            showEmptyView()
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyview)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_content)?.visibility = View.VISIBLE
            mFlowAppInfoAdapter?.run adapter@{
                // The first time the adapter fills, it gets a single placeholder entry with flow
                // -1, an empty package name and type 0. Because the adapter is no longer empty
                // afterwards, later calls go to the removal branch instead.
                if (this.isEmpty()) {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.vector_wave_icon)
                    val empty = FlowAppInfo("", drawable, "type_flow_app_month")
                    empty.flow = -1
                    empty.packageName = ""
                    empty.type = 0
                    this.add(empty)
                } else {
                    // Remove the items of the other network type
                    val list = if (!mIsShowMobile) {
                        // When Wi-Fi is chosen, the mobile list is the one removed, and the
                        // reverse for mobile, so that only the chosen type's apps stay in the
                        // adapter.
                        mFlowAppInfosMobile
                    } else {
                        mFlowAppInfosWifi
                    }
                    list?.run {
                        this@adapter.removeAll(this)
                    }
                }
                this.setAllFlow(allFlow)
                // The chosen list is removed before it is added back, so calling setList again,
                // for example from updateList, does not duplicate its rows.
                val list = if (mIsShowMobile) {
                    mFlowAppInfosMobile
                } else {
                    mFlowAppInfosWifi
                }
                list?.run {
                    // The count is the number of scanned apps of the chosen type and does not
                    // include the placeholder entry.
                    requireView().findViewById<TextView>(R.id.tv_count)?.text = getString(R.string.flow_day_count, this.size)
                    this@adapter.removeAll(this)
                    this@adapter.addAll(this)
                }
            }
        }
    }

    /**
     * Reports a display event and shows type-specific art and text, also used by updateList before
     * the Wi-Fi scan has finished.
     */
    private fun showEmptyView() {
        onClickEvent("DataMonitoring_DayNone_Show")
        val resId = if (mIsShowMobile) {
            R.drawable.pic_empty_flow
        } else {
            R.drawable.pic_empty_wifi
        }
        val txtId = if (mIsShowMobile) {
            R.string.no_record_mobile_to_day
        } else {
            R.string.no_record_wifi_to_day
        }
        requireView().findViewById<EmptyView>(R.id.emptyview)?.setPicAndTxt(resId, txtId)
        requireView().findViewById<EmptyView>(R.id.emptyview)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_content)?.visibility = View.GONE
    }

    override fun initData() {
        // Without phone-state permission no scan starts; the HasPhonePermissionCommand listener
        // calls this method again once permission arrives.
        if (!getLifecycleActivity().hasPhoneStatePermission()) {
            return
        }
        getMobileFlow()
    }

    override fun initListener() {
        RxBus.getInstance().toObservable(NativeAdDailyCommand::class.java)
                .compose(bindToLifecycle())
                .subscribe(Consumer {

                }, Consumer {

                })
        // Re-runs initData when permission is granted, which repeats the full mobile-then-Wi-Fi
        // scan chain.
        RxBus.getInstance().toObservable(HasPhonePermissionCommand::class.java)
                .compose(bindToLifecycle())
                .b(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    initData()
                }, Consumer {
                    L.logDebug(it?.message)
                })
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.fragment_rank_daily
    }

    override fun initView(view: View?, bundle: Bundle?) {
        hideStatusBar()
        hideTitleBar()

        // Starts with the mobile tip text; updateList swaps it when the type changes.
        requireView().findViewById<TextView>(R.id.tv_tip)?.text = getString(R.string.flow_month_tip)
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = linearLayoutManager

        // The adapter must exist before the first scan result reaches setList, or the list is
        // never filled.
        mFlowAppInfoAdapter = FlowAppInfoAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview)?.adapter = mFlowAppInfoAdapter
    }

    companion object {
        /**
         * Minimum number of seconds a scan stays visible before its result is delivered, also used
         * as DELAY_TIME * 1000 milliseconds.
         */
        const val DELAY_TIME = 3
    }

    /**
     * This and the following lifecycle overrides only call super and log the callback name under
     * TAG.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e(TAG, "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e(TAG, "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e(TAG, "onActivityCreated")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.e(TAG, "onViewStateRestored")
    }

    override fun onStart() {
        super.onStart()
        Log.e(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.e(TAG, "onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "onDestroyView")
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy")
    }

    /**
     * Switches the displayed network type; the parameter shadows the field, so the assignment must
     * use this.
     */
    fun updateList(mIsShowMobile: Boolean) {
        this.mIsShowMobile = mIsShowMobile
        // Wi-Fi with no finished scan shows the empty view and leaves the tip and total unchanged.
        if (!this.mIsShowMobile && !mIsWifiOk) {
            showEmptyView()
        } else {
            requireView().findViewById<TextView>(R.id.tv_tip)?.text = getString(if (this.mIsShowMobile) R.string.flow_month_tip else R.string.flow_month_wifi_tip)
            setAllFlow()
            setList()
        }
    }
}
