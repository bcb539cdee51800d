/*
 * Shows a self-served splash ad inside the host activity's `layout_reward` container and controls
 * when it may be closed. `initAdSelfSplash` stores the unit id and activity, finds that container
 * and calls `initView`. `initView` inflates the layout, makes this view the container's only child
 * and calls `getSelfAdData`, which plays a video or loads an image and then applies the splash
 * theme. A countdown of at least 3 seconds starts at once for images, or when the player is ready
 * or fails for videos; when it finishes, it reveals the arrow and wires `rl_go_app` to `close()`.
 * The lifecycle listener plays and pauses the video with the activity's start and stop, and frees
 * the player on destroy.
 */
package com.syvitia.android.ad.view;

import com.cylerix.android.keepclean.lite.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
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
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.mode.SplashTheme;

public class AdSelfSplashView extends BaseView {
    private static String TAG = "AdSelfSplash";

    /**
     * Host activity set by `initAdSelfSplash`; `initView` uses it to make the window full screen,
     * so it must be set before `initView` runs.
     */
    protected Activity activity;
    /**
     * Container with id `layout_reward` in the activity; its old children are removed so this ad
     * replaces them, and it is hidden when there is no ad item.
     */
    protected ViewGroup parent;
    private ImageView avImg;
    /**
     * Countdown length in seconds from the item's `count_down`, raised to 3 before any countdown
     * starts.
     */
    private int duration;
    private PlayerView simpleExoPlayerView;
    private ProgressBar mProgressBar, pb_wait;
    private SimpleExoPlayer mSimpleExoPlayer;
    private ImageView img_sound, img_close;
    private boolean isMute = false;
    /**
     * Player volume saved just before muting, so unmuting can restore it; for example 1.0 is
     * saved, the volume is set to 0, and unmuting sets it back to 1.0.
     */
    private float volume = 0;
    /**
     * Created on the first `showCountdown` call only; later calls return while it is non-null, so
     * a repeated READY state cannot restart it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Constructor used by the ad code; `BaseView` stores the item and callback and makes the
     * report uuid.
     */
    public AdSelfSplashView(Context context, GetAdListItem adListItem, IGoogleAdmob iGoogleAdmob) {
        super(context, adListItem, iGoogleAdmob);
    }

    /**
     * The inflation constructors leave `adListItem` null, so `initView` only hides the container.
     */
    public AdSelfSplashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSelfSplashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //获取自拉广告数据
    private void getSelfAdData() {
        // A non-empty video URL selects the video path; otherwise the image path runs. A URL that
        // does not start with "http" is appended to the ad domain from `Contrl`.
        String video_url = adListItem.getVideoUrl();
        if (!TextUtils.isEmpty(video_url)) {
            // In the video path no countdown starts here; the player listener starts it on READY
            // or on error.
            duration = adListItem.getCount_down();
            simpleExoPlayerView.setVisibility(View.VISIBLE);
            Uri videoUri;
            if (!video_url.startsWith("http")) {
                video_url = Contrl.getAdDomain(getContext()) + video_url;
            }
            videoUri = Uri.parse(video_url);

            // The progress bar stays visible while the video buffers and is hidden by the listener
            // on READY or on error.
            mProgressBar.setVisibility(View.VISIBLE);
            mSimpleExoPlayer = MediaPlay.playM3u8(getContext(), simpleExoPlayerView, videoUri, videoRendererEventListener);

            img_sound.setVisibility(VISIBLE);
            img_sound.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchSound();
                }
            });
            //获取静音设置
            isMute = AdUtils.getInstance().isMute();
            // The volume is saved before it is set to 0, so `switchSound` can restore it later;
            // the icon follows the stored mute setting.
            if (isMute) {
                volume = mSimpleExoPlayer.getVolume();
                mSimpleExoPlayer.setVolume(0);
                img_sound.setImageDrawable(getResources().getDrawable(R.drawable.muted));
            } else {
                img_sound.setImageDrawable(getResources().getDrawable(R.drawable.speak));
            }
        } else {
            // `duration` is read only when the image URL is non-empty; otherwise it keeps its
            // current value, 0 at first, and is then raised to 3.
            String url = adListItem.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                avImg.setVisibility(View.VISIBLE);
                Context context = UIUtil.getAvalidContext(getContext());
                if (context != null) {
                    Glide.with(context)
                            .load(UIUtil.getAvalidUrl(Contrl.getAdDomain(context), url))
                            .into(avImg);
                }
                duration = adListItem.getCount_down();
            }
            // Enforces a 3-second minimum: a `count_down` of 0 or 2 becomes 3, while 5 stays 5.
            if (duration < 3) {
                duration = 3;
            }
            showCountdown(duration);
        }
        // A tap anywhere on the frame opens the ad's target through `clickAd`.
        findViewById(R.id.frame_layout).setOnClickListener(v -> {
            clickAd();
        });
        // The show is reported as soon as loading starts, not when the media is ready.
        reportShowEvent(this);
    }

    private void initView() {
        // Without an ad item nothing is inflated, and the container is hidden.
        if (adListItem == null) {
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
            return;
        }
        RelativeLayout.inflate(getContext(), R.layout.view_self_splash, this);
        mainView = findViewById(R.id.frame_layout);

        // The container is cleared and made transparent so that this view is its only visible
        // content.
        if (parent != null) {
            parent.removeAllViews();
            parent.setVisibility(View.VISIBLE);
            parent.setBackgroundColor(getResources().getColor(R.color.transparent));
            parent.addView(this);
        }
        avImg = findViewById(R.id.av_img);
        simpleExoPlayerView = findViewById(R.id.player_view);
        mProgressBar = findViewById(R.id.progressBar);
        img_sound = findViewById(R.id.img_sound);
        img_close = findViewById(R.id.img_close);
        pb_wait = findViewById(R.id.pb_wait);

        //获取自拉广告数据
        getSelfAdData();
        // The theme is applied after the media setup; each theme field that is null or 0 leaves
        // the layout's own value in place.
        ImageView iconView = findViewById(R.id.icon);
        TextView titleView = findViewById(R.id.primary);
        TextView loading = findViewById(R.id.secondary);
        View rootView = findViewById(R.id.splash_root);
        SplashTheme splashTheme = adListItem.getSplashTheme();
        if (splashTheme != null) {
            if (splashTheme.background != null) {
                ViewCompat.setBackground(rootView, splashTheme.background);
            }
            FrameLayout layout_top = findViewById(R.id.layout_top);
            if (splashTheme.appLayoutBackground != null) {
                ViewCompat.setBackground(layout_top, splashTheme.appLayoutBackground);
            }
            // A custom icon view replaces the whole top layout, so the icon, title and loading
            // text are left unset in that case.
            if (splashTheme.customIconView != null) {
                layout_top.removeAllViews();
                layout_top.addView(splashTheme.customIconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                Context context = UIUtil.getAvalidContext(getContext());
                if (context != null) {
                    Glide.with(context)
                            .load(splashTheme.icon)
                            .into(iconView);
                }
                titleView.setText(splashTheme.title);
                loading.setText(splashTheme.loading);
                // A color of 0 counts as unset and keeps the color from the layout.
                if (splashTheme.titleColor != 0) {
                    titleView.setTextColor(splashTheme.titleColor);
                }
                if (splashTheme.loadingColor != 0) {
                    loading.setTextColor(splashTheme.loadingColor);
                }
            }
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Only state changes and errors do anything here; the other callbacks are empty.
     */
    Player.EventListener videoRendererEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelection) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters params) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    Log.i(TAG, "ExoPlayer idle!");
                    break;
                case Player.STATE_BUFFERING:
                    Log.i(TAG, "Playback buffering!");
                    break;
                // READY can arrive again after buffering; `showCountdown` ignores repeat calls, so
                // the timer keeps running.
                case Player.STATE_READY:
                    mProgressBar.setVisibility(View.GONE);
                    if (duration < 3) {
                        duration = 3;
                    }
                    showCountdown(duration);
                    break;
                // At the end of playback the player pauses; if a thumbnail exists, it replaces the
                // player view. The thumbnail URL is joined straight onto the domain, unlike the
                // image path, which uses `getAvalidUrl`.
                case Player.STATE_ENDED:
                    Log.i(TAG, "Playback ended!");
                    setPlayPause(false);
                    String img_url = adListItem.getThumb();
                    if (!TextUtils.isEmpty(img_url)) {
                        avImg.setVisibility(VISIBLE);
                        simpleExoPlayerView.setVisibility(View.GONE);
                        Context context = UIUtil.getAvalidContext(getContext());
                        if (context != null) {
                            Glide.with(context).load(Contrl.getAdDomain(context) + img_url).into(avImg);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        // A playback error still starts the countdown, so the user can get past the splash.
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            mProgressBar.setVisibility(View.GONE);
            if (duration < 3) {
                duration = 3;
            }
            showCountdown(duration);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }
    };

    //MediaPlay
    private void setPlayPause(boolean play) {
        // Does nothing once `close` or `onDestroy` has released the player and set the field to
        // null.
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(play);
        }
    }

    //广告倒计时
    private void showCountdown(int time) {
        if (countDownTimer == null) {
            // Runs for `time` × 1000 ms with 1-second ticks, for example 5 seconds gives 5000 ms;
            // the ticks do nothing, and only `onFinish` acts.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Hides the wait spinner and shows the arrow; `close()` checks that arrow's
                    // visibility before it allows closing.
                    pb_wait.setVisibility(GONE);
                    img_close.setVisibility(VISIBLE);
                    img_close.setImageResource(R.drawable.ic_right_arrow_min);
                    SplashTheme splashTheme = adListItem.getSplashTheme();
                    if (splashTheme != null) {
                        TextView loading = findViewById(R.id.secondary);
                        // When the countdown ends, the theme's content text replaces the loading
                        // text.
                        loading.setText(splashTheme.content);
                        if (splashTheme.contentColor != 0) {
                            loading.setTextColor(splashTheme.contentColor);
                        }
                    }
                    //关闭按钮
                    findViewById(R.id.rl_go_app).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            close();
                        }
                    });
                }
            };
            countDownTimer.start();
        }
    }

    //切换静音
    private void switchSound() {
        // Toggles the mute state against the current player. The new state is not written back to
        // `AdUtils`, so it lasts only for this ad.
        if (isMute) {
            isMute = false;
            mSimpleExoPlayer.setVolume(volume);
            img_sound.setImageDrawable(getResources().getDrawable(R.drawable.speak));
        } else {
            isMute = true;
            volume = mSimpleExoPlayer.getVolume();
            mSimpleExoPlayer.setVolume(0);
            img_sound.setImageDrawable(getResources().getDrawable(R.drawable.muted));
        }
    }


    /**
     * Hook for subclasses; it runs after the player is released and before the close is reported.
     */
    protected void onClose() {

    }


    @Override
    public boolean close() {
        // Returns false while the arrow is hidden, that is, before the countdown finishes, so
        // callers can tell the ad did not close.
        if (img_close.getVisibility() == GONE) {
            return false;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (iGoogleAdmob != null) {
            // Tells the ad callback about the close, passing code 5 and the unit id.
            iGoogleAdmob.close(5, unitid);
        }

        // The player is stopped, released and set to null, so `setPlayPause` and `onDestroy` skip
        // it afterwards.
        if (mSimpleExoPlayer != null) {
            setPlayPause(false);
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
        }
        onClose();
        // Setting `isClose` stops the delayed show reports scheduled in
        // `BaseView.reportShowEvent`.
        isClose = true;
        closeAdReport();
        return true;
    }

    @Override
    public LifeListener getLifeListener() {
        // Returns a new listener object on each call.
        return new LifeListener() {

            @Override
            public void onCreate(Bundle savedInstanceState) {
                Log.d(TAG, "onCreate");
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart");
                // The video resumes when the activity starts and pauses when it stops.
                setPlayPause(true);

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
            public void onStop() {
                Log.d(TAG, "onStop");
                setPlayPause(false);
            }

            @Override
            public void onDestroy() {
                Log.d(TAG, "onDestroy");
                // On destroy, the timer is cancelled and the player released without the close
                // callback or the close report.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (mSimpleExoPlayer != null) {
                    mSimpleExoPlayer.release();
                    mSimpleExoPlayer = null;
                }
            }
        };
    }

    //参数赋值
    public void initAdSelfSplash(int unitid, Activity activity) {
        // Entry point after construction: it stores the unit id and activity, looks up the
        // container and builds the view; if the container is missing, this view is not added to
        // any parent.
        this.unitid = unitid;
        this.activity = activity;
        parent = this.activity.findViewById(R.id.layout_reward);
        initView();
    }
}
