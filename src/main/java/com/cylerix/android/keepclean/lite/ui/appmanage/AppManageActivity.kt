/*
 * Hosts the app-management pages in a ViewPager with a matching TabLayout: installed apps,
 * sensitive permissions, data monitoring and APK packages. initView records the visit in
 * preferences, preloads an ad, builds the fragment list and then replaces the pager's tabs with
 * titled ones in the same order. The data-monitoring page is FlowMonitoring6Fragment below Android
 * M and FlowMonitoringFragment otherwise. initData can jump straight to the APK page. Permission
 * results are routed by the activity: grants go to the APK or flow page, chosen by the granted
 * permission, and a denial tells the APK page and shows a dialog offering a rescan or the settings
 * screen.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.ADHelper
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.ui.flow.FlowMonitoring6Fragment
import com.cylerix.android.keepclean.lite.ui.flow.FlowMonitoringFragment
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.tabs.TabLayout
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.TimeUtil
import com.pelrivik.android.base.utils.Utils

class AppManageActivity : BaseActivity() {
    /**
     * Serves mFragments by position to the ViewPager.
     */
    private var mAdapter: MyPagerAdapter? = null

    /**
     * 是否跳转到apk安装包管理页面
     */
    private var isGoApk = false
    /**
     * The list order is the page order, and it must match the titles array and the tab indexes 0
     * to 3.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    /**
     * Stays null below M, so a READ_PHONE_STATE grant is passed to no fragment there.
     */
    private var mFlowMonitoringFragment: FlowMonitoringFragment? = null
    private var mApkManageFragment: ApkManageFragment? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_app_manage
    }

    override fun injectorCompontent() {
    }

    override fun initView(bundle: Bundle?) {
        // Every visit stores today's date string under "last_appmgr_day" and clears the
        // first-visit flag.
        SPHelper.getInstance().putString("last_appmgr_day", TimeUtil.getTodayString())
        SPHelper.getInstance().putBoolean("is_first_to_app_manage", false)
        ADHelper.preloadAd(1005)
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.app_manage_title)
        // 安装
        mFragments.add(AppManageFragment())
        // 敏感权限
        mFragments.add(DangerousPermissionsAppFragment())
        // 低于M版本时使用另一个流量监控页面
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 流量监控
            mFragments.add(FlowMonitoring6Fragment())
        } else {
            // 流量监控
            mFlowMonitoringFragment = FlowMonitoringFragment()
            mFragments.add(mFlowMonitoringFragment!!)
        }
        // Apk安装包
        mApkManageFragment = ApkManageFragment()
        mFragments.add(mApkManageFragment!!)
        mAdapter = MyPagerAdapter(supportFragmentManager)
        // With four pages, a limit of 3 keeps every other page alive, so switching pages does not
        // recreate them.
        findViewById<ViewPager>(R.id.view_pager)?.offscreenPageLimit = 3

        findViewById<ViewPager>(R.id.view_pager)?.adapter = mAdapter
        val titles = arrayOf(
                getString(R.string.app_manage_installed),
                getString(R.string.app_manage_sensitive_permission),
                getString(R.string.DataMonitoring),
                getString(R.string.app_manage_installation_package))

        // Linking keeps tab selection and the current page in sync; the tabs it creates have no
        // titles, because MyPagerAdapter does not override getPageTitle, so they are removed and
        // added again with titles.
        findViewById<TabLayout>(R.id.tab_layout)?.setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

        findViewById<TabLayout>(R.id.tab_layout)?.removeAllTabs()
        // 按顺序添加各页面的Tab
        val tab = findViewById<TabLayout>(R.id.tab_layout).newTab()
        // Title indexes follow the order of mFragments: installed, sensitive, monitoring, then
        // APK.
        tab.setText(titles[0])
        findViewById<TabLayout>(R.id.tab_layout).addTab(tab)

        val tab2 = findViewById<TabLayout>(R.id.tab_layout).newTab()
        tab2.setText(titles[1])
        findViewById<TabLayout>(R.id.tab_layout).addTab(tab2)

        val tab3 = findViewById<TabLayout>(R.id.tab_layout).newTab()
        tab3.setText(titles[2])
        findViewById<TabLayout>(R.id.tab_layout).addTab(tab3)

        val tab4 = findViewById<TabLayout>(R.id.tab_layout).newTab()
        tab4.setText(titles[3])
        findViewById<TabLayout>(R.id.tab_layout).addTab(tab4)
    }

    override fun initListener() {}

    /**
     * 权限申请成功回调
     *
     * @param requestCode,用来区分不同的权限申请
     * @param grantPermissions，申请成功的权限列表
     */
    override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
        // Only the first granted permission chooses the target: the storage permissions notify the
        // APK page, READ_PHONE_STATE the flow page, and any other permission is ignored.
        when(grantPermissions[0]) {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" ->  mApkManageFragment?.onApplyingForPermissionSuccess()
            "android.permission.READ_PHONE_STATE" -> mFlowMonitoringFragment?.onSucceed(requestCode, grantPermissions)
        }
    }

    override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
        // The APK page is told of the failure on every denial, whichever permission was refused.
        super.onFailed(requestCode, deniedPermissions)
        // 权限申请失败回调。
        mApkManageFragment?.onApplyingForPermissionFailed()


        val commonDialog = CommonDialog()
        val dialog = commonDialog.setContent(getString(R.string.permission_settings, Utils.getAppName(this)))
                .setConfirm(R.string.scan_again)
                .setCancel(R.string.cancel)
                .setOnBtnCallBack(object : CommonDialog.OnBtnCallBack {
                    // Rescan moves the pager back to page 0 without animation.
                    override fun onConfirm(integer: Int?) {
                        //再次扫描
                        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0,false)
                    }

                    override fun onCancel(integer: Int?) {
                        // Cancel opens this app's system details settings.
                        PermissionUtils.launchAppDetailsSettings()
                    }
                })
        // The dialog is shown only while the activity is not finishing.
        if (!isFinishing) {
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, while the others stay
     * started; fm!! throws if no manager is given.
     */
    @SuppressLint("WrongConstant")
    private inner class MyPagerAdapter internal constructor(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Returns the same fragment instances each time, indexed like the tabs.
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    override fun initData() {
        // The extra defaults to false, leaving the pager on its first page; true opens the APK page.
        isGoApk = intent.getBooleanExtra(TAG_IS_GO_APK, false)
        if (isGoApk) {
            // Index 3 is the APK page, going by the order of mFragments.
            findViewById<ViewPager>(R.id.view_pager)?.currentItem = 3
        }
    }

    companion object {
        /**
         * Intent extra key read in initData.
         */
        const val TAG_IS_GO_APK = "TAG_IS_GO_APK"
    }
}
