/*
 * Starts a QR scan from a button and sends the scanned text to another screen. The button launches
 * the quickie QRScannerActivity for a result under REQUEST_CODE_QR_SCAN. onActivityResult reads
 * the text and shows a toast when it is empty. If the text contains a hyphen it opens
 * SampleInward_Details; otherwise it calls showpop. showpop opens a bottom dialog whose options
 * start itemview or designnumwisestocksale, each receiving the scanned text as an extra.
 */
package com.tcs.it.itemCodedetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.CodeScancounter.Codescan;
import com.tcs.it.DisgnWise_StockSales.designnumwisestocksale;
import com.tcs.it.R;
import com.tcs.it.Sample_InwardDet.SampleInward_Details;

import io.github.g00fy2.quickie.QRScannerActivity;

import java.util.regex.Pattern;

public class itmScanact extends AppCompatActivity {

    /**
     * This request code ties the scanner's result back to this activity. onActivityResult ignores
     * results carrying any other code.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itmscanlay);

        Button button = findViewById(R.id.btn_scan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the up arrow appears. Its click is handled in
        // onSupportNavigateUp.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each tap starts a new scan and waits for its result rather than reading anything
        // directly.
        button.setOnClickListener(v -> {
            Intent intent = new Intent(itmScanact.this, QRScannerActivity.class);
            startActivityForResult(intent, REQUEST_CODE_QR_SCAN);
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scan request are handled. The scanned text arrives in the string
        // extra named quickie-value.
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            // The scanner may return without an intent when it is closed
            String barcode_value = data != null ? data.getStringExtra("quickie-value") : null;

            // This check covers both a null value, as when no intent came back, and an empty
            // string. In either case the user is asked to retry and no screen is opened.
            if (TextUtils.isEmpty(barcode_value)) {
                Toast.makeText(itmScanact.this, "Invalid Barcode, Please try again", Toast.LENGTH_LONG).show();
                return;
            }
            if (!(barcode_value.length() > 0)) {
                Toast toast = Toast.makeText(itmScanact.this, "Cancelled", Toast.LENGTH_LONG);
                toast.show();
            } else if (Pattern.compile("-").matcher(barcode_value).find()) {
                Log.e("TESSSSST", barcode_value);
                Intent inward_barcode = new Intent(itmScanact.this, SampleInward_Details.class);
                // CLEAR_TOP finishes any activities above an existing instance of the target
                // before it is shown. The scanned text travels under the extra key
                // inwardBarcodevalue.
                inward_barcode.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inward_barcode.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                inward_barcode.putExtra("inwardBarcodevalue", barcode_value);
                startActivity(inward_barcode);
            } else {
                showpop(barcode_value);
            }
        }
    }

    /**
     * Each option dismisses the dialog before starting its screen and passes barcodevalue under an
     * extra key. The item view uses the key Barcodevalue, and the other two targets use
     * designBarcodevalue.
     */
    public void showpop(String barcodevalue) {

        final Dialog dialog = new Dialog(itmScanact.this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_itemmenu);
        // The dialog is not cancelable, so the back button or an outside touch does not close it.
        // The user must tap the cancel text or one of the options.
        dialog.setCancelable(false);
        // The dialog is sized to full width and the height of its content, and anchored to the
        // bottom of the screen like a sheet.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        RadioButton itm_view = dialog.findViewById(R.id.prdDet);
        RadioButton itm_history = dialog.findViewById(R.id.DNWStock);
        RadioButton counterscan = dialog.findViewById(R.id.counterScan);
        // The counter scan option is hidden, so the user sees only the item view and design stock
        // options. Its listener below takes effect only if the view is shown again.
        counterscan.setVisibility(View.GONE);
        TextView cancel = dialog.findViewById(R.id.cancel);

        dialog.show();

        cancel.setOnClickListener(view -> dialog.dismiss());

        itm_view.setOnClickListener(view -> {
            dialog.dismiss();
            Intent inward_barcodeitm_view = new Intent(itmScanact.this, itemview.class);
            inward_barcodeitm_view.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            inward_barcodeitm_view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            inward_barcodeitm_view.putExtra("Barcodevalue", barcodevalue);
            startActivity(inward_barcodeitm_view);
        });

        itm_history.setOnClickListener(view -> {
            dialog.dismiss();
            Intent inward_barcodeItmDHis = new Intent(itmScanact.this, designnumwisestocksale.class);
            inward_barcodeItmDHis.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            inward_barcodeItmDHis.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            inward_barcodeItmDHis.putExtra("designBarcodevalue", barcodevalue);
            startActivity(inward_barcodeItmDHis);
        });

        counterscan.setOnClickListener(v -> {
            dialog.dismiss();
            Intent inward_barcodeItmDHis = new Intent(itmScanact.this, Codescan.class);
            inward_barcodeItmDHis.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            inward_barcodeItmDHis.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            inward_barcodeItmDHis.putExtra("designBarcodevalue", barcodevalue);
            startActivity(inward_barcodeItmDHis);
        });

    }

    /**
     * The toolbar up arrow runs the base back handling, so it leaves this screen the same way the
     * back button does.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

}
