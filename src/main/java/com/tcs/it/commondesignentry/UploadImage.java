package com.tcs.it.commondesignentry;

import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.it.serviceRequest.FileListAdapter;

import java.util.ArrayList;

/**
 * The picked files (path, size, type) of an upload, over the caller's own list; the same
 * adapter as FileListAdapter.
 */
public class UploadImage extends FileListAdapter {

    public UploadImage(ArrayList<MediaFile> mediaFiles) {
        super(mediaFiles);
    }
}
