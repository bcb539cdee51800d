/*
 * Shows an overlay prompt asking the user to turn on auto-start permission, with the text naming
 * the settings label that matches the device's ROM. The view binding fills mLayoutRemind and
 * mTvContent, sends both close buttons to close() and sends the open button to toOpenSetting().
 * start() and finish() both pass zero animations, so the screen appears and leaves without a
 * window transition. Closing instead plays a one-second fly-up-and-shrink animation on the card
 * and calls finish() when the animation ends. On API 26 only, doBeforeSetContentView reads the
 * theme through reflection and may reset the requested orientation before the layout is set.
 */
package com.cylerix.android.keepclean.lite.ui.permission;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.SPHelper;

import ezy.assist.compat.RomUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoStartPermissionRemindActivity extends BaseActivity {

    public static final int REQUEST_PERMISSION_CODE = 1111;
    /**
     * Request code that the Huawei and Oppo guide screens pass when they open system settings.
     */
    public static final int REQUEST_PERMISSION_BG_CODE = 1112;

    /**
     * Passing 0 for both animations right after startActivity means the dimmed overlay appears
     * without a slide or fade.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AutoStartPermissionRemindActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The prompt card. toOpenSetting hides it, and performCloseAni animates it away.
     */
    View mLayoutRemind;
    TextView mTvContent;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_auto_start_permission_remind;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reported on every initView call, so a recreated activity reports the show event again.
        UpEventUtil.reportEventByName("Auto_bottom_Show");
        mPTitleBarView.setGone();
        // Dims the window behind the card. performCloseAni later swaps this for the clear colour.
        mDecorView.setBackgroundResource(R.color.security_remind_dim);

        // Auto_content1 is a format string, and its argument is the ROM-specific label chosen
        // below.
        mTvContent.setText(getString(R.string.Auto_content1, getPermissionAutoStartStr()));
    }

    /**
     * The first matching check wins, so the RomUtil.isMiui() branch takes priority over the named
     * brands. When nothing matches, the default label is used.
     */
    private String getPermissionAutoStartStr() {
        String rom = getString(R.string.Selfstarting_SelfstartingPermissionSuming);
        if (RomUtil.isMiui()) {
            rom = getString(R.string.Selfstarting_SelfstartingPermissionMI);
        } else if (DeviceUtils.isHuawei()) {
            rom = getString(R.string.Selfstarting_SelfstartingPermissionHuawei);
        } else if (DeviceUtils.isOppo()) {
            rom = getString(R.string.Selfstarting_SelfstartingPermissionOPPO);
        } else if (DeviceUtils.isVivo()) {
            rom = getString(R.string.Selfstarting_SelfstartingPermissionVIVO);
        }
        return rom;
    }

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected void initData() {
        // The key is written as a literal string, so any code that reads it must use exactly the
        // same text.
        SPHelper.getInstance().putBoolean("need_check_auto_start_permission_remind_after_clean", false);
    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish() to replace the default exit animation with none, which
        // mirrors start().
        overridePendingTransition(0, 0);
    }

    /**
     * Both dialog callbacks finish this activity, so it stays alive, with its card hidden, until
     * the dialog reports a result or is dismissed.
     */
    public void toOpenSetting() {
        UpEventUtil.reportEventByName("Auto_bottom_Open_Click");
        CleanPermissionHelper.showAutoStartCheckDialog(this, new CleanPermissionHelper.OnUserCheckCallback() {
            @Override
            public void onCheckResult(boolean result) {
                finish();
            }

            @Override
            public void onDismiss() {
                finish();
            }
        });
        mLayoutRemind.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Routes Back through the animated close rather than an immediate finish.
        close();
    }

    public void close() {
        performCloseAni();
    }

    private void performCloseAni() {
        // Clears the dim at once, while the card itself takes the full second to animate out.
        mDecorView.setBackgroundResource(R.color.security_remind_clear);

        // Example: on a 1080x1920 screen the card moves 540 px right and 1920 px up, scales to 10%
        // and fades to 0 alpha, all at the same time.
        ObjectAnimator translateAnimationX = ObjectAnimator.ofFloat(mLayoutRemind, "translationX", 0, DeviceUtils.getScreenWidth(this) / 2);
        ObjectAnimator translateAnimationY = ObjectAnimator.ofFloat(mLayoutRemind, "translationY", 0, -(DeviceUtils.getScreenHeight(this)));
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(mLayoutRemind, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(mLayoutRemind, "scaleY", 1f, 0.1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLayoutRemind, "alpha", 1f, 0f);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end callback finishes the activity; the cancel callback does nothing
                // here.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleDown.playTogether(translateAnimationY, translateAnimationX, alpha, scaleDownX, scaleDownY);
        scaleDown.setDuration(1000);
        scaleDown.start();
    }


    @Override
    protected void doBeforeSetContentView() {
        isEmptyBg = false;
        // The orientation reset runs only when the device is on API 26 and the window theme is
        // translucent or floating.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
    }

    /**
     * android O fix bug orientation: resets the activity's requested orientation to unspecified.
     * Returns whether the reset succeeded.
     */
    private boolean fixOrientation() {
        try {
            // field.get returns the activity's own ActivityInfo object, so setting
            // screenOrientation on it changes what the activity requests.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            // If reflection fails, the method returns false and leaves the orientation as it was.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            // Switches reflective access back off after the write.
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads through reflection whether the window theme is translucent or floating.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            // Reads the internal Window styleable array so that obtainStyledAttributes returns the
            // current theme's window attributes. The null receiver in m.invoke then calls
            // isTranslucentOrFloating as a static method.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                // Recycling happens in finally, so the TypedArray is released even when a later
                // reflective step throws.
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }
}
