/*
 * Gathers Android helpers for connectivity checks, alert and progress dialogs, bitmap
 * downsampling, Base64 encoding, file-size and day arithmetic, a device check and ListView sizing.
 * The instance methods fulfil the Methods interface, and checkInternetConnection passes a failed
 * check to alertDialogWithOk; the static helpers stand on their own. decodeSampledBitmapFromPath
 * depends on calculateInSampleSize reading the bounds that a first decode pass fills in. isonline
 * stores its result in the static connected field, which every caller shares.
 */
package com.tcs.it.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tcs.it.R;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.Date;

public class Helper implements Methods {

    /**
     * Keeps the result of the last isonline call and starts as false.
     */
    private static boolean connected;
    public static int MEDIA_TYPE_IMAGE;

    @Override
    public void checkInternetConnection(Context context) {

        boolean res = new ConnectionDetector(context).isConnectingToInternet();

        // Only a missing connection produces feedback; when connected nothing is shown.
        if (!res) {
            alertDialogWithOk(context, "No Internet Connection", "Please Check Your Internet Connection and Try Again");
        }

    }

    @Override
    public void alertDialogWithClose(final Context context, String title, String msg) {

        // OK cancels the dialog and then finishes the hosting screen, so context must be an
        // AppCompatActivity or the click throws ClassCastException.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", (dialog, whichButton) -> {
                    dialog.cancel();

                    ((AppCompatActivity) context).finish();

                }).show();

    }

    @Override
    public void alertDialogWithOk(final Context context, String title, String msg) {

        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", (dialog, whichButton) -> dialog.cancel()).show();

    }

    @Override
    public ProgressDialog progressDialog(Context context, String msg) {
        // The user can't cancel it, so it is returned for the caller to dismiss
        ProgressDialog progress = new ProgressDialog(context);
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setMessage(msg);
        progress.show();
        return progress;
    }

    /**
     * Show custom style progress dialog with custom Message text.
     * Dialog will be non-cancelable.
     */

    @SuppressWarnings("deprecation")
    public static ProgressDialog showProgressDialog(Context context, String msg) {
        // Same settings as progressDialog, but static and themed by wrapping the context with
        // R.style.DialogCustom; the caller still has to dismiss it.
        ProgressDialog pdia = new ProgressDialog(new ContextThemeWrapper(context, R.style.DialogCustom));
        pdia.setIndeterminate(false);
        pdia.setCancelable(false);
        pdia.setMessage(msg);
        pdia.show();
        return pdia;
    }

    public static boolean isonline(Context context) {

        // If getting the service or the network info throws, connected is left unchanged, so the
        // previous call's result is returned (false before any call succeeds).
        try {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // All three checks must pass; a null NetworkInfo means there is no active network.
            if (ni != null && ni.isAvailable() && ni.isConnected()) {
                connected = true;
            } else {
                connected = false;
            }

        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }

        return connected;

    }

    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {

        // Decode bounds only: returns null (no bitmap), but sets outWidth,
        // outHeight and mimeType
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // The second pass decodes pixels at 1/inSampleSize per side, so a 4000x3000 file with
        // inSampleSize 4 gives about 1000x750.
        return BitmapFactory.decodeFile(path, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image, with fallbacks for tiny or unknown sizes

        final int height = (options.outHeight < 100) ? 960 : options.outHeight;
        final int width = (options.outWidth < 100) ? 540 : options.outWidth;
        // Because it starts at 4, the result is never below 4, even when the image is already
        // smaller than requested.
        int inSampleSize = 4;

        // Example with 8000 high by 6000 wide and 500x500 requested: the halves are 4000 and 3000.
        // At 4 they give 1000 and 750, both above 500, so the size doubles to 8. At 8 the height
        // gives 500, which is not above 500, so 8 is returned.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (((halfHeight / inSampleSize) > reqHeight) && ((halfWidth / inSampleSize) > reqWidth)) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    // common function to convert size to required format
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            // Zero and negative sizes return a bare "0" with no unit.
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The power of 1024 that fits within size: for 1536 the log ratio is about 1.06, which
        // truncates to 1, so 1536/1024 is formatted as "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String convertToBase64(String filename) {
        String encodedImg;
        // The file must decode as an image; otherwise decodeFile returns null and compress throws
        // NullPointerException.
        Bitmap bm = BitmapFactory.decodeFile(filename);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos); // bm is the bitmap object
        byte[] b = baos.toByteArray();

        // Base64.DEFAULT wraps the output with line breaks, so the returned string contains
        // newlines.
        encodedImg = Base64.encodeToString(b, Base64.DEFAULT);

        return encodedImg;
    }

    public static long printDifference(Date startDate, Date endDate) {

        // Milliseconds between the two dates; negative when endDate comes before startDate.
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Integer division truncates toward zero to whole days: 36 hours gives 1, and minus 36
        // hours gives -1.
        return different / daysInMilli;

    }

    //If the device is a Samsung device and it's between Android Lollipop and LMr1
    public static boolean isBrokenSamsungDevice() {
        // True only on API levels 21 and 22 from that manufacturer, compared case-insensitively.
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions());
    }

    public static boolean isBetweenAndroidVersions() {
        //max = LMr1
        //min = Lollipop
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static Toast showToast(Context context, String Msg) {
        // Only builds the toast; the caller must call show() on the result for it to appear.
        Toast toast = Toast.makeText(context, Msg, Toast.LENGTH_SHORT);
        return toast;
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the ListView is left unchanged.
        if (listAdapter == null) {
            return;
        }

        // This is 0 until the ListView has been laid out.
        int listWidth = listView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.UNSPECIFIED);

        int totalHeight = 0;
        View listItem = null;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse it
            // across measurements.
            listItem = listAdapter.getView(i, listItem, listView);

            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(
                        widthSpec,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }

            // Measured with no height limit so each row reports its full natural height.
            listItem.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three 50px rows with 2px dividers give 150 +
        // 4 = 154.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

}
