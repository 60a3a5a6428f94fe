/*
 * Three buttons lead to a new service request, the request responses and the branch screen. The
 * request screen is opened with extras for a fresh request. Up and back return to NavigationMenu
 * and finish this screen, while the three buttons leave it on the stack.
 */
package com.tcs.it.menus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.serviceRequest.serRegAct;
import com.tcs.it.serviceResponse.serResAct;

import java.util.Objects;

/**
 * Contact Us from the dashboard toolbar: reach the purchase team through the help desk (a new
 * service request or the replies to earlier ones) or find a branch.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // requireNonNull above fails fast if no action bar was set.
        getSupportActionBar().setTitle("Contact Us");

        Button btnRequest = findViewById(R.id.btn_contact_request);
        Button btnResponse = findViewById(R.id.btn_contact_response);
        Button btnBranch = findViewById(R.id.btn_contact_branch);

        btnRequest.setOnClickListener(v -> {
            Intent intent = new Intent(ContactUs.this, serRegAct.class);
            // The extras are Strings, not a boolean and ints, so the receiving screen must read
            // them with getStringExtra; ISREOPEN "false" with number and serial "0" marks a new
            // request rather than a reopened one.
            intent.putExtra("ISREOPEN", "false");
            intent.putExtra("REQNUMB", "0");
            intent.putExtra("REQSRNO", "0");
            startActivity(intent);
        });
        // The response and branch screens open with no extras, and this screen stays underneath
        // them.
        btnResponse.setOnClickListener(v -> startActivity(new Intent(ContactUs.this, serResAct.class)));
        btnBranch.setOnClickListener(v -> startActivity(new Intent(ContactUs.this, BranchActivity.class)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so both paths end at the menu.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Opens the menu explicitly rather than popping back, then finish() removes this screen.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }
}
