/*
 * Renders one security finding as a list row and passes taps on its two action buttons back to a
 * listener. bindData reads the item's type and picks an icon, a title, a bottom line and which
 * extra texts and buttons to show. For the installed-apps type it also fills up to four app icons
 * from the item's list. The listener can be set before or after binding, because each click
 * handler reads the current listener only when it is tapped.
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

public class SecurityViewHolder extends BaseHolder<Security> {
    ImageView iv_pic;
    TextView tv_bom;
    TextView tv_bom1;
    TextView tv_bom2;
    TextView tv_ignore;
    TextView tv_repair;
    TextView tv_title;
    /**
     * Read at click time by the handlers that bindData installs; it stays null until
     * setOnTwoClickListener is called, and taps are ignored while it is null.
     */
    private OnTwoClickListener clickListener;
    /**
     * Five app-icon slots in the row. Each bind hides all five first, and only the installed-apps
     * type shows any of them again.
     */
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;

    public SecurityViewHolder(Context context) {
        super(context);
    }

    public void setOnTwoClickListener(OnTwoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // com.pelrivik.android.base.coustom.view.adapter.BaseHolder
    protected int getLayoutId() {
        return R.layout.item_security;
    }

    @Override // com.pelrivik.android.base.coustom.view.adapter.BaseHolder
    public void bindData(final Security item) {
        // These defaults are what the ADB branch keeps, since that branch changes only
        // visibilities. Any type that matches none of the branches also shows these texts but
        // changes no visibilities.
        int imgId = R.drawable.ic_security_adb;
        int titleId = R.string.Safety_USBstarted;
        int bomId = R.string.Safety_USBOpened;
        // An empty item leaves every view exactly as it was before this bind.
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        // The nested checks amount to a switch on type. Type 0 is tested first, so if a
        // SecurityActivity constant also equals 0 its branch is never reached.
        int type = item.getType();
        if (type != 0) {
            if (type != SecurityActivity.TYPE_ROOT) {
                if (type != SecurityActivity.TYPE_ADB) {
                    if (type != SecurityActivity.TYPE_WIFI_PWD) {
                        if (type != SecurityActivity.TYPE_BATTERY) {
                            // This branch sets only tv_repair, so tv_bom1, tv_bom2 and tv_ignore
                            // keep whatever visibility they already had.
                            if (type == SecurityActivity.TYPE_APP_FROM) {
                                imgId = R.drawable.ic_security_app_from;
                                titleId = R.string.safety_txt_gpinstall;
                                bomId = R.string.safety_txt_Authorityrisk4;
                                tv_repair.setVisibility(View.VISIBLE);
                                tv_repair.setText(getContext().getString(R.string.SensitivePermissions_ShowDetails));
                            }
                        } else {
                            imgId = R.drawable.ic_security_battery;
                            titleId = R.string.Safety_BatteryOver;
                            bomId = R.string.Safety_BatteryState;
                            tv_bom1.setVisibility(View.GONE);
                            tv_bom2.setVisibility(View.GONE);
                            tv_ignore.setVisibility(View.VISIBLE);
                            tv_repair.setVisibility(View.GONE);
                        }
                    } else {
                        imgId = R.drawable.ic_security_wifi;
                        titleId = R.string.Safety_WiFIDangerous;
                        bomId = R.string.Safety_WiFINopassword;
                        tv_bom1.setVisibility(View.GONE);
                        tv_bom2.setVisibility(View.GONE);
                        tv_ignore.setVisibility(View.VISIBLE);
                        tv_repair.setVisibility(View.GONE);
                    }
                } else {
                    tv_bom1.setVisibility(View.GONE);
                    tv_bom2.setVisibility(View.GONE);
                    tv_ignore.setVisibility(View.VISIBLE);
                    tv_repair.setVisibility(View.VISIBLE);
                }
            } else {
                // For example, a root finding gets the root icon, the Safety_Content1 title and
                // the Safety_Rooted bottom line. It hides both extra lines, shows Ignore and hides
                // Repair.
                imgId = R.drawable.ic_security_root;
                titleId = R.string.Safety_Content1;
                bomId = R.string.Safety_Rooted;
                tv_bom1.setVisibility(View.GONE);
                tv_bom2.setVisibility(View.GONE);
                tv_ignore.setVisibility(View.VISIBLE);
                tv_repair.setVisibility(View.GONE);
            }
        } else {
            // The auto-start finding is the only case that shows both extra lines and hides
            // Ignore.
            imgId = R.drawable.ic_security_auto_start;
            titleId = R.string.Safety_AutoClosed;
            bomId = R.string.Safety_AutoContent1;
            tv_bom1.setVisibility(View.VISIBLE);
            tv_bom2.setVisibility(View.VISIBLE);
            tv_ignore.setVisibility(View.GONE);
            tv_repair.setVisibility(View.VISIBLE);
        }
        this.iv_pic.setImageResource(imgId);
        this.tv_title.setText(getContext().getString(titleId));
        this.tv_bom.setText(getContext().getString(bomId));
        // All five slots are reset first so that icons from an earlier bind do not stay on screen.
        // For example, a list of three apps shows slots one to three with icons from indexes 0 to
        // 2, and slots four and five stay gone.
        this.imageView1.setVisibility(View.GONE);
        this.imageView2.setVisibility(View.GONE);
        this.imageView3.setVisibility(View.GONE);
        this.imageView4.setVisibility(View.GONE);
        this.imageView5.setVisibility(View.GONE);
        if (item.getType() == SecurityActivity.TYPE_APP_FROM) {
            // The catch below handles any failure in this block, including a null list at the size
            // call or an icon lookup that throws. The title then keeps the unformatted text set
            // above, and the error is printed.
            try {
                // The title string is formatted with the app count, so the installed-apps title
                // reads, for example, with 6 when the list holds six apps.
                this.tv_title.setText(getContext().getString(titleId, Integer.valueOf(item.getList().size())));
                if (item.getList() != null && item.getList().size() > 0) {
                    if (item.getList().size() > 0) {
                        this.imageView1.setVisibility(View.VISIBLE);
                        this.imageView1.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) item.getList().get(0)).getPackageName()));
                    }
                    if (item.getList().size() > 1) {
                        this.imageView2.setVisibility(View.VISIBLE);
                        this.imageView2.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) item.getList().get(1)).getPackageName()));
                    }
                    if (item.getList().size() > 2) {
                        this.imageView3.setVisibility(View.VISIBLE);
                        this.imageView3.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) item.getList().get(2)).getPackageName()));
                    }
                    if (item.getList().size() > 3) {
                        this.imageView4.setVisibility(View.VISIBLE);
                        this.imageView4.setImageDrawable(AppInstallReceiver.getAppIcon(((AppInfo) item.getList().get(3)).getPackageName()));
                    }
                    // With five or more apps, the fifth slot becomes visible but is given no icon
                    // here, so it shows whatever image its layout provides.
                    if (item.getList().size() > 4) {
                        this.imageView5.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                System.out.println("================" + (item.getList() == null ? "null" : String.valueOf(item.getList().size())));
                e.printStackTrace();
            }
        }
        // The lambda captures the item bound on this call, so a tap reports that item to the
        // listener.
        this.tv_ignore.setOnClickListener(view -> {
            OnTwoClickListener listener = this.clickListener;
            if (listener != null) {
                listener.onIgnoreClick(item);
            }
        });
        this.tv_repair.setOnClickListener(view -> {
            OnTwoClickListener listener = this.clickListener;
            if (listener != null) {
                listener.onRepairClick(item);
            }
        });
    }

    /**
     * Callbacks for the Ignore and Repair buttons; each receives the Security item that was bound
     * when the button was tapped.
     */
    public interface OnTwoClickListener {
        void onIgnoreClick(Security security);

        void onRepairClick(Security security);
    }
}
