/*
 * Shows one app that holds dangerous permissions: its icon from stored bytes, its name, and how
 * many such permissions it has, formatted into a string resource. Empty items are skipped, and an
 * icon that fails to load is dropped from the model.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.DangerousPermissionsApp;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.utils.GlideUtils;
import com.pelrivik.android.base.utils.ObjectUtils;

/**
 * 危险授权应用
 */
public class DangerousPermissionsViewHolder extends BaseHolder<DangerousPermissionsApp> {


    ImageView iv_pic;
    TextView tv_apk_name;
    TextView tv_apk_size;
    TextView tv_competition;

    public DangerousPermissionsViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(DangerousPermissionsApp dangerousPermissionsApp) {
        if (ObjectUtils.isEmpty(dangerousPermissionsApp)) {
            return;
        }

        // Icon loading is wrapped so a bad byte array does not abort the bind. On failure the icon
        // is set to null, so later binds of the same item skip the load.
        try {
            if (dangerousPermissionsApp.getIcon() != null) {
                GlideUtils.loadBytesRounded(getContext(), dangerousPermissionsApp.getIcon(), iv_pic);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dangerousPermissionsApp.setIcon(null);
        }

        tv_apk_name.setText(dangerousPermissionsApp.getName());
        // The count is passed as text, so a count of 5 becomes the argument "5" in
        // SensitivePermissions_Items2.
        tv_apk_size.setText(getContext().getString(R.string.SensitivePermissions_Items2, String.valueOf(dangerousPermissionsApp.getCount())));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_dangerous_permissions;
    }

}
