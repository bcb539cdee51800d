/*
 * Renders one security check result as a card: an icon, a heading and a detail line chosen by the
 * item's type, plus which action buttons appear. For the app-source type, the heading is formatted
 * with the number of listed apps, and up to four of their icons are shown in a row. A repair click
 * is forwarded, together with the bound item, to an optional OnTwoClickListener set by the owner.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.AppInfo;
import com.cylerix.android.keepclean.lite.data.model.Security;
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver;
import com.cylerix.android.keepclean.lite.ui.security.SecurityActivity;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.utils.ObjectUtils;

/**
 * 忽略项
 */
public class SecurityIgnoreViewHolder extends BaseHolder<Security> {


  ImageView iv_pic;
  TextView tv_title;
  TextView tv_bom;
  TextView tv_bom1;
  TextView tv_bom2;
  TextView tv_ignore;
  TextView tv_repair;
  ImageView imageView1;
  ImageView imageView2;
  ImageView imageView3;
  ImageView imageView4;
  ImageView imageView5;
  /**
   * Receiver for repair clicks. It may stay null, in which case clicks do nothing.
   */
  private OnTwoClickListener clickListener;

  public SecurityIgnoreViewHolder(Context context) {
    super(context);
  }

  public void setOnTwoClickListener(OnTwoClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void bindData(Security security) {
    if (ObjectUtils.isEmpty(security)) {
      return;
    }

    // The defaults are the ADB values, so a type that matches no case shows the ADB icon and texts
    // while leaving button visibility as it was.
    int iconId = R.drawable.ic_security_adb;
    int boomId = R.string.Safety_USBstarted;
    int boomId1 = R.string.Safety_USBOpened;
    // Each case picks the icon, the heading string id and the detail string id. It also sets which
    // of tv_bom1, tv_bom2, tv_ignore and tv_repair are visible.
    switch (security.getType()) {
      // Type 0 shows both extra detail lines and the repair button.
      case 0:
        iconId = R.drawable.ic_security_auto_start;
        boomId = R.string.Safety_AutoClosed;
        boomId1 = R.string.Safety_AutoContent1;
        tv_bom1.setVisibility(View.VISIBLE);
        tv_bom2.setVisibility(View.VISIBLE);
        tv_ignore.setVisibility(View.GONE);
        tv_repair.setVisibility(View.VISIBLE);
        break;
      case SecurityActivity.TYPE_ROOT:
        iconId = R.drawable.ic_security_root;
        boomId = R.string.Safety_Content1;
        boomId1 = R.string.Safety_Rooted;
        tv_bom1.setVisibility(View.GONE);
        tv_bom2.setVisibility(View.GONE);
        tv_ignore.setVisibility(View.VISIBLE);
        tv_repair.setVisibility(View.GONE);
        break;
      case SecurityActivity.TYPE_ADB:
        iconId = R.drawable.ic_security_adb;
        boomId = R.string.Safety_USBstarted;
        boomId1 = R.string.Safety_USBOpened;
        tv_bom1.setVisibility(View.GONE);
        tv_bom2.setVisibility(View.GONE);
        tv_ignore.setVisibility(View.VISIBLE);
        tv_repair.setVisibility(View.VISIBLE);
        break;
      case SecurityActivity.TYPE_WIFI_PWD:
        iconId = R.drawable.ic_security_wifi;
        boomId = R.string.Safety_WiFIDangerous;
        boomId1 = R.string.Safety_WiFINopassword;
        tv_bom1.setVisibility(View.GONE);
        tv_bom2.setVisibility(View.GONE);
        tv_ignore.setVisibility(View.VISIBLE);
        tv_repair.setVisibility(View.GONE);
        break;
      case SecurityActivity.TYPE_BATTERY:
        iconId = R.drawable.ic_security_battery;
        boomId = R.string.Safety_BatteryOver;
        boomId1 = R.string.Safety_BatteryState;
        tv_bom1.setVisibility(View.GONE);
        tv_bom2.setVisibility(View.GONE);
        tv_ignore.setVisibility(View.VISIBLE);
        tv_repair.setVisibility(View.GONE);
        break;
      // This case sets only the repair button's visibility and its text. The other visibilities
      // stay as they were before this bind.
      case SecurityActivity.TYPE_APP_FROM:
        iconId = R.drawable.ic_security_app_from;
        boomId = R.string.safety_txt_gpinstall;
        boomId1 = R.string.safety_txt_Authorityrisk4;
        tv_repair.setVisibility(View.VISIBLE);
        tv_repair.setText(getContext().getString(R.string.SensitivePermissions_ShowDetails));
        break;
    }
    iv_pic.setImageResource(iconId);
    // For the app-source type, this heading is replaced below by a formatted version of the same
    // string.
    tv_title.setText(getContext().getString(boomId));
    tv_bom.setText(getContext().getString(boomId1));

    // All five thumbnails start hidden, so a recycled row does not keep icons from an earlier
    // item.
    imageView1.setVisibility(View.GONE);
    imageView2.setVisibility(View.GONE);
    imageView3.setVisibility(View.GONE);
    imageView4.setVisibility(View.GONE);
    imageView5.setVisibility(View.GONE);
    if (security.getType() == SecurityActivity.TYPE_APP_FROM) {
      try {
        // The heading takes the app count as a format argument, or 0 when the list is null. For
        // example, a list of three apps passes 3.
        tv_title.setText(getContext().getString(boomId, security.getList() == null ? 0 : security.getList().size()));
        // Each further thumbnail appears only when the list is long enough. With six apps, the
        // first four slots show icons of entries 0 to 3, and the fifth slot is made visible
        // without a new image.
        if (security.getList() != null && security.getList().size() > 0) {
          if (security.getList().size() > 0) {
            imageView1.setVisibility(View.VISIBLE);
            // List entries are cast to AppInfo, and their package names are passed to getAppIcon.
            imageView1.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) security.getList().get(0)).getPackageName()));
          }
          if (security.getList().size() > 1) {
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) security.getList().get(1)).getPackageName()));
          }
          if (security.getList().size() > 2) {
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) security.getList().get(2)).getPackageName()));
          }
          if (security.getList().size() > 3) {
            imageView4.setVisibility(View.VISIBLE);
            imageView4.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) security.getList().get(3)).getPackageName()));
          }
          if (security.getList().size() > 4) {
            imageView5.setVisibility(View.VISIBLE);
          }
        }
      } catch (Exception e) {
        // A failed cast or icon lookup is caught here. Thumbnails made visible before the failure
        // stay visible.
        System.out.println("================" + (security.getList() == null ? 0 : security.getList().size()));
        e.printStackTrace();
      }
    }

    // This runs after the switch, so the ignore button ends hidden for every type.
    tv_ignore.setVisibility(View.GONE);


    // The listener is set again on each bind, so a click reports the item currently bound.
    tv_repair.setOnClickListener(v -> {
      if (clickListener != null) {
        clickListener.onRepairClick(security);
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_security;
  }

  /**
   * Callback for the repair button; the item passed is the one bound when the click happened.
   */
  public interface OnTwoClickListener {

    void onRepairClick(Security security);
  }
}
