package com.bridatix.camera.widget.media;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The play controls of the media package. Callers use it for its page types
 * (VideoMediaController.PageType.EXPAND / SHRINK), which are SDKVideoController's.
 */
public class VideoMediaController extends SDKVideoController {

    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
