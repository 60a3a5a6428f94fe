// Stand-in for the FilePicker library (not served by any registry): only the members this app
// calls. What FilePickerActivity lists and how many files may be picked.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

public class Configurations implements Parcelable {
    private boolean showImages = true;
    private boolean showVideos = true;
    private boolean showFiles = false;
    private boolean skipZeroSizeFiles = false;
    private int maxSelection = -1;
    private String[] suffixes = new String[0];
    private ArrayList<MediaFile> selectedMediaFiles = new ArrayList<>();

    private Configurations() {
    }

    public boolean isShowImages() {
        return showImages;
    }

    public boolean isShowVideos() {
        return showVideos;
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    public boolean isSkipZeroSizeFiles() {
        return skipZeroSizeFiles;
    }

    /** -1 for no limit. */
    public int getMaxSelection() {
        return maxSelection;
    }

    public String[] getSuffixes() {
        return suffixes;
    }

    public ArrayList<MediaFile> getSelectedMediaFiles() {
        return selectedMediaFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{showImages, showVideos, showFiles, skipZeroSizeFiles});
        dest.writeInt(maxSelection);
        dest.writeStringArray(suffixes);
        dest.writeTypedList(selectedMediaFiles);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            Configurations c = new Configurations();
            boolean[] flags = new boolean[4];
            in.readBooleanArray(flags);
            c.showImages = flags[0];
            c.showVideos = flags[1];
            c.showFiles = flags[2];
            c.skipZeroSizeFiles = flags[3];
            c.maxSelection = in.readInt();
            c.suffixes = in.createStringArray();
            c.selectedMediaFiles = in.createTypedArrayList(MediaFile.CREATOR);
            return c;
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private final Configurations configurations = new Configurations();

        /** The stand-in reads only the shared folders, which need no runtime permission prompt. */
        public Builder setCheckPermission(boolean checkPermission) {
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            configurations.showImages = showImages;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            configurations.showVideos = showVideos;
            return this;
        }

        public Builder setShowFiles(boolean showFiles) {
            configurations.showFiles = showFiles;
            return this;
        }

        /** The stand-in has no camera: it always picks from files. */
        public Builder enableImageCapture(boolean enableImageCapture) {
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            configurations.maxSelection = maxSelection;
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skipZeroSizeFiles) {
            configurations.skipZeroSizeFiles = skipZeroSizeFiles;
            return this;
        }

        public Builder setSuffixes(String... suffixes) {
            configurations.suffixes = suffixes;
            return this;
        }

        public Builder setSelectedMediaFiles(ArrayList<MediaFile> selectedMediaFiles) {
            configurations.selectedMediaFiles = selectedMediaFiles;
            return this;
        }

        public Configurations build() {
            return configurations;
        }
    }
}
