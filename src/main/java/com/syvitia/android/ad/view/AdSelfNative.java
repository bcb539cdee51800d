/*
 * Renders a native ad from the server-supplied adListItem into a caller-supplied parent layout and
 * manages its optional video playback. showSelfNativeAd picks the layout, and
 * showSelfNativeContent inflates it, chooses the small or medium template, fills title, text,
 * button and icon, and in the medium template shows either an image or an ExoPlayer stream.
 * Playback follows visibility: the scroll listener added on attach and the activity life-cycle
 * callbacks both call setPlayPause, and the isOnStop flag overrides them while the activity is
 * stopped. close hides the view, releases the player, reports the close and unhooks both
 * listeners. setParentLayout must be called before showing, because showSelfNativeContent clears
 * and inflates into parentLayout.
 */
package com.syvitia.android.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syvitia.android.ad.AdUtils;
import com.syvitia.android.ad.Contrl;
import com.syvitia.android.ad.common.MediaPlay;
import com.syvitia.android.ad.common.UIUtil;
import com.syvitia.android.ad.glide.GlideRoundTransform;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.GetAdListItemImageItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.view.nativetemplates.NativeTemplateStyle;
import com.syvitia.android.ad.view.show.ShowAdViewNative;
import com.cylerix.android.keepclean.lite.R;

import java.util.List;

/**
 * 自渲染原生广告
 */
public class AdSelfNative extends BaseView {

    private static String TAG = AdSelfNative.class.getSimpleName();
    private ViewGroup parentLayout;
    private NativeTemplateStyle nativeTemplateStyle;
    private int colorPrimaryId;
    private int textColorPrimaryId;
    private PlayerView simpleExoPlayerView;
    private ImageView avImg;
    /**
     * Full thumbnail URL of a video ad, built from the ad domain plus the item's thumb path; when
     * non-empty, the end of playback swaps the player view for this image.
     */
    private String thumb;
    private SimpleExoPlayer mSimpleExoPlayer;
    /**
     * Media type of the first media item: 0 aborts rendering, 2 selects video, any other value
     * shows an image, and setPlayPause ignores every type but 2.
     */
    private int type;
    /**
     * Only equality with ShowAdViewNative.TYPE_SMALL matters; any other value, including the
     * default 1 unless it equals that constant, renders the medium template.
     */
    private int adSize = 1;
    /**
     * Set by the life-cycle onStop and cleared by onStart; while true, setPlayPause forces a pause
     * even when a scroll reports the view as visible.
     */
    private boolean isOnStop = false;

    public AdSelfNative(Context context, GetAdListItem getAdListItem, IGoogleAdmob iGoogleAdmob) {
        super(context, getAdListItem, iGoogleAdmob);
    }

    public AdSelfNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeTemplateStyle(NativeTemplateStyle nativeTemplateStyle) {
        this.nativeTemplateStyle = nativeTemplateStyle;
    }

    public void setColorPrimaryId(int colorPrimaryId) {
        this.colorPrimaryId = colorPrimaryId;
    }

    public void setTextColorPrimaryId(int textColorPrimaryId) {
        this.textColorPrimaryId = textColorPrimaryId;
    }

    /**
     * Must be set before showSelfNativeAd, since showSelfNativeContent calls removeAllViews on it
     * without a null check.
     */
    public void setParentLayout(final ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
    }

    /**
     * Hides the ad, releases any player, reports the close, sets isClose, then detaches the
     * life-cycle and scroll listeners so later scrolls and activity events stop driving playback.
     */
    @Override
    public boolean close() {
        setVisibility(View.GONE);
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.release();
        }
        Log.i(TAG, "close mSimpleExoPlayer = "+mSimpleExoPlayer);
        closeAdReport();
        isClose = true;
        // The life-cycle listener is removed through the Activity, so nothing is removed when
        // parentLayout is null or its context is not an Activity.
        if (parentLayout != null && parentLayout.getContext() instanceof Activity) {
            removeLifeListener((Activity) parentLayout.getContext());//移除回调
        }

        getViewTreeObserver().removeOnScrollChangedListener(listener);

        return true;
    }

    /**
     * Only onPlayerStateChanged acts; the other callbacks are left empty.
     */
    Player.EventListener videoRendererEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case SimpleExoPlayer.STATE_BUFFERING:
                    Log.i(TAG, "Playback buffering!");
                    break;
                case SimpleExoPlayer.STATE_IDLE:
                    Log.i(TAG, "ExoPlayer idle!");
                    break;
                // Once the video ends, scrolling stops toggling playback, and if a thumbnail URL
                // exists the player view is hidden and the thumbnail is loaded into avImg in its
                // place.
                case SimpleExoPlayer.STATE_ENDED:
                    Log.i(TAG, "Playback ended!");
                    getViewTreeObserver().removeOnScrollChangedListener(listener);
                    if (!TextUtils.isEmpty(thumb)) {
                        if (avImg != null) {
                            avImg.setVisibility(View.VISIBLE);
                            // Glide is only called with a context that UIUtil.getAvalidContext
                            // returns; on null, avImg is made visible but nothing is loaded into
                            // it.
                            Context avalidContext = UIUtil.getAvalidContext(getContext());
                            if (avalidContext != null) {
                                Glide.with(avalidContext).load(thumb).into(avImg);
                            }
                        }
                        if (simpleExoPlayerView != null) {
                            simpleExoPlayerView.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    public int getColorPrimaryId() {
        return colorPrimaryId;
    }

    /**
     * Clears parentLayout first, so an early return leaves it empty (no valid context) or holding
     * the inflated layout still hidden and unfilled (no media, or first media type 0); in each of
     * these cases no show event is reported.
     */
    private void showSelfNativeContent(int layoutId, int size, int adRadius) {
        parentLayout.removeAllViews();
        final Context context = UIUtil.getAvalidContext(getContext());
        if (context == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With parentLayout as root the views are attached to it and inflate returns parentLayout
        // itself, so later findViewById calls search the whole parent.
        View inflate = inflater.inflate(layoutId, parentLayout);
        List<GetAdListItemImageItem> media_list = adListItem.getMedia_list();
        // -1 marks a null media list in the log, distinguishing it from an empty list, which logs
        // 0.
        int medialistsize = -1;
        if ( media_list != null) {
            medialistsize = media_list.size();
        }
        Log.i(TAG, "showSelfNativeContent  this = "+this+medialistsize);
        if (media_list == null || media_list.isEmpty()) {
            return;
        }
        // Only the first media item is rendered; any further items are ignored.
        GetAdListItemImageItem getAdListItemImageItem = media_list.get(0);
        type = getAdListItemImageItem.getType();
        if (type == 0) {
            return;
        }
        // The layout holds both templates; one is shown, the other set GONE, and mainView points
        // at the visible one for every later lookup.
        if (size == ShowAdViewNative.TYPE_SMALL) {
            inflate.findViewById(R.id.self_template_small).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.self_template_medium).setVisibility(View.GONE);
            mainView = inflate.findViewById(R.id.self_template_small);
        } else {
            inflate.findViewById(R.id.self_template_small).setVisibility(View.GONE);
            inflate.findViewById(R.id.self_template_medium).setVisibility(View.VISIBLE);
            mainView = inflate.findViewById(R.id.self_template_medium);
        }

        TextView primary = mainView.findViewById(R.id.primary);
        TextView secondary = mainView.findViewById(R.id.secondary);
        ImageView icon = mainView.findViewById(R.id.icon);
        Button cta = mainView.findViewById(R.id.cta);

        primary.setText(adListItem.getTitle());
        if (TextUtils.isEmpty(adListItem.getContent())) {
            secondary.setVisibility(View.GONE);
        } else {
            secondary.setText(adListItem.getContent());
            secondary.setVisibility(View.VISIBLE);
        }
        cta.setText(adListItem.getButton_content());
        // The icon URL is resolved against the ad domain by UIUtil.getAvalidUrl and rounded with
        // adRadius, which is 0 from the single-argument showSelfNativeAd.
        Glide.with(context).load(UIUtil.getAvalidUrl(Contrl.getAdDomain(context), adListItem.getIcon()))
                .apply(new RequestOptions().transform(new GlideRoundTransform(context, adRadius)))
                .into(icon);

        // The small template has no media area, so only its ctaParent gets the click handler; the
        // medium template uses the differently named cta_parent and also fills the media area.
        if (size == ShowAdViewNative.TYPE_SMALL) {
            LinearLayout cta_parent = (LinearLayout) mainView.findViewById(R.id.ctaParent);
            cta_parent.setOnClickListener(v -> clickAd());
        } else {
            FrameLayout media_view = (FrameLayout) mainView.findViewById(R.id.media_view);
            LinearLayout linearLayout = (LinearLayout) mainView.findViewById(R.id.cta_parent);
            linearLayout.setOnClickListener(v -> clickAd());
            simpleExoPlayerView = (PlayerView) mainView.findViewById(R.id.player_view);
            avImg = (ImageView) media_view.findViewById(R.id.av_img);
            if (type == 2) {
                String durl = getAdListItemImageItem.getUrl();
                simpleExoPlayerView.setVisibility(View.VISIBLE);
                avImg.setVisibility(View.GONE);

                // Unlike the icon and image URLs, the thumbnail and video paths are appended
                // straight to the ad domain rather than passed through getAvalidUrl.
                thumb = Contrl.getAdDomain(context) + getAdListItemImageItem.getThumb();
                Uri videoURI = Uri.parse(Contrl.getAdDomain(context) + durl);
                // Releasing the earlier player before replacing the field means showing the ad
                // again does not leave a second player running.
                if (mSimpleExoPlayer != null) {
                    mSimpleExoPlayer.release();
                }
                mSimpleExoPlayer = MediaPlay.playM3u8(context, simpleExoPlayerView, videoURI, videoRendererEventListener);
                Log.i(TAG, "showSelfNativeContent mSimpleExoPlayer = "+mSimpleExoPlayer+" this = "+this);
                // The global mute setting is applied only once, when the player is created, by
                // setting its volume to 0.
                if (AdUtils.getInstance().isMute()) {
                    mSimpleExoPlayer.setVolume(0f);
                }
            } else {
                avImg.setVisibility(View.VISIBLE);
                simpleExoPlayerView.setVisibility(View.GONE);
                Glide.with(context).load(UIUtil.getAvalidUrl(Contrl.getAdDomain(context), getAdListItemImageItem.getUrl())).into(avImg);
            }
        }

        // Reached only when rendering completed, so the show event is reported once the views are
        // filled.
        reportShowEvent(inflate);
    }

    public int getAdSize() {
        return adSize;
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scroll events drive play/pause by visibility. close(), detachment and the end of
        // playback remove this listener.
        getViewTreeObserver().addOnScrollChangedListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(listener);
        super.onDetachedFromWindow();
    }

    /**
     * On each scroll a detached view (null parent) closes itself; otherwise playback follows
     * getGlobalVisibleRect, playing while any part of the view is on screen and pausing once none
     * is.
     */
    ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            final ViewParent parent = AdSelfNative.this.getParent();
            Log.i(TAG, "onDetachedFromWindow this = " + this + "  parent = " + parent);
            if (parent == null) {
                close();
                getViewTreeObserver().removeOnScrollChangedListener(listener);
            } else {
                Rect rect = new Rect();
                boolean globalVisibleRect = AdSelfNative.this.getGlobalVisibleRect(rect);
                if (globalVisibleRect) {
                    setPlayPause(true);
                } else {
                    setPlayPause(false);
                }
            }
        }
    };

    /**
     * Only video ads react. A null player closes the whole ad instead of pausing, and isOnStop
     * turns a play request into a pause so a stopped activity never resumes the video.
     */
    private void setPlayPause(boolean play) {
        if (type != 2) {
            return;
        }
        Log.i(TAG, "setPlayPause type = "+type + " mSimpleExoPlayer = "+mSimpleExoPlayer+" this = "+this);
        if (mSimpleExoPlayer == null) {
            close();
            return;
        }
        if (isOnStop) {
            play = false;
        }
        Log.i(TAG, "setPlayPause play = " + play);
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(play);
        }
    }

    /**
     * Returns a new listener on each call; onStart re-checks on-screen visibility the same way the
     * scroll listener does, and onStop pauses, while the other callbacks only log.
     */
    @Override
    public LifeListener getLifeListener() {
        return new LifeListener() {
            @Override
            public void onStart() {
                isOnStop = false;
                Log.d(TAG, "onStart");
                Rect rect = new Rect();
                boolean globalVisibleRect = AdSelfNative.this.getGlobalVisibleRect(rect);
                if (globalVisibleRect) {
                    setPlayPause(true);
                } else {
                    setPlayPause(false);
                }
            }

            @Override
            public void onStop() {
                isOnStop = true;
                Log.d(TAG, "onStop");
                setPlayPause(false);
            }

            @Override
            public void onResume() {
                Log.d(TAG, "onResume");
            }

            @Override
            public void onPause() {
                Log.d(TAG, "onPause");
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                Log.d(TAG, "onCreate");
            }

            @Override
            public void onDestroy() {
                Log.d(TAG, "onDestroy");
            }
        };
    }

    /**
     * Uses the default layout with an icon corner radius of 0.
     */
    public void showSelfNativeAd(int unitid) {
        showSelfNativeAd(unitid, R.layout.view_native_self, 0);
    }

    /**
     * Records unitid even when adListItem is null, in which case nothing is rendered; a layoutId
     * of 0 selects the default layout.
     */
    public void showSelfNativeAd(int unitid, int layoutId, int adRadius) {
        this.unitid = unitid;
        if (adListItem != null) {
            if (layoutId == 0) {
                // 使用默认样式
                showSelfNativeContent(R.layout.view_native_self, this.adSize, adRadius);
            } else {
                showSelfNativeContent(layoutId, this.adSize, adRadius);
            }
        }
    }
}
