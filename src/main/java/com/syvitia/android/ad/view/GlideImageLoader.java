/*
 * Banner image loader that treats the path as a `GetAdListItemImageItem` and loads the ad domain
 * plus its URL into the view with Glide, once a usable context is found. Any exception is printed,
 * and the image is left unloaded.
 */
package com.syvitia.android.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvitia.android.ad.Contrl;
import com.syvitia.android.ad.common.UIUtil;
import com.syvitia.android.ad.mode.GetAdListItemImageItem;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        try {

            Context con = UIUtil.getAvalidContext(context);
            if (con != null) {
                Glide.with(con)
                        .load(Contrl.getAdDomain(con) + ((GetAdListItemImageItem) path).getUrl())
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
