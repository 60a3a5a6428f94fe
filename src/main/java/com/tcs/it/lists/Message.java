/*
 * Holds one entry of a message thread: a sender name, the text, five further String fields, two
 * flags and an optional Bitmap. An object is built either empty, with every reference null and
 * both flags false, or fully through the ten-argument constructor, and any field can be changed
 * later through its setter.
 */
package com.tcs.it.lists;

import android.graphics.Bitmap;

public class Message {
    private String fromName, message;
    private boolean isSelf;
    private boolean isImageexists;
    /**
     * Only the Bitmap reference is stored, so this object and the caller share the same Bitmap
     * instance.
     */
    private Bitmap IMG;

    private String fedmode,feddate, refnumb, fedstat, fedpath;


    public Message() {
    }

    /**
     * The Strings come first, then the two booleans isSelf and isImageexists, then the image.
     * isImageexists is stored independently of IMG, so the flag can be true while IMG is null, or
     * the reverse.
     */
    public Message(String fromName, String message, String fedmode, String feddate,String refnumb,String fedstat,String fedpath, boolean isSelf,boolean isImageexists,Bitmap IMG) {
        this.fromName = fromName;
        this.message = message;
        this.fedmode = fedmode;
        this.feddate = feddate;
        this.refnumb = refnumb;
        this.fedstat = fedstat;
        this.fedpath = fedpath;

        this.isSelf = isSelf;
        this.IMG = IMG;
        this.isImageexists = isImageexists;
    }

    public Bitmap getIMG() {
        return IMG;
    }

    public void setIMG(Bitmap IMG) {
        this.IMG = IMG;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isImageexists() {
        return isImageexists;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setImageexists(boolean imageexists) {
        isImageexists = imageexists;
    }

    public String getFedmode() {
        return fedmode;
    }

    public void setFedmode(String fedmode) {
        this.fedmode = fedmode;
    }

    public String getFeddate() {
        return feddate;
    }

    public void setFeddate(String feddate) {
        this.feddate = feddate;
    }

    public String getRefnumb() {
        return refnumb;
    }

    public void setRefnumb(String refnumb) {
        this.refnumb = refnumb;
    }

    public String getFedstat() {
        return fedstat;
    }

    public void setFedstat(String fedstat) {
        this.fedstat = fedstat;
    }

    public String getFedpath() {
        return fedpath;
    }

    public void setFedpath(String fedpath) {
        this.fedpath = fedpath;
    }
}
