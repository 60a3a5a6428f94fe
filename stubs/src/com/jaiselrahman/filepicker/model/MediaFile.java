// Stand-in for the FilePicker library (not served by any registry): a picked file.
package com.jaiselrahman.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {
    private final String path;
    private final long size;
    private final String mimeType;

    public MediaFile(String path, long size, String mimeType) {
        this.path = path;
        this.size = size;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(mimeType);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readString(), in.readLong(), in.readString());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
