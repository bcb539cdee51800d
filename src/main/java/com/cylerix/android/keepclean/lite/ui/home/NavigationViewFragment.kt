/*
 * Builds the sidebar screen: it shows a days-since-install title and two update red dots, then
 * wires each row to an analytics event and an action. The actions open activities or browser
 * pages, open the app store, share, or pick a language. Sharing fetches content on the io
 * scheduler, handles it on the main thread and is bound to the fragment lifecycle. On success it
 * stores the share URL under "share_url_key", which the error path reads back. Language selection
 * goes from a PopupLanguage to a RestartDialog, and both are shown only while the host activity
 * exists and is not finishing.
 */
package com.cylerix.android.keepclean.lite.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.data.DataManager
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment
import com.cylerix.android.keepclean.lite.ui.browser.BrowserWebActivity
import com.cylerix.android.keepclean.lite.ui.clean.TrashWhiteListActivity
import com.cylerix.android.keepclean.lite.ui.dialog.RestartDialog
import com.cylerix.android.keepclean.lite.ui.sidebar.FeedbackActivity
import com.cylerix.android.keepclean.lite.utils.DateUtil
import com.cylerix.android.keepclean.lite.widget.PopupLanguage
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.CommonUtil
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_navigationview.*

class NavigationViewFragment : BaseFragment() {

    // Assigned only in onClickLanguage, so reading it before the first language click throws
    // UninitializedPropertyAccessException. Closures read this field, so a later click that
    // replaces it redirects them to the newest popup.
    lateinit var mPopupLan: PopupLanguage
    // Created on the first language pick and then kept, so later picks reuse the same instance and
    // overwrite its cancelFunc and selectLanguage.
    var mRestartDialog: RestartDialog? = null
    // Empty until initData fills it with the day count as text.
    private var day: String = ""

    // Logs the click, then shares either the fetched title, content and URL or, if the fetch
    // fails, the bundled strings plus a URL.
    private fun clickShare() {
        onClickEvent("Sidebar_Share_Click")
        DataManager.getInstance().fetchShare()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Storing the URL here is what lets the error branch reuse the last successful
                // URL; before any success, its literal default is used instead.
                SPHelper.getInstance().putString("share_url_key", it.data.url)
                CommonUtil.shareText(
                    context,
                    it.data.title,
                    getString(R.string.shareText),
                    it.data.content,
                    it.data.url
                )
            }, {
                // Fall back to the default share text and the last known share URL
                CommonUtil.shareText(
                    context,
                    getString(R.string.Junk_Promotion),
                    getString(R.string.shareText),
                    getString(R.string.shareContent),
                    SPHelper.getInstance().getString("share_url_key", "https://go.onelink.me/app/ONELINK_ID")
                )
            })
    }

    override fun getCreateViewLayoutId(): Int = R.layout.fragment_navigationview

    override fun initData() {
        refreshUpdateRedDot()
        // For example, a day count of 3 becomes "3" and is formatted into homepage_day_des.
        day = DateUtil.getDaysSinceFirstInstall().toString()
        nav_title.text = getString(R.string.homepage_day_des, day)
    }

    private fun refreshUpdateRedDot() {
        // The flag defaults to false, so both dots stay hidden until something stores true; the
        // two views always share one visibility.
        val display =
            if (SPHelper.getInstance().getBoolean("show_update_tip", false)) View.VISIBLE else View.GONE
        iv_about_red_dot.visibility = display
        iv_update_red_dot.visibility = display
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        addStatusBar(R.color.transparent)
        hideTitleBar()
    }

    override fun initListener() {
        whiteList.setOnClickListener {
            onClickEvent("Sidebar_WhiteList_Click")
            val intent = Intent(context, TrashWhiteListActivity::class.java)
            startActivity(intent)
        }
        language.setOnClickListener {
            onClickEvent("Sidebar_Language_Click")
            onClickLanguage()
        }
        feedback.setOnClickListener {
            onClickEvent("Sidebar_Feedback_Click")
            val intent = Intent(context, FeedbackActivity::class.java)
            startActivity(intent)
        }

        update.setOnClickListener {
            // The store is opened with this app's own package name, which is null when the
            // fragment has no context.
            onClickEvent("More_Update_Click")
            // 启动应用商店
            CommonUtil.openInAppMarket(context, context?.packageName)
        }

        facebook.setOnClickListener {
            onClickEvent("Sidebar_FollowUs_Click")
            // Passes an app-scheme page link first and a web page link second.
            CommonUtil.openUrlOrFallback(
                context,
                "fb://page/000000000000000",
                "https://www.facebook.com/ExamplePage/"
            )
        }

        share.setOnClickListener {
            clickShare()
        }

        about.setOnClickListener {
            onClickEvent("Sidebar_About_Click")
            val intent = Intent(context, AboutActivity::class.java)
            startActivity(intent)
        }

        tv_policy.setOnClickListener {
            onClickEvent("Sidebar_PrivacyPolicy_Click")
            BrowserWebActivity.startBrowserWebActivity(
                context,
                getString(R.string.privacy_statement),
                "https://company.example/privacy-policy.html"
            )
        }

        tv_service.setOnClickListener {
            onClickEvent("Sidebar_TermsofService_Click")
            BrowserWebActivity.startBrowserWebActivity(
                context,
                getString(R.string.Settings_TermsService_Title),
                "https://company.example/terms-service.html"
            )
        }
    }

    fun onClickLanguage() {
        // The popup is built with the application context from BaseApp, not the fragment's
        // context.
        val context = BaseApp.getInstance().context
        mPopupLan = PopupLanguage(context)
        // Only the selected index i is used; it is handed to the dialog as selectLanguage.
        mPopupLan.listener = { widget, i ->
            if (mRestartDialog === null) {
                mRestartDialog = RestartDialog()
            }
            mRestartDialog?.cancelFunc = {
                mRestartDialog?.dismissAllowingStateLoss()
                mPopupLan.clearSelection()
            }
            mRestartDialog?.selectLanguage = i
            if (lifecycleActivity != null && !lifecycleActivity!!.isFinishing) {
                mRestartDialog?.show(lifecycleActivity!!.supportFragmentManager, "")
            }
        }
        // If the activity is gone or finishing, the popup is created but never shown.
        if (lifecycleActivity != null && !lifecycleActivity!!.isFinishing) {
            mPopupLan.showAtLocation(root, Gravity.CENTER, 0, 0)
        }
    }

}
