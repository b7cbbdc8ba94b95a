/*
 * Plays one local music file at a time on a looping MediaPlayer. play stops and releases any
 * current player before creating another, and stop does nothing when no player is held.
 */
package com.bellerel.mk.general.common;

import android.media.MediaPlayer;

import com.bellerel.mk.second.servermode.music.AppMusic;

import java.io.IOException;

public class MusicPlayer{

    private MediaPlayer player = null;
    private AppMusic music;

    public void play(AppMusic music) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        this.music = music;
        stop();
        // Nothing to play without a local file, e.g. an album that has no music.
        if (music == null || StringUtils.isEmpty(music.getLocalFile())) return;
        player = new MediaPlayer();
        player.setDataSource(music.getLocalFile());
        // prepare is synchronous, so play blocks until the file is ready, and an IOException
        // reaches the caller.
        player.prepare();
        player.setLooping(true);
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            // Clearing the field lets the next play or stop see that no player is held.
            player = null;
        }
    }

}
