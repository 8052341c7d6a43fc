package com.mimelix.coloring.princess;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The looping background music, played while the music setting is on.
 */
public class MediaPlayerSoundAndMusic {

    MediaPlayer music;

    public void instializeMusic(Context context, int rawId) {
        // create returns null for music that can't be played: then there is no music.
        music = MediaPlayer.create(context, rawId);
        if (music != null) {
            music.setLooping(true);
        }
    }

    public void startMainMusic() {
        if (music != null && MyConstant.MUSIC_SETTING && !music.isPlaying()) {
            music.start();
        }
    }

    public void pauseMainMusic() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    public void destroyMusic() {
        if (music != null) {
            music.release();
            music = null;
        }
    }
}
