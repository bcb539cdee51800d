/*
 * Shows the sensitive-permission detail of one app and lists the permissions found for it.
 * initView sets up the title bar and creates the RecyclerView adapter. initData reads a serialized
 * DangerousPermissionsApp from the intent, fills in its icon, name and count, then starts
 * queryPackagePermissions with this activity as the callback. The results arrive in getPermission,
 * which shows or hides two sections, appends one row per permission and scrolls back to the top.
 * The button opens the system permission settings for the app's package.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.AppDetailPermissionsAdapter
import com.cylerix.android.keepclean.lite.data.model.DangerousPermissionsApp
import com.cylerix.android.keepclean.lite.data.model.PermissionsApp
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.utils.GetPermissionCallback
import com.cylerix.android.keepclean.lite.utils.queryPackagePermissions
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.Constants
import com.pelrivik.android.base.utils.BitmapUtil
import com.pelrivik.android.base.utils.GlideUtils
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.PermissionsHelper

/**
 * 应用详情页
 */
class AppDetailActivity : BaseActivity(), GetPermissionCallback, View.OnClickListener{

    /**
     * Created in initView and null before that, so any rows passed to getPermission earlier are
     * dropped by the ?.add call.
     */
    private var mAppDetailPermissionsAdapter: AppDetailPermissionsAdapter? = null
    /**
     * Filled from the "DangerousPermissionsApp" extra; if that extra was missing, onClick passes a
     * null package name.
     */
    private var mDangerousPermissionsApp: DangerousPermissionsApp? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_processing_detail
    }

    override fun injectorCompontent() {
    }

    @SuppressLint("StringFormatMatches")
    override fun getPermission(list: List<Int>?, i: Int) {
        // A positive i shows rl_1 with i in its text, while zero or a negative value hides it.
        if (i > 0) {
            findViewById<TextView>(R.id.tv_count_un)?.text = getString(R.string.high_permission_s, i)
            findViewById<RelativeLayout>(R.id.rl_1)?.visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_1)?.visibility = View.GONE
        }
        // A null or empty list hides rl_2; otherwise each Int becomes a PermissionsApp row with a
        // null first argument, and rows are appended to what the adapter already holds.
        if (!ObjectUtils.isEmpty(list)) {
            findViewById<RelativeLayout>(R.id.rl_2)?.visibility = View.VISIBLE
            // The count shown is the list size, so a list of 3 entries shows 3.
            findViewById<TextView>(R.id.tv_count)?.text = getString(R.string.high_permission_s, list?.size)
            if (list != null) {
                for (p in list) {
                    mAppDetailPermissionsAdapter?.add(PermissionsApp(null, p))
                }
            }


            //延迟滚动到顶部
            BaseApp.postDelayed(Runnable {
                // runOnUiThread keeps the scroll on the UI thread, whichever thread
                // BaseApp.postDelayed runs on; the scroll happens 100 ms after the rows are added.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        findViewById<NestedScrollView>(R.id.nsv)?.smoothScrollTo(0, 0)
                    }
                })
            }, 100)
        } else {
            findViewById<RelativeLayout>(R.id.rl_2)?.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun initData() {
        // The cast is to a nullable type, so a missing extra gives null, and the let block then
        // skips all setup, including the permission query.
        mDangerousPermissionsApp = (intent.getSerializableExtra(
                "DangerousPermissionsApp") as DangerousPermissionsApp?)
        mDangerousPermissionsApp?.let {
        // The icon bytes are decoded at Constants.thumbnailSize for both sides and then loaded,
        // rounded, into iv_pic.
        GlideUtils.loadBitmapRounded(this, BitmapUtil.bytesToBitmap(it.icon,
                Constants.thumbnailSize, Constants.thumbnailSize),
                findViewById(R.id.iv_pic))

        val tvApkName = findViewById<TextView>(R.id.tv_apk_name)
        tvApkName.text = mDangerousPermissionsApp!!.name

        val tvApkSize = findViewById<TextView>(R.id.tv_apk_size)
        // This count comes from the passed-in object, while the counts in getPermission come from
        // the query.
        tvApkSize.text = getString(R.string.permission_s, mDangerousPermissionsApp!!.count)

        // Passes this activity as the GetPermissionCallback, so the results come back through
        // getPermission.
        queryPackagePermissions(this, mDangerousPermissionsApp!!.packageName, this)
        }
    }

    override fun initListener() {
        findViewById<Button>(R.id.btn_see_details)?.setOnClickListener(this)
    }

    override fun initView(bundle: Bundle?) {
        onClickEvent("AppManage_SensitivePermissions_AppDetail_Show")
        addStatusBar(R.color.bg_white)
        mPTitleBarView.setSubPageTitle(R.string.app_manage_detail_sensitive_permission)
        mPTitleBarView.setBackgroundColorResource(
                ContextCompat.getColor(this, R.color.bg_white))

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        mAppDetailPermissionsAdapter = AppDetailPermissionsAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAppDetailPermissionsAdapter
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_see_details -> {
                onClickEvent("AppManage_SensitivePermissions_AppDetail_Click")
                // Request code 0; the package name is null if no app was passed in.
                PermissionsHelper.openPermissionSettings(this, 0, mDangerousPermissionsApp?.packageName)
            }
        }
    }
}
