/*
 * Shows an update prompt from a VersionModel passed to setData, which must be called before
 * initData runs or the dialog keeps its layout defaults. When forceUpdate is true, the close and
 * "next time" controls are hidden and the dialog cannot be cancelled. "Next time" adds the version
 * to a persisted "ignore_version" set unless forceType is 2. The update button opens the app's
 * market page, and each action and the show itself log a named event.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.data.net.model.VersionModel
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.pelrivik.android.base.utils.CommonUtil
import com.pelrivik.android.base.utils.SPHelper
import java.util.HashSet

class UpdateDialog : BaseDialog() {
    /**
     * Set only by setData, and null until then.
     */
    private var model: VersionModel? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun initView(view: View) {}
    override fun initData() {
        // Without a model the content, scrolling and visibility toggles are all skipped.
        if (model == null) return
        requireView().findViewById<TextView>(R.id.tvUpdateContent).text =
            model?.comment
        requireView().findViewById<TextView>(R.id.tvUpdateContent).movementMethod =
            ScrollingMovementMethod.getInstance()
        // A null or false forceUpdate shows both dismiss controls; only true hides them.
        requireView().findViewById<TextView>(R.id.tvNextTime).visibility =
            if (model?.forceUpdate == true) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivClose).visibility =
            if (model?.forceUpdate == true) View.GONE else View.VISIBLE
        // With "!= true", a null forceUpdate counts as not forced, so the dialog stays
        // cancellable.
        isCancelable = model?.forceUpdate != true
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.tvNextTime).setOnClickListener {
            onClickEvent("Sidebar_About_UpdateDialogNextTime_Click")
            val model = this.model
            if (model != null) {
                onClickEvent("UpdatePopup_Next_Click")
                // With forceType 2 the version is not added to the ignored set, but the dialog
                // still dismisses.
                if (model.forceType != 2) {
                    val version = model.version
                    // Copies the stored set before adding, then writes it back whole; e.g. stored
                    // {"1.2"} plus version "1.3" becomes {"1.2","1.3"}, and a repeated version
                    // leaves it unchanged.
                    val set: MutableSet<String> =
                        HashSet(
                            SPHelper.getInstance()
                                .getStringSet("ignore_version")
                        )
                    set.add(version)
                    SPHelper.getInstance()
                        .putStringSet("ignore_version", set)
                }
            }
            // Dismisses whether or not a model was set.
            dismissAllowingStateLoss()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onClickEvent("UpdatePopup_Close_Click")
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.tvUpdate).setOnClickListener {
            onClickEvent("Sidebar_About_UpdateDialogUpadateNow_Click")
            onClickEvent("UpdatePopup_Update_Click")
            // Does not dismiss, so the dialog stays open behind the market page.
            CommonUtil.openInAppMarket(activity, context!!.packageName)
        }
    }

    /**
     * Returning false leaves key events to default handling, so the back key follows isCancelable.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    fun setData(model: VersionModel) {
        this.model = model
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Logged after super.show has committed the fragment transaction.
        onClickEvent("UpdatePopup_Show")
    }
}
