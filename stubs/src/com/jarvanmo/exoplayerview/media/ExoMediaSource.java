// Stand-in for the ExoPlayerView library (not served by any registry): a video source and its
// quality choices.
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

public interface ExoMediaSource {
    Uri uri();

    interface Quality {
    }
}
