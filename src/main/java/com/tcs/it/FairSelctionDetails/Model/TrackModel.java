package com.tcs.it.FairSelctionDetails.Model;

/**
 * Tracking spinner entry (FAIR_GETNEWTRACK: ID, TRACK); toString shows the track.
 */
public class TrackModel {

    String ID, Track;

    public TrackModel() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTrack() {
        return Track;
    }

    public void setTrack(String track) {
        Track = track;
    }

    @Override
    public String toString() {
        return Track;
    }
}
