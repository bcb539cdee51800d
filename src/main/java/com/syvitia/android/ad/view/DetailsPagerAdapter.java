/*
 * A ViewPager adapter with one page per entry in the ad item's media list. Each page is an
 * ImageView. Entries of type 1 load their image with Glide from a domain-resolved URL and open the
 * ad's target URL on tap. The ad domain is read once in the constructor.
 */
package com.syvitia.android.ad.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.syvitia.android.ad.Contrl;
import com.syvitia.android.ad.common.UIUtil;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.GetAdListItemImageItem;

import java.util.List;

public class DetailsPagerAdapter extends PagerAdapter {

    private GetAdListItem adListItem;
    Context context;
    String domain;
    private int unitid;

    public DetailsPagerAdapter(GetAdListItem item, Context context, int unitId) {
        this.adListItem = item;
        this.context = context;
        this.unitid = unitId;
        domain = Contrl.getAdDomain(context);
    }

    @Override
    public int getCount() {
        // The page count equals the size of the media list.
        return adListItem.getMedia_list().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its own ImageView, so the check compares identity.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup view, int position, @NonNull Object object) {
        view.removeView((View) object);
    }

    /**
     * Return the Instant object;here cteate a imageview to show images
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // `FIT_XY` stretches each image to the page size. Only type 1 entries get an image, a
        // click handler and a place in the container.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        List<GetAdListItemImageItem> info = adListItem.getMedia_list();
        if (info != null && !info.isEmpty()) {
            GetAdListItemImageItem mediaImg = info.get(position);

            if (mediaImg.getType() == 1) {
                // Glide loads only when `UIUtil` returns a usable context; the relative URL is
                // resolved against the stored domain.
                Context context = UIUtil.getAvalidContext(this.context);
                if (context != null) {
                    Glide.with(context)
                            .load(UIUtil.getAvalidUrl(domain, mediaImg.getUrl()))
                            .into(imageView);
                }
                container.addView(imageView);
                imageView.setOnClickListener(view -> {
                    // A null or empty target URL is ignored. No click report is sent here, and the
                    // intent starts only when some activity resolves it.
                    String andUrl = adListItem.getAnd_url();
                    if (andUrl == null || andUrl.isEmpty()) {
                        return;
                    }
                    Uri uri = Uri.parse(andUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(DetailsPagerAdapter.this.context.getPackageManager()) != null) {
                        DetailsPagerAdapter.this.context.startActivity(intent);
                    }
                });
            }
        }
        return imageView;
    }

}
