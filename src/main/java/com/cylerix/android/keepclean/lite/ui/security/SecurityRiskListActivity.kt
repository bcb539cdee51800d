/*
 * Lists installed apps that did not come from the Play Store and opens the system app-details
 * screen for the one tapped. initView builds the adapter with a header view and wires up the click
 * handler, then initData fills it once from AppInstallReceiver. initData depends on initView
 * having run first, because the adapter is lateinit and would throw if it were read unassigned.
 */
package com.cylerix.android.keepclean.lite.ui.security

import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.SecurityRiskAdapter
import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.pelrivik.android.base.common.SystemActionUtil

import kotlinx.android.synthetic.main.activity_security_risk_list.*

class SecurityRiskListActivity : BaseActivity() {

    private lateinit var securityRiskAdapter: SecurityRiskAdapter



    override fun getLayoutResID(): Int {
        return R.layout.activity_security_risk_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.cleanlite_Risky_Apps)

        // Inflated with a null parent, so the layout params of layout_safe's root view are not
        // resolved against the list.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_safe, null)
        securityRiskAdapter = SecurityRiskAdapter()
        securityRiskAdapter.addHeaderView(view)
        securityRiskAdapter.setOnItemClickListener { _, _, position ->
            val appInfo = securityRiskAdapter.data[position] as AppInfo
            SystemActionUtil.openAppDetails(this, appInfo.packageName)
        }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = securityRiskAdapter
    }

    override fun injectorCompontent() {

    }

    override fun initData() {
        val appList = AppInstallReceiver.getAppsNotFromPlayStore()
        // setNewData replaces any previous contents rather than appending to them.
        securityRiskAdapter.setNewData(appList)
    }

    override fun initListener() {

    }

}
