/*
 * Shows a small dialog-styled activity after an app is installed or uninstalled, picking the mode
 * from a boolean extra that defaults to install. initView reads the extras, and one of two
 * builders fills the message with orange-highlighted values. The bound buttons call onCancel or
 * onClean. Both save the "no longer remind" checkbox under a per-mode key, report launch events
 * and finish. In install mode onClean deletes the given trash path on an IO thread and shows a
 * toast on success. In uninstall mode it opens the splash screen with a request for the
 * trash-clean page.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.SplashActivity;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.ui.home.MainActivity;
import com.cylerix.android.keepclean.lite.utils.ToastUtils;
import com.syvitia.common.MLog;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 软件管理-安装清理、卸载提示弹窗
 */
public class AppInstallNoticeDialog extends BaseActivity {
    /**
     * Intent extra keys, read once in initView. The size extra is an already formatted string and
     * is put into the message unchanged.
     */
    public static final String EXTRA_PKG_NAME = "extra_pkg_name";
    public static final String EXTRA_APP_NAME = "extra_app_name";
    public static final String EXTRA_TRASH_PATH = "extra_trash_path";
    public static final String EXTRA_TRASH_SIZE = "extra_trash_size";
    public static final String EXTRA_IS_INSTALL = "extra_is_install";

    private static final String TAG = AppInstallNoticeDialog.class.getSimpleName();

    /**
     * These views are assigned by AppInstallNoticeDialog_ViewBinding and stay null until that
     * binding runs.
     */
    ImageView mIvNotice;
    TextView mTvCleanNotice;
    ImageView mIvAppIcon;
    View mLayoutNoLongerRemind;
    ImageView mIvNoLongerRemind;
    TextView mTvNoLongerRemind;

    private String mPkgName;
    private String mAppName;
    private String mTrashPath;
    private String mTrashSize;
    private boolean mIsInstall;

    @Override
    public void finish() {
        // The close animation is set right after super.finish so that it replaces the default exit
        // transition for this finish.
        super.finish();
        //关闭activity的动画效果
        overridePendingTransition(0, R.anim.activity_close_anim_0_1000);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_app_install_dialog;
    }

    @Override
    protected void doBeforeSetContentView() {
        isEmptyBg = false;
        // The orientation reset runs only on API 26 exactly, only for a translucent or floating
        // theme, and before the content view is set.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
    }

    //在android8.0的设备上将透明主题activity的screenOrientation重置为未指定
    private boolean fixOrientation() {
        try {
            // Writes straight into Activity's private mActivityInfo through reflection, so only
            // this instance changes. Any reflection failure is logged and returns false, leaving
            // the orientation as declared.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //判断当前activity的窗口主题是否为透明或浮动
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            // Reads the platform's internal Window styleable array, resolves it against this
            // activity's theme and passes it to ActivityInfo's hidden static
            // isTranslucentOrFloating. Any exception leaves the result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled even when the reflective call throws.
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPTitleBarView.setGone();

        mDecorView.setBackgroundResource(R.color.dialog_transparent);

        mPkgName = getIntent().getStringExtra(EXTRA_PKG_NAME);
        mAppName = getIntent().getStringExtra(EXTRA_APP_NAME);
        mTrashPath = getIntent().getStringExtra(EXTRA_TRASH_PATH);
        mTrashSize = getIntent().getStringExtra(EXTRA_TRASH_SIZE);
        // A missing flag means install mode.
        mIsInstall = getIntent().getBooleanExtra(EXTRA_IS_INSTALL, true);
        // The show event is reported once per initView, before the message is built.
        onClickEvent(mIsInstall ? "Install_Dialoge_Show" : "Uninstall_Dialoge_Show");
        if (mIsInstall) {
            initInstallView();
        } else {
            initUninstallView();
        }
    }

    private void initInstallView() {
        // The message is formatted with the app name and size, and each value is then coloured at
        // its first occurrence in the result. For example, a 6-character name found at index 4
        // gets a span from 4 to 10. An empty value, or one the text does not contain, is left
        // uncoloured.
        String lText = getString(R.string.AppManager_InstallFunctionDialogue_InstallCleanSize_Tittle, mAppName, mTrashSize);
        SpannableString spannableString = new SpannableString(lText);
        if (!TextUtils.isEmpty(mAppName)) {
            int indexName = lText.indexOf(mAppName);
            if (indexName != -1) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange_one)), indexName, indexName + mAppName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(mTrashSize)) {
            int indexSize = lText.indexOf(mTrashSize);
            if (indexSize != -1) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange_one)), indexSize, indexSize + mTrashSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTvCleanNotice.setText(spannableString);


        // If the package cannot be resolved, the exception is only logged and the layout's default
        // icon stays.
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mPkgName, 0);
            Drawable drawable = applicationInfo.loadIcon(packageManager);
            mIvAppIcon.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUninstallView() {
        // Uninstall mode swaps the notice image and hides the app icon.
        mIvNotice.setImageResource(R.drawable.ic_unisntall_notice);
        // Falls back to the package name when no app name was passed. If both are empty, nothing
        // is highlighted.
        String firstSpan = !TextUtils.isEmpty(mAppName) ? mAppName : mPkgName;
        String lText = getString(R.string.AppManager_UninstallFunctionDialogue_Tittle, firstSpan);
        SpannableString spannableString = new SpannableString(lText);
        if (!TextUtils.isEmpty(firstSpan)) {
            int indexName = lText.indexOf(firstSpan);
            if (indexName != -1) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange_one)), indexName, indexName + firstSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTvCleanNotice.setText(spannableString);
        mIvAppIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onLayoutNoLongerRemindClick() {
        // The image view's selected flag is the checkbox state that onCancel and onClean persist;
        // the label colour only mirrors it.
        if (mIvNoLongerRemind.isSelected()) {
            mIvNoLongerRemind.setSelected(false);
            mTvNoLongerRemind.setTextColor(getResources().getColor(R.color.text_black_forty_five));
        } else {
            mIvNoLongerRemind.setSelected(true);
            mTvNoLongerRemind.setTextColor(getResources().getColor(R.color.text_orange));
        }
    }

    public void onCancel() {
        L.logDebug("AppInstall cancel click");
        if (mIvNoLongerRemind != null) {
            // The flag is stored under the install or uninstall key for the current mode, so the
            // two prompts are switched off separately.
            SPHelper.getInstance().putBoolean(mIsInstall ? "app_install_no_longer_remind" : "app_uninstall_no_longer_remind", mIvNoLongerRemind.isSelected());
        }
        updateLaunchEvent();
        finish();
    }

    public void onClean() {
        L.logDebug("AppInstall click ok");
        updateLaunchEvent();
        // Both buttons report the launch event, but only this one adds the mode-specific click
        // event.
        onClickEvent(mIsInstall ? "Install_Dialoge_Click" : "Uninstall_Dialoge_Click");
        if (mIvNoLongerRemind != null) {
            SPHelper.getInstance().putBoolean(mIsInstall ? "app_install_no_longer_remind" : "app_uninstall_no_longer_remind", mIvNoLongerRemind.isSelected());
        }
        if (mIsInstall) {
            // doClean runs on the IO scheduler and its result is handled on the main thread. A
            // true result shows the clean toast, and every outcome, including an error, ends by
            // finishing. A null trash path makes new File throw inside the observable, so the
            // error handler runs.
            Observable.create(e -> {
                e.onNext(doClean());
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        if (o != null && (boolean) o){
                            ToastUtils.showToastRes(R.string.clean_toast);
                        }
                        finish();
                    }, throwable -> {
                        MLog.d(TAG, "doClean failed");
                        finish();
                    });
        } else {
            try {
                // Uninstall mode hands off to SplashActivity with the trash-clean mode extra
                // instead of cleaning here. NEW_TASK is added, and a launch failure is only logged
                // before finishing.
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra(MainActivity.INTENT_PARAM_MODE, MainActivity.INTENT_PARAM_MODE_TO_TRASH_CLEAN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }

    }

    /**
     * Returns true when the path does not exist, so a file that is already gone counts as cleaned.
     * Otherwise it returns File.delete's result, which is false for a non-empty directory or a
     * refused delete.
     */
    private boolean doClean() {
        // 记得这里的路径要判空
        File trashFile = new File(mTrashPath);
        if (!trashFile.exists()) {
            return true;
        } else {
            if (mIsInstall) {
                try {
                    return trashFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
            return false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void upShowLaunchEvent() {
        L.logDebug("AppInstall show launch");
        // The same run label is reported in both install and uninstall mode.
        UpEventUtil.reportAppRun("click_install");
    }

    public void updateLaunchEvent() {
        upShowLaunchEvent();
        // The stored user model is read on every call; only a non-empty snid triggers the
        // throttled interact-launch report.
        UserModel userModel = SPHelper.getInstance().getObject("user_bean_key", UserModel.class);
        if (userModel != null && !TextUtils.isEmpty(userModel.snid)) {
            L.logDebug("AppInstall click launch");
            UpEventUtil.reportInteractLaunchThrottled(userModel.snid);
        }
    }

}
