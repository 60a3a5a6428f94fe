/*
 * Activity screen that, when created, only inflates the activity_pa_podetailsview layout and does
 * nothing else.
 */
package com.tcs.it.PoMailAck_PA;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tcs.it.R;

public class PA_PoDetailView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pa_podetailsview);

    }
}
