/*
 * Binds each AppInfo to a security-risk list row. The row shows the app name and an icon looked up
 * by package name through AppInstallReceiver. It also shows a source line made of the "from" label
 * followed by the source name, or by the unknown-source string when no name is set.
 */
package com.cylerix.android.keepclean.lite.adapter

import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SecurityRiskAdapter :BaseQuickAdapter<AppInfo,BaseViewHolder>(R.layout.item_security_risk){

    override fun convert(helper: BaseViewHolder?, item: AppInfo?) {
        // A null holder or item leaves the row as it was.
        if(helper == null || item == null) return
        helper.setText(R.id.app_name,item.appName)
        val from = helper.getView<TextView>(R.id.tv_security_risk_from)
        val ivicon = helper.getView<ImageView>(R.id.app_iv_img)
        val appIcon = AppInstallReceiver.getAppIcon(item.packageName)
        if(appIcon != null){
            ivicon.setImageDrawable(appIcon)
        }else{
            // Clearing the image stops a recycled row from keeping the icon of the app it showed
            // before.
            ivicon.setImageDrawable(null)
        }
        val name = item.fromName
        // isNullOrBlank treats null, empty and whitespace-only names alike as unknown.
        if (name.isNullOrBlank()){
            from.text = mContext.getText(R.string.from)
             .toString() + mContext.getText(R.string.unknow)
        }else{
            from.text = mContext.getText(R.string.from)
                .toString() + item.fromName
        }
    }
}
