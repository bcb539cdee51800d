/*
 * Displays a self-served full-screen ad, either video or image, inside the layout_reward container
 * of a host activity. initAdInterstitial must be called first: it stores the unit id and activity,
 * finds the container, and runs initView, which inflates the layout and hands off to getSelfAdData
 * to start playback or load the image. A countdown gates the close button; for images it starts at
 * once, and for video it starts when the player is ready or fails. close tears everything down,
 * notifies the listener and finishes the host activity, while the life listener pauses and resumes
 * the video with the activity.
 */
package com.syvitia.android.ad.view;

import com.cylerix.android.keepclean.lite.R;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.syvitia.android.ad.common.MediaPreloadUtils;
import com.syvitia.android.ad.common.UIUtil;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;

public class AdSelfInterstitial extends BaseView {
    private static String TAG = "AdInterstitial";
    /**
     * Host activity, finished on close.
     */
    private Activity activity;
    private CountDownTimer countDownTimer;
    private ProgressBar mProgressBar;
    private ViewGroup parent;
    private SimpleExoPlayer mSimpleExoPlayer;
    private ImageView avImg;
    private TextView tv_countdown;
    private PlayerView simpleExoPlayerView;
    /**
     * Seconds to count down for a video ad, read in getSelfAdData and used when the player becomes
     * ready or fails.
     */
    private int duration; // 倒计时，只针对视频广告

    public AdSelfInterstitial(Context context, GetAdListItem getAdListItem, IGoogleAdmob iGoogleAdmob) {
        super(context, getAdListItem, iGoogleAdmob);
    }

    /**
     * Requires initView to have looked up the views. A non-empty video URL wins over the image
     * URL; if both are empty, nothing is shown, but the click handler and show report are still
     * set.
     */
    private void getSelfAdData() {
        Context context = UIUtil.getAvalidContext(getContext());
        if (context == null) return;
        String videoUrl = adListItem.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            duration = adListItem.getDuration();
            simpleExoPlayerView.setVisibility(View.VISIBLE);
            // Relative paths get the ad domain prefixed, and the prefix check also lets https URLs
            // through; for example, /v/a.m3u8 becomes the domain followed by /v/a.m3u8.
            if (!videoUrl.startsWith("http")) {
                videoUrl = Contrl.getAdDomain(context) + videoUrl;
            }
            Uri uri = Uri.parse(videoUrl);
            mProgressBar.setVisibility(View.VISIBLE);
            mSimpleExoPlayer = MediaPlay.playM3u8(context, simpleExoPlayerView, uri, videoRendererEventListener);
            if (AdUtils.getInstance().isMute()) {
                mSimpleExoPlayer.setVolume(0);
            }
            // Fetches the thumbnail ahead of time, since it replaces the video when playback ends.
            MediaPreloadUtils.preloadImage(context, Contrl.getAdDomain(context) + adListItem.getThumb());
        } else {
            String imageUrl = adListItem.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                avImg.setVisibility(View.VISIBLE);
                if ((context = UIUtil.getAvalidContext(context)) != null) {
                    Glide.with(context).load(UIUtil.getAvalidUrl(Contrl.getAdDomain(context), imageUrl)).into(avImg);
                }
                // Image ads start the countdown right away; video ads wait for the player listener
                // below.
                showCountdown(adListItem.getDuration());
            }
        }
        findViewById(R.id.frame_layout).setOnClickListener(v -> clickAd());
        reportShowEvent(this);
    }

    /**
     * With no ad item, the container is hidden and nothing is inflated.
     */
    private void initView() {
        if (adListItem == null) {
            if (parent != null) {
                parent.setVisibility(GONE);
            }
            return;
        }
        inflate(getContext(), R.layout.activity_interstitialad, this);
        mainView = findViewById(R.id.frame_layout);
        // This view becomes the container's only child.
        if (parent != null) {
            parent.removeAllViews();
            parent.setVisibility(VISIBLE);
            parent.addView(this);
        }

        avImg = (ImageView) findViewById(R.id.av_img);
        tv_countdown = (TextView) findViewById(R.id.tv_countdown);
        simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        getSelfAdData();

        // Tapping the countdown text closes the ad before the countdown ends.
        tv_countdown.setOnClickListener(v -> {
            close();
        });

    }

    /**
     * Drives the video side: READY hides the spinner and starts the countdown, ENDED pauses and
     * swaps in the thumbnail, and errors still start the countdown so the ad can be closed.
     */
    Player.EventListener videoRendererEventListener = new Player.EventListener() {


        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            // 时间轴源和/或时间轴中的源已更改。
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // 有关播放器加载状态的通知。
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // 当前轨道群组已更改，或者所选轨道已更改
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // 播放器的播放状态已更改，包括播放/暂停状态
            switch (playbackState) {
                case Player.STATE_IDLE: // 1
                    Log.i(TAG, "ExoPlayer idle!");
                    break;
                case Player.STATE_BUFFERING: // 2
                    Log.i(TAG, "Playback buffering!");
                    break;
                case Player.STATE_READY: // 3
                    mProgressBar.setVisibility(View.GONE);
                    // showCountdown ignores repeat calls, so READY after a rebuffer does not
                    // restart the timer.
                    showCountdown(duration);
                    break;
                case Player.STATE_ENDED: // 4
                    Log.i(TAG, "Playback ended!");
                    setPlayPause(false);
                    String thumb = adListItem.getThumb();
                    // Without a thumbnail, the player view stays visible after the end.
                    if (!TextUtils.isEmpty(thumb)) {
                        avImg.setVisibility(View.VISIBLE);
                        simpleExoPlayerView.setVisibility(View.GONE);
                        Context context = UIUtil.getAvalidContext(getContext());
                        if (context != null) {
                            // Uses plain concatenation here, unlike the getAvalidUrl call on the
                            // image path.
                            Glide.with(context).load(Contrl.getAdDomain(context) + thumb).into(avImg);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.e(TAG, "Playback error", error);
            mProgressBar.setVisibility(View.GONE);
            // Starting the countdown on error keeps the ad closable even when the video never
            // plays.
            showCountdown(duration);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
        }

    };

    private void setPlayPause(boolean play) {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(play);
        }
    }

    /**
     * Creates and starts the timer only once, so later calls do nothing. It ticks each second
     * showing whole seconds left, rounded down; for example, 4500 ms left shows 4s. A duration of
     * 0 finishes almost at once.
     */
    private void showCountdown(int couttime) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(couttime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String message = String.valueOf((int) (millisUntilFinished / 1000));
                    tv_countdown.setText(message + "s");
                }

                @Override
                public void onFinish() {
                    tv_countdown.setVisibility(View.GONE);
                    // The close image appears only after the countdown ends.
                    findViewById(R.id.img_close).setVisibility(View.VISIBLE);
                    findViewById(R.id.img_close).setOnClickListener(v -> {
                        close();
                    });
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Cancelling the timer first keeps onFinish from running after the ad is gone. The player is
     * stopped and released before the host activity is finished. Always returns true.
     */
    @Override
    public boolean close() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (parent != null) {
            parent.removeView(this);
            parent.setVisibility(GONE);
        }
        if (iGoogleAdmob != null) {
            // Passes the constant 2 and the unit id given to initAdInterstitial.
            iGoogleAdmob.close(2, unitid);
        }
        if (mSimpleExoPlayer != null) {
            setPlayPause(false);
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
        }
        if (activity != null) {
            activity.finish();
        }
        super.isClose = true;
        closeAdReport();
        return true;
    }

    /**
     * Video follows the host lifecycle: it plays on start and pauses on stop, while the other
     * callbacks only log.
     */
    @Override
    public LifeListener getLifeListener() {
        return new LifeListener() {
            @Override
            public void onCreate(Bundle bundle) {
                Log.d(TAG, "onCreate");
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart");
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
            }
        };
    }

    /**
     * The activity needs a view with id layout_reward; without it, initView still inflates and
     * starts the ad but attaches this view nowhere.
     */
    public void initAdInterstitial(int type, Activity activity) {
        unitid = type;
        this.activity = activity;
        parent = activity.findViewById(R.id.layout_reward);
        initView();
    }

    public AdSelfInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSelfInterstitial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
