// Stand-in for the blikoon QRCodeScanner library (not served by any registry): the app only starts
// this Activity for a result. With no camera scanning here, the code is typed in and returned under
// the library's result extra; Back returns no data.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class QrCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText code = new EditText(this);
        code.setHint("Code");
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult",
                    code.getText().toString()));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
