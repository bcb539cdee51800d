/*
 * Asks the user to confirm turning notification cleanup off. The constructor inflates the message
 * layout, makes this object the click listener for both buttons and builds the dialog; show
 * displays it. Each click reports an event: cancel only dismisses, while confirm dismisses and
 * then runs the caller's callback.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.pelrivik.android.base.coustom.dialog.BaseDialog;

/**
 * One listener serves both buttons and tells them apart by reference.
 */
public class NotificationCleanOffConfirmDialog implements View.OnClickListener {
  private Dialog dialog;
  private Button confirmButton, cancelButton;
  private Runnable onConfirm;

  public NotificationCleanOffConfirmDialog(Context context, Runnable onConfirm) {
    // Stored until confirm is clicked; null is allowed, and then confirm only dismisses.
    this.onConfirm = onConfirm;
    // Inflated with no parent because the builder, not a view group, takes ownership of the view.
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_notifitication_clean_off_confirm, null);
    ((TextView) view.findViewById(R.id.tv_msg)).setText(R.string.notificationclean_closetip);
    confirmButton = view.findViewById(R.id.button_confirm);
    confirmButton.setOnClickListener(this);
    cancelButton = view.findViewById(R.id.button_cancel);
    cancelButton.setOnClickListener(this);
    BaseDialog.Builder builder = new BaseDialog.Builder(context);
    builder.setView(view);
    dialog = builder.create();
  }

  public void show() {
    dialog.show();
  }

  @Override
  public void onClick(View v) {
    // Clicks on any view other than the two buttons are ignored.
    if (v == cancelButton) {
      UpEventUtil.reportEventWithContext("Notificationbarcleanup_cleanup_CloseTipCancle_Click", dialog.getContext());
      dialog.dismiss();
    } else if (v == confirmButton) {
      UpEventUtil.reportEventWithContext("Notificationbarcleanup_cleanup_CloseTipClose_Click", dialog.getContext());
      // The dialog is dismissed before the callback runs, so the callback works with the dialog
      // already closed.
      dialog.dismiss();
      if (onConfirm != null) {
        onConfirm.run();
      }
    }
  }
}
