/*
 * Runs the launch screen. It reports install and launch events, resolves the user's snid, fades in
 * the app name and description, and then either shows the privacy-policy agreement view or waits
 * and opens MainActivity. The stored "is_agreed_privacy_policy" flag picks the path: initData uses
 * it to start a splash ad, jump uses it to choose the wait, and the agreement button sets it. Ad
 * events arriving over RxBus can swap the splash views for the ad container or trigger the move
 * home. hasJumped keeps jumptoHome from starting MainActivity more than once, and the launch
 * extras are forwarded to it.
 */
package com.cylerix.android.keepclean.lite.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.android.pelrivik.statistics.LaunchTimeUtilKt;
import com.android.pelrivik.statistics.UpEventUtil;
import com.anythink.core.api.ATSDK;
import com.cylerix.android.keepclean.lite.CleanApplication;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.ad.AdUtils;
import com.cylerix.android.keepclean.lite.command.AppOpenAdCommand;
import com.cylerix.android.keepclean.lite.command.CloseAppOpenAdCommand;
import com.cylerix.android.keepclean.lite.command.IGGAdCommand;
import com.cylerix.android.keepclean.lite.data.DataManager;
import com.cylerix.android.keepclean.lite.push.PushManage;
import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.ui.browser.BrowserWebActivity;
import com.cylerix.android.keepclean.lite.ui.home.MainActivity;
import com.cylerix.android.keepclean.lite.utils.AppThreadPoolExecutor;
import com.cylerix.android.keepclean.lite.utils.AppUtilsKt;
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper;
import com.syvitia.libs.statistics.IGGAgent;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.SpanUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity {
    final String TAG = "SplashActivity";
    TextView mTvAppName;
    TextView mTvSplashDesc;
    Animation mAnimation;
    ViewStub mPrivacyPolicyViewStub;
    View mPrivacyPolicyView;
    View splash_main;
    View splash_ad;
    Bundle bundle;
    ViewGroup splash_container;
    /**
     * API 26 does not allow a fixed orientation on translucent or floating activities. So on that
     * level only, and only for such a theme, the orientation is cleared before the content view is
     * set.
     */
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
    }

    /**
     * Reads the internal Window styleable array by reflection, builds a TypedArray from this
     * activity's theme and passes it to the hidden static ActivityInfo.isTranslucentOrFloating.
     * Any reflection failure is caught and yields false, so fixOrientation is then skipped.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED into the private mActivityInfo field inherited from
     * Activity. It returns true on success and false when reflection throws, though the caller
     * does not read the result.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo)field.get(this);
            // This changes only this activity's own ActivityInfo, not the manifest.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Keeps the animation in mAnimation so that stopAnimation, called from onStop, can cancel it.
     * It does nothing once the activity is finishing. Only one animation is tracked, and a second
     * call replaces the reference.
     */
    public void fadeIn(View view, float fromValue, float toValue, long duration) {
        if (isFinishing()) {
            return;
        }
        mAnimation = new AlphaAnimation(fromValue, toValue);
        mAnimation.setDuration(duration);
        view.startAnimation(mAnimation);
    }

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    /**
     * Saves the launch extras so toHome and jumptoHome can forward them to MainActivity. The
     * splash ad is requested here only for users who already agreed. Its result is kept in
     * showSplash, which jump later reads to choose a 4500 ms wait instead of 1500 ms.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            bundle = intent.getExtras();
        }
        getSnid();
        PushManage.getInstance().fetchFcmToken();
        // 首次激活统计.
        UpEventUtil.reportFirstInstall();
        if (SPHelper.getInstance().getBoolean(
                "is_agreed_privacy_policy", false)) {
            showSplash=AdManager.Companion.showSplash(this, splash_container);
        }
    }
    /**
     * True when AdManager reported a splash shown from initData. It stays false for users who have
     * not yet agreed to the policy.
     */
    private boolean showSplash;
    private void loadAppCache() {
        AppThreadPoolExecutor.INSTANCE.execute(() -> {
            List<PackageInfo> appInfos = AppUtilsKt.getInstalledPackageInfosExcludingSelf(SplashActivity.this);
            for (PackageInfo info : appInfos) {
                AccelerateScanAndListActivity.AppInfoDataSource appInfo = AccelerateScanAndListActivity.Companion.getMapValue().get(info.packageName);
                if (appInfo == null) {
                    appInfo = new AccelerateScanAndListActivity.AppInfoDataSource();
                    appInfo.setAppName(info.applicationInfo.loadLabel(getPackageManager()).toString());
                    appInfo.setIcon(info.applicationInfo.loadIcon(getPackageManager()));
                    AccelerateScanAndListActivity.Companion.getMapValue().put(info.packageName, appInfo);
                }

            }
        });
    }

    /**
     * Reports launch events with the cached snid when one is stored; otherwise it fetches the user
     * from the network.
     */
    private void getSnid() {
        UserModel userModel = SPHelper.getInstance().getObject("user_bean_key", UserModel.class);
        if (userModel != null && !TextUtils.isEmpty(userModel.snid)) {
            UpEventUtil.reportInteractLaunchThrottled(userModel.snid);
            UpEventUtil.reportInteractLaunch();
        } else {
            L.logDebug(TAG, "net getSnid");
            // The fetch runs on an io thread and its result is handled on the main thread. A
            // response without a snid is ignored and errors are only logged, so no launch event is
            // reported on this run.
            DataManager.getInstance()
                    .fetchUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseModel -> {
                        L.logDebug("getSnid responseModel");
                        if (responseModel.data != null && !TextUtils.isEmpty(responseModel.data.snid)) {
                            // Caching the user makes the next launch take the local branch and
                            // skip the request. The push token read below may be null if none has
                            // been stored.
                            SPHelper.getInstance().putObject("user_bean_key", responseModel.data);
                            IGGAgent.getInstance().setSnid(responseModel.data.snid);
                            UpEventUtil.reportInteractLaunchThrottled(responseModel.data.snid);
                            UpEventUtil.reportInteractLaunch();
                            String pushToken = SPHelper.getInstance().getString("push_token", null);
                            PushManage.getInstance().uploadToken(pushToken);
                        }
                    }, throwable -> {
                        L.logDebug("getSnid err = " + throwable.toString());
                    });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPTitleBarView.setVisibility(View.GONE);
        // Both labels start invisible and are faded in by the delayed animators below. The name
        // starts at 600 ms and the description at 900 ms, each taking 800 ms, so they are fully
        // shown at about 1400 ms and 1700 ms.
        mTvAppName.setAlpha(0);
        mTvSplashDesc.setAlpha(0);
        // The first-start flag is cleared on the first launch, so every later launch reads false.
        boolean isFirstStart = SPHelper.getInstance().getBoolean("KEY_FIRST_INSTALL_START", true);
        if (isFirstStart) {
            SPHelper.getInstance().putBoolean("KEY_FIRST_INSTALL_START", false);
        }

        BaseApp.postDelayed(() -> {
            Animator animator = ObjectAnimator.ofFloat(mTvAppName, "alpha", 0f, 1f);
            animator.setDuration(800);
            // An exception from starting the animator is printed and swallowed, leaving the label
            // at alpha 0.
            try {
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 600);

        BaseApp.postDelayed(() -> {
            Animator animator = ObjectAnimator.ofFloat(mTvSplashDesc, "alpha", 0f, 1f);
            animator.setDuration(800);
            try {
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 900);
    }

    @Override
    protected void initListener() {
        // If the ad SDK is already initialised, the ad settings are applied now; otherwise loadAd
        // waits for the IGGAdCommand event below. Both paths can run, so loadAd may be called
        // twice.
        if (AdUtils.inited){
            loadAd();
        }

        // bindToLifecycle ties each of the three subscriptions to this activity's lifecycle, and
        // the errors from each of them are dropped.
        RxBus.getInstance().toEventObservable(IGGAdCommand.class).compose(bindToLifecycle()).subscribe(command -> {
            loadAd();
        }, throwable -> {

        });
        // Closing the app-open ad turns the root white and goes home. jumptoHome's hasJumped flag
        // absorbs a second trigger coming from jump.
        RxBus.getInstance().toObservable(CloseAppOpenAdCommand.class).compose(bindToLifecycle()).subscribe(command -> {
            if (root!=null){
                root.setBackgroundColor(getResources().getColor(R.color.white));
            }
            jumptoHome();
        },Throwable -> {

        });

        RxBus.getInstance().toObservable(AppOpenAdCommand.class).compose(bindToLifecycle()).subscribe(command -> {
            // For ad type 3 the splash and privacy views are hidden and the ad container is shown;
            // any other type changes nothing.
            if (command.getAdType()==3){
                if (mPrivacyPolicyView!=null){
                    mPrivacyPolicyView.setVisibility(View.GONE);
                }
                if (splash_main!=null){
                    splash_main.setVisibility(View.GONE);
                }
                if (splash_ad!=null){
                    splash_ad.setVisibility(View.VISIBLE);
                }
            }
        }, Throwable -> {

        });

    }
    /**
     * Bound from the layout; its background is set to white when the app-open ad closes.
     */
    RelativeLayout root;
    /**
     * When true, jump leaves navigation to the ad close event instead of calling jumptoHome.
     */
    boolean isShowSplashAd = false;
 /**
  * Set by jump when a splash ad held back navigation; onResume then stops calling jump.
  */
 boolean isSplashAdToHome = false;
    /**
     * 初始化用户协议
     */
    private void initPrivacyPolicyView() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (mPrivacyPolicyView == null) {
            mPrivacyPolicyView = mPrivacyPolicyViewStub.inflate();
        }
        Button mBtEveryDay = mPrivacyPolicyView.findViewById(R.id.bt_every_day);
        CheckBox mCheckBox = mPrivacyPolicyView.findViewById(R.id.cb_check);

        TextView mTvPrivateService = mPrivacyPolicyView.findViewById(R.id.tv_private_service);
        setPrivateService(mTvPrivateService);

        // Agreeing stores the flag that initData and jump read on later launches. With a ready
        // splash ad, the ad is shown and ToHomeContinuation calls toHome on the UI thread after
        // 4500 ms; otherwise the user goes home at once.
        mBtEveryDay.setOnClickListener(view -> {
            onClickEvent("Welcome_ExperienceNow_Click");
            SPHelper.getInstance().putBoolean("is_agreed_privacy_policy", true);
            if (AdManager.Companion.isSplashReady()) {
                AdManager.Companion.showSplash(SplashActivity.this,splash_container);
                Task.delay(4500L)
                        .continueWith(new ToHomeContinuation(SplashActivity.this), Task.UI_THREAD_EXECUTOR);
            }else {
                toHome();
            }
        });
        // The button is enabled, and given its active background, only while the box is checked.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBtEveryDay.setBackground(getResources().getDrawable(R.drawable.bg_btn));
                } else {
                    mBtEveryDay.setBackground(getResources().getDrawable(R.drawable.bg_btn_disabled));
                }
                mBtEveryDay.setEnabled(isChecked);
            }
        });

        fadeIn(mPrivacyPolicyView, 0.0f, 1.0f, 1500L);
    }


    /**
     * 用户协议
     */
    private void setPrivateService(TextView tv) {

        // The text is built from four segments in order: the agree prefix, the privacy-policy
        // link, the "and" joiner and the terms link. Tab-and-space padding separates them, the
        // plain parts get privacy_color and the two links get toolsitem_des_color plus a click
        // span.
        String termsPrev = getString(R.string.Welcome_agree) + "\t ";
        String termsOver = "\t " + getString(R.string.and) + "\t ";
        String privacyPolicy = getString(R.string.about_privacy_policy);
        String termsOfService = getString(R.string.about_term_of_service);

        // Both spans log a click event and open their page in BrowserWebActivity. updateDrawState
        // draws the link in the theme colour without an underline.
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickEvent("Welcome_TermsOfService_Click");
                BrowserWebActivity.startBrowserWebActivity(BaseApp.getInstance().getContext(), getString(R.string.about_term_of_service), "https://app-vendor.example/terms-service.html", true, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_colorPrimary));  // 设置可点击文本颜色
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickEvent("Welcome_PrivatePolicy_Click");
                BrowserWebActivity.startBrowserWebActivity(BaseApp.getInstance().getContext(), getString(R.string.about_privacy_policy), "https://app-vendor.example/privacy-policy.html", true, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_colorPrimary));  // 设置可点击文本颜色
                ds.setUnderlineText(false);
            }
        };

        // Any Throwable while building the text is swallowed, leaving the view with its layout
        // text.
        try {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(termsPrev);
            spanUtils.setForegroundColor(getResources().getColor(R.color.privacy_color));
            spanUtils.append(privacyPolicy);
            spanUtils.setForegroundColor(getResources().getColor(R.color.toolsitem_des_color));
            spanUtils.setClickSpan(privacySpan);
            spanUtils.append(termsOver);
            spanUtils.setForegroundColor(getResources().getColor(R.color.privacy_color));
            spanUtils.append(termsOfService);
            spanUtils.setForegroundColor(getResources().getColor(R.color.toolsitem_des_color));
            spanUtils.setClickSpan(termsSpan);

            tv.setText(spanUtils.create());
            tv.setMovementMethod(LinkMovementMethod.getInstance());  // 设置文本可点击
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // jump runs again on every resume until a shown splash ad has taken over navigation.
        if (!isSplashAdToHome)
        jump();
    }

    @SuppressLint("CheckResult")
    private void jump() {
        try {
            // The agreement flag is read on the calling thread. The filter, with its sleeps and
            // its jumptoHome call, runs on an io thread because of subscribeOn, so the waits do
            // not block the UI.
            Observable.just(
                    SPHelper.getInstance().getBoolean("is_agreed_privacy_policy", false))
                    .compose(bindToLifecycle())
                    .filter((Predicate<Boolean>) booleans -> {
                        // Agreed users never reach the subscriber, because the filter waits and
                        // then returns false. Example: with the SDK initialised and showSplash
                        // true the wait is 4500 ms; with the SDK not initialised, or no splash
                        // shown, it is 1500 ms.
                        if (booleans) {
                            onClickEvent("Start_SplashScreen_Show");

                            if (!AdUtils.inited){
                                L.logDebug("SplashAd no Inited");
                                Thread.sleep(1500L);
                            }else if (showSplash){
                                L.logDebug("SplashAd Inited isLoadedAd");
                                Thread.sleep(4500L);
                            }else {
                                L.logDebug("SplashAd Inited not LoadedAd");
                                Thread.sleep(1500L);
                            }
                            // While a splash ad is showing, navigation is left to the ad's close
                            // event, and onResume stops re-running jump.
                            if (!isShowSplashAd) {
                                jumptoHome();
                            }else {
                                isSplashAdToHome = true;
                            }
                            return false;
                        }
                        // New users get a 500 ms pause and a true result, so initPrivacyPolicyView
                        // runs on the main thread.
                        onClickEvent("Install_SplashScreen_Show");

                        CleanPermissionHelper.empty();
                        Thread.sleep(500L);
                        return true;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> initPrivacyPolicyView(), throwable -> {
                    });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The too-late event is reported on every call when no splash ad has loaded, even before the
     * hasJumped check. hasJumped then lets only the first call start MainActivity, and finish
     * follows 300 ms later.
     */
    private void jumptoHome() {
        if (!AdManager.Companion.isSplashLoaded()){
            UpEventUtil.reportEventByName("AD_GoogleSplash_Toolatetoshow");
        }
        if (hasJumped){
            return;
        }
        hasJumped = true;
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },300L);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAnimation();
    }


    /**
     * Used by the agreement button and ToHomeContinuation. It forwards the launch extras and
     * finishes at once without touching hasJumped, and it is package-private so ToHomeContinuation
     * can call it.
     */
    final void toHome() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Cancels only the fadeIn animation; the label animators from initView are not tracked.
     */
    public void stopAnimation() {
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the splash without opening MainActivity.
        finish();
    }

    private boolean hasJumped = false;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the elapsed realtime each time the window gains focus, which can happen more
        // than once.
        if (hasFocus) {
            LaunchTimeUtilKt.reportLaunchTime(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadAd() {
        boolean coldStart=false;
        // A launch counts as cold when ads are enabled and fewer than 20000 ms have passed since
        // LaunchTimeUtilKt.getStartTime(). Example: a start of 10000 and a current time of 25000
        // give 15000, so the launch is cold.
        if (CleanApplication.showAds && (SystemClock.elapsedRealtime() -LaunchTimeUtilKt.getStartTime()<20000L)){
            coldStart=true;
        }
        Map<String,Object> localMap =new HashMap<>();
        // The flag reaches ATSDK as the string "true" or "false".
        localMap.put("isColdStart",String.valueOf(coldStart));
        ATSDK.initCustomMap(localMap);
        L.logVerbose("anythink send coldStart status");
        AdManager.Companion.getInsertAdId();
        // Only warm starts set the interstitial and banner source to 1003.
        if (!coldStart){
            AdManager.Companion.setInterstitialSource(1003);
            AdManager.Companion.setBannerSource(1003);
        }
    }

}
