// Stand-in for the ImagePicker library (not served by any registry): only the members this app
// calls. start() opens ImagePickerActivity for a result; the picked images come back as a
// Parcelable list under "ImagePickerImages".
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {
    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    /** Folders are not shown apart: the stand-in lists all images in one list. */
    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setFolderTitle(String title) {
        intent.putExtra(ImagePickerActivity.TITLE, title);
        return this;
    }

    /** The stand-in has no camera: it always picks from files. */
    public ImagePicker setCameraOnly(boolean cameraOnly) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        intent.putExtra(ImagePickerActivity.MULTIPLE, multipleMode);
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        intent.putExtra(ImagePickerActivity.MAX_SIZE, maxSize);
        return this;
    }

    /** The list keeps the default colours so its text stays readable. */
    public ImagePicker setBackgroundColor(String color) {
        return this;
    }

    /** The Done button is always shown. */
    public ImagePicker setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
        return this;
    }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) {
        intent.putExtra(ImagePickerActivity.KEEP_SCREEN_ON, keepScreenOn);
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImagePicker setSelectedImages(ArrayList<Image> selectedImages) {
        intent.putParcelableArrayListExtra(ImagePickerActivity.SELECTED, selectedImages);
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }
}
