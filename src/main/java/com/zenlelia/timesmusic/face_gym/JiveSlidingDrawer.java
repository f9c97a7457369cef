package com.zenlelia.timesmusic.face_gym;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The drawer that holds the audio player's controls.
 */
public class JiveSlidingDrawer extends LinearLayout {

    public JiveSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
