/*
 * Shows a row saying the device is on a safe Wi-Fi network, naming the network. Each bind reads
 * the SSID afresh through WifiAdmin and puts it into the Safety_Connected text.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.Security;
import com.cylerix.android.keepclean.lite.utils.WifiAdmin;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.utils.ObjectUtils;

public class SecurityWifiSafeViewHolder extends BaseHolder<Security> {
    TextView tv_bom;

    public SecurityWifiSafeViewHolder(Context context) {
        super(context);
    }

    @Override // com.pelrivik.android.base.coustom.view.adapter.BaseHolder
    protected int getLayoutId() {
        return R.layout.item_security_wifi_safe;
    }

    @Override // com.pelrivik.android.base.coustom.view.adapter.BaseHolder
    public void bindData(Security item) {
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        // A new WifiAdmin is created on every bind, so the row shows whatever SSID it reports at
        // that moment.
        this.tv_bom.setText(getContext().getString(R.string.Safety_Connected, new WifiAdmin(getContext()).getSsid()));
    }
}
