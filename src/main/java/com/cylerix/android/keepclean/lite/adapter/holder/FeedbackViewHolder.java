/*
 * Renders one feedback type as a text row whose leading drawable shows whether the item is
 * checked. Empty items leave the row as it was.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.Feedback;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.ObjectUtils;

/**
 * 反馈拦截类型
 */
public class FeedbackViewHolder extends BaseHolder<Feedback> {


    TextView tv_content;

    public FeedbackViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(Feedback feedback) {
        if (ObjectUtils.isEmpty(feedback)) {
            return;
        }
        tv_content.setText(feedback.getType());
        // setCompoundDrawables uses the bounds already set on the drawable rather than its
        // intrinsic size. Checked items get ic_select_all and unchecked items get ic_select_none.
        tv_content.setCompoundDrawables(CommonUtil.getBoundedDrawable(getContext(), feedback.isCheck() ? R.drawable.ic_select_all : R.drawable.ic_select_none), null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feedback;
    }

}
