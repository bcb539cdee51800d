/*
 * Runs a per-app data-usage scan screen. initView attaches a FlowAppInfoAdapter to the
 * RecyclerView, and initData starts a rotating ring and a ripple. initData then calls scanAppFlows
 * on an io thread and sorts the results by flow, largest first. On the main thread, setList slides
 * the scanning overlay away and fills the adapter with one header row followed by the sorted
 * entries. mFlowAppInfos and mAllFlow are written by the scan callback on the background thread
 * and read by setList only after the observable emits. Animators are cancelled when the view is
 * destroyed or the activity is finishing.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.ADHelper
import com.cylerix.android.keepclean.lite.adapter.FlowAppInfoAdapter
import com.cylerix.android.keepclean.lite.command.NativeAdDailyCommand
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment
import com.cylerix.android.keepclean.lite.utils.ScanFlowMonitoringCallback
import com.cylerix.android.keepclean.lite.utils.scanAppFlows
import com.cylerix.android.keepclean.lite.widget.RippleView
import com.syvitia.common.DisplayUtil
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class FlowMonitoring6Fragment : BaseFragment() {
    private var mOperatingAnim: Animation? = null
    private var mObjectAnimator: ObjectAnimator? = null
    private var mFlowAppInfoAdapter: FlowAppInfoAdapter? = null

    /**
     * Filled by the scan callback and sorted before setList copies it behind the header row.
     */
    val mFlowAppInfos: ArrayList<FlowAppInfo> = arrayListOf()
    /**
     * The rows given to the adapter: one header, then the scan entries.
     */
    private val mFlowApps: ArrayList<FlowAppInfo> = arrayListOf()
    /**
     * Total flow reported by the scan, passed to the adapter before rows are added.
     */
    private var mAllFlow = 0L
    public override fun getCreateViewLayoutId(): Int {
        return R.layout.fragment_flow_monitoring_6
    }

    override fun initData() {
        // Persists that this screen has been opened.
        SPHelper.getInstance()
            .putBoolean("already_open_flow", true)
        // Removes the ad registered under id 1005 before scanning starts.
        ADHelper.removeAd(1005)
        // 设置动画
        mOperatingAnim = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_rotate_linear
        )
        // A linear interpolator keeps the ring turning at constant speed, with no easing in each
        // cycle.
        val lin = LinearInterpolator()
        mOperatingAnim?.interpolator = lin
        requireView().findViewById<ImageView>(R.id.iv_circle)
            .startAnimation(
                mOperatingAnim
            )

        // 设置闪动效果
        requireView().findViewById<RippleView>(R.id.object_rippleview)?.setInitialRadius(
            DisplayUtil.dpToPx(82f).toFloat()
        )
        requireView().findViewById<RippleView>(R.id.object_rippleview)?.setColor(
            ContextCompat.getColor(
                context!!, R.color.white
            )
        )
        // Starts the ripple only after its radius (82 dp in pixels) and white color are set.
        requireView().findViewById<RippleView>(R.id.object_rippleview)?.start()
        // Wrapping the scan in an observable runs the scan and sort off the main thread.
        // bindToLifecycle ends the subscription with the fragment, so setList is not called after
        // teardown.
        Observable.create(ObservableOnSubscribe<String> { subscriber ->
            scanAppFlows(context, false, null,
                null, object :
                    ScanFlowMonitoringCallback {
                    override fun onScanResult(
                        flowAppInfoList: ArrayList<FlowAppInfo>?,
                        allFlow: Long
                    ) {
                        // A null list adds nothing, but the total is still recorded.
                        flowAppInfoList?.let {
                            mFlowAppInfos.addAll(it)
                        }
                        mAllFlow = allFlow
                    }
                })

            try {
                //处理数据，按流量从大到小排序
                mFlowAppInfos.sortWith(FLOW_COMPARATOR)
            } catch (e: Exception) {
                // A sort failure is reported as an error with message sortData, which ERROR_LOGGER
                // writes to the debug log.
                subscriber.onError(Throwable("sortData"))
            }
            // The empty string carries nothing; it only signals the subscriber to call setList.
            subscriber.onNext("")
            subscriber.onComplete()

        })
            .compose(bindToLifecycle<String>())
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(Consumer {
                setList()
            }, ERROR_LOGGER)
    }

    private fun setList() {
        // Stops the ring and moves the overlay off screen before rows appear.
        startAnimation()
        mFlowAppInfoAdapter?.setAllFlow(mAllFlow)
        //add header
        context?.let {
            val drawables = ContextCompat.getDrawable(it, R.mipmap.ic_flow_first)
            // The header row is built with an empty name, flow -1, an empty package name and type
            // 0.
            val flowAppInfo = FlowAppInfo("", drawables, "type_flow_app_day")
            flowAppInfo.flow = -1
            flowAppInfo.packageName = ""
            flowAppInfo.type = 0
            mFlowApps.add(flowAppInfo)
            //add data
            mFlowApps.addAll(mFlowAppInfos)

            // If context is null here, neither the header nor the data reaches the adapter.
            mFlowAppInfoAdapter?.addAll(mFlowApps)
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideStatusBar()
        hideTitleBar()

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        mFlowAppInfoAdapter = FlowAppInfoAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = mFlowAppInfoAdapter
    }

    override fun initListener() {
        // Subscribes to ad commands with no-op handlers, scoped to the fragment lifecycle.
        RxBus.getInstance().toObservable(NativeAdDailyCommand::class.java)
            .compose(bindToLifecycle())
            .subscribe(IGNORE_AD_COMMAND,
                IGNORE_ERROR
            )

    }

    private fun startAnimation() {
        mOperatingAnim?.cancel()

        // Moves the overlay up by one full screen height; on a 1920 px screen translationY goes
        // from 0 to -1920.
        val APP_ICON = PropertyValuesHolder.ofFloat(
            "translationY",
            0F, - DisplayUtil.getScreenHeight().toFloat()
        )
        val APP_ICON_ALPHA =
            PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
        mObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                requireView().findViewById<RelativeLayout>(R.id.rl_scan_flow),
                APP_ICON,
                APP_ICON_ALPHA
            )
        mObjectAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Uses the nullable view, since the view may be gone when the animator ends.
            override fun onAnimationEnd(animator: Animator) {
                onClickEvent("DataMonitoring_ScanningResult_Show")
                view?.findViewById<RelativeLayout>(R.id.rl_scan_flow)?.let {
                    it.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        //设置差值器
        mObjectAnimator?.interpolator = LinearInterpolator()
        //设置动画时间
        mObjectAnimator?.duration = 1000
        mObjectAnimator?.start()
    }

    override fun onStop() {
        super.onStop()
        //结束loading动画
        if (activity?.isFinishing!!) {
            mOperatingAnim?.cancel()
            cancelAnimator()
        }
    }

    override fun onDestroyView() {
        // Runs before super so the animator is stopped while its target view still exists.
        cancelAnimator()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Cancelling a running Android animator also fires onAnimationEnd, which logs the result event
     * and hides the overlay.
     */
    private fun cancelAnimator() {
        mObjectAnimator?.let {
            if (it.isRunning) {
                mObjectAnimator?.cancel()
            }
        }
    }


    companion object {
        /**
         * Returns 1 when the first flow is smaller, so larger flows sort first; e.g. flows 50 and
         * 200 order as 200, 50. Equal flows return 0 and keep their scan order under the stable
         * sortWith.
         */
        private val FLOW_COMPARATOR =
            Comparator<FlowAppInfo> { processInfo, t1 -> //降序
                when {
                    processInfo.flow < t1.flow -> {
                        return@Comparator 1
                    }
                    processInfo.flow > t1.flow -> {
                        return@Comparator -1
                    }
                    else -> return@Comparator 0
                }
            }

        /**
         * Ad command events are received but ignored.
         */
        private val IGNORE_AD_COMMAND =
            Consumer<NativeAdDailyCommand> { }

        /**
         * Errors from the ad command stream are dropped.
         */
        private val IGNORE_ERROR = Consumer<Throwable> { }

        /**
         * Logs only the throwable's message at debug level.
         */
        private val ERROR_LOGGER =
            Consumer<Throwable> { t -> L.logDebug(t.message) }
    }
}
