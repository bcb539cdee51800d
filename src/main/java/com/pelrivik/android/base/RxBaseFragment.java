/*
 * Abstract base for the app's pages that wraps each subclass layout in a shared frame (title bar,
 * network error view and a generated status-bar strip) and then runs the setup hooks in a fixed
 * order. The root view is inflated once and cached, and it is detached from any old parent on each
 * create and destroy so the same view can be returned again. A page puts itself on screen through
 * the startFragment overloads. These write a stack name, tag and flags into its arguments, add
 * this instance to a container in a back-stack transaction, and remember the stack name so
 * finishFragment can pop it later. The hosting activity must implement BackHandledInterface; this
 * is checked when the view is created and released on detach.
 */
package com.pelrivik.android.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrivik.android.base.coustom.view.ITitleBar;
import com.pelrivik.android.base.coustom.view.PTitleBarView;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.L;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public abstract class RxBaseFragment extends RxFragment implements IBaseFragment
        ,ITitleBar, PermissionListener, RationaleListener {

    /**
     * Argument keys that startFragment writes into this fragment's arguments bundle; the
     * stack-name key holds the back-stack entry name used later for popping.
     */
    public static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY";
    public static final String FRAGMENT_IS_SECOND = "FRAGMENT_IS_SECOND";
    private static final String FRAGMENT_IS_TITLE_RIGHT = "fragment_is_title_right";
    private static final String FRAGMENT_STACKNAME = "FRAGMENT_STACKNAME";
    public PTitleBarView mPTitleBarView;
    public View mNetError;
    protected View mStatusBarView;
    protected int mStatusBarHeight;
    /**
     * Released in onDetach, not onDestroyView, so the binding lives as long as the cached mView.
     */
    Unbinder mUnbinder;
    /**
     * Cached root from fragment_base_layout, kept across view destroy and recreate so the page's
     * views and their state survive a return from the back stack.
     */
    private ViewGroup mView;
    protected BackHandledInterface mBackHandledInterface;
    /**
     * Back-stack entry name from the most recent startFragment call; finishFragment() pops by this
     * name, and the next startFragment pops it first.
     */
    private String mLastStackName;
    /**
     * Container inside the base layout that holds the subclass layout; null until onCreateView
     * runs, so the background setters need the view to exist.
     */
    RelativeLayout contentLayout;

    /******************************************************
     *                    LifeCycle                       *
     ******************************************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a host without BackHandledInterface fails here before
        // any layout is inflated.
        if(!(getLifecycleActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getLifecycleActivity();
        }
        // Inflation runs only the first time; later calls reuse mView, and getCreateViewLayoutId()
        // is read only once per instance.
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout,container,false);
            contentLayout = mView.findViewById(R.id.content_layout);
            if(contentLayout != null) {
                inflater.inflate(getCreateViewLayoutId(), contentLayout, true);
            }else {
                L.logDebug("contentLayout is null");
            }
        }
        // A reused mView may still be attached to the container it was in before, and a view with
        // a parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Bound again on each view creation against the same cached mView.
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages are added over one another rather than replacing them, so a clickable root takes
        // the touches that would otherwise reach the page underneath.
        view.setClickable(true);
        // The status bar and title bar are set up before initView so subclasses can change or hide
        // them there; initData runs last, after views and listeners exist.
        addStatusBar();
        initTitleBar();
        initView(view, savedInstanceState);
        initNetErrorView();
        initListener();
        initData();
    }

    protected void showProgress() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the cached mView free of the old container so the next onCreateView can hand it
        // out again.
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        // Clears the host's back handler, then drops the reference, so a detached page cannot be
        // called back through it.
        if (mBackHandledInterface != null) {
            mBackHandledInterface.clear();
        }
        mBackHandledInterface = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        L.logDebug(getClass().getName() + " fragment onStart");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to each child fragment this page hosts.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Default lets the host handle back itself; a subclass returns true to consume it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /******************************************************
     *                    Fragment Listener               *
     ******************************************************/

    @Override
    public void onTitleRightTipPressed() {

    }

    @Override
    public void onTitleRight2TipPressed() {

    }

    @Override
    public void onTitlePressed() {

    }

    @Override
    public void onTitleLeftTipPressed() {

    }

    @Override
    public void onRightCustomViewPressed() {

    }

    @Override
    public void onMediaSelectorChanged(boolean success) {

    }

    /******************************************************
     *                    Permission failed               *
     ******************************************************/
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // Repeated callbacks within the double-click window are ignored, so the settings dialog
        // does not open twice.
        if(CommonUtil.isFastDoubleClick()) {
            return;
        }
        // The system settings dialog is offered only for permissions the user has permanently
        // denied, and never on a finishing activity.
        if(AndPermission.hasAlwaysDeniedPermission(RxBaseFragment.this, deniedPermissions)) {
            if (!getLifecycleActivity().isFinishing()) {
                AndPermission.defaultSettingDialog(getLifecycleActivity()).show();
            }
        }
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

        // Only the first granted permission is written to the log.
        L.logDebug("onSucceed   requestCode"+ requestCode+"   >>>   "+grantPermissions.get(0)+"权限已开启");

    }

    @Override
    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
        L.logDebug("申请  showRequestPermissionRationale");
        if(CommonUtil.isFastDoubleClick()) {
            rationale.resume();
            return;
        }
        // The request is resumed whether or not the double-click guard trips.
        rationale.resume();
    }

    /******************************************************
     *                        UI                          *
     ******************************************************/

    /**
     * 设置 fragment 的背景
     * @param res id
     */
    public void setBackground(@DrawableRes int res) {
        // Needs contentLayout, so call this only after onCreateView.
        contentLayout.setBackgroundResource(res);
    }

    /**
     * 设置 fragment 的背景为透明
     */
    public void setBackgroundTranslucent() {
        contentLayout.setBackgroundResource(R.color.transparent);
    }

    /**
     * 隐藏网络 错误视图
     */
    public void hideNetError() {
        // mNetError is found in initNetErrorView during onViewCreated, so both visibility methods
        // need the view set up first.
        mNetError.setVisibility(View.GONE);
    }

    /**
     * 显示网络错误视图
     */
    public void showNetError() {
        mNetError.setVisibility(View.VISIBLE);
    }

    protected void setStatusBarBackground(@DrawableRes int res) {
        if (mStatusBarView != null) {
            mStatusBarView.setBackgroundResource(res);
        }
    }

    protected void hideTitleBar() {
        if (mPTitleBarView != null) {
            mPTitleBarView.setVisibility(View.GONE);
        }
    }

    protected void hideStatusBar() {
        if (mStatusBarView != null) {
            mStatusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the strip but keeps the mStatusBarView reference, so a later addStatusBar only
     * recolours it and does not put it back.
     */
    protected void removeStatusBar() {
        if (mView != null && mStatusBarView != null) {
            mView.removeView(mStatusBarView);
        }
    }

    protected void addStatusBar() {
        addStatusBar(R.color.c3);
    }

    protected void addStatusBar(int res) {
        // The strip is built once, sized to the status bar height and inserted at index 0 of the
        // root; later calls only change its background.
        if (mStatusBarView == null) {
            mStatusBarView = new View(getContext());
            mStatusBarHeight = ViewColor.getStatusBarHeight(getLifecycleActivity());
            ViewGroup.LayoutParams p =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight);
            mStatusBarView.setLayoutParams(p);
            mStatusBarView.requestLayout();
            mStatusBarView.setBackgroundResource(res);
            if (mView != null) {
                mView.addView(mStatusBarView, 0);
            }
        } else {
            mStatusBarView.setBackgroundResource(res);
        }
    }

    private void initNetErrorView() {
        if (mNetError == null) {
            mNetError = mView.findViewById(R.id.err_view);
        }
        // Every retry click calls onRetry, which subclasses override to reload.
        View retry = mNetError.findViewById(R.id.network_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /**
     * Handle retry button click event, do something refresh data.
     */
    protected void onRetry() {
        //implement in the subclass individually.
    }

    protected void transparentBackground() {
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The title bar is looked up once, then registered with this page as its ITitleBar, so its
     * taps reach the onTitle... handlers above. The title and back button are reset on each view
     * creation.
     */
    protected void initTitleBar() {
        if(mPTitleBarView == null) {
            mPTitleBarView = mView.findViewById(R.id.base_title_bar);
        }
        mPTitleBarView.setTitleBar(this);
        mPTitleBarView.setVisibility(View.VISIBLE);
        mPTitleBarView.setSubPageTitle(getString(R.string.app_name));
        mPTitleBarView.setPageLeftBackDrawable(getLifecycleActivity(), -1);
    }

    /**
     * 开启一个activity，跳转 class
     * @param cls
     */
    public void startActivity(Class cls) {
        // Does nothing while the page is detached, since both the activity and the context are
        // needed.
        if(getLifecycleActivity()!=null && getContext()!=null){
            Intent intent = new Intent();
            intent.setClass(getLifecycleActivity(), cls);
            getContext().startActivity(intent);
        }
    }

    /**
     * 开启一个activity
     * @param context
     * @param intent
     */
    public void startActivity(Context context, Intent intent){
        context.startActivity(intent);
    }

    /**
     * 开启一个fragment,专门用于 activity 调用
     * @param context
     */
    public  void startFragment(Context context) {
        // Each Context overload acts only on a FragmentActivity; any other context is silently
        // ignored.
        if(context instanceof FragmentActivity) {
            startFragment((FragmentActivity)context);
        }
    }

    /**
     * 开启一个fragment，专门用于 activity 调用时 传 tag
     * @param context
     * @param tag
     */
    public  void startFragment(Context context, String tag) {
        if(context instanceof FragmentActivity) {
            startFragment((FragmentActivity)context, tag);
        }
    }

    /**
     * 开启一个fragment
     * @param context
     * @param layoutId 容器 id
     */
    public  void startFragment(Context context, int layoutId) {
        if(context instanceof FragmentActivity) {
            startFragment((FragmentActivity)context, layoutId, null, null, 0, 0, false);
        }
    }

    /**
     * 开启一个fragment
     * @param context
     * @param enterAnimation
     * @param exitAnimation
     */
    public  void startFragment(Context context, int enterAnimation, int exitAnimation) {
        if(context instanceof FragmentActivity) {
            startFragment((FragmentActivity)context, enterAnimation, exitAnimation);
        }
    }

    /**
     * 通过Activity开启一个 Fragment，使用默认的 root 容器
     * @param activity
     */
    public void  startFragment(FragmentActivity activity) {
        startFragment(activity, null);
    }

    /**
     * 通过Activity开启一个 Fragment，使用默认的 root 容器
     * @param activity
     * @param tag
     */
    public void startFragment(FragmentActivity activity, String tag) {
        startFragment(activity, null, tag, false);
    }

    /**
     * 通过Activity开启一个 Fragment，使用默认的 root 容器
     * @param activity
     * @param isTitleRight
     */
    public void startFragment(FragmentActivity activity, boolean isTitleRight) {
        startFragment(activity, null, null, isTitleRight);
    }


    /**
     * 通过Activity开启一个 Fragment，使用默认的 root 容器
     * @param activity  context
     * @param enterAnim
     * @param exitAnim
     */
    public void startFragment(FragmentActivity activity, int enterAnim, int exitAnim) {
        // R.id.root is the default container for the overloads that take no layout id.
        startFragment(activity, R.id.root, null, null, enterAnim, exitAnim, false);
    }

    /**
     * 通过Activity开启一个 Fragment，使用默认的 root 容器
     * @param activity
     * @param stackName
     * @param tag
     * @param isTitleRight
     */
    public void startFragment(FragmentActivity activity, String stackName, String tag,
                              boolean isTitleRight) {
        startFragment(activity, R.id.root, stackName, tag, 0, 0, isTitleRight);
    }

    /**
     * 通过Activity开启一个 Fragment
     * @param activity context
     * @param layoutId  容器id
     * @param stackName  用于弹栈的
     * @param tag  Fragment Tag
     * @param isTitleRight 标题栏是左还是右
     * @param enterAnim  进入的 动画
     * @param exitAnim     退出的 动画
     */
    public void startFragment(FragmentActivity activity, int layoutId, String stackName, String tag,
                              int enterAnim, int exitAnim, boolean isTitleRight) {
        try {
            // If this instance was started before, its old back-stack entry is popped first so the
            // same fragment is not stacked twice.
            if (!TextUtils.isEmpty(mLastStackName)) {
                finishFragment(mLastStackName);
                mLastStackName = null;
            }

            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            // Default stack name is the current time in milliseconds followed by hashCode(); for
            // example, 5000 and 42 give "500042".
            if(stackName == null) {
                stackName = System.currentTimeMillis()+""+hashCode();
            }
            arguments.putString(FRAGMENT_STACKNAME, stackName);
            mLastStackName = stackName;
            if(tag == null) {
                tag = null;
            }
            arguments.putString(FRAGMENT_TAG_KEY, tag);
            arguments.putBoolean(FRAGMENT_IS_SECOND, true);
            arguments.putBoolean(FRAGMENT_IS_TITLE_RIGHT, isTitleRight);

            // Arguments are applied and the transaction built only while the activity is alive;
            // otherwise nothing is added, but mLastStackName has already been changed.
            if (activity != null && !activity.isFinishing()) {
                setArguments(arguments);
                FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                if (transaction != null) {
                    int popEnter = 0;
                    int popExit = 0;
                    // Only the enter and exit animations are set; both pop animations are zero.
                    transaction.setCustomAnimations(enterAnim, popEnter, popExit, exitAnim);
                    transaction.addToBackStack(mLastStackName);

                    transaction.add(layoutId, this, tag);
                    transaction.addToBackStack(stackName);
                    // Commits even after state saving; the transaction can then be lost if the
                    // activity is restored.
                    transaction.commitAllowingStateLoss();
                }
                if (activity != null) {
                    // Runs the transaction now, so the fragment is attached and its view created
                    // before this method returns.
                    activity.getSupportFragmentManager().executePendingTransactions();
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, so callers never see an exception from starting a page.
            e.printStackTrace();
        }
    }


    /**
     * 开启 fragment 指定新的fragmentManager
     * @param manager
     * @param layoutId
     */
    public void startFragment(FragmentManager manager, int layoutId) {
        try {
            if (!TextUtils.isEmpty(mLastStackName)) {
                finishFragment(mLastStackName);
                mLastStackName = null;
            }

            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            // Unlike the activity overloads, the generated stack name is also used as the tag, and
            // no animation or title-side flag is set.
            String stackName = System.currentTimeMillis()+""+hashCode();
            arguments.putString(FRAGMENT_STACKNAME, stackName);
            mLastStackName = stackName;
            arguments.putString(FRAGMENT_TAG_KEY, stackName);
            arguments.putBoolean(FRAGMENT_IS_SECOND, true);

            if (manager != null) {
                setArguments(arguments);
                FragmentTransaction transaction = manager
                        .beginTransaction();
                if (transaction != null) {
                    transaction.addToBackStack(mLastStackName);
                    transaction.add(layoutId, this, stackName);
                    transaction.addToBackStack(stackName);
                    transaction.commitAllowingStateLoss();
                }
                if (manager != null) {
                    manager.executePendingTransactions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭当前的 fragment
     */
    public void finishFragment() {
        finishFragment(mLastStackName);
    }

    /**
     * 关闭当前的 fragment
     * @param stackName
     */
    public void finishFragment(String stackName) {
        try {
            if (getFragmentManager() != null) {
                // With POP_BACK_STACK_INCLUSIVE, the named entry is removed along with every entry
                // above it, in the manager that holds this fragment.
                getFragmentManager().popBackStackImmediate(stackName,FragmentManager
                        .POP_BACK_STACK_INCLUSIVE);
            }
        }catch(Exception ex) {
            L.logDebug(ex.getMessage());
        }
    }

    public void finishAboveFragment() {
        // With flags 0, only the entries above mLastStackName are popped; this page's own entry
        // stays.
        getFragmentManager().popBackStackImmediate(mLastStackName,0);
    }

    public void finishAllFragment() {
        getFragmentManager().popBackStackImmediate(null,1);
    }

    /** The activity hosting this page (the name the pages call getActivity() by). */
    public FragmentActivity getLifecycleActivity() {
        // Null while the page is not attached to an activity.
        return getActivity();
    }
}
