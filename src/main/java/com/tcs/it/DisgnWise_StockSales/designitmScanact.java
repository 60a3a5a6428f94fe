package com.tcs.it.DisgnWise_StockSales;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.android.gms.vision.barcode.Barcode;
import com.tcs.it.R;

import java.util.List;

public class designitmScanact extends AppCompatActivity {

    //constant used for the QR scanner
    private static final int REQUEST_CODE_QR_SCAN = 101;

    //key under which the barcode is kept in the saved state
    public static final String BARCODE_KEY = "BARCODE";

    //variable for the barcode to store it
    private Barcode barcodeResult;

    private String designitemBarcode;
    private List<Barcode> designBarcodes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.designitmscanlay);

        //initiate the button
        Button btn_scan = findViewById(R.id.btn_scan);
        //initiate the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);


        //set a toolbar
        setSupportActionBar(toolbar);
        // setSupportActionBar above must run first; without it there is no action bar to configure
        // here.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //attach setOnClickListener and start a new activity on click
        //the new activity will be for the barcode scanner
        btn_scan.setOnClickListener(view -> startActivityForResult(new Intent(designitmScanact.this, QrCodeActivity.class), REQUEST_CODE_QR_SCAN));

        // Only a recreated activity has saved state; a fresh launch passes null.
        if (savedInstanceState != null) {
            //get the barcode back if available
            Barcode barcode = savedInstanceState.getParcelable(BARCODE_KEY);
            if (barcode != null) {
                barcodeResult = barcode;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_QR_SCAN) {
            // A cancelled scan can come back with no data, so the user is told to retry instead of
            // reading an extra from null.
            if (intent == null) {
                Toast.makeText(this, "Invalid Barcode, Please try again", Toast.LENGTH_LONG).show();
                return;
            }
            //Getting the passed result
            String result = intent.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
            // The extra key read above must match the scanner's key exactly as spelled, or every
            // scan reads null.
            designitemBarcode = result;
            // A null or empty result does nothing: no message and no navigation.
            if (designitemBarcode != null && designitemBarcode.length() > 0) {

                Log.e("TESSSSST",designitemBarcode);
                //create intent to start new activity
                Intent intent1 = new Intent(this, designnumwisestocksale.class);
                // If the stock screen is already in the back stack, CLEAR_TOP closes the
                // activities above it instead of stacking another copy.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("designBarcodevalue", designitemBarcode);
                startActivity(intent1);
            }
        }

    }
}
