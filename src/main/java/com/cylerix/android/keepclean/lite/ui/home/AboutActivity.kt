/*
 * Shows the About screen with the app version, a policy line whose two link texts open an in-app
 * browser, and a button that checks for a newer version. initView builds both dialogs and the
 * spanned text. The button checks the network, then runs checkUpdate, which shows a loading dialog
 * and fetches version data off the main thread. It then shows either the update dialog or a toast.
 * The outcome is stored in the "show_update_tip" preference, which onResume reads to show or hide
 * the red dot.
 */
package com.cylerix.android.keepclean.lite.ui.home

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.data.DataManager
import com.cylerix.android.keepclean.lite.data.net.model.VersionModel
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.browser.BrowserWebActivity
import com.cylerix.android.keepclean.lite.ui.dialog.SettingLoadingDialog
import com.cylerix.android.keepclean.lite.ui.dialog.UpdateDialog
import com.cylerix.android.keepclean.lite.utils.ToastUtils
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.ApkUtil
import com.pelrivik.android.base.utils.NetworkUtils
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {
    // Both are created in initView; using them before that throws, since they are lateinit.
    private lateinit var updateDialog: UpdateDialog
    private lateinit var loadingDialog: SettingLoadingDialog

    override fun getLayoutResID(): Int = R.layout.activity_about

    override fun injectorCompontent() {}

    override fun initListener() {
        btnUpdate.setOnClickListener {
            this.onClickEvent("Sidebar_About_CheckUpdateNewest_Click")
            // Without a network the request is skipped and only a toast appears, so no loading
            // dialog is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                checkUpdate()
            } else {
                ToastUtils.showToastRes(R.string.check_network)
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        addStatusBar()
        loadingDialog = SettingLoadingDialog()
        mPTitleBarView.setSubPageTitle(R.string.setting_about)
        updateDialog = UpdateDialog()
        // Prefixes the version name, so 1.2.0 becomes v1.2.0.
        val versionName = "v" + ApkUtil.getVersionName(this)
        tvVersionName.text = versionName
        // LinkMovementMethod lets taps on the ClickableSpans below reach their onClick; without it
        // the text does not respond.
        tvPolicyAndService.movementMethod = LinkMovementMethod.getInstance()
        val privacyPolicyText: String = getString(R.string.PrivatePolicy)
        val and: String = getString(R.string.And)
        val servicesText: String = getString(R.string.TermsOfService)
        // The three strings are joined with no separators, so any spacing must already be in the
        // resources.
        val text: String = privacyPolicyText + and + servicesText
        val s = SpannableString(text)
        // indexOf returns the first match. For a 14-character policy string at index 0, the spans
        // cover 0 until 14, with the end exclusive. A result of -1 means the text is absent and
        // that link is skipped.
        var startIndex: Int = text.indexOf(privacyPolicyText)
        if (startIndex != -1) {
            var endIndex: Int = startIndex + privacyPolicyText.length
            val colorSpan: ForegroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.a_card_check))
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            s.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickable: ClickableSpan = Clickable(View.OnClickListener {
                BrowserWebActivity.startBrowserWebActivity(
                    this,
                    getString(R.string.PrivatePolicy),
                    "https://company.example/privacy-policy.html"
                )
            })
            s.setSpan(clickable, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Same steps for the terms link, which opens its own page under its own title.
        startIndex = text.indexOf(servicesText)
        if (startIndex != -1) {
            val endIndex: Int = startIndex + servicesText.length
            val colorSpan: ForegroundColorSpan =
                ForegroundColorSpan(resources.getColor(R.color.a_card_check))
            s.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickable: ClickableSpan = Clickable(View.OnClickListener {
                BrowserWebActivity.startBrowserWebActivity(
                    this,
                    getString(R.string.TermsOfService),
                    "https://company.example/terms-service.html"
                )
            })
            s.setSpan(clickable, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvPolicyAndService.text = s
    }

    override fun initData() {
    }

    // Adapts a View.OnClickListener into a ClickableSpan so each link's lambda runs when it is
    // tapped.
    inner class Clickable(mListener: View.OnClickListener) : ClickableSpan(), View.OnClickListener {
        private val listener: View.OnClickListener = mListener
        override fun onClick(v: View) {
            listener.onClick(v)
        }

        /**
         * Overrides the default without calling super, so neither the underline nor the default
         * link color is applied. The color comes from the ForegroundColorSpan over the same range.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }

    private fun checkUpdate() {
        // The loading dialog is shown only while the activity is alive, but both result paths
        // dismiss it unconditionally.
        if (!isFinishing) {
            loadingDialog.show(supportFragmentManager)
        }

        // bindToLifecycle ties the request to the activity lifecycle so the callbacks stop once it
        // ends. Work runs on the io scheduler and results arrive on the main thread.
        DataManager.getInstance().fetchVersion()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ResponseModel<VersionModel> ->
                val versionModel: VersionModel = response.data
                // An outdated version sets the preference to true and opens the update dialog. The
                // latest version sets it to false and shows a toast.
                if (!versionModel.isLastest) {
                    SPHelper.getInstance().putBoolean("show_update_tip", true)
                    updateDialog.setData(versionModel)
                    if (!isFinishing) {
                        updateDialog.show(supportFragmentManager, UpdateDialog::class.java.name)
                    }
                } else {
                    SPHelper.getInstance().putBoolean("show_update_tip", false)
                    ToastUtils.showToast(getString(R.string.settings_update_msg_newest))
                }
                loadingDialog.dismissAllowingStateLoss()
            }) { e: Throwable ->
                e.printStackTrace()
                // Every failure, network or otherwise, ends in the same toast, and the loading
                // dialog is still dismissed.
                ToastUtils.showToast(getString(R.string.net_work_error))
                loadingDialog.dismissAllowingStateLoss()
            }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume so the dot reflects the latest check; it stays hidden when no check
        // has stored a value.
        ivReddot.visibility = if (SPHelper.getInstance().getBoolean("show_update_tip", false)) View.VISIBLE else View.GONE
    }
}
