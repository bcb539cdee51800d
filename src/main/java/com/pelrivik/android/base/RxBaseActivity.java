/*
 * Provides an abstract base for screens. onCreate runs a pre-layout hook before super.onCreate,
 * wraps the subclass layout inside a shared base layout that holds a title bar, passes the
 * activity to ActivityManager.getInstance().addActivity, and then calls the presenter, injection,
 * state, title bar, view, data and listener hooks in that fixed order. The title bar, the status
 * bar view and the fragment list are shared state that later calls change. setSelectedFragment and
 * clear keep mFragment on the most recently added fragment, and onBackPressed lets that fragment
 * handle back before the back stack is popped. When the activity stops while finishing, the
 * dialog, the view bindings and the fragment list are released.
 */
package com.pelrivik.android.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrivik.android.base.common.dialog.CommonDialog;
import com.pelrivik.android.base.coustom.view.ITitleBar;
import com.pelrivik.android.base.coustom.view.PTitleBarView;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.L;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static android.os.Build.VERSION_CODES.KITKAT;
import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static android.view.View.GONE;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.VISIBLE;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

public abstract class RxBaseActivity extends RxAppCompatActivity implements ITitleBar, BackHandledInterface, PermissionListener, RationaleListener {
    /**
     * On a non-zero layout id, setContentView looks this up by base_title_bar only while it is
     * still null, so a subclass can assign its own first. initTitleBar dereferences it, so with
     * layout id 0 a subclass must set it itself or override initTitleBar.
     */
    public PTitleBarView mPTitleBarView;
    protected View mStatusBarView;

    /**
     * Holds the title_bar container, which stays null when the layout id is 0. Status bar views
     * are inserted at index 0 of it, and hideTitleBar hides the whole container.
     */
    private ViewGroup mView;
    /**
     * Set by addStatusBar and addStatusBarConfigChanges, and used as the height of the status bar
     * view.
     */
    protected int mStatusBarHeight;
    protected Unbinder mUnBinder;
    private WindowManager mWindowManager = null;
    private boolean mIsAddedView;
    private View mNightView = null;
    private WindowManager.LayoutParams mNightViewParam;
    private boolean mNowMode;

    RelativeLayout mWindowRootLayout;
    protected RelativeLayout mDecorView;
    private View contentView;

    public List<RxBaseFragment> getFragments() {
        return fragments;
    }

    /**
     * Stack of fragments reported through setSelectedFragment, where the last entry is the current
     * one. releaseData sets it to null, and setSelectedFragment builds a new list when needed.
     */
    private List<RxBaseFragment> fragments = new ArrayList<RxBaseFragment>();
    protected RxBaseFragment mFragment;

    /**
     * 处理在setContentView之前的操作
     */
    protected void doBeforeSetContentView() {

    }

    protected abstract int getLayoutResID();

    //设置页面
    protected abstract void initView(Bundle savedInstanceState);

    //加载数据
    protected abstract void initData();

    //添加监听
    protected abstract void initListener();

    //注射
    protected abstract void injectorCompontent();

    //初始化Presenter
    protected void initPresenter() {

    }

    /**
     * releaseData dismisses this dialog if it is showing and then drops the reference.
     */
    protected CommonDialog mSettingDialog = null;
    //whether the window background is cleared in setContentView
    protected boolean isEmptyBg = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        L.logDebug("this activity name : " + this.getClass().getName());
        // Runs before super.onCreate, so a subclass can adjust the window or theme before it is
        // set up. init runs only after the layout is inflated and bound, so every hook can use
        // bound views.
        doBeforeSetContentView();
        super.onCreate(savedInstanceState);
        //绑定布局
        setContentView(getLayoutResID());
        ActivityManager.getInstance().addActivity(this);
        init(savedInstanceState);
    }

    //初始化操作
    private void init(Bundle savedInstanceState) {
        // initTitleBar relies on mPTitleBarView being found in setContentView, and initView,
        // initData and initListener all run after the presenter and injection hooks.
        initPresenter();
        injectorCompontent();
        //初始化状态
        initState();
        //初始化title
        initTitleBar();
        //初始化View
        initView(savedInstanceState);
        //加载数据
        initData();
        //添加监听
        initListener();
    }

    /**
     * Unlike addStatusBar, this rebuilds the bar on every call. An existing bar view is first
     * detached from mView and then re-added at index 0 with a fresh width and height, so repeated
     * calls leave a single copy. The colour is reset to c3 each time.
     */
    protected void addStatusBarConfigChanges(boolean isPortrait) {
        if (this.mStatusBarView == null) {
            this.mStatusBarView = new View(this);
        } else if (this.mView != null) {
            this.mView.removeView(this.mStatusBarView);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // When isPortrait is false, the bar is made 200 px wider than the screen. For example, 1080
        // becomes 1280.
        if (!isPortrait) {
            width += 200;
        }
        this.mStatusBarHeight = ViewColor.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, this.mStatusBarHeight);
        this.mStatusBarView.setLayoutParams(layoutParams);
        this.mStatusBarView.requestLayout();
        this.mStatusBarView.setBackgroundResource(R.color.c3);
        if (this.mView != null) {
            this.mView.addView(this.mStatusBarView, 0);
        }
    }

    public void cleanFragments() {
        // popBackStack only enqueues a pop, so the back stack count does not change during the
        // loop. One pop is queued per entry; for example, 3 entries give 3 queued pops.
        int count = this.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            try {
                getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                // 容错处理
            }
        }
    }

    @Override
    public void clear() {
        // Removes the current fragment and makes the new last entry current; for example, [A, B]
        // with B current leaves [A] with A current. When the list becomes empty, mFragment still
        // refers to the removed fragment. Nothing happens once releaseData has set the list to
        // null.
        if (null != fragments) {
            fragments.remove(mFragment);
            if (fragments.size() > 0) {
                mFragment = fragments.get(fragments.size() - 1);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public RxBaseFragment getCuttrentFragment() {
        return mFragment;
    }

    @Override
    public Resources getResources() {
        // Pages keep font scale 1.0 whatever the system font size is; the rest of the
        // configuration (the chosen language among it) stays.
        Resources resources = super.getResources();
        // Runs on every call, but updateConfiguration is called only when the scale differs; for
        // example, a system scale of 1.3 is rewritten to 1.0.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration config = new Configuration(resources.getConfiguration());
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    protected void hideTitleBar() {
        if (this.mView != null) {
            this.mView.setVisibility(GONE);
        }
    }

    protected void initState() {
        // Below API 19 nothing changes. On API 19 and 20 the window keeps FLAG_TRANSLUCENT_STATUS.
        // From API 21 the flag is cleared again, and content is laid out behind a transparent
        // status bar, an area that addStatusBar can fill.
        if (Build.VERSION.SDK_INT >= KITKAT) {
            getWindow().addFlags(FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT < LOLLIPOP) {
                return;
            }
            getWindow().clearFlags(FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected void initTitleBar() {
        mPTitleBarView.setTitleBar(this);
        mPTitleBarView.setVisibility(VISIBLE);
        mPTitleBarView.setSubPageTitle(getString(R.string.app_name));
        mPTitleBarView.setPageLeftBackDrawable(getApplicationContext(), -1);
    }

    protected boolean isFinishingOrDestroyed() {
        return this.isFinishing() || this.isDestroyed();
    }

    @Override
    protected void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        L.logDebug(this.getClass().getName() + " onActivityResult" + "resultCode : " + resultCode);
        // Results reach the fragments only when the back stack is non-empty. In that case every
        // fragment the manager holds receives the result, not just the current one.
        if (this.getSupportFragmentManager().getBackStackEntryCount() != 0) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            for (Fragment fragment : fragmentManager.getFragments()) {
                fragment.onActivityResult(i, resultCode, intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance, and a true return consumes the press.
        // Otherwise a non-empty back stack is popped. Only when the stack is empty is mFragment
        // cleared and the default back behaviour run.
        if (mFragment == null || (null != mFragment && !mFragment.onBackPressed())) {
            if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                L.logDebug("getBackStackEntryCount() == 0");
                mFragment = null;
                super.onBackPressed();
            } else {
                this.getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passes the activity to removeActivity before super.onDestroy, which mirrors the
        // addActivity call in onCreate.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onFailed(int i, @NonNull List<String> list) {
        L.logDebug("onFailed" + " requestCode " + i);
    }

    @Override
    public void onMediaSelectorChanged(boolean success) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRightCustomViewPressed() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Release happens only when the activity is finishing. A stop caused by moving to the
        // background keeps the bindings and fragments for when the user returns.
        if (isFinishing()) {
            releaseData();
        }
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> list) {
        // Reads only the first granted permission; an empty list makes list.get(0) throw
        // IndexOutOfBoundsException.
        L.logDebug("onSucceed   requestCode" + requestCode + "   >>>   " + list.get(0) + "权限已开启");
    }

    @Override
    public void onTitleLeftTipPressed() {

    }

    @Override
    public void onTitlePressed() {

    }

    @Override
    public void onTitleRight2TipPressed() {

    }

    @Override
    public void onTitleRightTipPressed() {

    }

    //释放数据
    private void releaseData() {
        // This runs from onStop, where state may already be saved and a plain dismiss could throw,
        // so dismissAllowingStateLoss is used.
        if (mSettingDialog != null) {
            if (mSettingDialog.isVisible()) {
                mSettingDialog.dismissAllowingStateLoss();
            }
            mSettingDialog = null;
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        // Afterwards getFragments returns null, clear does nothing, and setSelectedFragment builds
        // a new list.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (mFragment != null) {
            mFragment = null;
        }
    }

    protected void removeStatusBar() {
        if (this.mView != null) {
            View view = this.mStatusBarView;
            if (view != null) {
                mView.removeView(view);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The given id is not installed directly. The base layout is installed instead, and the
        // subclass layout is inflated into its window_layout container, filling it in both
        // directions.
        super.setContentView(R.layout.activity_base_layout);
        // With isEmptyBg true the window draws no background, so the base layout or the content
        // must draw one.
        if (isEmptyBg) {
            getWindow().setBackgroundDrawable(null);
        }
        mDecorView = findViewById(R.id.root);
        mWindowRootLayout = findViewById(R.id.window_layout);

        // Id 0 stops after root and window_layout are found, leaving contentView, mView, mUnBinder
        // and mPTitleBarView unset by this method.
        if (layoutResID == 0) {
            return;
        }
        contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        mWindowRootLayout.addView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mView = (ViewGroup) findViewById(R.id.title_bar);
        // Annotated fields are bound against the subclass's contentView only, and the returned
        // Unbinder is released in releaseData.
        mUnBinder = ButterKnife.bind(this, contentView);
        if (mPTitleBarView == null) {
            mPTitleBarView = findViewById(R.id.base_title_bar);
        }
        mPTitleBarView.setTitleBar(this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Requests are dropped only on API 26 with a translucent or floating window. On any other
        // version, or when the reflective check fails and returns false, the request is passed on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            L.logDebug("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    protected void setSatusBarBackgroundColor(int resId) {
        if (this.mStatusBarView != null) {
            this.mStatusBarView.setBackgroundResource(resId);
        }
    }

    @Override
    public void setSelectedFragment(RxBaseFragment fragment) {
        // Each call pushes the fragment even if it is already present. A duplicate then appears
        // twice, and clear removes only its first occurrence.
        try {
            mFragment = fragment;
            if (fragments == null) {
                fragments = new ArrayList<RxBaseFragment>();
            }
            fragments.add(mFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态修改背景色
     */
    public void setTranslucent() {
        // Requires a non-zero layout id, because contentView is set only in that case.
        contentView.setBackgroundResource(R.color.transparent);
        mDecorView.setBackgroundResource(R.color.transparent);
        mWindowRootLayout.setBackgroundResource(R.color.transparent);
    }

    protected void showNetErr() {
        L.logDebug("当前网络无法连接");
    }

    /**
     * rationale 作用是：用户拒绝一次权限，再次申请时先征求用户同意，而不是直接弹出权限申请, 一般情况调用rationale.resume();即可；
     *
     * @param requestCode 权限请求标识
     * @param rationale   rationale.resume();继续申请权限
     */
    @Override
    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
        L.logDebug("申请  showRequestPermissionRationale");
        // The request is resumed whether or not the double-click guard trips.
        if (CommonUtil.isFastDoubleClick()) {
            rationale.resume();
            return;
        }
        rationale.resume();
    }

    public RationaleListener getRationaleListener() {
        return this;
    }

    public void startActivity(Class<?> clazz) {
        // Starts a screen of this app by class; the caller's task and flags are those of a plain
        // Intent.
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 动态添加状态栏
     *
     * @param resId 状态栏背景颜色资源Id
     */
    protected void addStatusBar(int resId) {
        // Runs only once. If a status bar view already exists, even one made by
        // addStatusBarConfigChanges, nothing changes, not even the colour;
        // setSatusBarBackgroundColor recolours it. The width is the current screen width with no
        // landscape padding.
        if (mStatusBarView == null) {
            mStatusBarView = new View(this);
            int width = getResources().getDisplayMetrics().widthPixels;
            mStatusBarHeight = ViewColor.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, mStatusBarHeight);
            mStatusBarView.setLayoutParams(layoutParams);
            mStatusBarView.requestLayout();
            mStatusBarView.setBackgroundResource(resId);
            if (mView != null) {
                mView.addView(mStatusBarView, 0);
            }
        }
    }

    public void startActivity(String className) {
        Intent intent = new Intent();
        // className must be fully qualified, and the package is always this app's own package.
        intent.setComponent(new ComponentName(getPackageName(), className));
        startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    protected void addStatusBar() {
        addStatusBar(R.color.c3);
    }

    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isTranslucentOrFloating() {
        // Reads the internal Window styleable array and invokes
        // ActivityInfo.isTranslucentOrFloating on this theme's attributes through reflection. Any
        // failure, such as a missing field or method, yields false. The TypedArray is recycled in
        // finally whether or not the call succeeded.
        boolean result = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    new Class[]{TypedArray.class});
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return result;
    }
}
