/*
 * Lists installed apps that hold counted permissions, sorted by how many they hold. initView
 * creates the RecyclerView adapter. initData shows the loading layout and scans the installed
 * packages on an I/O thread, keeping non-system, non-whitelisted apps with a permission count
 * above zero, and stores them in mDangerousPermissionsApps. On the main thread, the observer then
 * hides the loading layout and calls setList to fill the adapter. The observer is held in
 * mCompositeDisposable, which onStop disposes only when the activity is finishing or gone.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.DangerousPermissionsAdapter
import com.cylerix.android.keepclean.lite.command.PermissionCommand
import com.cylerix.android.keepclean.lite.data.model.DangerousPermissionsApp
import com.cylerix.android.keepclean.lite.data.net.model.CompetitionListModel
import com.cylerix.android.keepclean.lite.statistics.event.SensitiveAppEvent
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment
import com.cylerix.android.keepclean.lite.utils.countPackagePermissions
import com.cylerix.android.keepclean.lite.utils.getInstalledPackageInfos
import com.cylerix.android.keepclean.lite.utils.getWhitelistPackages
import com.cylerix.android.keepclean.lite.utils.isSystemApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter
import com.pelrivik.android.base.utils.ConvertUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class DangerousPermissionsAppFragment : BaseFragment() {


    /**
     * Set in initView; until then the null-safe calls in setList and initListener do nothing.
     */
    private var mDangerousPermissionsAdapter: DangerousPermissionsAdapter? = null

    /**
     * Replaced by a new list at the start of every scan on the I/O thread, and read on the main
     * thread by setList once onNext is delivered.
     */
    var mDangerousPermissionsApps: ArrayList<DangerousPermissionsApp>? = null

    /**
     * Holds the scan observer so onStop can cancel delivery of the result.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()


    /**
     * Posts PermissionCommand(true) before the null check, so the event goes out even when there
     * is no list; otherwise the whole list goes to the adapter and its size into tv_count, so
     * seven apps show the formatted text with 7.
     */
    @SuppressLint("StringFormatMatches")
    private fun setList() {
        RxBus.getInstance().post(PermissionCommand(true))
        val data = mDangerousPermissionsApps ?: return
        mDangerousPermissionsAdapter?.addAll(data)
        val tv_count: TextView? = requireView().findViewById(R.id.tv_count)
        tv_count?.text = getString(R.string.SensitivePermissions_Items1, data.size)

    }

    override fun getCreateViewLayoutId() = R.layout.fragment_dangerous_permissions_app

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs the scan in the background and hands the result to the UI through the observer below.
     */
    override fun initData() {
        val context = context ?: return
        val observer = object : DisposableObserver<String>() {
            override fun onComplete() {

            }

            override fun onNext(t: String) {
                val activity = lifecycleActivity
                // The scan can finish after the screen has gone, so the view is touched only while
                // the activity is still alive and the fragment still has its view.
                if (activity != null && !activity.isFinishing && view != null) {
                    val layout_loading: LinearLayout? = requireView().findViewById(R.id.layout_loading)
                    layout_loading?.visibility = View.GONE
                    setList()
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        }
        mCompositeDisposable?.add(observer)
        val layout_loading: LinearLayout? = requireView().findViewById(R.id.layout_loading)
        layout_loading?.visibility = View.VISIBLE

        // The emitted empty string is only a completion signal; the list itself travels through
        // the field.
        Observable.create(ObservableOnSubscribe<String> { subscriber ->
            mDangerousPermissionsApps = arrayListOf()
            // Read once per scan and may be null, in which case no app is marked as a competition.
            val allCompetitionsSupportListModel =
                SPHelper.getInstance().getObject("competition_list", CompetitionListModel::class.java)
            val pm = context.packageManager
            val packageInfos = getInstalledPackageInfos(context)
            packageInfos?.forEach {
                //应用名
                val appName = it.applicationInfo
                    .loadLabel(pm).toString()
                //是否是系统应用或白名单应用
                if (isSystemApp(it.applicationInfo) || getWhitelistPackages().contains(it.packageName)) {
                    return@forEach
                }
                val uid = it.applicationInfo.uid
                //图标
                var icon: Drawable? = null
                // A failed icon load leaves icon null, and that null is passed to drawableToBytes
                // unchanged.
                try {
                    icon = it.applicationInfo
                        .loadIcon(pm)
                } catch (e: Exception) {
                }
                //权限
                val countPackagePermissions = countPackagePermissions(context, it.packageName)
                // Apps with a count of zero are not listed.
                if (countPackagePermissions > 0) {
                    // True only when the stored model exists and its data is non-empty and
                    // contains this package name; every other case gives false.
                    val isCompetition = allCompetitionsSupportListModel?.let { model ->
                        model.data.let { data ->
                            if (data.isNullOrEmpty()) {
                                false
                            } else {
                                data.contains(it.packageName)
                            }
                        }
                    } ?: false
                    mDangerousPermissionsApps?.add(
                        DangerousPermissionsApp(
                            appName,
                            it.packageName,
                            ConvertUtils.drawableToBytes(icon, Bitmap.CompressFormat.PNG),
                            countPackagePermissions,
                            isCompetition
                        )
                    )
                }
            }
            try {
                // Negating the count sorts it descending; ties put competition apps first, since
                // false sorts before true. For example, A(3, not competition), B(5, not
                // competition) and C(3, competition) become B, C, A.
                mDangerousPermissionsApps?.sortWith(compareBy(
                    { -it.count },
                    {!it.isCompetition}
                ))

                // Reports the sorted list.
                UpEventUtil.reportEventObject(SensitiveAppEvent(mDangerousPermissionsApps))
            } catch (e: Exception) {
                // A failure while sorting or reporting is sent as an error named "sortData"; the
                // observer only prints it.
                subscriber.onError(Throwable("sortData"))
            }
            subscriber.onNext("")
            subscriber.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    override fun initListener() {
        // A tap opens AppDetailActivity and passes the tapped item under the extra key
        // "DangerousPermissionsApp".
        mDangerousPermissionsAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<DangerousPermissionsApp> {
            override fun onItemClick(view: View, item: DangerousPermissionsApp, i: Int) {
                startActivity(
                    Intent(
                        context,
                        AppDetailActivity::class.java
                    ).putExtra("DangerousPermissionsApp", item)
                )
            }

        })
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        L.logDebug("FUCCCCCK DangerousFragment initView")
        hideStatusBar()
        hideTitleBar()
        val linearLayoutManager = LinearLayoutManager(context)
        // The layout manager is set before the adapter on the same RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            linearLayoutManager
        mDangerousPermissionsAdapter = DangerousPermissionsAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter =
            mDangerousPermissionsAdapter
    }

    override fun onPause() {
        super.onPause()
        L.logDebug("FUCCCCCK DangerousFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        // Logs a show event on every resume, not only the first.
        onClickEvent("AppManage_SensitivePermissions_App_Show")
        L.logDebug("FUCCCCCK DangerousFragment onResume")
    }

    override fun onStop() {
        super.onStop()
        // "!= false" is true when the activity is null or finishing. An ordinary stop, such as
        // moving to the background, keeps the subscription, so a scan in progress can still
        // deliver its result.
        if (lifecycleActivity?.isFinishing != false) {
            mCompositeDisposable?.dispose()
        }
    }

}
