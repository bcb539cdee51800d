/*
 * A result page that shows the cleaned size passed in the intent and offers two buttons. Each
 * button records its own click event and opens an app-store page for a fixed package. The size
 * extra defaults to 0 when absent. initData and each native-banner bus event call showNativeView.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.command.NativeBannerADCommand;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

import io.reactivex.functions.Consumer;

public class TrashCleanResultADActivity extends BaseActivity {
    TextView mTvTrashSize;
    TextView mTvTrashSizeSuffix;
    NativeAdView unifiedNativeAdView;

    RelativeLayout layoutAd;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_clean_result_other;
    }

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onClickEvent("JunkFiles_CleanningResult2_Show");
        addStatusBar();
        mPTitleBarView.setSubPageTitle(R.string.my_one_step_cleanning);
        // The same extra key the animation page's caller uses for its size; the value is split
        // into a formatted number and a unit label.
        StorageSize storageSize = StorageUtil.toStorageSize(getIntent().getLongExtra("intent_trash_result_size",0));
        mTvTrashSize.setText(CleanUnitUtil.formatStorageSize(storageSize));
        mTvTrashSizeSuffix.setText(storageSize.unit);
    }

    @Override
    protected void initData() {
        showNativeView();
    }

    @Override
    protected void initListener() {
        RxBus.getInstance().toObservable(NativeBannerADCommand.class)
                .compose(bindToLifecycle()).subscribe(new Consumer<NativeBannerADCommand>() {
                    @Override
                    public void accept(NativeBannerADCommand mainCommand) throws Exception {
                        showNativeView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void onClickView(View view){
        // Any view other than the picture button is counted as the big-files button; both buttons
        // then open the same store listing.
        if (view.getId() == R.id.btn_picture_cleaning) {
            onClickEvent("JunkFiles_CleanningResult2_PictureCleaning_Down_Click");
        } else {
            onClickEvent("JunkFiles_CleanningResult2_Bigfiles_Down_Click");
        }
        CommonUtil.openInAppMarket(this, "com.example.android.cleaner");
    }

    private void showNativeView() {
    }


}
