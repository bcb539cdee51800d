/*
 * Shows one app's data usage: icon, name, formatted size, and a progress bar giving its share of a
 * total that the owner sets through setAllFlow. That total is kept on the holder, not on the item,
 * so it must be set before bindData runs.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.utils.FileUtils;
import com.pelrivik.android.base.utils.ObjectUtils;

/**
 * App Flow Info
 */
public class FlowAppInfoViewHolder extends BaseHolder<FlowAppInfo> {


    ImageView iv_pic;
    TextView tv_apk_name;
    TextView tv_apk_size;
    ProgressBar progress_bar_flow;
    /**
     * Total flow used as the denominator for the progress bar; it must be nonzero when bindData
     * computes progress.
     */
    private long allFlow;

    public FlowAppInfoViewHolder(Context context) {
        super(context);
    }

    public void setAllFlow(long allFlow) {
        this.allFlow = allFlow;
    }

    @Override
    public void bindData(FlowAppInfo flowAppInfo) {
        if (ObjectUtils.isEmpty(flowAppInfo)) {
            return;
        }

        // Multiplying by 100 before dividing keeps the percentage in long integer math. For
        // example, 250 out of a total of 1000 gives 25, and any fraction is truncated.
        int progress = (int) (flowAppInfo.getFlow() * 100L / allFlow);
        progress_bar_flow.setProgress(progress);

        iv_pic.setImageDrawable(flowAppInfo.getIcon());
        tv_apk_name.setText(flowAppInfo.getName());
        // The size text is the value formatted to two decimals followed by its unit, both derived
        // from the same flow.
        tv_apk_size.setText(FileUtils.formatSize(flowAppInfo.getFlow(), "%.2f") + FileUtils.getSizeUnit(flowAppInfo.getFlow()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_flow_app_info;
    }
}
