/*
 * Shows the fixed bundle-booking steps in one text view under a toolbar with an up arrow. Both up
 * and back open NavigationMenu and then finish this screen, so it does not stay on the back stack.
 */
package com.tcs.it.extras;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;

import java.util.Objects;

/**
 * Bundle Booking Instruction, from the toolbar's terms menu: the steps a supplier follows before a
 * bundle can be booked.
 */
public class BunBookIns extends AppCompatActivity {

    /**
     * The steps are kept as separate strings so each can be edited alone; onCreate joins them into
     * one text.
     */
    private final String[] instructions = {
            "1) Acknowledge the Purchase Order on the Supplier Portal or this app within 24 hours of receiving it.",
            "2) When the goods are ready, make the Goods Ready Entry. The branch wise despatch details are given only after it.",
            "3) For the branch wise despatch, make the Purchase Entry and stick the Price Sticker on every piece.",
            "4) Stick the Booking Slip on each bundle and mention the LR weight.",
            "5) Only then can the bundles be booked. Enter the LR details under LR Entry."
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bunbookins);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if no action bar is set; setSupportActionBar must run first,
        // because it is what makes the toolbar the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bundle Booking Instruction");

        TextView txtInstruction = findViewById(R.id.txt_bunbookins);
        // join puts "\n\n" only between items, so the five steps get four blank-line gaps and no
        // trailing gap.
        txtInstruction.setText(TextUtils.join("\n\n", instructions));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so both paths leave the screen the same way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts the menu explicitly instead of popping the back stack, and finish() then removes
        // this screen.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }
}
