/*
 * Static helpers for auto-start, floating-window, notification-listener and storage permissions.
 * They detect whether the device offers an auto-start screen, open the matching system or in-app
 * guide screen, and show a dialog where the user reports whether they enabled it. Detection
 * results and answers are kept through SPHelper under has_auto_start_permission and
 * background_auto_start_is_allowed, and hasAutoStartPermission stays false until
 * refreshAutoStartPermission has stored a value. Screens open for a result with a request code,
 * and several also post a floating overlay 500 ms later.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.ui.permission.HWAutoStartGuideActivity;
import com.cylerix.android.keepclean.lite.ui.permission.OppoAutoStartGuideActivity;
import com.cylerix.android.keepclean.lite.ui.permission.PermissionUserCheckDialog;
import com.cylerix.android.keepclean.lite.widget.FloatWindow;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.FloatWindowParamManager;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.SPHelper;

import ezy.assist.compat.RomUtil;

public class CleanPermissionHelper {

    public static void empty(){

    }

    public static void refreshAutoStartPermission() {
        // Short-circuit OR across the ROM and brand checks in DeviceUtils. The permission-manager
        // attempt is made only when every earlier check failed, the brand matches and the OS
        // version is above 3.1.
        boolean hasAutoStart = RomUtil.isMiui() ||
                isHuaweiStartupManagerAvailable() ||
                (DeviceUtils.isVivo() && DeviceUtils.getVivoOsVersion() > 3.1 && PermissionUtilKt.tryOpenVivoPermissionManager(BaseApp.getInstance().getContext())) ||
                DeviceUtils.isOppo();

        // Stores the capability only; whether the user actually enabled auto-start is recorded
        // separately by the check dialog.
        SPHelper.getInstance().putBoolean("has_auto_start_permission", hasAutoStart);
    }


    /**
     * 华为是否存在自启动管理项
     */
    private static boolean isHuaweiStartupManagerAvailable() {
        // True only when all three hold: the brand check, API level 26 or later, and the named
        // system-manager activity being available.
        return DeviceUtils.isHuawei() && Build.VERSION.SDK_INT >= 26 &&
                DeviceUtils.isComponentAvailable(BaseApp.getInstance().getContext(),
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
    }

    /**
     * 该设备是否有自启动权限（可能没有去检测过但是该机型可获取此权限即true）
     */
    public static boolean hasAutoStartPermission() {
        // Defaults to false when refreshAutoStartPermission has never stored a value.
        return SPHelper.getInstance().getBoolean("has_auto_start_permission", false);
    }

    /**
     * 检测是否有存储权限
     */
    public static boolean hasStoragePermission() {
        // Both read and write external storage must be granted for this to return true.
        return PermissionsHelper.hasPermissions(BaseApp.getInstance().getContext(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * The request code is handed to FloatWindowParamManager. The overlay is posted only when that
     * call returns without throwing; any exception is printed and swallowed.
     */
    public static void requestFloatWindowPermission(Activity activity, int requestCode, final boolean checkFloatPermission) {
        try {
            FloatWindowParamManager.applyVivoPermission(activity, requestCode);
            showFloatWindowLater();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showFloatWindowLater() {
        // The overlay is shown 500 ms after the launch call returns, using the application context
        // rather than the activity.
        BaseApp.postDelayed(() -> FloatWindow.INSTANCE.showOtherAutoStartView(BaseApp.getInstance().getContext()), 500L);
    }

    public static void openAppDetailsSettings(Activity activity, int requestCode) {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package" URI naming this app, so the settings screen opens the details page for
            // it.
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(localIntent, requestCode);
            showFloatWindowLater();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * showAuto does two jobs: it picks the component in startAutoStartActivity (true gives the
     * first one) and decides whether the overlay is posted.
     */
    public static void openAutoStartSettings(Activity activity, int requestCode, boolean showAuto) {
        try {
            startAutoStartActivity(activity, requestCode, showAuto);
            if (showAuto) {
                showFloatWindowLater();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The auto-start screen of this device's brand (see showAutoStartGuide). */
    public static void openAutoStartSetting(Activity activity) {
        // Goes straight to showAutoStartGuide, so the request codes it uses apply here as well.
        showAutoStartGuide(activity);
    }

    public static void openNotificationListenerSettings(Activity activity, int requestCode) {
        try {
            // Any failure to launch is printed and swallowed, so the caller gets no result for
            // this request code.
            activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), requestCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void startAutoStartActivity(Activity activity, int requestCode, boolean isXiaomi) {
        Intent intent = new Intent();
        // Both the package and the class switch on the same flag, so the pair always belongs to
        // one vendor screen.
        ComponentName componentName = new ComponentName(isXiaomi ?
                "com.miui.securitycenter" :
                "com.huawei.systemmanager", isXiaomi ?
                "com.miui.permcenter.autostart.AutoStartManagementActivity" :
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        intent.setComponent(componentName);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            try {
                // If the vendor screen can't be launched, the general Settings screen opens with
                // the same request code; a second failure is only printed.
                activity.startActivityForResult(new Intent("android.settings.SETTINGS"), requestCode);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void showAutoStartCheckDialog(FragmentActivity activity, final OnUserCheckCallback callback) {
        // The brand is computed once and captured by the handlers, while the second brand check is
        // evaluated again inside each handler when it fires.
        final boolean isHw = DeviceUtils.isHuawei();
        PermissionUserCheckDialog dialog = new PermissionUserCheckDialog();
        if (isHw) {
            UpEventUtil.sendEventByName("Huawei_AtuoCheck_Show");
        } else if (DeviceUtils.isOppo()) {
            UpEventUtil.sendEventByName("Oppo_AtuoCheck_Show");
        } else {
            UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Show");
        }
        // Listeners in order: confirm, deny, close. Confirm and deny each report a property, store
        // the answer and call onCheckResult; close only sends an event and calls onDismiss.
        dialog.setListener(view -> {
            if (isHw) {
                UpEventUtil.sendEventByName("Huawei_AtuoCheck_Opened_Click");
            } else if (DeviceUtils.isOppo()) {
                UpEventUtil.sendEventByName("Oppo_AtuoCheck_Opened_Click");
            } else {
                UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Opened_Click");
            }
            UpEventUtil.reportProperty("permission_autostart", "Y");
            SPHelper.getInstance().putBoolean("background_auto_start_is_allowed", true);
            if (callback != null) {
                callback.onCheckResult(true);
            }
        }, view -> {
            if (isHw) {
                UpEventUtil.sendEventByName("Huawei_AtuoCheck_Unopened_Click");
            } else if (DeviceUtils.isOppo()) {
                UpEventUtil.sendEventByName("Oppo_AtuoCheck_Unopened_Click");
            } else {
                UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Unopened_Click");
            }
            UpEventUtil.reportProperty("permission_autostart", "N");
            SPHelper.getInstance().putBoolean("background_auto_start_is_allowed", false);
            if (callback != null) {
                callback.onCheckResult(false);
            }
        }, () -> {
            if (isHw) {
                UpEventUtil.sendEventByName("Huawei_AtuoCheck_Closed_Click");
            } else if (DeviceUtils.isOppo()) {
                UpEventUtil.sendEventByName("Oppo_AtuoCheck_Closed_Click");
            } else {
                UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Closed_Click");
            }
            if (callback != null) {
                callback.onDismiss();
            }
        });
        Bundle bundle = new Bundle();
        // false is passed whatever isHw holds.
        bundle.putBoolean("extra_is_hw", false);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager());

        // The guide screen is launched right after the dialog is shown, not after the user answers
        // it.
        showAutoStartGuide(activity);
    }

    /**
     * Same dialog, events and stored answer as showAutoStartCheckDialog, but no guide screen is
     * launched afterwards.
     */
    public static void showAutoStartCheckDialogOnly(FragmentActivity activity, final OnUserCheckCallback callback) {
        final boolean isHw = DeviceUtils.isHuawei();
        PermissionUserCheckDialog dialog = new PermissionUserCheckDialog();
        if (isHw) {
            UpEventUtil.sendEventByName("Huawei_AtuoCheck_Show");
        } else if (DeviceUtils.isOppo()) {
            UpEventUtil.sendEventByName("Oppo_AtuoCheck_Show");
        } else {
            UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Show");
        }
        dialog.setListener(view -> {
            if (isHw) {
                UpEventUtil.sendEventByName("Huawei_AtuoCheck_Opened_Click");
            } else if (DeviceUtils.isOppo()) {
                UpEventUtil.sendEventByName("Oppo_AtuoCheck_Opened_Click");
            } else {
                UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Opened_Click");
            }
            UpEventUtil.reportProperty("permission_autostart", "Y");
            SPHelper.getInstance().putBoolean("background_auto_start_is_allowed", true);
            if (callback != null) {
                callback.onCheckResult(true);
            }
        }, view -> {
            if (isHw) {
                UpEventUtil.sendEventByName("Huawei_AtuoCheck_Unopened_Click");
            } else if (DeviceUtils.isOppo()) {
                UpEventUtil.sendEventByName("Oppo_AtuoCheck_Unopened_Click");
            } else {
                UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Unopened_Click");
            }
            UpEventUtil.reportProperty("permission_autostart", "N");
            SPHelper.getInstance().putBoolean("background_auto_start_is_allowed", false);
            if (callback != null) {
                callback.onCheckResult(false);
            }
        }, () -> {
            if (isHw) {
                UpEventUtil.sendEventByName("Huawei_AtuoCheck_Closed_Click");
            } else if (DeviceUtils.isOppo()) {
                UpEventUtil.sendEventByName("Oppo_AtuoCheck_Closed_Click");
            } else {
                UpEventUtil.sendEventByName("Other_Atuo_AtuoCheck_Closed_Click");
            }
            if (callback != null) {
                callback.onDismiss();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_is_hw", false);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Order matters: RomUtil.isMiui() is tested first, so a device that passes it never reaches the
     * vendor branches. Request 1111 goes to system screens and 1112 to the in-app guide screens,
     * which lets onActivityResult tell them apart. Devices matching no branch get no screen.
     */
    public static void showAutoStartGuide(Activity activity) {
        try {
            if (RomUtil.isMiui()) {
                openAutoStartSettings(activity, 1111, true);
            } else {
                if (DeviceUtils.isHuawei()) {
                    UpEventUtil.reportEventWithContext("PermissionManagement_Huawei_Guide_Show", activity);
                    activity.startActivityForResult(new Intent(activity, HWAutoStartGuideActivity.class), 1112);
                } else if (DeviceUtils.isVivo()) {
                    requestFloatWindowPermission(activity, 1111, false);
                } else if (DeviceUtils.isOppo()) {
                    UpEventUtil.reportEventWithContext("PermissionManagement_Oppo_Guide_Show", activity);
                    activity.startActivityForResult(new Intent(activity, OppoAutoStartGuideActivity.class), 1112);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks are skipped when the caller passes null. onCheckResult fires from the confirm and
     * deny buttons, onDismiss from closing the dialog.
     */
    public interface OnUserCheckCallback {
        /**
         * @param isConfirm 是否确认开启了自启动
         */
        void onCheckResult(boolean isConfirm);

        /**
         * 关闭弹窗
         */
        void onDismiss();
    }
}
