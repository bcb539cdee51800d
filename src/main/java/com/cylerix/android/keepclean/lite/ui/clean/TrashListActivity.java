/*
 * Runs the junk-file screen: it starts a scan through TrashPresenter, shows progress while
 * scanning, then lists the results as groups, children and detail rows that the user can select,
 * clean or remove. The presenter drives the screen through the TrashContract.View callbacks,
 * mainly notifyFuncStatus with 0 (permission needed), 1 (scanning) or 2 (finished), plus
 * scanFinish and changeChooseTrashSize. The activity shares the presenter's trashSize and
 * selection state, and each list edit changes the model objects first and then the adapter. If the
 * last clean was under 30 minutes ago, a three-second scan view replaces the normal flow, and the
 * resume, pause and new-intent hooks skip their scan work.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.Manifest;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.ADHelper;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.ad.AdUtils;
import com.cylerix.android.keepclean.lite.adapter.TrashCleanExpandAdapter;
import com.cylerix.android.keepclean.lite.adapter.TrasjChildDetailsAdapter;
import com.cylerix.android.keepclean.lite.adapter.holder.TrashChildItemViewHolder;
import com.cylerix.android.keepclean.lite.command.CloseALLTrashResult;
import com.cylerix.android.keepclean.lite.command.ScanningCommand;
import com.cylerix.android.keepclean.lite.command.TrashSizeCommand;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog;
import com.cylerix.android.keepclean.lite.ui.dialog.FeedbackPop;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.cylerix.android.keepclean.lite.utils.LogUtil;
import com.cylerix.android.keepclean.lite.utils.NetDataUtilKt;
import com.cylerix.android.keepclean.lite.utils.OnFeedbackListener;
import com.cylerix.android.keepclean.lite.utils.RescanUtilKt;
import com.cylerix.android.keepclean.lite.utils.ToastUtils;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.coustom.view.adapter.expandable.HFNestedAdapterDivider;
import com.pelrivik.android.base.coustom.view.recycler.HFFrameLayout;
import com.pelrivik.android.base.coustom.view.recycler.HFRecyclerAdapter;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.TimeUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrashListActivity extends BaseActivity implements TrashContract.View, FeedbackPop.OnBtnCallBack, OnFeedbackListener {

    /**
     * 进入来源
     */
    public static final String EXTRA_FROM = "extra_from";
    /**
     * Default for mFrom when the intent carries no EXTRA_FROM; the FROM_* values only pick which
     * analytics events are sent and are passed on to the presenter and the result page.
     */
    public static final int FROM_UNKNOWN = -1;
    public static final int FROM_HOME_SCAN = 0;//主界面点击扫描进入
    public static final int FROM_HOME_ONE_KEY = 1;//主页卡片点击
    public static final int FROM_HOME_TRASH = 2;//主界面垃圾模块点击
    public static final int FROM_NOTIFICATION_BAR = 3;//通知栏点击
    public static final int FROM_NOTIFICATION_CLEAN = 4;
    public static final int FROM_NOTIFICATION_BAR_CHECK = 5; // 常驻通知栏 查看详情 按钮

    /**
     * Key of a string extra, separate from EXTRA_FROM; onClickEventByIntent compares its value
     * with the two keys below to log one of two notification click events.
     */
    public static String INTENT_PARAM_FROM = "intent_param_from";
    public static String INTENT_PARAM_FROM_NOTIFICATION = "intent_param_from_notification";//通知栏上
    public static String INTENT_PARAM_FROM_NOTIFICATION_STATUS = "intent_param_from_notification_status";//通知栏弹窗上

    /**
     * Floating copy of the "clean up" size label, shown in place of tvChooseSize once the list
     * header scrolls far enough; every use checks it for null first.
     */
    TextView mTvChooseSizeFloat;
    @BindView(R.id.trash_size_view)
    TextView trashSizeView;
    @BindView(R.id.trash_size_type)
    TextView trashSizeType;
    @BindView(R.id.trash_discover_str)
    TextView trashDiscoverStr;
    @BindView(R.id.tv_fun_loading)
    TextView mTvFuncLoading;
    @BindView(R.id.layout_func)
    View mLayoutFunc;
    @BindView(R.id.tv_choose_size)
    TextView tvChooseSize;
    @BindView(R.id.layout_home)
    ViewGroup mLayoutMain;
    @BindView(R.id.layout_top_info)
    View mLayoutTopInfo;

    @BindView(R.id.btn_function)
    TextView funcButton;
    @BindView(R.id.trash_recyclerview)
    RecyclerView trashRecyclerView;
    @BindView(R.id.tv_permission_hint)
    TextView tvPermissionHint;
    @BindView(R.id.permission_desc)
    TextView permissionDesc;
    @BindView(R.id.permission_icon)
    ImageView permissionIcon;
    @BindView(R.id.trash_size)
    ViewGroup lyTrashSize;
    @BindView(R.id.scan_item_list)
    ViewGroup lyScanItemList;
    @BindView(R.id.top_head)
    ViewGroup lyTopHead;//头部整个view

    /**
     * Created in injectorCompontent and used by almost every callback; several paths check it for
     * null, but refreshTrashList and the list listeners call it directly.
     */
    TrashPresenter mPresenter;

    /**
     * Scroll offset of the list header at which the floating size label takes over; measured once
     * in refreshTrashList, and a value of zero or less turns the scroll switch off.
     */
    private int mScrollDistance;
    /**
     * Colour animation of the top header from the fixed starting colour to red or yellow, rebuilt
     * on each changeTopStatusColor(false) call.
     */
    private ValueAnimator animator;

    /**
     * Measured height of the top header, recorded in runRecyclerViewAnimation and only logged.
     */
    int headHeight;

    /**
     * Per-category scan spinners; notifyFuncStatus shows them all while scanning and each
     * scan*Completed callback swaps its own spinner for the matching icon below.
     */
    ProgressBar mScanCacheLoading;
    ProgressBar mScanUninstallLoading;
    ProgressBar mScanAdLoading;
    ProgressBar mScanApkLoading;
    ProgressBar mScanLargeFilesLoading;

    /**
     * Check icons made visible by the scan*Completed callbacks when a category finishes.
     */
    ImageView mScanCacheCompleted;
    ImageView mScanUninstallCompleted;
    ImageView mScanAdCompleted;
    ImageView mScanApkCompleted;
    ImageView mScanLargeFilesCompleted;
    @BindView(R.id.cleanScanView)
    Clean3SecondScanView mClean3SecondScanView;
    /**
     * Shows the path currently being scanned, updated from ScanningCommand events subscribed in
     * onResume.
     */
    TextView mScanPath;

    /**
     * Number of dots the loading runnable writes next; cycles 1, 2, 3 and back to 1.
     */
    private int mScanningTextChangeIndex = 1;
    /**
     * Main-thread handler for the dots animation and the deferred startScan; finish removes the
     * dots runnable and onStop clears every pending message when the page is finishing.
     */
    private Handler mHandler = new Handler();

    private FeedbackPop mFeedbackPop;
    /**
     * Wrapper adapter that holds the top info view as a header and the expandable trash adapter as
     * its body, so the header scrolls with the list.
     */
    private HFRecyclerAdapter mHFAdapter;
    /**
     * Expandable adapter created in refreshTrashList; it stays null until the scan finishes, so
     * getSumSize and the list callbacks need refreshTrashList to have run.
     */
    private TrashCleanExpandAdapter adapter;
    /**
     * Entry source read from the intent by onClickEventByIntent; it picks analytics events and is
     * passed to the result page in toAdPage.
     */
    private int mFrom = FROM_UNKNOWN;

    /**
     * Set in initView when the last clean was under 30 minutes ago; it switches initData to the
     * three-second scan view and makes onResume, onPause and onNewIntent return early.
     */
    private boolean mIs3Second = false;

    /**
     * 垃圾大于100M时头部背景渐变,大于2G为红色,否则为黄色
     *
     * @param isNormal
     */
    private void changeTopStatusColor(boolean isNormal) {
        // The colour choice reads mPresenter.trashSize, so nothing is changed before the presenter
        // exists.
        if (mPresenter == null) {
            return;
        }
        // Thresholds are in bytes: 100 * 1024 * 1024 is 104,857,600. For example, 50 MB of trash
        // or a normal-state call keeps the main colour on the title bar, status bar and header,
        // with no animation.
        if (isNormal || mPresenter.trashSize <= 100 * 1024 * 1024) {
            if (mPTitleBarView != null) {
                mPTitleBarView.setBackgroundColorResource(getResources().getColor(R.color.color_main_home));
            }
            if (mStatusBarView != null) {
                mStatusBarView.setBackgroundColor(getResources().getColor(R.color.color_main_home));
            }
            if (lyTopHead != null) {
                lyTopHead.setBackgroundResource(R.color.color_main_home);
            }
        } else {
            // The animation is built inside try so that any failure still leaves the header in its
            // final red or yellow colour through the catch block below.
            try {
                int color_first = Color.rgb(0x07, 0x57, 0xd4);
                final int color_red = Color.rgb(0xec, 0x32, 0x4b);
                final int color_yellow = Color.rgb(0xff, 0x90, 0x00);

                // 1024 * 1024 * 1024 is 1,073,741,824 and fits in an int; multiplying by 2L
                // promotes the product to long, giving 2,147,483,648. So 3 GB of trash picks red,
                // and 500 MB picks yellow.
                if (mPresenter.trashSize > 1024 * 1024 * 1024 * 2L) {
                    if (mPTitleBarView != null) {
                        mPTitleBarView.setBackgroundColorResource(getResources().getColor(R.color.color_red));
                    }
                    if (mStatusBarView != null) {
                        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.color_red));
                    }
                    if (mTvChooseSizeFloat != null) {
                        mTvChooseSizeFloat.setBackgroundResource(R.color.color_red);
                    }
                    // The title bar, status bar and floating label switch colour at once, while
                    // only the header fades from the starting colour to the target colour.
                    animator = ObjectAnimator.ofInt(lyTopHead,
                            "backgroundColor", color_first, color_red);
                } else {
                    if (mPTitleBarView != null) {
                        mPTitleBarView.setBackgroundColorResource(getResources().getColor(R.color.color_yellow));
                    }
                    if (mStatusBarView != null) {
                        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.color_yellow));
                    }
                    if (mTvChooseSizeFloat != null) {
                        mTvChooseSizeFloat.setBackgroundResource(R.color.color_yellow);
                    }
                    animator = ObjectAnimator.ofInt(lyTopHead,
                            "backgroundColor", color_first, color_yellow);
                }
                // ObjectAnimator.ofInt returns an object, so this branch is not taken for either
                // colour path.
                if (animator == null) {
                    return;
                }
                animator.setDuration(500);
                // ArgbEvaluator blends each colour channel separately; the default int evaluator
                // would step through unrelated colours between the two values.
                animator.setEvaluator(new ArgbEvaluator());
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener can fire after the page starts finishing, so it stops there
                        // and only touches the header while the activity is live and the view is
                        // bound.
                        if (isFinishing()) {
                            return;
                        }
                        if (lyTopHead == null) {
                            LogUtil.Companion.logInfo(TAG, "lyTopHead为空");
                            return;
                        }
                        // On end or cancel the header is set to the colour resource itself, so the
                        // final state does not depend on the last animated frame; 2 * 1024 * 1024
                        // * 1024L is 2,147,483,648 bytes.
                        if (mPresenter != null && mPresenter.trashSize >= 2 * 1024 * 1024 * 1024L) {
                            lyTopHead.setBackgroundResource(R.color.color_red);
                        } else {
                            lyTopHead.setBackgroundResource(R.color.color_yellow);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (isFinishing()) {
                            return;
                        }
                        if (lyTopHead == null) {
                            LogUtil.Companion.logInfo(TAG, "lyTopHead为空");
                            return;
                        }
                        if (mPresenter != null && mPresenter.trashSize >= 2 * 1024 * 1024 * 1024L) {
                            lyTopHead.setBackgroundResource(R.color.color_red);
                        } else {
                            lyTopHead.setBackgroundResource(R.color.color_yellow);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
            } catch (Exception e) {
                // Fallback for a failed animation: applies the same end colour that the listener
                // would have set.
                if (isFinishing()) {
                    return;
                }
                if (lyTopHead == null) {
                    LogUtil.Companion.logInfo(TAG, "lyTopHead为空");
                    return;
                }
                if (mPresenter != null && mPresenter.trashSize >= 2 * 1024 * 1024 * 1024L) {
                    lyTopHead.setBackgroundResource(R.color.color_red);
                } else {
                    lyTopHead.setBackgroundResource(R.color.color_yellow);
                }
            }
        }
    }

    /**
     * Loads a drawable through the Resources call that takes no theme argument.
     */
    private Drawable getDividerDrawable(int resId) {
        return getResources().getDrawable(resId);
    }

    /**
     * Layout manager kept in a field so the scroll listener in refreshTrashList can ask for the
     * first visible position and the header view.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * 初始化垃圾列表view
     */
    private void initTrashRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        if (trashRecyclerView != null) {
            trashRecyclerView.setLayoutManager(mLayoutManager);
            // 设置列表分割线
            HFNestedAdapterDivider divider = new HFNestedAdapterDivider(this, LinearLayoutManager.VERTICAL);
            // Only the gaps between groups get the divider drawable; rows inside a group are not
            // given one here.
            divider.setDividerBetweenGroup(getDividerDrawable(R.drawable.divider_item_shape));
            trashRecyclerView.addItemDecoration(divider);
            //头部加一个占位view
            mHFAdapter = new HFRecyclerAdapter();
            if (mLayoutMain != null) {
                // A view can have only one parent, so mLayoutTopInfo is detached from the main
                // layout before it is added as the list header; adding it while still attached
                // would throw.
                mLayoutMain.removeView(mLayoutTopInfo);
            }
            mHFAdapter.addHeader(mLayoutTopInfo);

            trashRecyclerView.setAdapter(mHFAdapter);

            // The custom animator is kept in a field because onItemDelAnimator turns on its delete
            // mode and refreshTrashList registers its delete-end callback.
            recyclerViewAnimator = new TrashDefaultItemAnimator();
            trashRecyclerView.setItemAnimator(recyclerViewAnimator);
        }
    }

    /**
     * 通过Intent来区分是从那来的
     *
     * @param intent
     */
    private void onClickEventByIntent(final Intent intent) {
        // The source is also read again in onNewIntent, and the presenter receives the entry type
        // only if it already exists.
        mFrom = intent.getIntExtra(TrashListActivity.EXTRA_FROM, TrashListActivity.FROM_UNKNOWN);
        if (mPresenter != null) {
            mPresenter.setEntryType(mFrom);
        }
        // Both string keys are compared by their constants' values against the INTENT_PARAM_FROM
        // extra; a missing extra gives null, which matches neither branch.
        if (TrashListActivity.INTENT_PARAM_FROM_NOTIFICATION.equals(intent.getStringExtra(TrashListActivity.INTENT_PARAM_FROM))) {
            onClickEvent("Notificationbar_Junkfiles_Click");
        } else if (TrashListActivity.INTENT_PARAM_FROM_NOTIFICATION_STATUS.equals(intent.getStringExtra(TrashListActivity.INTENT_PARAM_FROM))) {
            onClickEvent("Notificationbar_JunkFilesClick");

        }
    }

    /**
     * Refreshes the clean button and both "clean up" labels for a selected size in bytes; zero
     * switches the function layout to the gray selector.
     */
    public void notifyChooseTrashSize(long trashSize) {
        if (trashSize == 0) {
            if (mLayoutFunc != null) {
                mLayoutFunc.setBackground(getResources().getDrawable(R.drawable.selector_common_gray));
            }
        } else {
            if (mLayoutFunc != null) {
                mLayoutFunc.setBackground(getResources().getDrawable(R.drawable.selector_card_common));
            }
        }
        StorageSize strings = StorageUtil.convertStorageSize(trashSize);
        if (funcButton != null) {
            // With a formatted value of 12.5 and unit MB, the label is the clean string followed
            // by " 12.5" and then "MB", with no space before the unit.
            String funcBtnLabel = String.format(Locale.ENGLISH, "%s%s%s", getString(R.string.ScanResult_button_clean), " " + CleanUnitUtil.formatStorageSize(strings), strings.unit);
            funcButton.setText(funcBtnLabel);
        }
        String cleanStr = String.format(Locale.ENGLISH, "%s%s%s", getString(R.string.ScanResult_cleanup), " " + CleanUnitUtil.formatStorageSize(strings), strings.unit);
        if (tvChooseSize != null) {
            tvChooseSize.setText(cleanStr);
        }
        if (mTvChooseSizeFloat != null) {
            mTvChooseSizeFloat.setText(cleanStr);
        }
    }

    /**
     * 扫描是否已完成
     */
    private boolean isScanFinish = false;

    /**
     * Stops the dots runnable and releases the presenter after the framework has been asked to
     * finish, so every exit path (dialog, toAdPage, back) shares this cleanup.
     */
    @Override
    public void finish() {
        RescanUtilKt.appendLifecycle("finish");
        super.finish();
        // Only the dots runnable is removed here; the wider handler clear happens in onStop.
        if (mHandler != null) {
            mHandler.removeCallbacks(mScanningTextChangeRunnable);
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    /**
     * Created in initTrashRecyclerView, so refreshTrashList and onItemDelAnimator depend on that
     * having run first.
     */
    private TrashDefaultItemAnimator recyclerViewAnimator;

    /**
     * 如果子item只剩下一个,删除的时候group也一并删除了,这时候要先删除item，然后在删除group
     *
     * @param trashGroup  当前group
     * @param trashChild  child
     * @param groupPos    group position
     * @param childPosition child position
     */
    private void onItemDelAnimator(@NotNull final TrashGroup trashGroup, @NotNull final TrashChild trashChild, int groupPos, final int childPosition) {
        // Puts the animator into delete mode before the removal notice, so this removal uses the
        // delete animation and later triggers the delete-end callback set in refreshTrashList.
        recyclerViewAnimator.setDelAnim(true);
        trashGroup.childList.remove(trashChild);
        adapter.notifyChildItemRemoved(groupPos, childPosition);
        // Group removal is posted so the child-removal notice is processed first; if the group now
        // has no children, the group row is then removed with its own notice.
        trashRecyclerView.post(() -> {
            if (trashGroup.childList.size() == 0) {
                adapter.getDataGroup().remove(trashGroup);
                adapter.notifyItemRemoved(groupPos);
            }
        });
    }

    /**
     * 刷新垃圾列表,子view和group
     */
    private void refreshTrashList() {
        if (trashRecyclerView != null) {
            ViewTreeObserver viewTreeObserver = trashRecyclerView.getViewTreeObserver();
            // Sizes of the header and size label are only known after layout, so the scroll
            // listener is attached from a one-shot global layout callback.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (lyTopHead != null && tvChooseSize != null) {
                        // For example, a 600 px header and a 100 px label give 500 px, the header
                        // scroll at which the inline label is about to leave the screen.
                        mScrollDistance = lyTopHead.getHeight() - tvChooseSize.getHeight();
                    }
                    trashRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Stays zero or negative when a view was missing or the label is
                            // taller than the header; the floating switch then does nothing.
                            if (mScrollDistance <= 0) {
                                return;
                            }
                            if (mLayoutManager != null) {
                                // While the header (adapter position 0) is still the first visible
                                // item and has scrolled less than mScrollDistance, the inline
                                // label is shown; with 500 px, a 300 px scroll keeps it.
                                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                                    View topView = mLayoutManager.findViewByPosition(0);
                                    if (topView != null) {
                                        int dis = Math.abs(topView.getTop());
                                        if (dis < mScrollDistance) { // 还在滑动时
                                            if (mTvChooseSizeFloat != null && mTvChooseSizeFloat.getVisibility() != View.GONE) {
                                                mTvChooseSizeFloat.setVisibility(View.GONE);
                                                if (tvChooseSize != null) {
                                                    tvChooseSize.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Reached when the header has scrolled past the distance or is off
                                // screen: the floating label replaces the inline one, which
                                // becomes INVISIBLE so the layout keeps its space.
                                if (mTvChooseSizeFloat != null && mTvChooseSizeFloat.getVisibility() != View.VISIBLE) {
                                    mTvChooseSizeFloat.setVisibility(View.VISIBLE);
                                    if (tvChooseSize != null) {
                                        tvChooseSize.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    });
                    // Removing the listener here keeps this measurement and scroll-listener setup
                    // to one run per layout callback.
                    trashRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // After a delete animation, the whole list is rebound once the change duration has
            // passed, so group and child positions match the edited data again.
            recyclerViewAnimator.setOnDelAnimEndLinstner(() -> trashRecyclerView.postDelayed(() -> {
                Log.e("xxxx", "Invalid item position -------- 数据刷新");
                adapter.notifyDataSetChanged();
            }, recyclerViewAnimator.getChangeDuration()));

            adapter = new TrashCleanExpandAdapter();
            // The adapter shows the presenter's own group list, so the removals below change the
            // same objects the presenter holds.
            adapter.setDataGroup(mPresenter.getTrashGroups());
            // Group check boxes go to the presenter along with the adapter's current group list,
            // so the presenter updates the selection of every child in that group.
            adapter.setOnGroupCheckListener((groupPosition, isSelect, trashGroup) -> mPresenter.toggleGroupSelection(groupPosition, isSelect, trashGroup, adapter.getDataGroup()));
            adapter.setOnChildCheckListener(new TrashChildItemViewHolder.OnChildCheckListener() {
                @Override
                public void onChildSelectChanged(int groupPosition, int childPosition, boolean isSelected, TrashGroup trashGroup, TrashChild trashChild) {
                    mPresenter.toggleChildSelection(groupPosition, childPosition, isSelected, trashGroup, trashChild);
                }

                @Override
                public void onChildRemoveRequested(int groupPosition, int childPosition, TrashGroup trashGroup, TrashChild item, boolean isClean) {
                    // A selected child is deselected first so the presenter's selected-size total
                    // drops before the child is cleaned or removed.
                    if (item.isSelect()) {
                        mPresenter.toggleChildSelection(groupPosition, childPosition, false, trashGroup, item);
                    }
                    // isClean picks a real clean of the child's files; otherwise the child is only
                    // dropped from the results, with null as the detail to mean the whole child.
                    if (isClean) {
                        mPresenter.cleanTrashChild(item, trashGroup);
                    } else {
                        mPresenter.removeTrashItem(trashGroup, item, null);
                    }
                    // The group total is lowered here by the child's size before the row is
                    // removed, and then the header size is recomputed from what is left in the
                    // list.
                    trashGroup.setTotalSize(trashGroup.getTotalSize() - item.getSize());
                    onItemDelAnimator(trashGroup, item, groupPosition, childPosition);
                    updateTrashSizeTextView();
                }
            });

            adapter.setOnChildDetailCheckListener(new TrasjChildDetailsAdapter.OnChildDetailCheckListener() {
                @Override
                public void onItemChecked(boolean isChecked, @NotNull TrashGroup trashGroup, @NotNull TrashChild trashChild, @NotNull TrasjChildDetails item) {
                    // This listener is not given positions, so they are found by lookup; indexOf
                    // returns -1 if the group or child is no longer in the list.
                    int groupPos = adapter.getDataGroup().indexOf(trashGroup);
                    int childPos = trashGroup.childList.indexOf(trashChild);
                    mPresenter.toggleDetailSelection(groupPos, childPos, isChecked, trashGroup, trashChild, item);
                }

                @Override
                public void onCleanRequested(@NotNull TrashGroup trashGroup, @NotNull TrashChild trashChild, @NotNull TrasjChildDetails item, boolean isClean, @Nullable Runnable clickRunnable) {
                    int groupPos = adapter.getDataGroup().indexOf(trashGroup);
                    int childPos = trashGroup.childList.indexOf(trashChild);
                    // The detail's flag is cleared before the presenter update so the deselection
                    // is counted once, and the cleaned item no longer reads as selected.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        mPresenter.toggleDetailSelection(groupPos, childPos, false, trashGroup, trashChild, item);
                    }
                    if (isClean) {
                        mPresenter.cleanTrashItem(trashChild, trashGroup, item);
                    } else {
                        mPresenter.removeTrashItem(trashGroup, trashChild, item);
                    }
                    // The detail is removed and its size taken off both the child and the group,
                    // so the sizes shown agree with getSumSize, which adds up what remains.
                    trashChild.getDetails().remove(item);
                    trashChild.setSize(trashChild.getSize() - item.getSize());
                    trashGroup.setTotalSize(trashGroup.getTotalSize() - item.getSize());

                    if (clickRunnable != null) {
                        clickRunnable.run();
                    }
                    // When the last detail goes, the child row is removed with the delete
                    // animation, which may also remove its group once that group is empty.
                    if (trashChild.getDetails().size() > 0) {
                        updateTrashSizeTextView();
                    } else {
                        onItemDelAnimator(trashGroup, trashChild, groupPos, childPos);
                        updateTrashSizeTextView();
                    }
                }
            });

            // The trash adapter is attached under the header only after all listeners are set, so
            // no row is bound without them.
            mHFAdapter.setAdapter(adapter);

            // Groups start expanded so every child is visible before the entry animation runs.
            adapter.expandAllGroup();
            runRecyclerViewAnimation();
        }
    }

    /**
     * 展示列表item动画
     */
    private void runRecyclerViewAnimation() {
        try {
            // Loads the row entry animation, applies it to the list and schedules it for the next
            // layout; failures are only printed so the list still shows.
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_holder_trash);
            if (trashRecyclerView != null) {
                trashRecyclerView.setLayoutAnimation(controller);
                trashRecyclerView.getAdapter().notifyDataSetChanged();
                if (mLayoutTopInfo != null) {
                    ViewParent vp = mLayoutTopInfo.getParent();
                    // The header sits in an HFFrameLayout created by the header adapter;
                    // setCanAniamte(false) there keeps the header out of the row entry animation.
                    if (vp instanceof HFFrameLayout) {
                        ((HFFrameLayout) vp).setCanAniamte(false);
                    }
                }
                trashRecyclerView.scheduleLayoutAnimation();
            }
            if (lyTopHead != null) {
                // Read after the header was shown by notifyFuncStatus(2), so it holds the measured
                // height from the last layout pass.
                headHeight = lyTopHead.getMeasuredHeight();
            }
            L.logDebug("headHeight = " + headHeight);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * 退出页面可以不再扫描
     */
    private void showExitDialog() {
        // 1: 扫描中, 2: 扫描结束
        if (mPresenter != null && mPresenter.getScanState() == 1) {
            // While scanning, the confirm button keeps scanning by doing nothing, and cancel
            // closes the page and saves flag_stop_scan, which initView resets to false on the next
            // entry.
            if (!isFinishing()) {
                new CommonDialog().setContent(getString(R.string.ClearingResult_popup_text_StopScanning))
                        .setConfirm(R.string.ClearingResult_popup_text_ContinuousScanning)
                        .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                            @Override
                            public void onCancel(@Nullable Integer tag) {
                                finish();
                                SPHelper.getInstance().putBoolean("flag_stop_scan", true);
                            }

                            @Override
                            public void onConfirm(@Nullable Integer tag) {

                            }
                        })
                        .show(getSupportFragmentManager(), "");
            }

        } else if (mPresenter != null && mPresenter.getScanState() == 2) {
            if (!isFinishing()) {
                // In the finished state, confirm starts cleaning and cancel closes the page.
                new CommonDialog().setContent(getString(R.string.All_pop_Stopcleaning))
                        .setConfirm(getString(R.string.TurboScanning_pop_button_ContinuousCleaning))
                        .setCancel(getString(R.string.All_pop_button_Stop))
                        .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                            @Override
                            public void onConfirm(@Nullable Integer tag) {
                                // Starts cleaning straight from the dialog, the same call the
                                // clean button makes.
                                mPresenter.onCleanClick();
                            }

                            @Override
                            public void onCancel(@Nullable Integer tag) {
                                finish();
                            }
                        })
                        .show(getSupportFragmentManager(), "");
            }

        } else {
            // Any other scan state, including no presenter, leaves at once with no dialog.
            finish();
        }
    }

    /**
     * 更新主界面上待清理垃圾大小
     */
    private void updateTrashSizeTextView() {
        // Recomputes the header size from the list contents instead of the presenter, so it
        // reflects removed rows; it needs the adapter from refreshTrashList, and its two text
        // views are used without null checks.
        final StorageSize cleanedSize = StorageUtil.convertStorageSize(getSumSize());
        this.trashSizeView.setText(CleanUnitUtil.formatStorageSize(cleanedSize));
        this.trashSizeType.setText(cleanedSize.unit);
    }

    /**
     * Animates the loading dots: with the index at 1, 2 and 3 it writes ".", ".." and "...", then
     * repeats every 400 ms until the runnable is removed.
     */
    private Runnable mScanningTextChangeRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder textSb = new StringBuilder();
            // The count is read before the increment below, so each run shows the value left by
            // the previous run.
            for (int index = 0; index < mScanningTextChangeIndex; index++) {
                textSb.append(".");
            }
            if (mTvFuncLoading != null) {
                mTvFuncLoading.setText(textSb.toString());
            }
            mScanningTextChangeIndex++;
            // Wrapping back to 1 keeps the text between one and three dots.
            if (mScanningTextChangeIndex > 3) {
                mScanningTextChangeIndex = 1;
            }
            // Reposts itself, so it keeps running until finish, notifyFuncStatus(2) or onStop
            // removes it.
            mHandler.postDelayed(mScanningTextChangeRunnable, 400);
        }
    };

    /**
     * Position -1 refreshes every row; any other value refreshes only that adapter position. Calls
     * before the adapter exists are ignored.
     */
    public void notifyAdapterData(final int position) {
        if (adapter == null) {
            return;
        }
        // The position is passed as is to the trash adapter, not to the header wrapper.
        if (position == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Asks for both storage permissions at once; the granted result comes back in onSucceed, which
     * starts the scan.
     */
    @Override
    public void requestPermission() {
        PermissionsHelper.requestPermissions(this, this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void showError() {

    }

    /**
     * Marks the scan finished for onNewIntent and sends the result-shown events by source; a call
     * with nothing selected goes straight to the result flow instead of showing the list.
     */
    @Override
    public void scanFinish(long findTrashCount, final int selectCount, StorageSize trashSize, StorageSize selectTrashSize) {
        isScanFinish = true;
        if (funcButton != null) {
            funcButton.setText(getString(R.string.Home_Antivirus_text_rescan));
        }
        if (mFrom == FROM_NOTIFICATION_BAR) {
            onClickEvent("Notificationbar_JunkFiles_ScanResult_Show");
        } else if (mFrom == FROM_NOTIFICATION_BAR_CHECK) {
            onClickEvent("Notification_JunkFiles_ScanResult_Show");
        }
        onClickEvent("Sum_ScanResult_Show");
        // With no selected items the scan time is saved and the presenter takes over; the list is
        // not shown in this case.
        if (selectCount == 0) {
            SPHelper.getInstance().putLong("last_scanning_time", System.currentTimeMillis());
            if (mPresenter != null) {
                mPresenter.finishWithResult();
            }
        } else {
            L.logDebug("scanFinish trashSize.value = " + trashSize.value);
            if (mLayoutFunc != null) {
                // The layout is marked selected only when the total found is zero, which lets its
                // selector show the empty state.
                mLayoutFunc.setSelected(trashSize.value == 0);
            }
            if (trashSizeView != null) {
                trashSizeView.setText(CleanUnitUtil.formatStorageSize(trashSize));
            }
            if (trashSizeType != null) {
                trashSizeType.setText(trashSize.unit);
            }
            if (funcButton != null) {
                String funcBtnLabel = String.format(Locale.ENGLISH, "%s%s%s", getString(R.string.ScanResult_button_clean), " " + CleanUnitUtil.formatStorageSize(selectTrashSize), selectTrashSize.unit);
                funcButton.setText(funcBtnLabel);
            }
            String cleanStr = String.format(Locale.ENGLISH, "%s%s%s", getString(R.string.ScanResult_cleanup), " " + CleanUnitUtil.formatStorageSize(selectTrashSize), selectTrashSize.unit);
            if (tvChooseSize != null) {
                tvChooseSize.setText(cleanStr);
            }
            if (mTvChooseSizeFloat != null) {
                mTvChooseSizeFloat.setText(cleanStr);
            }
        }
    }

    /**
     * 获取列表中垃圾大小总和
     */
    public long  getSumSize() {
        // Counts from the deepest level that exists: a group with no child list adds its total, a
        // child with no details adds its size, otherwise each detail's size is added.
        long sumSize = 0;
        for (TrashGroup trashGroup : adapter.getDataGroup()) {
            // For example, one group with child A (details of 10 and 20 bytes) and child B (no
            // details, 5 bytes) gives 35; an empty group list gives 0.
            if (trashGroup.getChildList() == null) {
                sumSize += trashGroup.getTotalSize();
            } else {
                for (TrashChild trashChild : trashGroup.getChildList()) {
                    // A child whose detail list is present but empty adds nothing, even if its own
                    // size is not zero.
                    if (trashChild.getDetails() == null) {
                        sumSize += trashChild.getSize();
                    } else {
                        for (TrasjChildDetails trasjChildDetails : trashChild.getDetails()) {
                            sumSize += trasjChildDetails.getSize();
                        }
                    }
                }
            }
        }
        return sumSize;
    }

    /**
     * Swaps the cache spinner for its check icon; like the other scan*Completed callbacks, it only
     * changes visibility.
     */
    @Override
    public void scanCacheCompleted() {
        if (mScanCacheLoading != null) {
            mScanCacheLoading.setVisibility(View.GONE);
        }
        if (mScanCacheCompleted != null) {
            mScanCacheCompleted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scanUninstallCompleted() {
        if (mScanUninstallLoading != null) {
            mScanUninstallLoading.setVisibility(View.GONE);
        }
        if (mScanUninstallCompleted != null) {
            mScanUninstallCompleted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scanAdCompleted() {
        if (mScanAdLoading != null) {
            mScanAdLoading.setVisibility(View.GONE);
        }
        if (mScanAdCompleted != null) {
            mScanAdCompleted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scanApkCompleted() {
        if (mScanApkLoading != null) {
            mScanApkLoading.setVisibility(View.GONE);
        }
        if (mScanApkCompleted != null) {
            mScanApkCompleted.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the selected size already formatted by the presenter, so the text is used as given and
     * only the exact text "0B" selects the gray empty style.
     */
    @Override
    public void changeChooseTrashSize(final int groupPosition, int childPosition, final String totalSizeString) {
        if (mPresenter != null && mPresenter.selectedPaths != null) {
            L.logDebug("trashlist >>  mFileList.size = " + mPresenter.selectedPaths.size());
        }
        if (mPresenter != null && mPresenter.selectedFilesByType != null) {
            L.logDebug("trashlist >> mSparseArray.size = " + mPresenter.selectedFilesByType.size());
        }
        // The check compares text, so a zero formatted another way (such as "0.0B") would keep the
        // active style.
        if (totalSizeString.equals("0B")) {
            if (mLayoutFunc != null) {
                mLayoutFunc.setBackground(getResources().getDrawable(R.drawable.selector_common_gray));
            }
        } else {
            if (mLayoutFunc != null) {
                mLayoutFunc.setBackground(getResources().getDrawable(R.drawable.selector_card_common));
            }
        }
        if (funcButton != null) {
            // The label is a space, then the clean string, then the size text placed directly
            // after it.
            String funcBtnLabel = String.format(Locale.ENGLISH, "%s%s%s", " ", getString(R.string.ScanResult_button_clean), totalSizeString);
            funcButton.setText(funcBtnLabel);
        }
        String cleanStr = String.format(Locale.ENGLISH, "%s%s", getString(R.string.ScanResult_cleanup), " " + totalSizeString);
        if (tvChooseSize != null) {
            tvChooseSize.setText(cleanStr);
        }
        if (mTvChooseSizeFloat != null) {
            mTvChooseSizeFloat.setText(cleanStr);
        }
        // The group refresh is posted to the calling thread's looper so it runs after the current
        // check-box callback has returned, instead of rebinding rows during that callback.
        new Handler().post(() -> {
            if (adapter != null) {
                adapter.notifyGroupChanged(groupPosition);
            }
        });
    }

    public void scanLargeFilesCompleted() {
        if (mScanLargeFilesLoading != null) {
            mScanLargeFilesLoading.setVisibility(View.GONE);
        }
        if (mScanLargeFilesCompleted != null) {
            mScanLargeFilesCompleted.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the list for the clean result page, passing the entry source and a size of 0L, then
     * shows an interstitial ad on top if one is already loaded.
     */
    @Override
    public void toAdPage() {
        RescanUtilKt.appendLifecycle("toAdPage");
        // finish runs first, so the presenter is released and the dots stop before the next page
        // opens.
        finish();
        IntentUtil.startTrashCleanResult(this, mFrom, 0L);

        // The ad is shown only if already loaded; nothing is loaded or awaited here.
        if (AdUtils.isLoaded(AdManager.Companion.getInsertAdId())) {
            RescanUtilKt.appendLifecycle("showInterstitialAd");
            AdUtils.showInterstitial(this, AdManager.Companion.getInsertAdId());
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trash_clear;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sets up the page. mIs3Second is true when the time since last_clean_trash_time is under
     * 1,800,000 ms (30 minutes): a clean 10 minutes ago gives true, while a missing key reads as
     * 0, so the gap is huge and the value is false.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        RescanUtilKt.appendLifecycle("TrashListActivity-initView" + (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT));
        // Saves today's date string under last_junkfile_day each time the page is built.
        SPHelper.getInstance().putString("last_junkfile_day", TimeUtil.getTodayString());
        ADHelper.preloadAd(1005);
        ADHelper.showAd(1005);

        // Cleared on each entry so only a cancel from the scanning dialog in this session leaves
        // it true.
        SPHelper.getInstance().putBoolean("flag_stop_scan", false);
        addStatusBar();
        mPTitleBarView.setSubPageTitle(R.string.Home_Antivirus_text_JunkFiles);
        // The right title button opens the feedback popup through onTitleRightTipPressed.
        mPTitleBarView.setPageRightBtn(this, R.drawable.btn_feedback, -1);
        onClickEvent("JunkFiles_ScanningResult_FeedBack_Show");
        initTrashRecyclerView();

        // 距上次清理不到30分钟时走三秒扫描
        mIs3Second = System.currentTimeMillis() - SPHelper.getInstance().getLong("last_clean_trash_time", 0L) < 1000 * 60 * 30;
    }

    /**
     * Runs before initData, which calls into mPresenter without a null check.
     */
    @Override
    protected void injectorCompontent() {
        mPresenter = new TrashPresenter(getApplication(), this);
    }

    /**
     * Begins the visible work: it reads the entry source, logs the scan event, then either plays
     * the three-second scan or starts the real scan.
     */
    @Override
    protected void initData() {
        RescanUtilKt.appendLifecycle("initData");
        NetDataUtilKt.loadFunctionPromotionList("cleanup_result");
        // Posts a CloseALLTrashResult event on RxBus each time this page loads data.
        RxBus.getInstance().post(new CloseALLTrashResult());
        onClickEventByIntent(getIntent());
        RescanUtilKt.checkOnPause();

        UpEventUtil.reportEventWithContext("Sum_Scanning_Show",this);
        // The three-second path hides the clean button and header, and lets the scan view and the
        // presenter's scheduled callbacks drive the result.
        if (mIs3Second) {
            RescanUtilKt.appendLifecycle("initData2");
            mLayoutFunc.setVisibility(View.GONE);
            lyTopHead.setVisibility(View.GONE);

            mClean3SecondScanView.setVisibility(View.VISIBLE);
            mClean3SecondScanView.startScan();
            // Uses scheduled callbacks instead of startScan, so no file scan runs on this path.
            mPresenter.scheduleScanCallbacks();
        } else {
            RescanUtilKt.appendLifecycle("initData3");
            lyTopHead.setVisibility(View.VISIBLE);
            mClean3SecondScanView.setVisibility(View.GONE);
            // Started on the next turn of the main loop, once initListener has subscribed to the
            // size events that the scan posts; otherwise a fast cache scan is left out of the total.
            mHandler.post(() -> mPresenter.startScan());
        }
    }

    /**
     * Clean button handler; fast repeated taps are dropped before any event or clean is sent.
     */
    @OnClick({R.id.btn_function})
    public void onClick(View view) {
        // Debounce through CommonUtil.isFastClick, so a double tap cannot start two cleans.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_function:
                if (mFrom == FROM_NOTIFICATION_BAR) {
                    onClickEvent("Notificationbar_JunkFiles_ScanResult_ButtonClean_Click");
                } else if (mFrom == FROM_NOTIFICATION_BAR_CHECK) {
                    onClickEvent("Notification_JunkFiles_ScanResult_ButtonClean_Click");
                }
                UpEventUtil.reportEventWithContext("Sum_ScanResult_ButtonClean_Click",this);
                if (mPresenter != null)
                    mPresenter.onCleanClick();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the feedback popup once with four reason labels and reuses it on later taps.
     */
    @Override
    public void onTitleRightTipPressed() {
        RescanUtilKt.appendLifecycle("onTitleRightTipPressed");
        onClickEvent("JunkFiles_ScanningResult_FeedBack_Click");
        // The popup stays cached until onStop dismisses it and sets the field to null while
        // finishing.
        if (mFeedbackPop == null) {
            String[] labels = new String[]{getString(R.string.ScanningResult_pop_button_Cantcleanup),
                    getString(R.string.ScanningResult_pop_button_Unsatisfied_speed),
                    getString(R.string.ScanningResult_pop_button_Crash_bug),
                    getString(R.string.ScanningResult_pop_button_Others)};
            mFeedbackPop = new FeedbackPop(this, labels, this);
        }
        mFeedbackPop.showAtRight();
    }

    /**
     * Sends the chosen reasons with the source tag "TrashList"; this activity is the listener, so
     * the onFeedback* callbacks below report progress and result.
     */
    @Override
    public void onBtnClick(ArrayList<String> mList) {
        onClickEvent("JunkFiles_ScanningResult_FeedBack_FeedBack_Click");
        NetDataUtilKt.submitFeedback(this, null, null, "TrashList", mList, null, this);
    }

    /**
     * Switches the whole screen between three states from the presenter: 0 when storage permission
     * is needed, 1 while scanning, and 2 when the scan is done. Any other value changes nothing.
     */
    @Override
    public void notifyFuncStatus(int status) {
        if (mPresenter == null) {
            return;
        }
        if (0 == status) { // 无扫描状态
            onClickEvent("Garbage_Cleanup_Authorization_Page");
            if (lyScanItemList != null) {
                lyScanItemList.setVisibility(View.VISIBLE);
            }
            if (permissionDesc != null) {
                permissionDesc.setVisibility(View.VISIBLE);
            }
            if (permissionIcon != null) {
                permissionIcon.setVisibility(View.VISIBLE);
            }
            if (lyTrashSize != null) {
                lyTrashSize.setVisibility(View.GONE);
            }
            if (mScanPath != null) {
                mScanPath.setVisibility(View.GONE);
            }
            // Passing true always applies the main colour, whatever the current trash size.
            changeTopStatusColor(true);
            if (funcButton != null) {
                funcButton.setText(getString(R.string.SG_Permission_button_ImDone));
            }
            if (tvPermissionHint != null) {
                tvPermissionHint.setVisibility(View.VISIBLE);
            }

            if (trashDiscoverStr != null) {
                trashDiscoverStr.setVisibility(View.GONE);
            }
            if (mScanCacheLoading != null) {
                mScanCacheLoading.setVisibility(View.GONE);
            }
            if (mScanUninstallLoading != null) {
                mScanUninstallLoading.setVisibility(View.GONE);
            }
            if (mScanAdLoading != null) {
                mScanAdLoading.setVisibility(View.GONE);
            }
            if (mScanApkLoading != null) {
                mScanApkLoading.setVisibility(View.GONE);
            }
            if (mScanLargeFilesLoading != null) {
                mScanLargeFilesLoading.setVisibility(View.GONE);
            }
            if (mLayoutFunc != null) {
                mLayoutFunc.setClickable(true);
            }
            if (tvChooseSize != null) {
                tvChooseSize.setVisibility(View.INVISIBLE);
            }
        } else if (1 == status) { // 扫描中
            // The scanning state shows every category spinner, starts the dots runnable, and makes
            // the function layout unclickable until the scan ends.
            if (mFrom == FROM_HOME_SCAN) {
                onClickEvent("Scan_Scanning_Show");
            } else if (mFrom == FROM_HOME_TRASH) {
                onClickEvent("JunkFiles_Scanning_Show");
            } else if (mFrom == FROM_NOTIFICATION_BAR) {
                onClickEvent("Notificationbar_JunkFiles_Scanning_Show");
            } else if (mFrom == FROM_NOTIFICATION_BAR_CHECK) {
                onClickEvent("Notification_JunkFiles_Scanning_Show");
            }
            if (lyScanItemList != null) {
                lyScanItemList.setVisibility(View.VISIBLE);
            }
            if (permissionDesc != null) {
                permissionDesc.setVisibility(View.GONE);
            }
            if (permissionIcon != null) {
                permissionIcon.setVisibility(View.GONE);
            }
            if (lyTrashSize != null) {
                lyTrashSize.setVisibility(View.VISIBLE);
            }
            if (mScanPath != null) {
                mScanPath.setVisibility(View.VISIBLE);
            }
            if (tvPermissionHint != null) {
                tvPermissionHint.setVisibility(View.GONE);
            }
            if (trashDiscoverStr != null) {
                trashDiscoverStr.setVisibility(View.GONE);
            }
            changeTopStatusColor(true);
            if (funcButton != null) {
                funcButton.setText(getString(R.string.Scanning_button_Scanning));
            }
            if (mTvFuncLoading != null) {
                mTvFuncLoading.setVisibility(View.VISIBLE);
            }
            // Each call in this state posts the runnable again.
            if (mHandler != null) {
                mHandler.post(mScanningTextChangeRunnable);
            }
            if (mLayoutFunc != null) {
                mLayoutFunc.setClickable(false);
            }
            if (mScanCacheLoading != null) {
                mScanCacheLoading.setVisibility(View.VISIBLE);
            }
            if (mScanUninstallLoading != null) {
                mScanUninstallLoading.setVisibility(View.VISIBLE);
            }
            if (mScanAdLoading != null) {
                mScanAdLoading.setVisibility(View.VISIBLE);
            }
            if (mScanApkLoading != null) {
                mScanApkLoading.setVisibility(View.VISIBLE);
            }
            if (mScanLargeFilesLoading != null) {
                mScanLargeFilesLoading.setVisibility(View.VISIBLE);
            }
            if (tvChooseSize != null) {
                tvChooseSize.setVisibility(View.INVISIBLE);
            }
        } else if (2 == status) { // 扫描结束
            if (mFrom == FROM_HOME_SCAN) {
                onClickEvent("Scan_ScanResult_Show");
            } else if (mFrom == FROM_HOME_TRASH) {
                RescanUtilKt.checkOnResume();
                onClickEvent("JunkFiles_ScanResult_Show");
            } else if (mFrom == FROM_NOTIFICATION_BAR) {
                onClickEvent("Notification_ScanResult_Show");
            }
            if (mTvFuncLoading != null) {
                mTvFuncLoading.setVisibility(View.GONE);
            }
            // The finished state stops the dots, hides the scan list, shows the size and result
            // text, builds the trash list, and only then colours the header from the final size.
            if (mHandler != null) {
                mHandler.removeCallbacks(mScanningTextChangeRunnable);
            }
            if (mLayoutFunc != null) {
                mLayoutFunc.setClickable(true);
            }
            if (lyScanItemList != null) {
                lyScanItemList.setVisibility(View.GONE);
            }
            if (permissionDesc != null) {
                permissionDesc.setVisibility(View.GONE);
            }
            if (permissionIcon != null) {
                permissionIcon.setVisibility(View.GONE);
            }
            if (lyTrashSize != null) {
                lyTrashSize.setVisibility(View.VISIBLE);
            }
            if (mScanPath != null) {
                mScanPath.setVisibility(View.GONE);
            }
            if (tvPermissionHint != null) {
                tvPermissionHint.setVisibility(View.GONE);
            }
            if (trashDiscoverStr != null) {
                trashDiscoverStr.setVisibility(View.VISIBLE);
            }
            if (tvChooseSize != null) {
                tvChooseSize.setVisibility(View.VISIBLE);
            }
            // refreshTrashList must come before the colour change so the list and its adapter
            // exist before the header animation starts.
            refreshTrashList();
            changeTopStatusColor(false);
        }
    }

    /**
     * Gives the presenter the activity as its context for dialogs, permissions and page changes.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            RescanUtilKt.appendLifecycle("onConfigurationChanged切换到竖屏");
        } else {
            RescanUtilKt.appendLifecycle("onConfigurationChanged切换到横屏");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        RescanUtilKt.appendLifecycle("onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RescanUtilKt.appendLifecycle("onRestoreInstanceState");
    }

    /**
     * Kept so onPause can end the size subscription; the path subscription is not stored and is
     * left to the bindToLifecycle transformer.
     */
    private Disposable mSizeCommandDisposable;

    /**
     * Each resume subscribes to scan-path and size events from RxBus and tells the presenter to
     * emit check results; the three-second mode skips all of it after super.onResume.
     */
    @Override
    protected void onResume() {
        RescanUtilKt.appendLifecycle("onResume");

        super.onResume();
        // Nothing in this method runs in three-second mode, so that mode receives no path or size
        // events.
        if (mIs3Second) {
            return;
        }
        // Each ScanningCommand shows its path after the scanning prefix; events are handled on the
        // main thread and errors are only logged.
        RxBus.getInstance().toObservable(ScanningCommand.class).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(scanningCommand -> {
                    if (mScanPath != null) {
                        mScanPath.setText(getString(R.string.Scanning_tetx_Scanning) + scanningCommand.getPath());
                    }
                }, throwable -> {
                    L.logDebug("ScanningCommand err " + throwable.getMessage());
                });
        //update item to chooseUI
        mSizeCommandDisposable = RxBus.getInstance().toObservable(TrashSizeCommand.class).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trashSizeCommand -> {
                    if (mPresenter != null && trashSizeCommand != null) {
                        // Only checked items add to the presenter's running total; the header then
                        // shows that total, not getSumSize, since the list may not exist yet.
                        if (trashSizeCommand.isChecked()) {
                            mPresenter.addTrashSize(trashSizeCommand.getSize());
                            if (trashSizeView != null) {
                                final StorageSize cleanedSize = StorageUtil.convertStorageSize(mPresenter.getTrashSize());
                                trashSizeView.setText(CleanUnitUtil.formatStorageSize(cleanedSize));
                                trashSizeType.setText(cleanedSize.unit);
                            }
                        }
                    }
                }, throwable -> L.logDebug(throwable.getMessage()));
        // Runs after both subscriptions exist, so events emitted in response reach them.
        mPresenter.emitCheckResult(true);
        CleanUtils.getInstance().resumeScan();
    }

    /**
     * Mirrors onResume: the size subscription is disposed and cleared, and the presenter stops
     * emitting check results; three-second mode returns after super.onPause.
     */
    @Override
    public void onPause() {
        RescanUtilKt.appendLifecycle("onPause");
        super.onPause();
        if (mIs3Second) {
            return;
        }
        // Setting the field to null lets a later pause skip the dispose, and the next resume
        // stores a new subscription.
        if (mSizeCommandDisposable != null) {
            mSizeCommandDisposable.dispose();
            mSizeCommandDisposable = null;
        }
        if (mPresenter != null) {
            mPresenter.emitCheckResult(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        RescanUtilKt.appendLifecycle("onStart");
    }

    /**
     * Runs cleanup only when the page is really finishing, so a stop caused by another screen
     * keeps the popup, handler work and scan view.
     */
    @Override
    protected void onStop() {
        RescanUtilKt.appendLifecycle("onStop");
        super.onStop();
        if (isFinishing()) {
            try {
                if (mIs3Second && mClean3SecondScanView != null) {
                    mClean3SecondScanView.reset();
                }
                if (mFeedbackPop != null) {
                    mFeedbackPop.dismiss();
                    mFeedbackPop = null;
                }
                if (mHandler != null) {
                    // A null token removes every callback and message on this handler, including
                    // the dots runnable and a startScan that was posted but not yet run.
                    mHandler.removeCallbacksAndMessages(null);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RescanUtilKt.appendLifecycle("onDestroy");
    }

    /**
     * Blocks the page with the loading UI while feedback is sent.
     */
    @Override
    public void onFeedbackStart() {
        showLoading();
    }

    /**
     * On success the popup is reset and closed, so the next open starts with no reasons chosen.
     */
    @Override
    public void onFeedbackSuccess() {
        dismissLoading();
        if (mFeedbackPop != null) {
            mFeedbackPop.reset();
            mFeedbackPop.dismiss();
        }
        ToastUtils.showSuccessToast(this);
    }

    /**
     * On failure the popup is closed but not reset, so its earlier choices remain the next time it
     * opens.
     */
    @Override
    public void onFeedbackFail() {
        dismissLoading();
        if (mFeedbackPop != null) {
            mFeedbackPop.dismiss();
        }
        ToastUtils.showCompleteToast(this);
    }

    /**
     * Back never calls the default handler; showExitDialog decides between a dialog and finish by
     * scan state.
     */
    @Override
    public void onBackPressed() {
        RescanUtilKt.appendLifecycle("onBackPressed");
        if (!isFinishing()) {
            showExitDialog();
        }
    }

    /**
     * Called by the base class once permissions are granted; the presenter starts the scan
     * whichever permission came first.
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        RescanUtilKt.appendLifecycle("onSucceed");
        super.onSucceed(requestCode, grantedPermissions);
        if (mPresenter != null) {
            // Only the first granted permission is checked; either storage permission reports the
            // grant to the presenter.
            String permission = grantedPermissions.get(0);
            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                mPresenter.reportStoragePermission();
            }
            // Starts the scan for any granted permission, even if neither is a storage permission.
            mPresenter.startScan();
        }
    }

    /**
     * A new intent updates the source and, once a scan has finished, rebuilds the page, which
     * re-reads mIs3Second and starts a scan again through initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        RescanUtilKt.appendLifecycle("onNewIntent");
        super.onNewIntent(intent);
        if (mIs3Second) {
            return;
        }
        onClickEventByIntent(intent);
        // While a scan is still running, only the source and its events change and the running
        // scan keeps going.
        if (isScanFinish) {
            this.initView(null);
            this.initData();
        }
    }

}
