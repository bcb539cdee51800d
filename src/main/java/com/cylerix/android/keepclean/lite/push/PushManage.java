/*
 * Handles the push flow: getting and uploading the device token, and turning received messages
 * into a system notification. An upload needs a non-empty token that differs from the one stored
 * under key_fcm_token, plus a stored UserModel with a snid. That key is written only after the
 * server reports success, so a failed upload is tried again the next time the same token arrives.
 * Incoming messages use either the notification payload or, for data messages with msg_type 1, the
 * title, content and redirect fields. showNotification packs these into a PendingIntent aimed at
 * SplashActivity or PushNotificationClickReceiver.
 */
package com.cylerix.android.keepclean.lite.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.DataManager;
import com.cylerix.android.keepclean.lite.data.net.model.SetTokenModel;
import com.cylerix.android.keepclean.lite.ui.SplashActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.syvitia.common.MLog;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * FCM下发、解析和显示
 */
public class PushManage {

    private static final String TAG = "PushManage";

    /**
     * Created eagerly when the class loads; getInstance returns this object.
     */
    private static PushManage instance = new PushManage();

    /**
     * Returns false both when Play services report any status other than SUCCESS and when the
     * check throws, so callers skip FCM work in either case.
     */
    private boolean isPlayServicesAvailable(Context context) {
        boolean result = false;
        try {
            // Google Play 服务是否可用
            result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception ignored) {
        }
        return result;
    }

    public static PushManage getInstance() {
        if (instance == null) {
            synchronized (PushManage.class) {
                if (instance == null) {
                    instance = new PushManage();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 FCM Token
     */
    public void fetchFcmToken() {
        // Without Play services the FirebaseInstanceId call is skipped and no token is fetched.
        if(!isPlayServicesAvailable(BaseApp.getInstance().getContext())) {
            return;
        }

        // The listener runs asynchronously once the instance-id task completes. A success with a
        // non-null result forwards the token to uploadToken; a failure only logs the task
        // exception.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                uploadToken(task.getResult().getToken());
            } else {
                MLog.error(TAG, "FCM get token error:" + task.getException());
            }
        });
    }

    /**
     * 上传 FCM Token
     */
    public void uploadToken(String token) {
        // Empty tokens are dropped, as are tokens equal to the last one the server accepted, so an
        // unchanged token is not uploaded again.
        if(TextUtils.isEmpty(token)) {
            return;
        }

        if(SPHelper.getInstance().getString("key_fcm_token", "").equals(token)) {
            return;
        }

        // A missing user record or an empty snid ends the call before anything is stored, so the
        // token is only tried again on a later uploadToken call.
        UserModel userModel = SPHelper.getInstance().getObject("user_bean_key", UserModel.class);
        if (userModel == null || TextUtils.isEmpty(userModel.snid)) {//未登录或者没SNID
            return;
        }
        MLog.i(TAG, "FCM upload token");
        SetTokenModel tokenModel = new SetTokenModel();
        tokenModel.platform = 1;
        tokenModel.token = token;
        // push_token is written before the request whatever its outcome, while key_fcm_token is
        // written only on success. After a failed upload the two keys can differ.
        SPHelper.getInstance().putString("push_token", token);

        // The request runs on the IO scheduler and the response is handled on the main thread. An
        // error, a null response or an unsuccessful response leaves key_fcm_token unchanged, so
        // the next call with the same token tries again.
        DataManager.getInstance().setToken(tokenModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response != null) {
                        if(response.success) {
                            SPHelper.getInstance().putString("key_fcm_token", token);
                        }
                    }
                }, throwable -> {
                    L.logDebug("uploadFcmToken error: " + throwable.getMessage());
                });
    }


    /**
     * 解析消息
     */
    void handleMessage(Context context, RemoteMessage remoteMessage) {
        if(remoteMessage == null) {
            return;
        }

        // getData is guarded so that a failure there falls through to the notification-payload
        // branch with map still null.
        Map<String, String> map = null;
        try {
            map = remoteMessage.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A message with no data uses only its notification payload. It is shown only when both
        // title and body are non-empty, and no redirect fields are passed, so a tap opens
        // SplashActivity.
        if(map == null || map.isEmpty()) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                String title = notification.getTitle();
                String content = notification.getBody();
                if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                    showNotification(context, title, content, null, null, null);
                }
            }
        } else {
            String msgType = map.get("msg_type");
            // Data messages are shown only for msg_type "1"; any other or missing value is dropped
            // silently. Title and content are not checked here, so either may be null.
            if (!TextUtils.isEmpty(msgType) && msgType.equals("1")) {
                String title = map.get("title");
                String content = map.get("content");
                String redirectType = map.get("redirect_type");
                String redirectPage = map.get("redirect_page");
                String redirectUri = map.get("redirect_url");
                showNotification(context, title, content, redirectType, redirectPage, redirectUri);
            }
        }
    }

    /**
     * 展示通知栏
     */
    private void showNotification(Context context, String title, String content, String redirectType, String redirectPage, String redirectUri) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent;
            // An empty redirect_type makes a tap open SplashActivity directly. Otherwise the tap
            // goes as an explicit broadcast, limited to this app by setPackage, to
            // PushNotificationClickReceiver with the three redirect extras.
            if(TextUtils.isEmpty(redirectType)) {
                Intent mainIntent = new Intent(context, SplashActivity.class);
                // Request code 1000000 with FLAG_UPDATE_CURRENT makes every push of the same kind
                // reuse one PendingIntent, so the newest redirect extras replace earlier ones.
                // FLAG_IMMUTABLE stops other apps from filling in the intent.
                pendingIntent = PendingIntent.getActivity(context, 1000000, mainIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                Intent clickIntent = new Intent(context, PushNotificationClickReceiver.class);
                clickIntent.putExtra("extra_redirect_type", redirectType);
                clickIntent.putExtra("extra_redirect_page", redirectPage);
                clickIntent.putExtra("extra_redirect_url", redirectUri);
                clickIntent.setAction("com.cylerix.android.keepclean.lite.action.PushNotificationClick");
                clickIntent.setPackage(context.getPackageName());
                pendingIntent = PendingIntent.getBroadcast(context, 1000000, clickIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Channels exist only on API 26 and up. Creating a channel with an existing id keeps
            // that channel and only updates its name and description, so doing it on every push
            // leaves one channel_id_push.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = context.getString(R.string.notification_channel_name);
                String channelDes = context.getString(R.string.notification_channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel("channel_id_push", channelName, importance);
                notificationChannel.setDescription(channelDes);
                // A null sound makes the channel silent.
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(true);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            Notification notification = new NotificationCompat.Builder(context, "channel_id_push")
                    .setSmallIcon(R.drawable.icon_launcher_notification)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(content)
                    .setTicker(content)
                    .setContentIntent(pendingIntent)
                    .build();
            // The fixed id 1000000 replaces any push notification already showing instead of
            // stacking a new one.
            notificationManager.notify(1000000, notification);

            // The show event is reported only after notify returns. A throwable from building or
            // posting the notification skips it and is printed.
            UpEventUtil.reportEventWithContext("Notificationbar_Push_Show", context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
