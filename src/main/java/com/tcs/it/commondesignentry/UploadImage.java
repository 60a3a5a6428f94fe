package com.tcs.it.commondesignentry;

import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.it.serviceRequest.FileListAdapter;

import java.util.ArrayList;

/**
 * Recycler view adapter over the picked files (path, type, size, remove button); it keeps and edits
 * the caller's list itself.
 */
public class UploadImage extends FileListAdapter {

    public UploadImage(ArrayList<MediaFile> mediaFiles) {
        super(mediaFiles);
    }
}
