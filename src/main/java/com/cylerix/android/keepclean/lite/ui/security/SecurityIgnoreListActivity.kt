/*
 * Shows the security warnings the user chose to ignore and lets each one be acted on again.
 * showList reads the ignored items from SafeCheckIgnoreData on an IO thread and passes them to the
 * main thread, where the backing list and the adapter are both emptied and refilled. It runs on
 * every onResume, after a result for request code 1000, and when the auto-start check reports
 * permission. Repair taps on an item are routed by its security type.
 */
package com.cylerix.android.keepclean.lite.ui.security

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.SecurityIgnoreAdapter
import com.cylerix.android.keepclean.lite.adapter.holder.SecurityIgnoreViewHolder
import com.cylerix.android.keepclean.lite.data.SafeCheckIgnoreData
import com.cylerix.android.keepclean.lite.data.model.Security
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper
import com.pelrivik.android.base.utils.PermissionsHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_security_ignore_list.*

class SecurityIgnoreListActivity : BaseActivity() {
    // Created once and kept for the activity's life; showList re-attaches and refills this same
    // instance instead of building a new one.
    private var mSecurityAdapter: SecurityIgnoreAdapter = SecurityIgnoreAdapter()
    // Mirrors the last loaded list; it is cleared before each refill so entries never pile up
    // across reloads.
    var mSecurityList = ArrayList<Security>()

    override fun getLayoutResID(): Int {
        return R.layout.activity_security_ignore_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.cleanlite_Ignored_Warnings)


        emptyRecyclerView.layoutManager = LinearLayoutManager(this)
        emptyRecyclerView.setEmptyView(empty)
        // A null security, or one whose type matches no branch, falls through the when and nothing
        // happens.
        mSecurityAdapter.setOnTwoClickListener(object : SecurityIgnoreViewHolder.OnTwoClickListener {
            override fun onRepairClick(security: Security?) {
                when (security?.type) {
                    SecurityActivity.TYPE_ROOT -> {
                    }
                    SecurityActivity.TYPE_ADB -> {
                        // Records the click event before opening the system developer options
                        // screen.
                        onClickEvent("Safety_USB_Restore_Click")
                        PermissionsHelper.openDeveloperOptions(this@SecurityIgnoreListActivity)
                    }
                    SecurityActivity.TYPE_WIFI_PWD -> {
                    }
                    SecurityActivity.TYPE_BATTERY -> {
                    }
                    SecurityActivity.TYPE_APP_FROM -> {
                        // App-source warnings open the list of installed apps that did not come
                        // from the Play Store.
                        startActivity(Intent(this@SecurityIgnoreListActivity, SecurityRiskListActivity::class.java))
                    }
                }
            }
        })
    }

    override fun injectorCompontent() {

    }

    override fun initData() {

    }

    override fun initListener() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 triggers a reload; other results are ignored.
        if (requestCode == 1000) {
            showList()
        }
    }

    private fun showList() {
        // The read happens inside the emitter, so it runs on the IO scheduler set below rather
        // than on the UI thread; exactly one list is emitted, then the stream completes.
        Observable.create<List<Security>> { emitter->
            emitter.onNext(SafeCheckIgnoreData.getIgnoredItems(this@SecurityIgnoreListActivity))
            emitter.onComplete()
        }.compose(bindToLifecycle())
                . subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe( { list ->
                     mSecurityList.clear()
                     mSecurityList.addAll(list)

                     // The adapter is attached here rather than in initView, so the RecyclerView
                     // only gets it once data has arrived.
                     emptyRecyclerView.adapter = mSecurityAdapter
                     // Clearing first matters because onResume reloads every time the screen
                     // returns; without it the same items would be appended again.
                     mSecurityAdapter.clear()
                     mSecurityAdapter.addAll(mSecurityList)
                 })
    }


    override fun onResume() {
        super.onResume()
        // Reloads each time the activity comes to the foreground, including the first start, so
        // the list matches the currently stored ignore data.
        showList()
    }
    private fun toOpenSettingsAndShowGuideSelfStart() {
        CleanPermissionHelper.showAutoStartCheckDialog(this@SecurityIgnoreListActivity, object : CleanPermissionHelper.OnUserCheckCallback {
            override fun onCheckResult(hasPermission: Boolean) {
                // Reloads only when the callback reports the permission as granted; a dismissal
                // leaves the list as it is.
                if (hasPermission) {
                    showList()
                }
            }

            override fun onDismiss() {

            }

        })
    }
}
