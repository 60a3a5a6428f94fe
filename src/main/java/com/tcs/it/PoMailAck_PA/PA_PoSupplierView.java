/*
 * Activity screen that, when created, only inflates activity_employee_posupplier, the same layout
 * Employee_PoSupplierView uses.
 */
package com.tcs.it.PoMailAck_PA;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tcs.it.R;

public class PA_PoSupplierView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_posupplier);

    }
}
