/*
 * Activity screen that, when created, only inflates the activity_employee_posupplier layout; it
 * loads no data and sets no listeners.
 */
package com.tcs.it.PoMailAck_Employee;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tcs.it.R;

public class Employee_PoSupplierView extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_posupplier);

    }
}
