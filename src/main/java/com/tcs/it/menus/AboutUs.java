/*
 * Shows fixed text about the app and the build's version name under a toolbar with an up arrow. Up
 * and back both open NavigationMenu and then finish this screen.
 */
package com.tcs.it.menus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.BuildConfig;
import com.tcs.it.R;

import java.util.Objects;

/**
 * About Us from the dashboard toolbar: what the app is for and its version.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if there is no action bar; it exists only after
        // setSupportActionBar runs.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("About Us");

        TextView txtVersion = findViewById(R.id.txt_aboutversion);
        TextView txtAbout = findViewById(R.id.txt_about);
        // VERSION_NAME comes from the build configuration, so the shown version follows the build
        // without code changes.
        txtVersion.setText("SCM Purchase V " + BuildConfig.VERSION_NAME);
        // This text is static; changing what the screen says means editing it here.
        txtAbout.setText("SCM Purchase connects our purchase team with our suppliers and agents.\n\n"
                + "Suppliers acknowledge purchase orders, enter goods ready and despatch details, book LRs, "
                + "follow their invoices, payments and debits, and send their designs for approval.\n\n"
                + "Our purchase team enters and approves designs, sends order forms, follows production "
                + "and requirements, and sees stock and sales.");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so both paths end at the menu.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts the menu explicitly rather than returning to the previous screen, then finishes.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }
}
