/*
 * Binds AppInfo items into rows of an app list, showing each app's name, formatted size, icon and
 * selection state. Each row also shows either its install date or a coarse last-used label.
 * setIsShowLastTimeUsed picks which of those two labels convert writes, so it should be set before
 * rows are bound. Taps on a row's checkbox go to the adapter's child-click listener.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.AppInfo;
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

  private PackageManager mPackageManager;
  private SimpleDateFormat mDateFormat;
  private boolean isShowLastTimeUsed;

  public AppAdapter() {
    super(R.layout.item_app);
    // A fixed pattern with an English locale keeps install dates in the same digit form whatever
    // the device language is.
    mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    mPackageManager = BaseApp.getInstance().getContext().getPackageManager();
  }

  /**
   * Maps the days since last use to a label by the first upper bound that matches. 0 days gives
   * app_lately_used, and 45 days is below 90, so it gives app_used_3mouth_ago. 365 or more falls
   * through to app_used_1year_before. A negative count also passes the under-3 test.
   */
  private int getLastTimeStrId(long lastTime) {
    int days = DateUtil.Companion.getDaysBetween(lastTime, System.currentTimeMillis());
    int resId;
    if (days == 0) {
      resId = R.string.app_lately_used;
    } else if (days < 3) {
      resId = R.string.app_used_2day_ago;
    } else if (days < 7) {
      resId = R.string.app_used_7day_ago;
    } else if (days < 30) {
      resId = R.string.app_used_30day_ago;
    } else if (days < 90) {
      resId = R.string.app_used_3mouth_ago;
    } else if (days < 180) {
      resId = R.string.app_used_6mouth_ago;
    } else if (days < 365) {
      resId = R.string.app_used_1year_ago;
    } else {
      resId = R.string.app_used_1year_before;
    }
    return resId;
  }

  public void setIsShowLastTimeUsed(boolean isShowLastTimeUsed) {
    this.isShowLastTimeUsed = isShowLastTimeUsed;
  }

  @Override
  protected void convert(BaseViewHolder helper, AppInfo item) {
    // Falls back to the adapter's context if the constructor could not obtain a package manager.
    if (mPackageManager == null) {
      mPackageManager = mContext.getPackageManager();
    }

    helper.setText(R.id.tv_app_name, item.getAppName());
    TextView appSize = helper.getView(R.id.tv_app_size);
    StorageSize size = StorageUtil.convertStorageSize(item.getSize());
    appSize.setText(CleanUnitUtil.formatStorageSize(size) + size.unit);

    if (isShowLastTimeUsed) {
      // Only this branch sets tv_remind_title; the other branch writes just the install date.
      helper.setText(R.id.tv_remind_title, R.string.app_lately_open);
      helper.setText(R.id.tv_size_title, getLastTimeStrId(item.getLastTimeUsed()));
    } else {
      helper.setText(R.id.tv_size_title, mDateFormat.format(new Date(item.getFirstInstallTime())));
    }

    ImageView aivIcon = helper.getView(R.id.iv_icon);
    Drawable icon = AppInstallReceiver.getAppIcon(item.getPackageName());
    // When no icon is found, the row shows no icon and its size text is blanked as well.
    if (icon != null) {
      aivIcon.setImageDrawable(icon);
    } else {
      aivIcon.setImageDrawable(null);
      appSize.setText("");
    }

    helper.getView(R.id.checkbox).setSelected(item.isSelected());
    // Registers the checkbox so that its taps reach the adapter's child-click listener rather than
    // the row click.
    helper.addOnClickListener(R.id.checkbox);
  }

}
