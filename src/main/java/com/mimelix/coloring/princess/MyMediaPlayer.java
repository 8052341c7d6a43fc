package com.mimelix.coloring.princess;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays short sounds once, one at a time, while the sound setting is on.
 */
public class MyMediaPlayer {

    private final Context context;
    MediaPlayer player;

    public MyMediaPlayer(Context context) {
        this.context = context;
    }

    public void playSound(int rawId) {
        if (!MyConstant.SOUND_SETTING) {
            return;
        }
        StopMp();
        // create returns null for a sound that can't be played: then there is no sound.
        player = MediaPlayer.create(context, rawId);
        if (player != null) {
            player.start();
        }
    }

    public void StopMp() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
