/*
 * Shows a full-screen rewarded ad from the ad item. initAdRewarded stores the unit id and host
 * container, then initView inflates the layout into this view, mounts it in the container and
 * calls getSelfAdData, which fills the texts and icon and starts video playback for sub type 1.
 * Once the video is ready, the player listener starts a countdown. When the countdown finishes or
 * the video ends, the reward is reported once, the close button appears and any ad images replace
 * the video as a rotating banner. Lifecycle callbacks pause and resume the player and countdown
 * through setPlay, and close releases the player, stops the timer and reports a missed reward if
 * none was earned.
 */
package com.syvitia.android.ad.view;

import com.cylerix.android.keepclean.lite.R;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.common.CountDownTimer;
import com.syvitia.android.ad.common.MediaPlay;
import com.syvitia.android.ad.common.UIUtil;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.GetAdListItemImageItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.youth.banner.Banner;

import java.util.List;

public class AdSelfRewarded extends BaseView {
    private static String TAG = "AdRewarded";
    /**
     * Set once the reward countdown finishes; callers read it through isVedioPlayFinish.
     */
    private boolean isVedioPlayFinish = false;
    /**
     * Guards the reward report so it is sent once, whether the countdown finishes or playback ends
     * first; close checks it to report a missed reward instead.
     */
    private boolean isEarnedReward = false;
    /**
     * Set when the user taps the countdown to leave early, so onStart does not resume playback
     * while the close flow runs; setPlay(true) clears it.
     */
    private boolean isDialogPause = false;
    private ViewGroup parent;
    private ImageView icon;
    private PlayerView player;
    private ProgressBar mProgressBar;
    private ViewGroup bottom_layout;
    private TextView primary,secondary;
    private Button cta;
    private Banner viewpager;
    private CountDownTimer countDownTimer;
    /**
     * Reward length in seconds from the ad item; the countdown runs for duration * 1000 ms, so 15
     * gives 15000 ms.
     */
    private int duration;
    private TextView tv_countdown;
    private ImageView img_sound;

    /**
     * Created by MediaPlay.playM3u8 in getSelfAdData and stays null for ads that are not sub type
     * 1, which is why setPlay and close check it.
     */
    private SimpleExoPlayer mSimpleExoPlayer;

    /**
     * Drives the reward flow from player state; only the ready and ended states act, and the other
     * callbacks only log or do nothing.
     */
    Player.EventListener videoRendererEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            Log.i(TAG, "onTimelineChanged");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.i(TAG, "onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i(TAG, "onLoadingChanged");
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

                case Player.STATE_READY:
                    // Video is ready: hide the loader and start the reward countdown
                    mProgressBar.setVisibility(View.GONE);
                    // The ready state can repeat after buffering; showCountdown builds the timer
                    // only while it is null, so a repeat does not create a second one.
                    showCountdown();
                    break;

                case Player.STATE_ENDED:
                    Log.i(TAG, "Playback ended!");
                    // Calls the timer's finish handler directly, so the reward is granted when the
                    // video ends even if the countdown has not reached zero; isEarnedReward keeps
                    // the handler's work from running twice.
                    if(countDownTimer!=null)
                       countDownTimer.onFinish(0);
                    setPlay(false);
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
        public void onPlayerError(ExoPlaybackException playbackException) {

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

    public AdSelfRewarded(Activity activity, GetAdListItem adListItem, IGoogleAdmob iGoogleAdmob) {
        super(activity, adListItem, iGoogleAdmob);
    }
    public AdSelfRewarded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSelfRewarded(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the ad card and starts video only for sub type 1; other sub types go straight to the
     * show report. If no usable context is found, the method returns before reporting the show.
     */
    private void getSelfAdData() {
        if(adListItem.getSub_type()== 1){

            String url = adListItem.getVideoUrl();
            duration = adListItem.getDuration();

            bottom_layout.setVisibility(View.VISIBLE);
            player.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            Context context = UIUtil.getAvalidContext(getContext());
            if(context == null){
                return;
            }

            String domain = Contrl.getAdDomain(context);

            Glide.with(context).load(UIUtil.getAvalidUrl(domain, adListItem.getIcon())).into(icon);
            primary.setText(adListItem.getTitle());
            secondary.setText(adListItem.getContent());
            cta.setText(adListItem.getButton_content());

            // The icon and video paths are both resolved against the ad domain through
            // UIUtil.getAvalidUrl.
            Uri mp4VideoUri =Uri.parse(UIUtil.getAvalidUrl(domain,url));

            mSimpleExoPlayer=MediaPlay.playM3u8(context ,player,mp4VideoUri,videoRendererEventListener);

            // Saving the volume before muting lets the sound button restore the same level later.
            isMute = AdUtils.getInstance().isMute();
            if(isMute){
                volume = mSimpleExoPlayer.getVolume();
                mSimpleExoPlayer.setVolume(0);
            }

            findViewById(R.id.frame_layout).setOnClickListener(v -> clickAd());
        }

        reportShowEvent(this);

    }


    /**
     * Needs parent and unitid from initAdRewarded. With no ad item it hides the container and
     * builds nothing, so every view field stays null.
     */
    private void initView(){

        if(adListItem==null){
            parent.setVisibility(View.GONE);
            return;
        }

        inflate(getContext(), R.layout.activity_rewardedad,this);
        mainView = findViewById(R.id.frame_layout);
        // Replaces whatever the container held with this view.
        parent.removeAllViews();
        parent.addView(this);
        parent.setVisibility(View.VISIBLE);
        icon = findViewById(R.id.icon);
        tv_countdown = findViewById(R.id.tv_countdown);
        player = findViewById(R.id.player_view);
        mProgressBar =  findViewById(R.id.progressBar);
        bottom_layout =findViewById(R.id.bottom_layout);

        primary = findViewById(R.id.primary);
        secondary =  findViewById(R.id.secondary);
        cta =  findViewById(R.id.cta);

        viewpager = findViewById(R.id.viewpager);
        img_sound = findViewById(R.id.img_sound);

        getSelfAdData();


        // Tapping the countdown leaves before the reward: closeRewarded gets false, and
        // isDialogPause keeps onStart from restarting playback meanwhile.
        tv_countdown.setOnClickListener((view) ->{
            Log.e(TAG, "未看完广告，关闭，弹窗" );
            isDialogPause = true;
            iGoogleAdmob.closeRewarded(this,false);
        });

        findViewById(R.id.cta).setOnClickListener((view) ->{
            clickAd();
        });
    }




    /**
     * Builds and starts the countdown at most once and sets up the sound toggle with it.
     */
    private void showCountdown(){
        if(countDownTimer==null){

            img_sound.setVisibility(View.VISIBLE);
            img_sound.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles mute, saving the current volume before zeroing it so that unmuting
                    // restores the same level.
                    if(isMute){
                        isMute = false;
                        mSimpleExoPlayer.setVolume(volume);
                        img_sound.setImageDrawable(getResources().getDrawable(R.drawable.speak));
                    }else{
                        isMute = true;
                        volume = mSimpleExoPlayer.getVolume();
                        mSimpleExoPlayer.setVolume(0);
                        img_sound.setImageDrawable(getResources().getDrawable(R.drawable.muted));
                    }
                }
            });


            countDownTimer = new CountDownTimer(duration * 1000, 1000) {
                @Override
                public void onFinish(long millisUntilFinished) {

                    // Reports the earned reward with flag 1, then hides the countdown and sound
                    // button and shows the close button, which notifies with true before closing.
                    if(!isEarnedReward) {
                        isEarnedReward = true;
                        ServerApi.excitationEvent(getContext(), adListItem, unitid, ServerApi.SELFSOURCE, null, 1);

                        img_sound.setVisibility(View.GONE);
                        tv_countdown.setVisibility(View.GONE);
                        isVedioPlayFinish = true;
                        findViewById(R.id.img_close).setVisibility(View.VISIBLE);
                        findViewById(R.id.img_close).setOnClickListener((v) ->{
                            iGoogleAdmob.closeRewarded(AdSelfRewarded.this,true);
                            close();
                        });

                        // After the video, show the ad images as a banner if there are any
                        List<GetAdListItemImageItem> listImg = adListItem.getImageList();
                        // Without images, the player view stays in place.
                        if(listImg!=null&&listImg.size()>0){
                            player.setVisibility(View.GONE);
                            viewpager.setVisibility(View.VISIBLE);

                            viewpager.setBannerStyle(1);
                            viewpager.setImageLoader(new GlideImageLoader());
                            viewpager.setImages(listImg);
                            viewpager.setIndicatorGravity(6);
                            viewpager.setDelayTime(2000);
                            viewpager.start();
                            viewpager.setOnBannerListener((position) ->{
                                clickAd();
                            });
                        }
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows seconds counted from the start. With duration 15 and 12000 ms left, i
                    // is 15 - 12 = 3 and the label reads 3s; nothing is written while i is 0.
                    int i = (int) (duration - millisUntilFinished / 1000);
                    if (i > 0) {
                        String t = String.valueOf(i);
                        tv_countdown.setText(t + "s");
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Mute state and the volume to restore on unmute, shared by getSelfAdData and the sound
     * button.
     */
    private boolean isMute = false;
    private float volume = 0;

    @Override
    public boolean close() {
        parent.removeView(this);
        parent.setVisibility(View.GONE);
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.release();
        }
        closeAdReport();

        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        if (!isEarnedReward) {
            ServerApi.excitationEvent(getContext(), adListItem, unitid, ServerApi.SELFSOURCE, null, 0);
        }
        isClose =true;
        return true;
    }


    @Override
    public LifeListener getLifeListener() {
        // The host forwards activity lifecycle events here. Stopping pauses the player and
        // countdown, and starting resumes them unless the early-close flow set isDialogPause.
        return new LifeListener() {
            @Override
            public void onCreate(Bundle bundle) {
                Log.d(TAG, "onCreate");
            }
            @Override
            public void onStart() {
                Log.d(TAG, "onStart");
                if (!isDialogPause) {
                    setPlay(true);
                }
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
                setPlay(false);
            }
            @Override
            public void onDestroy() {
                Log.d(TAG, "onDestroy");
            }
        };
    }


    /**
     * Must run first, since initView and close use the parent and the reports use unitid.
     */
    public void initAdRewarded(int unitid,ViewGroup parent){
        this.unitid = unitid;
        this.parent = parent;
        initView();

    }

    public boolean isVedioPlayFinish() {
        return isVedioPlayFinish;
    }

    /**
     * Calls setPlayWhenReady only when the value changes. Resuming also clears isDialogPause and
     * restarts the countdown; pausing cancels it.
     */
    public void setPlay(boolean playWhenReady) {
        if(mSimpleExoPlayer!=null&&mSimpleExoPlayer.getPlayWhenReady() !=playWhenReady)
            mSimpleExoPlayer.setPlayWhenReady(playWhenReady);
        if (countDownTimer != null) {
            if (playWhenReady) {
                isDialogPause = false;
                countDownTimer.start();
            } else {
                countDownTimer.cancel();
            }
        }
    }
}
