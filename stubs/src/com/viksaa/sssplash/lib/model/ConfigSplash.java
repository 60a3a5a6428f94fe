// Stand-in for the AwesomeSplash library (not served by any registry): only the members this app
// calls. The stand-in draws no path, so the path settings are taken and left unused.
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {
    private int backgroundColor;
    private int animCircularRevealDuration;
    private int logoSplash;
    private int animLogoSplashDuration;
    private Techniques animLogoSplashTechnique;

    /** A colour resource id. */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getAnimCircularRevealDuration() {
        return animCircularRevealDuration;
    }

    public void setAnimCircularRevealDuration(int animCircularRevealDuration) {
        this.animCircularRevealDuration = animCircularRevealDuration;
    }

    /**
     * Empty, as are the other setters without a field: the reveal flags, original size and path
     * settings are dropped here, where the library's ConfigSplash keeps them for its reveal and
     * path drawing.
     */
    public void setRevealFlagX(int revealFlagX) {
    }

    public void setRevealFlagY(int revealFlagY) {
    }

    /** A drawable resource id. */
    public int getLogoSplash() {
        return logoSplash;
    }

    public void setLogoSplash(int logoSplash) {
        this.logoSplash = logoSplash;
    }

    public int getAnimLogoSplashDuration() {
        return animLogoSplashDuration;
    }

    public void setAnimLogoSplashDuration(int animLogoSplashDuration) {
        this.animLogoSplashDuration = animLogoSplashDuration;
    }

    public Techniques getAnimLogoSplashTechnique() {
        return animLogoSplashTechnique;
    }

    public void setAnimLogoSplashTechnique(Techniques animLogoSplashTechnique) {
        this.animLogoSplashTechnique = animLogoSplashTechnique;
    }

    public void setOriginalHeight(int originalHeight) {
    }

    public void setOriginalWidth(int originalWidth) {
    }

    public void setAnimPathStrokeDrawingDuration(int animPathStrokeDrawingDuration) {
    }

    public void setPathSplashStrokeSize(int pathSplashStrokeSize) {
    }

    public void setPathSplashStrokeColor(int pathSplashStrokeColor) {
    }

    public void setAnimPathFillingDuration(int animPathFillingDuration) {
    }

    public void setPathSplashFillColor(int pathSplashFillColor) {
    }
}
