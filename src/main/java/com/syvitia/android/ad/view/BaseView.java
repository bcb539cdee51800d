/*
 * Base for ad views: it holds the ad item, the callback, the unit id and a random uuid per
 * instance, which is attached to the show and click reports. It opens the ad's target URL on click
 * and sends show, click and close reports through `ServerApi`. When attached to a window whose
 * context is an Activity, it registers the subclass's lifecycle listener with a headless fragment.
 * That fragment is found or added by the subclass's simple name.
 */
package com.syvitia.android.ad.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.common.SharedprefApi;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;

import java.util.UUID;

public abstract class BaseView extends RelativeLayout {
    private final String TAG = "BaseView";
    public GetAdListItem adListItem;
    /**
     * Created only by the ad-item constructor; the attribute constructors leave it null.
     */
    private UUID uuid;
    public IGoogleAdmob iGoogleAdmob;
    public int unitid;
    /**
     * Tag of the lifecycle fragment; the ad-item constructor sets it to the subclass's simple
     * name, so views of one class share one fragment per activity.
     */
    private String activityName = "BaseView";//默认管理器名称
    /**
     * Set by subclasses when they close; delayed show reports are skipped once it is true.
     */
    public boolean isClose = false;
    public View mainView;

    public abstract boolean close();

    public abstract LifeListener getLifeListener();

    public BaseView(Context context, GetAdListItem adListItem, IGoogleAdmob iGoogleAdmob) {
        super(context);
        this.adListItem = adListItem;
        this.uuid = UUID.randomUUID();
        this.iGoogleAdmob = iGoogleAdmob;
        activityName = getClass().getSimpleName();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void clickAdReport() {
        if (adListItem != null) {
            ServerApi.adClick(getContext(), unitid, ServerApi.SELFSOURCE, adListItem, uuid);
            ServerApi.selfClickEvent(getContext(), adListItem, unitid);
        }
    }

    public void closeAdReport() {
        if (adListItem != null) {
            ServerApi.adClose(getContext(), unitid, ServerApi.SELFSOURCE, adListItem);
        }
    }

    public void clickAd() {
        // With no target URL, this returns before the callback. Otherwise the callback fires with
        // code 3 even if no app can open the URL, but the click is reported only when an activity
        // was started.
        String url = adListItem.getAnd_url();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // `NEW_TASK` lets the intent start even when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
            clickAdReport();
        }
        if (iGoogleAdmob != null) {
            iGoogleAdmob.onClickedAd(3, unitid);
        }
    }

    public void reportShowEvent(View v) {
        // Sends the immediate show reports with time 0, then one delayed show report per value in
        // the stored rule; each value serves as both the delay in ms and the reported time. For
        // example, a rule of 1000 and 5000 reports at 1 s and at 5 s if the view is still attached
        // and not closed.
        if (v != null && adListItem != null) {
            final Context context = getContext();
            ServerApi.selfShowEvent(context, adListItem, unitid, 0L);
            ServerApi.adShow(context, unitid, ServerApi.SELFSOURCE, 0L, adListItem, uuid);
            for (final int time : SharedprefApi.getReportShowadRule(context)) {
                v.postDelayed(() -> {
                    if (!isClose && ViewCompat.isAttachedToWindow(v)) {
                        ServerApi.adShow(context, unitid, ServerApi.SELFSOURCE, time, adListItem, uuid);
                    }
                }, time);
            }
        }
    }

    private LifeListenerFragment getLifeListenerFragment(FragmentManager fragmentManager) {
        // Reuses the fragment with this tag; otherwise it adds one with `commitAllowingStateLoss`,
        // which does not throw when the activity's state is already saved.
        LifeListenerFragment lifeListenerFragment = (LifeListenerFragment) fragmentManager.findFragmentByTag(activityName);
        if (lifeListenerFragment == null) {
            lifeListenerFragment = new LifeListenerFragment();
            fragmentManager.beginTransaction()
                    .add(lifeListenerFragment, activityName)
                    .commitAllowingStateLoss();
        }
        return lifeListenerFragment;
    }

    private LifeListenerFragment getLifeListenerFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        return getLifeListenerFragment(fragmentManager);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lifecycle binding happens only when the view's own context is an Activity.
        Activity activity = getActivity();
        if (null != activity) {
            addLifeListener(activity);
        }
        Log.e(TAG, "onAttachedToWindow:");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e(TAG, "onDetachedFromWindow:");
    }

    private void addLifeListener(Activity activity) {
        // `getLifeListener` is called twice here, once for the null check and once for the
        // listener that is added.
        if (getLifeListener() != null) {
            LifeListenerFragment lifeListenerFragment = getLifeListenerFragment(activity);
            lifeListenerFragment.addLifeListener(getLifeListener());
        }
    }

    public void removeLifeListener(Activity activity) {
        // Goes through the same tagged fragment; the fragment is added if it is not yet found.
        if (getLifeListener() != null) {
            LifeListenerFragment lifeListenerFragment = getLifeListenerFragment(activity);
            lifeListenerFragment.removeLifeListener();
        }
    }

    public Activity getActivity() {
        Context context = getContext();
        // Only a context that is itself an Activity is returned; any other context gives null.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }
}
