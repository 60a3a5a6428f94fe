/*
 * Contract for the connectivity check and the dialog helpers that Helper implements, each shown in
 * the Context passed in.
 */
package com.tcs.it.utils;

import android.app.ProgressDialog;
import android.content.Context;

public interface Methods {

    void checkInternetConnection(Context context);
    void alertDialogWithClose(Context context, String title, String msg);
    void alertDialogWithOk(Context context, String title, String msg);
    ProgressDialog progressDialog(Context context, String msg);

}
