// Stand-in for the ExoPlayerView library (not served by any registry): only the members this app
// calls. The name and qualities are kept for a quality menu the stand-in player does not have.
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SimpleMediaSource implements ExoMediaSource {
    private final Uri uri;
    private String displayName;
    private List<Quality> qualities = new ArrayList<>();

    public SimpleMediaSource(String url) {
        uri = Uri.parse(url);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setQualities(List<Quality> qualities) {
        this.qualities = qualities;
    }

    @Override
    public Uri uri() {
        return uri;
    }
}
