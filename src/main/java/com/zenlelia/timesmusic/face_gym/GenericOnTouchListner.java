/*
 * Holds the shared audio MediaPlayer and pauses it from the pause button; a null or stopped player
 * is left alone.
 */
package com.zenlelia.timesmusic.face_gym;

import android.media.MediaPlayer;
import android.view.View;

public class GenericOnTouchListner {

    // The shared audio player
    public static MediaPlayer mediaPlayer;

    public static void pauseButtonClick(View pauseButton) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
