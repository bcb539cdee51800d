/*
 * Confirms the removal of white-list rows. The caller binds the ids and a listener, then calls
 * show. The positive button removes every bound id through the DAO helper and reports true with
 * the ids. The negative button reports false with null.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks before the chosen white-list rows are removed. Confirm deletes each row by its id and
 * reports the ids back; cancel reports nothing removed.
 */
public class TrashWhiteListDeleteDialog extends DialogFragment {
    private final List<Long> ids = new ArrayList<>();
    private CompleteCallBack completeListener;

    public void setCompleteListener(CompleteCallBack completeListener) {
        this.completeListener = completeListener;
    }

    public void bindData(List<Long> ids) {
        // Copies the ids, so later changes to the caller's list do not change what is removed; a
        // second call replaces the earlier set.
        this.ids.clear();
        this.ids.addAll(ids);
    }

    public void show(FragmentManager manager) {
        show(manager, "TrashWhiteListDeleteDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.whitelist_RemoveConfirm)
                .setPositiveButton(R.string.whitelist_Remove, (dialog, which) -> delete())
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                    if (completeListener != null) {
                        completeListener.onDeleteFinished(false, null);
                    }
                })
                .create();
    }

    private void delete() {
        for (Long id : ids) {
            TrashWhiteListInfoDaoHelper.getInstance().remove(id);
        }
        if (completeListener != null) {
            // The listener gets its own copy. With no ids bound, it is told true with an empty
            // list.
            completeListener.onDeleteFinished(true, new ArrayList<>(ids));
        }
    }

    public interface CompleteCallBack {
        /**
         * size holds the removed ids on success and null after cancel.
         */
        void onDeleteFinished(boolean isSuccess, @Nullable List<Long> size);
    }
}
