/*
 * Shows one of two panels from the same layout, chosen by the "flag" intent extra: an
 * acknowledgement panel when it is "1", otherwise a visit panel that prints the visit day and time
 * and a QR code built from the "VISITDATE" extra. Tapping the QR image writes the bitmap as a JPEG
 * into a folder on external storage. The bitmap is kept in QRBit between onCreate and the tap
 * handler. Pressing back starts NavigationMenu with clear-top and new-task flags.
 */
package com.tcs.it.SupplierAppointment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public class FabInvitation extends AppCompatActivity {

    /**
     * QRBit stays null on the acknowledgement branch or when encoding fails, and the click handler
     * checks for that before saving.
     */
    private Bitmap QRBit;
    private String QrNo, STR_FABDATE, result, flag = "0";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabmeetpop);
        Intent intent = getIntent();
        // The flag extra must be present, since equalsIgnoreCase is called on it directly below.
        flag = intent.getStringExtra("flag");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDefaultDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView QR = findViewById(R.id.QRCode);
        TextView one = findViewById(R.id.one);
        TextView two = findViewById(R.id.two);
        TextView three = findViewById(R.id.three);
        TextView five = findViewById(R.id.five);
        TextView six = findViewById(R.id.six);
        TextView eight = findViewById(R.id.eight);
        TextView nine = findViewById(R.id.nine);
        TextView ten = findViewById(R.id.ten);
        TextView eleven = findViewById(R.id.eleven);
        TextView twelve = findViewById(R.id.twelve);
        TextView thirteen = findViewById(R.id.thirteen);
        TextView fourteen = findViewById(R.id.fourteen);
        TextView fourteen1 = findViewById(R.id.fourteen1);
        TextView eighteen = findViewById(R.id.eighteen);
        TextView nineteen = findViewById(R.id.nineteen);
        LinearLayout llQrPage = findViewById(R.id.llQrPage);
        LinearLayout llGmAck = findViewById(R.id.llGmAck);
        // Loading Font Face
        Typeface tcsf = Typeface.createFromAsset(getAssets(), "fonts/tcs.ttf");
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Calibri.ttf");
        Typeface tt = Typeface.createFromAsset(getAssets(), "fonts/taho.ttf");
        one.setTypeface(tf);
        two.setTypeface(tf);
        three.setTypeface(tf);
        five.setTypeface(tf);
        six.setTypeface(tf);
        eight.setTypeface(tf);
        eight.setTypeface(tf);
        nine.setTypeface(tt);
        ten.setTypeface(tf);
        eleven.setTypeface(tt);
        twelve.setTypeface(tt);
        thirteen.setTypeface(tt);
        fourteen.setTypeface(tt);
        fourteen1.setTypeface(tt);
        eighteen.setTypeface(tt);
        nineteen.setTypeface(tt);
        three.setTypeface(tcsf);
        three.setText("Bright Loom Fabrics");

        // Any value other than "1", the default "0" included, takes the QR branch.
        if (flag.equalsIgnoreCase("1")) {
            llGmAck.setVisibility(View.VISIBLE);
            llQrPage.setVisibility(View.GONE);

        } else {
            llQrPage.setVisibility(View.VISIBLE);
            llGmAck.setVisibility(View.GONE);
            STR_FABDATE = intent.getStringExtra("VISITDATE");
            // VISITDATE must split into at least five underscore parts; for "A_B_C_D_E" the label
            // reads " [ B at C ] " and QrNo becomes "D_E", while part zero is not used.
            String[] s = STR_FABDATE.split("_");
            nine.setText(" [ " + s[1] + " at " + s[2] + " ] ");
            QrNo = s[3] + "_" + s[4];
            Bitmap bitmap = printQRCode(QrNo);
            QRBit = bitmap;
            // Setting the QR Bitmap
            QR.setImageBitmap(bitmap);
        }

        QR.setOnClickListener(v -> {
            if (QRBit == null) {
                Toast.makeText(FabInvitation.this, "Unable to generate QR Code", Toast.LENGTH_SHORT).show();
            } else {
                // The file name carries the whole VISITDATE string, so "A_B_C_D_E" saves as
                // QRCode_A_B_C_D_E.jpeg.
                createDirectoryAndSaveFile(QRBit, "QRCode_" + STR_FABDATE + ".jpeg");
            }
        });
    }

    /**
     * Encodes the text as a 300 by 300 QR matrix and turns it into a bitmap; on a WriterException
     * it logs and returns null, which leaves QRBit null.
     */
    private Bitmap printQRCode(String QrData) {
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix matrix = writer.encode(QrData, BarcodeFormat.QR_CODE, 300, 300);
            BarcodeEncoder encoder = new BarcodeEncoder();
            Bitmap bitmap = encoder.createBitmap(matrix);
            return bitmap;
        } catch (WriterException e) {
            Log.e("QR CATCH ", String.valueOf(e));
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the folder under the external storage root if needed and deletes any same-named
     * file. It then writes the bitmap at JPEG quality 100 and shows the folder path in a toast.
     * Any exception is only printed, so no toast appears when the write fails.
     */
    private void createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
        File direct = new File(Environment.getExternalStorageDirectory() + "/TCS Appointment");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        File file = new File(direct, fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(this, "Image Saved in :" + direct, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(FabInvitation.this, NavigationMenu.class);
        // Clear-top finishes the activities above an existing NavigationMenu in the task instead
        // of stacking another copy on them.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
