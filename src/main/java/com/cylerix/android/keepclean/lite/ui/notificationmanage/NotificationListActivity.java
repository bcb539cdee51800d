/*
 * Shows stored captured notifications as a swipeable list, opens or deletes single entries, and
 * runs a timed clean-all animation that ends on a result screen. refreshData() reads every row
 * through NotificationDaoHelper on an io thread, wraps each in a NotificationSection and hands the
 * list to refreshData(List) on the main thread. Swipe and click handlers each delete one row by
 * id, then reload the list once that package has no rows left with the same old/new flag. RxBus
 * events supply the PendingIntent map, trigger reloads, and finish cleaning after an interstitial
 * closes. While mCleanFanAni is non-null, a clean is in progress and list updates are ignored.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.ad.ADHelper;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.command.ExitCommand;
import com.cylerix.android.keepclean.lite.command.NoteIntentCommand;
import com.cylerix.android.keepclean.lite.command.NotificationListAdCloseCommand;
import com.cylerix.android.keepclean.lite.command.RefreshNotesCommand;
import com.cylerix.android.keepclean.lite.command.SendNoteCommand;
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.NotificationInfo;
import com.cylerix.android.keepclean.lite.data.model.NotificationSection;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.cylerix.android.keepclean.lite.utils.NetDataUtilKt;
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.syvitia.common.DisplayUtil;
import com.cylerix.android.keepclean.lite.R;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.ObjectUtils;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.TimeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NotificationListActivity extends BaseActivity {
    private boolean isClear;

    View mLayoutEmpty;

    View mLayoutContent;

    private NotificationInfoAdapter mAdapter;

    private List<NotificationSection> mNotificationList;

    RecyclerView mRecyclerView;

    /**
     * Maps notification id to the PendingIntent captured with that notification. A sticky
     * NoteIntentCommand replaces the whole map, and an item click fires the matching entry.
     */
    private ArrayMap<Long, PendingIntent> hashMap = new ArrayMap<>();

    /**
     * Holds the intent looked up by the most recent item click.
     */
    private PendingIntent pendingIntent;

    private NotificationDaoHelper mNotificationDaoHelper;

    private View mLayoutCleanAni;

    /**
     * Besides the rotation, a non-null value marks a running clean. refreshData(List) returns
     * early and onBackPressed finishes the activity while it is set. onCleanComplete resets it to
     * null.
     */
    private RotateAnimation mCleanFanAni;

    private ValueAnimator mPercentAni;

    /**
     * Used for both animations, in milliseconds. It also sets the rotation sweep: 360 * 3000 /
     * 1000 = 1080 degrees, which is three turns.
     */
    private int mAniDuration = 3000;

    /**
     * Divisor for the swipe fade in onItemSwipeMoving.
     */
    private int mScreenWidth = DisplayUtil.getScreenWidth();

    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected void injectorCompontent() {
        mNotificationDaoHelper = new NotificationDaoHelper();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Records today as the last day this screen was opened.
        SPHelper.getInstance().putString("last_notificationbarcleanup_day", TimeUtil.getTodayString());
        ADHelper.preloadAd(1005);
        ADHelper.showAd(1005);

        UpEventUtil.onAppOpen();
        UpEventUtil.reportInteractLaunch();
        UpEventUtil.reportAppRun("filter_notification");
        onClickEvent("Notificationbarcleanup_MessageList_Show");

        addStatusBar();
        mPTitleBarView.setSubPageTitle(R.string.Notificationbarcleanup_name);
        mPTitleBarView.setPageRightBtn(this, R.drawable.ic_notification_setting, -1);

        TextView mTextGot = mLayoutEmpty.findViewById(R.id.txt);
        mTextGot.setText(R.string.PictureCleanup_None);

        // Created with no data; refreshData fills it. initData and onPause dereference mAdapter,
        // so it must exist before they run.
        mAdapter = new NotificationInfoAdapter(null);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // The flag is written before the dialog is shown, so the guide appears at most once per
        // install of the preferences.
        if (!SPHelper.getInstance().getBoolean("notification_clean_list_has_show_guide", false)) {
            SPHelper.getInstance().putBoolean("notification_clean_list_has_show_guide", true);
            //首次引导需要按钮打点
            onClickEvent("Notificationbarcleanup_Guide_Show");
            NotificationCleanGuideDialog dialog = new NotificationCleanGuideDialog();
            dialog.show(getSupportFragmentManager());
        }
        // The clean overlay is added over the activity content and kept hidden until startCleanAni
        // makes it visible.
        FrameLayout layout = getWindow().getDecorView().findViewById(android.R.id.content);
        if (layout != null) {
            mLayoutCleanAni = LayoutInflater.from(this).inflate(R.layout.layout_clean_ani, layout, false);
            layout.addView(mLayoutCleanAni);
            mLayoutCleanAni.setVisibility(View.GONE);
        }
        // Starts the first asynchronous load; the adapter shows nothing until it completes.
        refreshData();
    }

    @Override
    protected void initData() {
        // 通知栏上报统计
        NetDataUtilKt.loadFunctionPromotionList("NotifyCleanup_result");

        int from = getIntent().getIntExtra("intent_param_mode", -1);

        if (getIntent().getBooleanExtra("intent_param_has_tip", false)) {
            onClickEvent("Notificationbar_Notice_ICON_Click");
        }
        // An intent_param_mode of 1213 only triggers extra statistics events here.
        if (from == 1213) {
            onClickEvent("Notificationbar_Notice_Click");
            onClickEvent("SUM_Notification_Use");
            UpEventUtil.reportAppRun("notification");
        }
        if (!mNotificationDaoHelper.hasMsg()) {
            isClear = true;
        }
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {

            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, final int position) {
                // Header sections have a null t, so swiping one changes nothing in the database.
                NotificationInfo info = ((NotificationSection) mAdapter.getItem(position)).t;
                if (info == null) {
                    return;
                }


                // The delete runs on an io thread and its result arrives on the main thread. On
                // success, SendNoteCommand is broadcast. The list is then reloaded only if the
                // package has no rows left with the same isOld flag. For example, swiping the last
                // new notification of a package gives a count of 0 and a full reload; otherwise
                // the adapter's own swipe removal stands.
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> e) {
                        e.onNext(mNotificationDaoHelper.deleteOneById(info.getId()));
                        e.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean deleteOne) {
                                if (deleteOne) {
                                    RxBus.getInstance().post(new SendNoteCommand());
                                    if (info.getIsOld()) {
                                        long count = mNotificationDaoHelper.queryNoteCountByPkg(info.getPackageName(), true);
                                        if (count == 0) {
                                            L.logDebug("refreshData 3");
                                            refreshData();
                                        }
                                    } else {
                                        long count = mNotificationDaoHelper.queryNoteCountByPkg(info.getPackageName(), false);
                                        if (count == 0) {
                                            L.logDebug("refreshData 4");
                                            refreshData();
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                L.logDebug("deleteOneById error >>> " + throwable.toString());
                            }
                        });


            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                //alpha 补间动画
                viewHolder.itemView.setAlpha(1 - (Math.abs(dX) / mScreenWidth));
                //画一个底色矩形
                canvas.drawColor(ContextCompat.getColor(NotificationListActivity.this, R.color.white));
            }
        };
        // The callback uses the adapter's swipe support; the flags set two lines down allow
        // swiping toward either edge.
        ItemSecAndSwipeCallback callback = new ItemSecAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        callback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(onItemSwipeListener);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickEvent("NotificationProtectNewNotificationClick");
                try {
                    NotificationInfo notificationInfo;

                    // A null or header item yields no NotificationInfo, and the click is ignored.
                    NotificationSection notificationSection = (NotificationSection) adapter.getItem(position);
                    if (notificationSection != null && !notificationSection.isHeader) {
                        notificationInfo = (NotificationInfo) notificationSection.t;
                    } else {
                        notificationInfo = null;
                    }
                    if (notificationSection == null || notificationInfo == null) {
                        return;
                    }
                    // Opening tries the notification's own PendingIntent first. If the intent is
                    // cancelled or missing, the click falls back to launching the package's
                    // launcher activity.
                    if (hashMap != null) {
                        pendingIntent = hashMap.get(notificationInfo.getId());
                        if (pendingIntent != null) {
                            L.logDebug("note info pendingIntent not null");
                            try {
                                pendingIntent.send();
                            } catch (PendingIntent.CanceledException e) {
                                L.logDebug("note error: " + e.getMessage());
                                startApp(notificationInfo.getPackageName());
                            }
                        } else {
                            L.logDebug("note info pendingIntent null");
                            startApp(notificationInfo.getPackageName());
                        }
                    } else {
                        startApp(notificationInfo.getPackageName());
                    }

                    // Copied into finals so the background delete and main-thread callback do not
                    // read notificationInfo again.
                    final Long id = notificationInfo.getId();
                    final boolean isOld = notificationInfo.getIsOld();
                    final String packageName = notificationInfo.getPackageName();

                    // The entry is deleted after being opened. Deletion runs on an io thread, and
                    // the list updates on the main thread.
                    Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> e) {
                            e.onNext(mNotificationDaoHelper.deleteOneById(id));
                            e.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean deleteOne) {
                                    if (deleteOne) {
                                        // The clicked row is looked up again by identity, and is
                                        // removed only after the database delete reports success.
                                        int index = adapter.getData().indexOf(notificationSection);
                                        if (index >= 0) {
                                            adapter.getData().remove(index);
                                            adapter.notifyItemRemoved(index);
                                        }
                                        // As with swiping, a full reload happens only when no rows
                                        // of this package with the same isOld value remain.
                                        if (isOld) {
                                            long count = mNotificationDaoHelper.queryNoteCountByPkg(packageName, true);
                                            if (count == 0) {
                                                L.logDebug("refreshData 5");
                                                refreshData();
                                            }
                                        } else {
                                            long count = mNotificationDaoHelper.queryNoteCountByPkg(packageName, false);
                                            if (count == 0) {
                                                L.logDebug("refreshData 6");
                                                refreshData();
                                            }
                                        }
                                        RxBus.getInstance().post(new SendNoteCommand());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    L.logDebug("deleteOneById error >>> " + throwable.toString());
                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                    L.logDebug("note click error >>> " + e.toString());
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Sent when the interstitial shown after cleaning closes; it completes the clean flow.
        RxBus.getInstance().toObservable(NotificationListAdCloseCommand.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<NotificationListAdCloseCommand>() {
                    @Override
                    public void accept(NotificationListAdCloseCommand command) {
                        onCleanComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        // Being sticky, the latest posted map is delivered on subscribe as well. A command with a
        // null map keeps the current one. An empty map clears the sticky event and reloads the
        // list.
        RxBus.getInstance().toObservableSticky(NoteIntentCommand.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<NoteIntentCommand>() {
                    @Override
                    public void accept(NoteIntentCommand noteIntentStringCommand) {
                        if (noteIntentStringCommand.pendingIntents != null) {
                            hashMap = noteIntentStringCommand.pendingIntents;
                        }
                        if (hashMap.size() == 0) {
                            RxBus.getInstance().removeStickyEvent(NoteIntentCommand.class);
                            refreshData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });

        // Reloads are moved to the main thread before refreshData runs.
        RxBus.getInstance().toObservable(RefreshNotesCommand.class)
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshNotesCommand>() {
                           @Override
                           public void accept(RefreshNotesCommand refreshNotesCommand) {
                               refreshData();
                           }
                       }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

        //退出
        RxBus.getInstance().toObservable(ExitCommand.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<ExitCommand>() {
                           @Override
                           public void accept(ExitCommand exitCommand) {
                               exitApp();
                           }
                       }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the new-notes flag and marks every row old, both in the
        // database and in the in-memory sections. The adapter is then redrawn to match.
        SPHelper.getInstance().putBoolean("flag_have_new_notes", false);
        setUpMsgIsOld();
        for (NotificationSection section : mAdapter.getData()) {
            section.t.setIsOld(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The adapter is released before the base teardown; animations are cancelled after it.
        if (mAdapter != null) {
            mAdapter.release();
        }
        super.onDestroy();
        clearAni();
    }

    private void clearAni() {
        if (mCleanFanAni != null) {
            mCleanFanAni.cancel();
        }
        if (mPercentAni != null) {
            mPercentAni.cancel();
        }
    }

    /**
     * Ignored while the adapter is missing or a clean is running, so a background reload cannot
     * repopulate the list mid-animation. A null or empty list shows the empty layout instead of
     * the content.
     */
    private void refreshData(final List<NotificationSection> notificationList) {
        if (mAdapter == null || mCleanFanAni != null) {
            return;
        }
        mNotificationList = notificationList;
        mAdapter.setNewData(mNotificationList);
        // The bound views are null after unbind, so only the adapter is updated then.
        if (mLayoutContent == null || mLayoutEmpty == null) {
            return;
        }
        if (notificationList == null || notificationList.isEmpty()) {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
        }

    }

    private void refreshData() {
        // Loads all rows off the main thread. A failure while wrapping rows, including
        // OutOfMemoryError, still emits the sections built so far.
        Observable.create(new Observable.OnSubscribe<List<NotificationSection>>() {
            @Override
            public void call(Subscriber<? super List<NotificationSection>> e) {
                List<NotificationSection> notificationSectionList = new ArrayList<>();
                List<NotificationInfo> notificationInfoList = mNotificationDaoHelper.queryAllNote();
                if (ObjectUtils.isNotEmpty(notificationInfoList)) {
                    try {
                        for (NotificationInfo info : notificationInfoList) {
                            notificationSectionList.add(new NotificationSection(info));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    }
                }

                // Emits an empty list when nothing is stored, which switches the screen to the
                // empty layout.
                e.onNext(notificationSectionList);
                e.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NotificationSection>>() {
                    @Override
                    public void call(List<NotificationSection> notificationSectionList) {
                        refreshData(notificationSectionList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Marks stored messages old in the database; onPause mirrors this on the loaded sections.
     */
    private void setUpMsgIsOld() {
        mNotificationDaoHelper.setUpMsgIsOld();
    }

    @Override
    public void onBackPressed() {
        // When a clean is running, the animations are also cancelled and the activity is finished
        // after the default back handling.
        super.onBackPressed();
        if (mCleanFanAni != null) {
            clearAni();
            finish();
        }
    }

    /**
     * 启动通知关联的应用
     */
    private void startApp(String pgkname) {
        // Does nothing when the package has no launcher intent, for example when it has been
        // uninstalled.
        PackageManager packageManager = getPackageManager();
        Intent lauchIntent = packageManager.getLaunchIntentForPackage(pgkname);
        if (lauchIntent != null) {
            startActivity(lauchIntent);
            L.logDebug("note info ");
        }
    }

    @Override
    public void onTitleRightTipPressed() {
        onClickEvent("Notificationbarcleanup_MessageList_Setting_Click");
        // The title bar's right button opens the notification-clean settings screen.
        IntentUtil.startNotificationClean(this);
    }

    /**
     * Invoked through the binding's debounced click listener. The widget count is cleared first.
     * Every listed notification is then gathered and deleted on a computation thread, with the
     * result ignored. The animation starts without waiting for the delete.
     */
    public void onCleanClick(View v) {
        RemoteViewManager.INSTANCE.setNoteCount("");
        onClickEvent("Notificationbarcleanup_MessageList_Clean_Click");

        isClear = true;
        if (mNotificationList != null) {
            List<NotificationInfo> deleteList = new ArrayList<>();
            // Header sections carry a null t and are skipped.
            for (NotificationSection s : mNotificationList) {
                if (s.t != null) {
                    deleteList.add(s.t);
                }
            }

            io.reactivex.Observable.just(1).map(new Function<Integer, Boolean>() {
                @Override
                public Boolean apply(Integer integer) {
                    return mNotificationDaoHelper.delete(deleteList);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) {


                               }
                           }
                            , new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });

        }

        startCleanAni();
    }

    private void startCleanAni() {
        // Relies on the overlay inflated in initView.
        mLayoutCleanAni.setVisibility(View.VISIBLE);

        TextView mTextPercent = mLayoutCleanAni.findViewById(R.id.text_percent);
        // 扫描动画
        mCleanFanAni = new RotateAnimation(0, 360.0f * mAniDuration / 1000,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mCleanFanAni.setDuration(mAniDuration);
        AccelerateInterpolator vir = new AccelerateInterpolator();
        mCleanFanAni.setInterpolator(vir);

        mPercentAni = new ValueAnimator();
        mPercentAni.setFloatValues(0, 1);
        mPercentAni.setInterpolator(new AccelerateDecelerateInterpolator());
        mPercentAni.setDuration(mAniDuration);
        mPercentAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction maps straight to a whole percentage: 0.5 shows "50%", and the end
                // shows "100%".
                float percent = animation.getAnimatedFraction() * 100;
                mTextPercent.setText(String.format(Locale.ENGLISH, "%d%%", (int) percent));
            }
        });
        mPercentAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the activity is already finishing, the missed ad is only recorded; otherwise
                // the interstitial step decides how the clean completes.
                if (isFinishing()) {
                    onClickEvent("Notificationbarcleanup_InsertAD_NoArrivals");
                } else {
                    showInterstitialAd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mPercentAni.start();
    }


    /**
     * Clears both animation references first, so that refreshData(null) passes its guard and shows
     * the empty layout. The result activity is then opened and this one finished.
     */
    private void onCleanComplete() {
        onClickEvent("Notificationbarcleanup_MessageList_Cleaned_Show");
        mCleanFanAni = null;
        mPercentAni = null;
        refreshData(null);
        startActivity(NotificationCleanResultActivity.class);
        finish();
        RemoteViewManager.INSTANCE.setNoteCount("");
    }

    private void showInterstitialAd() {
        // If the show is not reported, or the interstitial cannot be shown, the clean completes at
        // once. Otherwise completion waits for NotificationListAdCloseCommand.
        if (!AdManager.Companion.reportInsertShow(AdManager.Companion.getInsertAdId(), AdManager.SCENE_NOTIFICATION_MANAGE_RESULT)) {
            onCleanComplete();
            return;
        }

        if (!AdManager.Companion.showInterstitial(this, AdManager.SCENE_NOTIFICATION_MANAGE_RESULT)) {
            onCleanComplete();
        }

    }

    private void exitApp() {
        finish();
    }
}
