/*
 * Shows an APK's version, formatted size and path in a dialog, and offers a view button only for
 * packages that are not installed. Tapping that button runs the confirm callback and then closes
 * the dialog. Tapping the root layout just closes it.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.ApkInfo;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.pelrivik.android.base.BaseDialog;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

public class ApkViewDetailDialog extends BaseDialog implements View.OnClickListener  {

  private FrameLayout root;
  private Button mBtnView;
  private TextView mTvVersion;
  private TextView mTvSize;
  private TextView mTvPath;
  private Runnable mConfirmListener;
  private ApkInfo mApkInfo;

  public ApkViewDetailDialog(ApkInfo apkInfo, Runnable confirmListener) {
    mConfirmListener = confirmListener;
    mApkInfo = apkInfo;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_view_apk_detail;
  }

  @Override
  protected void initView(View v) {
    root = v.findViewById(R.id.root);
    root.setOnClickListener(this);

    mBtnView = v.findViewById(R.id.btn_view);
    mBtnView.setOnClickListener(this);
    if (mApkInfo.isInstalled()) {
      //已安装的apk隐藏该按钮
      mBtnView.setVisibility(View.GONE);
    }

    mTvVersion = v.findViewById(R.id.tv_version);
    mTvVersion.setText(mApkInfo.getAppVersionName());

    mTvSize = v.findViewById(R.id.tv_size);
    StorageSize storageSize = StorageUtil.convertStorageSize(mApkInfo.getSize());
    // convertStorageSize splits the byte count into a value and a unit; the formatted value and
    // the unit text are joined with no space between them.
    mTvSize.setText(CleanUnitUtil.formatStorageSize(storageSize) + storageSize.unit);

    mTvPath = v.findViewById(R.id.tv_path);
    mTvPath.setText(mApkInfo.getPath());
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }

  @Override
  public void onClick(View v) {
    // With a null callback, a button tap does nothing and the dialog stays open.
    if (v == mBtnView && mConfirmListener != null) {
      mConfirmListener.run();
      // dismissAllowingStateLoss lets the dialog close even after the host has saved its instance
      // state.
      dismissAllowingStateLoss();
    } else if (v == root) {
      dismissAllowingStateLoss();
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Returning false leaves key events, including back, to the default handling.
    return false;
  }
}
