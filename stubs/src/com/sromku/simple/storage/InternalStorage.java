// Stand-in for the simple-storage library (not served by any registry): the app's private storage.
// The app only joins it into paths, so its text is the app's files folder.
package com.sromku.simple.storage;

import android.content.Context;

public class InternalStorage {
    private final Context context;

    InternalStorage(Context context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return context.getFilesDir().getAbsolutePath();
    }
}
