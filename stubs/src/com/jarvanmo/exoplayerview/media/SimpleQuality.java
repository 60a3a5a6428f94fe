// Stand-in for the ExoPlayerView library (not served by any registry): one quality choice.
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

public class SimpleQuality implements ExoMediaSource.Quality {
    private final CharSequence name;
    private final Uri uri;

    public SimpleQuality(CharSequence name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }
}
