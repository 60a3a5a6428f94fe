/*
 * Screen that opens the QR scanner activity when the scan area is tapped, then handles the
 * scanner's result in onActivityResult. A non-empty scanned value is forwarded to PF_Detail under
 * the "barcode" extra. The request code links the result back to this launch. A missing result
 * intent, a null value or an empty value only shows a toast.
 */
package com.tcs.it.ProductFeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.tcs.it.R;

import java.util.Objects;

public class PF_Scan extends AppCompatActivity {

    /**
     * Passed to startActivityForResult and checked again in onActivityResult, so results from any
     * other launch are ignored.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    /**
     * Set only in onActivityResult from the scanner's result extra; null until a scan returns.
     */
    private String mBarcode;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pfscan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws right away if the toolbar did not install an action bar, before
        // the two unchecked calls below dereference it.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Scan Item");

        // Kept so the click lambda and the result handler can build intents against this activity.
        mContext = this;

        findViewById(R.id.scanlinear).setOnClickListener(v -> {
            Intent i = new Intent(mContext, QrCodeActivity.class);
            startActivityForResult(i, REQUEST_CODE_QR_SCAN);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_QR_SCAN) {
            /***Let's check if it was the request code
             * we used to open the activity**/

            /**Check whether the returning intent has some data*/
            if (data == null) {
                // With no result intent there is no value to read, so the method stops after the
                // toast and nothing is started.
                Toast.makeText(this, "Invalid Barcode, Please try again", Toast.LENGTH_LONG).show();
                return;
            }

            /**lets get the result from returning intent*/
            mBarcode = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");

            /**If the barcode is not null we have success*/
            if (mBarcode != null) {
                /**Open the detail screen for the scanned barcode*/
                if (mBarcode.length() > 0)
                {
                    // Logs the scanned value under the "Barcode" tag before it is passed on.
                    Log.e("Barcode", mBarcode);
                    Intent it = new Intent(mContext, PF_Detail.class);
                    // With CLEAR_TOP, if a PF_Detail is already in the task, the activities above
                    // it are closed, so repeated scans do not stack detail screens.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.putExtra("barcode",mBarcode);
                    startActivity(it);
                }
                else
                {
                    // An empty string is treated like a missing value and reported the same way as
                    // a cancelled scan.
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            }
        }
    }
}
