/*
 * Decodes an image file, recompresses it as JPEG at quality 50 and returns the bytes as
 * line-wrapped Base64 text, also keeping the result in encodedBase64. An undecodable file makes
 * compress throw.
 */
package com.tcs.it.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageClass {
    private String encodedBase64 = null;

    public String ImageCompress(String FilePath) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Bitmap bm = BitmapFactory.decodeFile(FilePath);
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos); // bm is the bitmap object
        byte[] b = baos.toByteArray();

        encodedBase64 = Base64.encodeToString(b, Base64.DEFAULT);

        return encodedBase64;
    }
}
