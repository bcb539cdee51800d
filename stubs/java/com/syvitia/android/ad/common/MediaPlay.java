package com.syvitia.android.ad.common;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: plays an ad video in the given view. */
public class MediaPlay {
    public static SimpleExoPlayer playM3u8(Context context, PlayerView view, Uri uri, Player.EventListener listener) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(listener);
        view.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
        return player;
    }
}
