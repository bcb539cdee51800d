/*
 * Shows the notification cleanup guide as a dialog: it logs a show event, then after a deferred
 * post makes the step-one layout visible and plays a reveal animation from a point near the top of
 * the screen. The reveal waits for the animation view's next pre-draw pass so that it starts from
 * a laid-out view. Tapping the got-it control logs a click and closes the dialog.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog;
import com.cylerix.android.keepclean.lite.widget.GuideRevealView;
import com.syvitia.common.DisplayUtil;

/**
 * 通知栏管理引导
 */
public class NotificationCleanGuideDialog extends BaseDialog {
  View mLayoutStep1;
  GuideRevealView mStep1AniView;
  
  @Override
  protected int getLayoutId() {
    return R.layout.dialog_notification_manage_guide;
  }
  
  @Override
  protected void initData() {
  
  }
  
  @Override
  protected void initListener() {
  }
  
  /**
   * Returning false leaves every key, back included, to the dialog's default handling.
   */
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return false;
  }

  @Override
  protected void initView(View view) {
    onClickEvent("Notificationbarcleanup_NotifyaccessGuide_Show");
  
    // Posting defers the first step until the current pass finishes; by then the dialog may have
    // been detached, so a null activity skips the animation.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        if (getActivity() == null) {
          return;
        }
        startStep1();
      }
    });
  }
  
  private void startStep1() {
    mLayoutStep1.setVisibility(View.VISIBLE);
  
    final int[] loc = new int[2];
  
    // Reveal point near the top corner on the start side of the layout
    if (mLayoutStep1.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
      loc[0] = DisplayUtil.dpToPx(100);
      loc[1] = DisplayUtil.dpToPx(112);
    } else {
      loc[0] = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(100);
      loc[1] = DisplayUtil.dpToPx(112);
    }
  
    mStep1AniView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        // Removing the listener at once makes the reveal start only on the first pre-draw pass
        // rather than on every frame.
        mStep1AniView.getViewTreeObserver().removeOnPreDrawListener(this);
        mStep1AniView.setFillPaintColor(getResources().getColor(R.color.c_FF454759));

        mStep1AniView.startReveal(loc);
        // Returning true lets this frame draw as normal.
        return true;
      }
    });
  }
  
  /**
   * Called from the binding's click listener; dismissAllowingStateLoss closes the dialog even
   * after its host's state has been saved.
   */
  void gotit() {
    onClickEvent("Notificationbarcleanup_NotifyaccessGuide_Light_Click");
    dismissAllowingStateLoss();
  }
}
