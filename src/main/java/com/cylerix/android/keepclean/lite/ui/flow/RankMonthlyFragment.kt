/*
 * Shows a monthly per-app network usage ranking that switches between mobile data and Wi-Fi.
 * initData runs when phone-state permission is held, and again on each HasPhonePermissionCommand.
 * It computes the mobile total and per-app list on an io thread, copies them into fields on the
 * main thread, draws the list and then starts getWifiFlow, which does the same for Wi-Fi. Totals
 * go both to RxBus and to a parent FlowMonitoringFragment when there is one. updateList switches
 * the shown network, and setList swaps adapter entries, using mShownInfos to remove the set shown
 * before.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.FlowAppInfoAdapter
import com.cylerix.android.keepclean.lite.command.AllFlowCommand
import com.cylerix.android.keepclean.lite.command.AllFlowStartCommand
import com.cylerix.android.keepclean.lite.command.FlowWifiOkCommand
import com.cylerix.android.keepclean.lite.command.HasPhonePermissionCommand
import com.cylerix.android.keepclean.lite.command.NativeAdMonthlyCommand
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo
import com.cylerix.android.keepclean.lite.statistics.event.PkgTrafficEvent
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment
import com.cylerix.android.keepclean.lite.utils.ScanFlowMonitoringCallback
import com.cylerix.android.keepclean.lite.utils.getFlowTotal
import com.cylerix.android.keepclean.lite.utils.hasPhoneStatePermission
import com.cylerix.android.keepclean.lite.utils.scanFlowMonitoring
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.L
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_rank_monthly.*

class RankMonthlyFragment : BaseFragment() {

    // Monthly mobile total, assigned on the main thread from initData's locals and read by
    // setAllFlow and setList.
    var mAllFlowMobile = 0L
    // Monthly Wi-Fi total, written directly from the io thread in getWifiFlow, first from
    // getFlowTotal and then from the scan callback.
    var mAllFlowWifi = 0L

    // Mobile entries sorted by descending flow; null until initData's subscriber first runs with a
    // nonzero total.
    var mFlowAppInfosMobile: ArrayList<FlowAppInfo>? = null
    var mFlowAppInfosWifi: ArrayList<FlowAppInfo>? = null

    // Reset to false when getWifiFlow starts and set to true once its result reaches the main
    // thread; updateList shows the empty view for Wi-Fi while it is false.
    private var mIsWifiOk = false

    // True while mobile data is shown and false for Wi-Fi; set by initData and updateList and read
    // by every drawing method.
    private var mIsShowMobile = true

    // Copy of the app entries last added to the adapter, so the next setList can remove exactly
    // those before adding the other network's entries.
    private var mShownInfos: ArrayList<FlowAppInfo>? = null

    private val TAG = "RankMonthlyFragment"

    companion object {
        /**
         * Orders by flow, largest first: flows 5, 20, 10 become 20, 10, 5. Comparing instead of
         * subtracting keeps large Long values from overflowing into a wrong sign.
         */
        private val FLOW_DESCENDING = Comparator<FlowAppInfo> { app1, app2 ->
            val flow1 = app1.flow
            val flow2 = app2.flow
            if (flow1 < flow2) 1 else if (flow1 > flow2) -1 else 0
        }

        /**
         * Shared error handler for the subscriptions here; it only logs the message.
         */
        private val LOG_ERROR = Consumer<Throwable> { e ->
            L.logDebug(e.message)
        }
    }

    // Loads the month's Wi-Fi usage in the background, passing network type 1 to getFlowTotal and
    // scanFlowMonitoring.
    private fun getWifiFlow() {
        mIsWifiOk = false
        // Captured once so the background work uses one Context; when detached, nothing loads and
        // mIsWifiOk stays false.
        val activity: Context? = context
        if (activity == null) {
            return
        }
        Observable.create(ObservableOnSubscribe<String> { subscriber ->
            mAllFlowWifi = getFlowTotal(
                activity, 1, true
            )
            // Negative totals are clamped to zero, so the check below treats them as no usage.
            if (mAllFlowWifi < 0) {
                mAllFlowWifi = 0
            }
            // With no usage the scan is skipped, the old Wi-Fi list is kept and the total stays 0,
            // which makes setList show the empty view.
            if (0L != mAllFlowWifi) {
                mFlowAppInfosWifi = ArrayList()
                // The total is reset here and replaced by whatever allFlow the scan callback
                // reports, so it matches the scanned entries.
                mAllFlowWifi = 0L
                scanFlowMonitoring(activity, false, 1, true,
                    object : ScanFlowMonitoringCallback {
                        override fun onScanResult(
                            flowAppInfos: ArrayList<FlowAppInfo>?,
                            allFlow: Long
                        ) {
                            // Null results are skipped, leaving the list empty but non-null.
                            if (null != flowAppInfos) {
                                mFlowAppInfosWifi?.addAll(flowAppInfos)
                            }
                            mAllFlowWifi = allFlow
                        }
                    })
                // Sorting and reporting share one try. Any exception becomes onError with the
                // message "sortData", which LOG_ERROR logs, and mIsWifiOk stays false. The onNext
                // and onComplete that follow are then ignored by the disposed RxJava emitter.
                try {
                    mFlowAppInfosWifi?.sortWith(FLOW_DESCENDING)
                    UpEventUtil.reportEventObject(
                        PkgTrafficEvent(
                            mFlowAppInfosWifi,
                            "month",
                            "wifi"
                        )
                    )
                } catch (e: Exception) {
                    subscriber.onError(Throwable("sortData"))
                }
            }
            // The emitted value is unused; results travel through the fields.
            subscriber.onNext("")
            subscriber.onComplete()
        }).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mIsWifiOk = true
                // If the Wi-Fi tab is already shown, it currently displays the empty view, so the
                // bus, the parent and the list are refreshed now. While mobile is shown, nothing
                // changes until updateList(false).
                if (!mIsShowMobile) {
                    RxBus.getDefault().post(FlowWifiOkCommand())
                    (parentFragment as? FlowMonitoringFragment)?.getWifiOk()
                    setAllFlow()
                    setList()
                }
            }, LOG_ERROR)
    }

    private fun setAllFlow() {
        val allFlow = if (mIsShowMobile) mAllFlowMobile else mAllFlowWifi
        // The bus and the parent fragment both get the total of the network being shown.
        RxBus.getDefault().post(AllFlowCommand(-1L, allFlow))
        (parentFragment as? FlowMonitoringFragment)?.setAllFlow(-1L, allFlow)
    }

    @SuppressLint("StringFormatMatches")
    private fun setList() {
        val allFlow = if (mIsShowMobile) mAllFlowMobile else mAllFlowWifi
        // A zero total shows the empty view and leaves the adapter untouched, so older entries
        // stay in it behind the hidden content.
        if (0L == allFlow) {
            showEmptyView()
            return
        }
        emptyview?.visibility = View.GONE
        ll_content?.visibility = View.VISIBLE

        // Null before initView runs, in which case no entries are added or removed.
        var flowAdapter: FlowAppInfoAdapter? = mFlowAppInfoAdapter
        flowAdapter?.let {
            // The first fill adds one header entry with flow -1, type 0 and an empty package name.
            // Later fills keep that header and remove only the previously shown app entries.
            when (it.isEmpty) {
                true -> it.add(
                    FlowAppInfo(
                        "",
                        ContextCompat.getDrawable(context!!, R.drawable.ic_vector_folder),
                        "type_flow_app_month"
                    ).apply {
                        flow = -1
                        packageName = ""
                        type = 0
                    })
                // take out the entries that were shown before
                else -> mShownInfos?.let { oldInfos ->
                    it.removeAll(oldInfos)
                }
            }
            it.setAllFlow(allFlow)
            (if (mIsShowMobile) mFlowAppInfosMobile else mFlowAppInfosWifi)?.let { flowInfos ->
                tv_count?.text = getString(R.string.number_apps, flowInfos.size)
                // Entries are removed later by the same instances, so a copy of them is kept.
                it.addAll(flowInfos)
                mShownInfos = ArrayList(flowInfos)
            }
        }
    }

    private fun showEmptyView() {
        // Reported each time the empty view appears, whether from setList or from updateList.
        onClickEvent("DataMonitoring_DayNone_Show")
        val picId = if (mIsShowMobile) R.drawable.ic_empty_flow_sim_month else R.drawable.ic_empty_flow_wifi_month
        val txtId = if (mIsShowMobile) R.string.flow_Mobile_none else R.string.flow_Wi_Fi_none
        emptyview?.setPicAndTxt(picId, txtId)
        emptyview?.visibility = View.VISIBLE
        ll_content?.visibility = View.GONE
    }

    // Lets the parent fragment check whether Wi-Fi data has arrived.
    fun getMIsWifiOk(): Boolean {
        return mIsWifiOk
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.fragment_rank_monthly
    }

    override fun initData() {
        // Without permission this returns silently; the HasPhonePermissionCommand listener calls
        // it again later.
        if (!activity.hasPhoneStatePermission()) {
            return
        }
        // Each load starts on the mobile view, since the mobile list is drawn first.
        mIsShowMobile = true
        val activity: Context? = context
        if (activity == null) {
            return
        }
        // Locals are filled on the io thread and copied to the fields only in the main-thread
        // subscriber, so setList never reads a half-built mobile list.
        var allFlowMobile = 0L
        // Starts as the current list, so a zero total keeps the previous mobile entries.
        var flowAppInfosMobile: ArrayList<FlowAppInfo>? = mFlowAppInfosMobile
        Observable.create(ObservableOnSubscribe<String> { subscriber ->
            allFlowMobile = getFlowTotal(activity, 0, true)
            if (allFlowMobile < 0) {
                allFlowMobile = 0
            }
            // Same steps as getWifiFlow, but with network type 0, filling locals that the main
            // thread copies to the mobile fields.
            if (0L != allFlowMobile) {
                flowAppInfosMobile = ArrayList()
                allFlowMobile = 0L
                scanFlowMonitoring(activity, false, 0, true,
                    object : ScanFlowMonitoringCallback {
                        override fun onScanResult(
                            flowAppInfos: ArrayList<FlowAppInfo>?,
                            allFlow: Long
                        ) {
                            if (null != flowAppInfos) {
                                flowAppInfosMobile?.addAll(flowAppInfos)
                            }
                            allFlowMobile = allFlow
                        }
                    })
                try {
                    flowAppInfosMobile?.sortWith(FLOW_DESCENDING)
                    UpEventUtil.reportEventObject(
                        PkgTrafficEvent(
                            flowAppInfosMobile,
                            "month",
                            "mobile"
                        )
                    )
                } catch (e: Exception) {
                    subscriber.onError(Throwable("sortData"))
                }
            }
            subscriber.onNext("")
            subscriber.onComplete()
        }).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread: publish the mobile total, draw the list, then chain the
                // Wi-Fi load. If the mobile load errors, getWifiFlow is never called.
                mAllFlowMobile = allFlowMobile
                mFlowAppInfosMobile = flowAppInfosMobile
                // The first mobile total goes out as AllFlowStartCommand, while later totals from
                // setAllFlow use AllFlowCommand.
                RxBus.getDefault().post(AllFlowStartCommand(-1L, mAllFlowMobile))
                (parentFragment as? FlowMonitoringFragment)?.setAllFlowStart(
                    -1L,
                    mAllFlowMobile
                )

                setList()
                getWifiFlow()
            }, LOG_ERROR)
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        RxBus.getDefault().toObservable(NativeAdMonthlyCommand::class.java)
            .compose<NativeAdMonthlyCommand>(bindToLifecycle())
            .subscribe({ }, { })

        // Reloads both networks whenever a permission command arrives, for as long as the
        // lifecycle binding lasts.
        RxBus.getDefault().toObservable(HasPhonePermissionCommand::class.java)
            .compose<HasPhonePermissionCommand>(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                initData()
            }, LOG_ERROR)
    }

    // Created in initView, so setList does nothing before the view exists.
    private var mFlowAppInfoAdapter: FlowAppInfoAdapter? = null

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideStatusBar()
        hideTitleBar()
        // The title starts on the mobile monthly text, and updateList changes it when the network
        // changes.
        tv_tip?.text = getString(R.string.flow_Monthly)
        val layoutManager = LinearLayoutManager(context)
        recyclerview.layoutManager = layoutManager
        val flowAdapter =
            FlowAppInfoAdapter()
        mFlowAppInfoAdapter = flowAdapter
        recyclerview.adapter = flowAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These lifecycle callbacks only log their names at error level and delegate to super.
        Log.e(TAG, "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e(TAG, "onActivityCreated")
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

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.e(TAG, "onViewStateRestored")
    }

    // Lets callers set the flag directly; setting it true early makes updateList(false) draw
    // whatever the Wi-Fi fields hold at that moment.
    fun setMIsWifiOk(mIsWifiOk: Boolean) {
        this.mIsWifiOk = mIsWifiOk
    }

    fun updateList(mIsShowMobile: Boolean) {
        this.mIsShowMobile = mIsShowMobile
        // For Wi-Fi before its load finishes, only the empty view is shown and the title is left
        // as it was; getWifiFlow's subscriber draws the list once the data arrives.
        if (!mIsShowMobile && !mIsWifiOk) {
            showEmptyView()
            return
        }

        tv_tip?.text = getString(if (mIsShowMobile) R.string.flow_Monthly else R.string.flow_Wi_Fi_monthly)
        setAllFlow()
        setList()
    }
}
