/*
 * Banner callback in which every method first receives the request's preload flag, so a single
 * listener can tell preload requests apart.
 */
package com.anythink.banner.a;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.AdError;

public interface d {
    void a(boolean preload);

    void a(boolean preload, CustomBannerAdapter adapter);

    void a(boolean preload, CustomBannerAdapter adapter, boolean deeplink);

    void a(boolean preload, AdError adError);

    void b(boolean preload, CustomBannerAdapter adapter);

    void c(boolean preload, CustomBannerAdapter adapter);
}
