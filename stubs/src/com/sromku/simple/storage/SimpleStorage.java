// Stand-in for the simple-storage library (not served by any registry): only the members this app
// calls.
package com.sromku.simple.storage;

import android.content.Context;
import android.os.Environment;

public class SimpleStorage {

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static InternalStorage getInternalStorage(Context context) {
        return new InternalStorage(context);
    }
}
