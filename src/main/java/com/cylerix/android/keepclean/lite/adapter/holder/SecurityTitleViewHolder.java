/*
 * Draws a section heading in the security list, chosen by the variant passed at construction. When
 * the variant equals TYPE_TITLE_NO, the row shows the dangerous heading and icon with the top
 * divider hidden. Otherwise it shows the safe heading and icon with the divider visible.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.Security;
import com.cylerix.android.keepclean.lite.ui.security.SecurityActivity;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.ObjectUtils;

/**
 * 忽略项
 */
public class SecurityTitleViewHolder extends BaseHolder<Security> {

    TextView tv_content;
    View v_line_top;
    /**
     * Fixed for the life of the holder, so one holder instance always renders the same kind of
     * heading.
     */
    private int variant;

    public SecurityTitleViewHolder(Context context, int variant) {
        super(context);
        this.variant = variant;
    }

    @Override
    public void bindData(Security security) {
        // The item's contents are not read beyond this empty check.
        if (ObjectUtils.isEmpty(security)) {
            return;
        }

        boolean isIgnore = (SecurityActivity.TYPE_TITLE_NO == variant);
        v_line_top.setVisibility(isIgnore ? View.GONE : View.VISIBLE);
        tv_content.setText(getContext().getString(isIgnore ? R.string.Safety_Dangerous : R.string.Safety_Safety));
        // The relative variant places the icon at the start edge in both text directions, using
        // the drawable's existing bounds.
        tv_content.setCompoundDrawablesRelative(CommonUtil.getBoundedDrawable(getContext(), isIgnore ? R.drawable.ic_security_dangerous : R.drawable.ic_security_safe), null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_security_title;
    }

}
