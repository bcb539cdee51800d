/*
 * Unlike banner 1.4, which pages its images in a swipeable ViewPager, one ImageView is redrawn in
 * place, so there is no swiping or slide animation and a touch does not pause the turn.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for banner 1.4's image carousel (com.youth.banner 1.4 is not served): shows the images
 * one after another through the loader, every delay ms, and reports a tap with the shown position.
 * Style and indicator settings are kept but not drawn.
 */
public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int position;
    private int bannerStyle;
    private int indicatorGravity;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((position + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (listener != null) listener.OnBannerClick(position);
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        removeCallbacks(next);
        if (!images.isEmpty()) {
            show(0);
            if (images.size() > 1) postDelayed(next, delayTime);
        }
        return this;
    }

    private void show(int position) {
        this.position = position;
        if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(position), imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
