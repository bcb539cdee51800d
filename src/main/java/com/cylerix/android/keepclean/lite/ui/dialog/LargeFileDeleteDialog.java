/*
 * Dialog that deletes a list of file paths one at a time, one every 500 ms, showing a running
 * count against the total and a progress bar. bindData must be called before initData runs, since
 * initData reads the list and starts the deletion stream right away. Each successful delete
 * records the path, bumps the counter and refreshes the UI. Tapping cancel clears allowDel, so the
 * next item disposes the stream, which reports onFinished(false, ...) through doOnDispose. A run
 * that reaches the end reports onFinished(true, ...) and closes the dialog 800 ms later, and
 * onDismiss stops that close timer.
 */
package com.cylerix.android.keepclean.lite.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.widget.AppSpecialDeleteProgressView;
import com.pelrivik.android.base.BaseApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class LargeFileDeleteDialog extends BaseDialog {
    /**
     * onCancel fires at once when cancel is tapped, while onFinished comes later from the stream,
     * whether it completed or was disposed.
     */
    public interface CompleteCallBack {
        void onCancel();

        /**
         * 执行完成时的回调
         * @param success 完成执行后标记位，true表示完成删除指定文件，false表示手动中断删除指定文件
         * @param deletedFileList 成功删除的文件列表
         */
        void onFinished(boolean success, List<String> deletedFileList);
    }

    @BindView(R.id.progress_bar)
    com.cylerix.android.keepclean.lite.widget.AppSpecialDeleteProgressView progressBar;
    @BindView(R.id.tv_delete_num)
    TextView tvDeleteNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private List<String> mFileList;//存储所有需要删除的文件的 文件名
    private boolean allowDel = true;//控制 允许 删除文件
    private int currDeleteNum = 0;//已删除文件个数
    private int totalNum = 0;//需要删除文件个数
    private List<String> mDeletedFileList = new ArrayList<>();//存储删除成功的文件的 文件名
    /**
     * Subscription for the deletion stream, disposed from inside doOnNext once allowDel has been
     * cleared.
     */
    private Disposable mDisposable;
    private CompleteCallBack mCompleteCallBack;

    private Timer delayTimer;//延时关闭弹窗

    @Override
    protected int getLayoutId() {
        return R.layout.large_file_delete_dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
         // Stops a pending close task so it does not run after the dialog is already dismissed.
         try{
             if (delayTimer != null) {
                 delayTimer.cancel();
                 delayTimer.purge();
             }
         }catch (Throwable e){
         }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvDeleteNum.setText("0");
        // A null list shows a total of 0, and doDeleteChooseFile then returns without starting
        // anything.
        totalNum = mFileList != null ? mFileList.size() : 0;
        tvTotalNum.setText("/" + totalNum);
        tvCancel.setText(getString(R.string.cancel));
        doDeleteChooseFile();
        tvDesc.setText(getString(R.string.deleting_tips));
    }

    public void bindData(List<String> list) {
        mFileList = list;
    }


    /**
     * 删除选择的文件
     *
     */
    private void doDeleteChooseFile() {
        if (mFileList == null) {
            return;
        }
        // Reset so that a run started after an earlier cancel still deletes.
        allowDel = true;
        // zip pairs each path with one interval tick, so item n is handled about n × 500 ms after
        // subscribing; for example, 4 files take about 2 s. The zipped stream completes once the
        // finite path list is used up.
        mDisposable = Observable.zip(
                Observable.fromIterable(mFileList).observeOn(AndroidSchedulers.mainThread()),
                Observable.interval(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()),
                FileNameCombiner.INSTANCE
        ).doOnNext((Consumer<String>) s -> {
            // The flag is checked per item, so a cancel only takes effect at the next tick, and
            // files deleted before then stay deleted. A path whose delete returns false is neither
            // counted nor recorded.
            if (allowDel) {
                if (new File(s).delete()) {
                    //删除成功
                    mDeletedFileList.add(s);
                    currDeleteNum++;
                    updateUI();
                }
            } else {
                //取消删除事件的订阅
                mDisposable.dispose();
            }
        }).doOnComplete(() -> {
            if (delayTimer == null) {
                delayTimer = new Timer();
            } else {
                delayTimer.cancel();
            }
            // The close is delayed 800 ms after the last item so the final count stays visible
            // briefly.
            delayTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 800);

            if (null != mCompleteCallBack) {
                mCompleteCallBack.onFinished(true, mDeletedFileList);
            }
        }).doOnDispose(() -> {
            if (null != mCompleteCallBack) {
                mCompleteCallBack.onFinished(false, mDeletedFileList);
            }
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<String>) s -> {

        });
    }


    /**
     * 更新UI
     */
    private void updateUI() {
        tvDeleteNum.setText(String.valueOf(currDeleteNum));
        // Progress is the share of the list deleted so far, computed by CleanUnitUtil.divide from
        // the counter and the total.
        double temp = CleanUnitUtil.divide(currDeleteNum, totalNum);
        progressBar.setProgressNum((float) temp);
    }

    /**
     * 取消删除事件
     *
     */
    private void cancelDelete() {
        // Only sets the flag; the running stream notices it on its next emitted item.
        allowDel = false;
    }

    /**
     * Handles taps on the cancel view: it stops deletion, notifies onCancel, then posts the
     * dismiss 500 ms later, the same period as the deletion ticks.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancelDelete();
                if (null != mCompleteCallBack) {
                    mCompleteCallBack.onCancel();
                }
                BaseApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                }, 500);
                break;
        }
    }

    public void setCompleteListener(CompleteCallBack completeListener) {
        mCompleteCallBack = completeListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event, including back, to default handling.
        return false;
    }

}
