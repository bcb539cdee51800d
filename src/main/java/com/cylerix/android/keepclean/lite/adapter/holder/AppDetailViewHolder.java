/*
 * Binds a PermissionsApp to a row with a heading and a line below it, both derived from the app's
 * permission type. The holder fills tv_title and tv_bom only after its view binding has set those
 * fields, and skips the bind entirely when the item is empty.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.PermissionsApp;
import com.cylerix.android.keepclean.lite.utils.PermissionUtilKt;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.utils.ObjectUtils;

/**
 * 包含小标题的App
 */
public class AppDetailViewHolder extends BaseHolder<PermissionsApp> {


    TextView tv_title;
    TextView tv_bom;

    public AppDetailViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(PermissionsApp permissionsApp) {
        if (ObjectUtils.isEmpty(permissionsApp)) {
            return;
        }
        // Both texts come from the same permission type; the boolean flag selects which of its two
        // texts getPermissionText returns.
        tv_title.setText(PermissionUtilKt.getPermissionText(permissionsApp.getPermissionType(), true));
        tv_bom.setText(PermissionUtilKt.getPermissionText(permissionsApp.getPermissionType(), false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_app_detail_permission;
    }
}
