/*
 * Shows the billing-address screen with a toolbar whose up arrow is enabled. The back key opens
 * NavigationMenu and closes this screen.
 */
package com.tcs.it.menus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;

public class BillingAddress extends AppCompatActivity {

    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billadd);
        toolbar = findViewById(R.id.btoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Billing address");
    }

    @Override
    public void onBackPressed() {
        // NavigationMenu is started as a new screen and this one is finished, so back always leads
        // to the menu instead of whatever screen opened this one.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }
}
