/*
 * Request data for one banner load: callback, view and context.
 */
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.common.i_2;

public final class c extends i_2 {
    d d;
    ATBannerView e;
    Context f;
}
