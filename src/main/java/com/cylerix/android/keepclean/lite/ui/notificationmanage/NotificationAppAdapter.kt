/*
 * Binds a list of apps grouped under header rows, where each app row shows a notification checkbox
 * and header rows show states derived from the app rows beneath them. Callers fill the data and
 * set the four section indices, which convert and updateList read. Header states are recomputed
 * only while rows are bound, so updateList re-binds the affected section header and, after a
 * delay, the row after mNoIndex.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage

import android.view.View
import android.widget.ImageView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.BaseApp

class NotificationAppAdapter : BaseMultiItemQuickAdapter<AppInfo, BaseViewHolder>(null) {
  /**
   * Positions in the data; -1 marks an absent section. This class only reads them, so callers must
   * keep them in step with the data.
   */
  var mNoIndex = -1
  var mSocialStartIndex = -1
  var mSystemStartIndex = -1
  var mOtherStartIndex = -1
  private var mIsDark = false //是否为黑色背景

  /**
   * Types 1 and 2 share the group layout; types 3 to 5 share the type layout.
   */
  init {
    addItemType(0, R.layout.item_notification_manage_app)
    addItemType(1, R.layout.item_notification_manage_group)
    addItemType(2, R.layout.item_notification_manage_group)
    addItemType(3, R.layout.item_notification_manage_type)
    addItemType(4, R.layout.item_notification_manage_type)
    addItemType(5, R.layout.item_notification_manage_type)
  }

  /**
   * 设置黑暗模式
   */
  fun setDarkBg(isDark: Boolean) {
    mIsDark = isDark
    notifyDataSetChanged()
  }

  /**
   * 更新数据：刷新该位置所在分组的标题项，并延迟刷新总开关项
   */
  fun updateList(position: Int) {
    // The else-if order finds the enclosing section only if the starts ascend social, system,
    // other. Example: with social 2, system 8, other 15 and position 10, the first test fails and
    // the second passes, so item 9 is redrawn.
    if (-1 != mOtherStartIndex && position > mOtherStartIndex) {
      notifyItemChanged(mOtherStartIndex + 1)
    } else if (-1 != mSystemStartIndex && position > mSystemStartIndex) {
      notifyItemChanged(mSystemStartIndex + 1)
    } else if (-1 != mSocialStartIndex && position > mSocialStartIndex) {
      notifyItemChanged(mSocialStartIndex + 1)
    }

    // Deferred 20 ms instead of issued with the header redraw; with mNoIndex at -1 this redraws
    // item 0.
    BaseApp.postDelayed(Runnable {
      notifyItemChanged(mNoIndex + 1)
    }, 20L)
  }

  /**
   * Binding headers of types 2 to 5 also rewrites their item's isNotified.
   */
  override fun convert(helper: BaseViewHolder?, item: AppInfo?) {
    if (item != null && item.itemType == 0) {
      refreshAppItem(helper, item)
    } else {
      helper?.setText(R.id.name, item?.label)
      if (item != null && item.itemType == 1) {
        helper?.getView<View>(R.id.checkbox)?.visibility = View.GONE
      } else if (item != null && item.itemType == 2) {
        helper?.getView<View>(R.id.checkbox)?.visibility = View.GONE
        // True only when the start item of each present section is notified; a null item counts as
        // false. With no section present, the flag is left as it was. The checkbox stays hidden,
        // so the value is only stored.
        if (-1 == mSocialStartIndex && -1 == mSystemStartIndex && -1 == mOtherStartIndex) {
          return
        }
        if (-1 != mSocialStartIndex && -1 != mSystemStartIndex && -1 != mOtherStartIndex) {
          item.isNotified = getItem(mSocialStartIndex)?.isNotified ?: false
            && getItem(mSystemStartIndex)?.isNotified ?: false
            && getItem(mOtherStartIndex)?.isNotified ?: false
          return
        }
        if (-1 != mSocialStartIndex && -1 != mSystemStartIndex && -1 == mOtherStartIndex) {
          item.isNotified = getItem(mSocialStartIndex)?.isNotified ?: false
            && getItem(mSystemStartIndex)?.isNotified ?: false
          return
        }
        if (-1 == mSocialStartIndex && -1 != mSystemStartIndex && -1 != mOtherStartIndex) {
          item.isNotified = getItem(mSystemStartIndex)?.isNotified ?: false
            && getItem(mOtherStartIndex)?.isNotified ?: false
          return
        }
        if (-1 != mSocialStartIndex && -1 == mSystemStartIndex && -1 != mOtherStartIndex) {
          item.isNotified = getItem(mSocialStartIndex)?.isNotified ?: false
            && getItem(mOtherStartIndex)?.isNotified ?: false
          return
        }
        if (-1 != mSocialStartIndex && -1 == mSystemStartIndex && -1 == mOtherStartIndex) {
          item.isNotified = getItem(mSocialStartIndex)?.isNotified ?: false
          return
        }
        if (-1 == mSocialStartIndex && -1 != mSystemStartIndex && -1 == mOtherStartIndex) {
          item.isNotified = getItem(mSystemStartIndex)?.isNotified ?: false
          return
        }
        if (-1 == mSocialStartIndex && -1 == mSystemStartIndex && -1 != mOtherStartIndex) {
          item.isNotified = getItem(mOtherStartIndex)?.isNotified ?: false
          return
        }
      } else if (item != null && (item.itemType == 3 || item.itemType == 4 || item.itemType == 5)) {
        item.isNotified = isCheckForType(item.itemType)
        helper?.setChecked(R.id.checkbox, item.isNotified)
      }
    }
  }

  /**
   * Finds the first header of this type, then walks the type 0 rows after it until any other row.
   * Returns false on the first unnotified app and for a missing header or empty section; otherwise
   * true.
   */
  private fun isCheckForType(type: Int): Boolean {
    var isFlag = false
    var isCheck = false
    if (null == data) {
      return false
    }
    data.forEach {
      if (!isFlag && null != it && type == it.itemType) {
        isFlag = true
      } else if (isFlag && null != it && it.itemType == 0) {
        if (!it.isNotified) {
          return false
        } else {
          isCheck = true
        }
      } else if (isFlag) {
        return isCheck
      }
    }
    return isCheck
  }

  private fun refreshAppItem(holder: BaseViewHolder?, item: AppInfo) {
    // Divider only in dark mode.
    holder?.getView<View>(R.id.line)?.visibility = if (mIsDark) View.VISIBLE else View.GONE
    holder?.setText(R.id.tv_name, item.appName)

    holder?.setChecked(R.id.checkbox, item.isNotified)

    val ivIcon = holder?.getView<ImageView>(R.id.iv_icon)
    val icon = AppInstallReceiver.getAppIcon(item.packageName)
    if (null != icon) {
      ivIcon?.setImageDrawable(icon)
    } else {
      // Cleared so a reused view does not keep the previous app's icon.
      ivIcon?.setImageDrawable(null)
    }
  }
}
