/*
 * Keeps one a per placement id in the registry reached through r.a(), and starts banner loads by
 * packing the view, callback, context and preload flag into a c request for the superclass. The
 * overrides below receive an i_2 and cast it to c, so they expect the request built here. b(i_2)
 * turns it into an e that carries the callback and the view, and both a overrides report to the
 * callback with the preload flag.
 */
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.core.common.e_2;
import com.anythink.core.common.g;
import com.anythink.core.common.i_2;
import com.anythink.core.common.r;

public class a extends e_2 {

    private static final String TAG = "Banner" + a.class.getSimpleName();

    private a(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The registered instance is reused only if it is an a; a missing entry, or one of another
     * type, is replaced by a new a stored under the same placement id.
     */
    public static a a(Context context, String placementId) {
        e_2 s = r.a().a(placementId);
        if (s == null || !(s instanceof a)) {
            s = new a(context, placementId);
            r.a().a(placementId, s);
        }

        return (a) s;
    }

    public final void a(Context context, ATBannerView bannerView, boolean preload, d callback) {
        // The preload flag stored in b is passed back to every callback for this request.
        c request = new c();
        request.e = bannerView;
        request.d = callback;
        request.f = context;
        request.b = preload;
        super.a(b_3, "2", c_3, request);
    }

    @Override
    public final void a(i_2 ir) {
        // The cast throws ClassCastException if the request is an i_2 of another type.
        c request = (c) ir;
        if (request.d != null) {
            request.d.a(request.b);
        }
    }

    @Override
    public final g b(i_2 ir) {
        c request = (c) ir;
        // The wrapper holds the callback directly in Q and keeps the view only through a weak
        // reference.
        e adWrapper = new e(request.f);
        adWrapper.Q = request.d;
        adWrapper.a(request.b);
        adWrapper.a(request.e);
        return adWrapper;
    }

    @Override
    public final void a(i_2 ir, AdError adError) {
        c request = (c) ir;
        if (request.d != null) {
            request.d.a(request.b, adError);
        }
    }
}
