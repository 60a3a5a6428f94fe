package com.tcs.it.commondesignentry;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that holds up to twelve picked images. Each slot pairs an actual source file, a
 * compressed file and a Base64 string, and the slots are addressed by the numbers 1 to 12 used in
 * customCompressImage and setCompressedImage.
 */
public class Design extends AppCompatActivity {

    private File compressedDESImage;
    private File compressedCLRImage;
    private File compressedSLKImage;

    /**
     * Each Base64 field holds "NONE" until its slot compresses and encodes successfully. A failed
     * encode leaves whatever value the field already had.
     */
    private String DESBASE64IMG = "NONE";
    private String SLKBASE64IMG = "NONE";
    private String CLRBASE64IMG = "NONE";
    private String CLRBASE64IMG_1 = "NONE";
    private String CLRBASE64IMG_2 = "NONE";
    private String CLRBASE64IMG_3 = "NONE";
    private String CLRBASE64IMG_4 = "NONE";
    private String CLRBASE64IMG_5 = "NONE";
    private  String CLRBASE64IMG_6 ="NONE";
    private String CLRBASE64IMG_7 ="NONE";
    private  String CLRBASE64IMG_8 ="NONE";
    private String CLRBASE64IMG_9 ="NONE";


    private File compressedCOLORIMG_1;
    private File compressedCOLORIMG_2;
    private File compressedCOLORIMG_3;
    private File compressedCOLORIMG_4;
    private File compressedCOLORIMG_5;
    private File compressedCOLORIMG_6;
    private File compressedCOLORIMG_7;
    private File compressedCOLORIMG_8;
    private File compressedCOLORIMG_9;

    /**
     * Source images. A null entry makes customCompressImage skip that slot without any message.
     */
    private File actualDESImage;
    private File actualCLRImage;
    private File actualSLKImage;
    private File actualCOLORIMG_1;
    private File actualCOLORIMG_2;
    private File actualCOLORIMG_3;
    private File actualCOLORIMG_4;
    private File actualCOLORIMG_5;
    private File actualCOLORIMG_6;
    private File actualCOLORIMG_7;
    private  File actualCOLORIMG_8;
    private File actualCOLORIMG_9;


    /**
     * Must be set before getOutputMediaFile runs, because new File(null) throws
     * NullPointerException.
     */
    private static String storage;
    /**
     * This field is not final and is never assigned here, so it is 0 by default and
     * getOutputMediaFile accepts type 0.
     */
    public static int MEDIA_TYPE_IMAGE;


    /**
     * Starts compressing one slot: 1 is DES, 2 is CLR, 3 is SLK, and 4 to 12 are COLORIMG_1 to
     * COLORIMG_9. Any other value does nothing. The work runs on the io scheduler and the method
     * returns before it finishes, so the Base64 field is not yet filled when this call returns.
     */
    public void customCompressImage(int compressType) {
        if (compressType == 1) {
            if (actualDESImage != null) {
                try {
                    // Slot 1 alone uses 720x1024 at quality 75. Every other slot uses 480x640 at
                    // quality 60. Output goes to the shared public Pictures directory.
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualDESImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        // Runs on the main thread because of observeOn, so the
                                        // field writes and setCompressedImage happen there and not
                                        // on the io thread.
                                        compressedDESImage = file;
                                        setCompressedImage(1);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    // This catch only covers building and subscribing the flowable, not the
                    // compression itself.
                    e.printStackTrace();
                }
            }
        } else if (compressType == 2) {
            if (actualCLRImage != null) {
                try {
                    // Branches 2 to 12 repeat the same pipeline. Keep the compressType, the source
                    // field, the target field and the setCompressedImage argument in step when
                    // editing one of them.
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCLRImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCLRImage = file;

                                        setCompressedImage(2);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (compressType == 3) {
            if (actualSLKImage != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualSLKImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedSLKImage = file;
                                        setCompressedImage(3);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (compressType == 4) {
            if (actualCOLORIMG_1 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_1 = file;
                                        setCompressedImage(4);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (compressType == 5) {
            if (actualCOLORIMG_2 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_2 = file;
                                        setCompressedImage(5);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 6) {
            if (actualCOLORIMG_3 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_3 = file;
                                        setCompressedImage(6);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 7) {
            if (actualCOLORIMG_4 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_4)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_4 = file;
                                        setCompressedImage(7);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 8) {
            if (actualCOLORIMG_5 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_5)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_5 = file;
                                        setCompressedImage(8);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 9) {
            if (actualCOLORIMG_6 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_6)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_6 = file;
                                        setCompressedImage(9);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 10) {
            if (actualCOLORIMG_7 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_7)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_7 = file;
                                        setCompressedImage(10);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 11) {
            if (actualCOLORIMG_8 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_8)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_8 = file;
                                        setCompressedImage(11);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 12) {
            if (actualCOLORIMG_9 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_9)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_9 = file;
                                        setCompressedImage(12);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes the compressed file of slot i (same numbering as compressType) into its Base64
     * field, then logs its path and size. Any exception, including a null compressed file or an
     * image that cannot be decoded, ends in the toast and leaves the field unchanged.
     */
    private void setCompressedImage(int i) {
        try {
            if (i == 1) {
                // compressedDESImage is set only by the slot 1 callback, so calling this with 1
                // before that callback has run throws NullPointerException and lands in the catch.
                DESBASE64IMG = convertToBase64(compressedDESImage.getPath());
                Log.d("CompressorDES", "Compressed DESimage 1 save in " + compressedDESImage.getPath());
                Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedDESImage.length())));
                Log.i("DESBASE64", DESBASE64IMG);
            } else if (i == 2) {
                CLRBASE64IMG = convertToBase64(compressedCLRImage.getPath());
                Log.d("CompressorCLR", "Compressed CLRimage 2 save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);
            } else if (i == 3) {
                SLKBASE64IMG = convertToBase64(compressedSLKImage.getPath());
                Log.d("CompressorSLK", "Compressed SLKimage 3  save in " + compressedSLKImage.getPath());
                Log.d("COMPRESSED SLKIMAGE", String.format("Size : %s", getReadableFileSize(compressedSLKImage.length())));
                Log.i("SLKBASE64", SLKBASE64IMG);

            } else if (i == 4) {
                CLRBASE64IMG_1 = convertToBase64(compressedCOLORIMG_1.getPath());
                Log.d("CompressorCLR1", "Compressed COLORIMG 4 save in " + compressedCOLORIMG_1.getPath());
                Log.d("COMPRESSED CLRIMAGE 1", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_1.length())));
                Log.i("CLRBASE64_1", CLRBASE64IMG_1);
            } else if (i == 5) {
                CLRBASE64IMG_2 = convertToBase64(compressedCOLORIMG_2.getPath());
                Log.d("CompressorCLR2", "Compressed COLORIMG 5 save in " + compressedCOLORIMG_2.getPath());
                Log.d("COMPRESSED CLRIMAGE 2", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_2.length())));
                Log.i("CLRBASE64_2", CLRBASE64IMG_2);

            }

           else if (i == 6) {
                CLRBASE64IMG_3 = convertToBase64(compressedCOLORIMG_3.getPath());
                Log.d("CompressorCLR3", "Compressed COLORIMG 6 save in " + compressedCOLORIMG_3.getPath());
                Log.d("COMPRESSED CLRIMAGE 3", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_3.length())));
                Log.i("CLRBASE64_3", CLRBASE64IMG_3);
            }

            else if (i == 7) {
                CLRBASE64IMG_4 = convertToBase64(compressedCOLORIMG_4.getPath());
                Log.d("CompressorCLR4", "Compressed COLORIMG 7 save in " + compressedCOLORIMG_4.getPath());
                Log.d("COMPRESSED CLRIMAGE 4", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_4.length())));
                Log.i("CLRBASE64_4", CLRBASE64IMG_4);
            }

            else if (i == 8) {
                CLRBASE64IMG_5 = convertToBase64(compressedCOLORIMG_5.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 8 save in " + compressedCOLORIMG_5.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_5.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_5);
            }

            else if (i == 9) {
                CLRBASE64IMG_6 = convertToBase64(compressedCOLORIMG_6.getPath());
                // Slots 9 to 12 log under the same tags as slot 8, so use the message text to tell
                // them apart.
                Log.d("CompressorCLR5", "Compressed COLORIMG 9 save in " + compressedCOLORIMG_6.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_6.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_6);
            }

            else if (i == 10) {
                CLRBASE64IMG_7 = convertToBase64(compressedCOLORIMG_7.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 10 save in " + compressedCOLORIMG_7.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_7.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_7);
            }

            else if (i == 11) {
                CLRBASE64IMG_8 = convertToBase64(compressedCOLORIMG_8.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 11 save in " + compressedCOLORIMG_8.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_8.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_8);
            }

            else if (i == 12) {
                CLRBASE64IMG_9 = convertToBase64(compressedCOLORIMG_9.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 12 save in " + compressedCOLORIMG_9.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_9.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_9);
            }

        } catch (Exception e) {
            // Shown on the main thread, which holds because this method is called only from the
            // observeOn(mainThread) callbacks.
            Toast.makeText(Design.this,"Kindly Upload Design Again",Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ",e.getMessage());
        }
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 60, so the Base64 text is of this
     * second encoding, not the raw bytes of the file.
     */
    private String convertToBase64(String imagePath) {

        // decodeFile returns null for a missing or undecodable file. The compress call below then
        // throws, and that exception reaches the caller's catch.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos); // bm is the bitmap object
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output. Anything parsing this string must
        // accept them.
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Formats a byte count with 1024-based units, e.g. 1536 gives log10(1536)/log10(1024) ≈ 1.06,
     * so digitGroups = 1 and the result is "1.5 KB". Zero or negative input returns "0" with no
     * unit.
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The cast truncates toward zero, so this is the floor of log base 1024. It stays within
        // the five entries of units for sizes below 1024^5 bytes.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Two-pass decode: read only the dimensions first, then decode the pixels with a subsample
     * factor chosen from those dimensions.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int requiredWidth, int requiredHeight) {
        // Decode bitmap with inSampleSize set
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile fills outWidth and outHeight without allocating pixels
        // and returns null, so its return value is ignored.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        // Calculate sample size and decode
        options.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);
        // Must be cleared before the second decode, or that decode also returns null and yields
        // only the bounds.
        options.inJustDecodeBounds = false;
        Bitmap resizedBitmap = BitmapFactory.decodeFile(path, options);
        return resizedBitmap;
    }

    /**
     * Returns a power of two that is never below 4, even when the image is already smaller than
     * the request. It doubles while half of each side divided by the factor still exceeds the
     * request. Example: 16000x12000 against 1024x720 gives halves 8000x6000; 2000x1500 at 4
     * passes, 1000x750 at 8 fails, so the result is 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A side under 100, including the -1 or 0 left when the bounds could not be read, is
        // replaced by 960 for height and 540 for width.
        final int height = (options.outHeight < 100) ? 960 : options.outHeight;
        final int width = (options.outWidth < 100) ? 540 : options.outWidth;
        int inSampleSize = 4;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns the file path stored in the MediaStore DATA column for uri. getColumnIndexOrThrow
     * throws IllegalArgumentException if the query result lacks that column.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read. If the query matched no row, getString is called on an
        // invalid position.
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Uri.fromFile throws on a null file, so this throws whenever getOutputMediaFile returns null.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a storage/IMG_yyyyMMdd_HHmmss.jpg path without creating the file. It returns null
     * when the directory cannot be created or when type is not MEDIA_TYPE_IMAGE. Two calls within
     * the same second produce the same name.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(storage);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                // The storage path doubles as the log tag.
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_"+ timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }
}
