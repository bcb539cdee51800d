/*
 * Bridges the adapter's event callbacks to a d callback, passing along the preload flag z and the
 * adapter. a(), b() and c() also read the adapter's tracking info and pass it to tracking helpers.
 * All three do nothing when the adapter is null, while onDeeplinkCallback still forwards with a
 * null adapter.
 */
package com.anythink.banner.a;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.common.b.f$f;
import com.anythink.core.common.b.i;
import com.anythink.core.common.i.g;

public final class b implements CustomBannerEventListener {
    boolean b;
    d a_4;
    CustomBannerAdapter c_3;

    public b(d callback, CustomBannerAdapter adapter, boolean z) {
        this.b = z;
        this.a_4 = callback;
        this.c_3 = adapter;
    }

    @Override
    public final void a() {
        // The callback is told through d.b before tracking is recorded.
        if (this.c_3 != null) {
            if (this.a_4 != null) {
                this.a_4.b(this.b, this.c_3);
            }
            com.anythink.core.common.d.d trackingInfo = this.c_3.getTrackingInfo();
            g.a(trackingInfo, f$f.c, f$f.f, "");
            com.anythink.core.common.h.a.a(i.x().c()).a(trackingInfo, this.c_3.getUnitGroupInfo());
        }
    }

    @Override
    public final void b() {
        // Here tracking is recorded first, and the callback d.a is told last.
        if (this.c_3 != null) {
            com.anythink.core.common.d.d trackingInfo = this.c_3.getTrackingInfo();
            com.anythink.core.common.h.a.a(i.x().c()).a(6, trackingInfo);
            g.a(trackingInfo, f$f.d, f$f.f, "");

            if (this.a_4 != null) {
                this.a_4.a(this.b, this.c_3);
            }
        }
    }

    @Override
    public final void c() {
        if (this.c_3 != null) {

            // As in a(), the callback is told through d.c before tracking is recorded.
            if (this.a_4 != null) {
                this.a_4.c(this.b, this.c_3);
            }
            com.anythink.core.common.d.d trackingInfo = this.c_3.getTrackingInfo();
            g.a(trackingInfo, f$f.e, f$f.f, "");
            // Only this path checks trackingInfo for null before the call.
            if (trackingInfo != null) {
                com.anythink.core.common.h.c.a(trackingInfo, false);
            }
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean z) {
        // Unlike the other methods, this forwards even when the adapter is null, and it records no
        // tracking.
        if (this.a_4 != null) {
            this.a_4.a(this.b, this.c_3, z);
        }
    }
}
