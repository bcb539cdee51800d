/*
 * Wraps one banner load for the superclass. Results go to callback Q together with the inherited t
 * flag, b() clears Q so that later results reach no one, and a(ATBaseAdAdapter) gives the stored
 * view to banner adapters.
 */
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g;

import java.lang.ref.WeakReference;

public final class e extends g {
    /**
     * The reference is weak, so the wrapper does not keep the view alive; it may already be
     * cleared when an adapter asks for it.
     */
    private WeakReference<ATBannerView> P;

    d Q;

    protected e(Context context) {
        super(context);
    }

    public final void a(ATBannerView aTBannerView) {
        this.P = new WeakReference<>(aTBannerView);
    }

    @Override
    public final void b() {
        this.Q = null;
    }

    @Override
    public final void a() {
        if (this.Q != null) {
            this.Q.a(this.t);
        }
    }

    @Override
    public final void a(AdError adError) {
        if (this.Q != null) {
            this.Q.a(this.t, adError);
        }
    }

    @Override
    public final void a(ATBaseAdAdapter aTBaseAdAdapter) {
        // Adapters that are not banner adapters, and a view that was never set or has been
        // collected, are ignored without error.
        if (aTBaseAdAdapter instanceof CustomBannerAdapter) {
            ATBannerView aTBannerView = this.P != null ? this.P.get() : null;
            if (aTBannerView != null) {
                ((CustomBannerAdapter) aTBaseAdAdapter).setATBannerView(aTBannerView);
            }
        }
    }
}
