/*
 * Launches the cleaner's screens, passing the entry source under "extra_from" and any mode or size
 * extras each screen reads. Most methods call startActivity directly on the given context. The
 * notification clean and list screens add FLAG_ACTIVITY_NEW_TASK, so those two can be started from
 * a non-Activity context.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.content.Context;
import android.content.Intent;

import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity;
import com.cylerix.android.keepclean.lite.ui.appmanage.AppManageActivity;
import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanAnimationActivity;
import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanResultActivity;
import com.cylerix.android.keepclean.lite.ui.clean.TrashListActivity;
import com.cylerix.android.keepclean.lite.ui.notificationmanage.NotificationCleanActivity;
import com.cylerix.android.keepclean.lite.ui.notificationmanage.NotificationCleanGuideActivity;
import com.cylerix.android.keepclean.lite.ui.notificationmanage.NotificationListActivity;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.ArrayList;

public class IntentUtil {
    /**
     * An intentFlag of -1 means no flag is added; any other value is added to the intent as is.
     */
    private static void startTrashListActivity(Context context, int from, int intentFlag) {
        Intent intent = new Intent(context, TrashListActivity.class);
        intent.putExtra("extra_from", from);
        if(intentFlag != -1) {
            intent.addFlags(intentFlag);
        }
        context.startActivity(intent);
    }

    /**
     * Always launches without an extra flag.
     */
    public static void startTrashList(Context context, int from) {
        startTrashListActivity(context, from, -1);
    }

    public static void startNotificationClean(Context context) {
        Intent intent = new Intent(context, NotificationCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startNotificationCleanGuide(Context context) {
        Intent intent = new Intent(context, NotificationCleanGuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开始 通知清理页面 或 列表页面
     */
    public static void startNotificationCleanOrList(Context context) {
        // Both preferences default to true, so the clean page opens on a first visit or while the
        // switch is off. The list page opens only once is_first_to_notification_clean has been set
        // to false and the switch is on.
        boolean isFirstInNotificationClean = SPHelper.getInstance().getBoolean("is_first_to_notification_clean", true);
        boolean isNotificationCleanOn = SPHelper.getInstance().getBoolean("notification_clean_switch_on", true);
        if (!isFirstInNotificationClean && isNotificationCleanOn) {
            Intent intent = new Intent(context, NotificationListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            startNotificationClean(context);
        }
    }

    public static void startAppManage(Context context) {
        Intent intent = new Intent(context, AppManageActivity.class);
        context.startActivity(intent);
    }

    public static void startAccelerateDeep(Context context, int from) {
        // Records the "SUM_PhoneBoost_Use" label through RescanUtilKt before launching. Deep mode
        // also forwards the source.
        RescanUtilKt.start("SUM_PhoneBoost_Use");
        Intent intent = new Intent(context, AccelerateScanAndListActivity.class);
        intent.putExtra("extra_from", from);
        intent.putExtra("accelerate_mode", "accelerate_deep");
        context.startActivity(intent);
    }

    public static void startAccelerateNormal(Context context) {
        RescanUtilKt.start("SUM_PhoneBoost_Use");
        Intent intent = new Intent(context, AccelerateScanAndListActivity.class);
        // Normal mode sends no extra_from, unlike deep mode.
        intent.putExtra("accelerate_mode", "accelerate_normal");
        context.startActivity(intent);
    }

    /**
     * 开启清理动画
     */
    public static void startTrashCleanAnimation(Context context, ArrayList<String> paths, long autoChecked, boolean isMemory, int from) {
        // The path list travels in a static field instead of the intent, so it must be set before
        // startActivity. A later call replaces it, and the field holds the caller's list reference
        // itself.
        TrashCleanAnimationActivity.sTrashList = paths;
        Intent intent = new Intent(context, TrashCleanAnimationActivity.class);
        // autoChecked goes under "intent_trash_result_size", the same key that
        // startTrashCleanResult uses for the result screen.
        intent.putExtra("intent_trash_result_size", autoChecked);
        intent.putExtra("is_clean_ram", isMemory);
        intent.putExtra("extra_from", from);
        context.startActivity(intent);
    }

    public static void startTrashCleanResult(Context context, int from, long autoChecked) {
        Intent intent = new Intent(context, TrashCleanResultActivity.class);
        intent.putExtra("extra_from", from);
        intent.putExtra("intent_trash_result_size", autoChecked);
        context.startActivity(intent);
    }

}
