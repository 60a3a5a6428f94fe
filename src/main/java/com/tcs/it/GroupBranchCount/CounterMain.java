/*
 * Menu screen with three buttons under a "Counter Fix" toolbar. Two of them open the same scan
 * screen, passing the extra "ISGroupBranch" as "Y" for group branch or "N" for quantity fix. The
 * third opens the barcode scan screen for counter fix. Both toolbar up and back start the
 * navigation menu screen instead of simply closing this one.
 */
package com.tcs.it.GroupBranchCount;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.CounterReport.CR_BarcodeScan;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;

public class CounterMain extends AppCompatActivity {

    ElasticButton btnRolFix, btncounter, btngroup;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is installed just above, so the support action bar exists here.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Counter Fix");

        btncounter = findViewById(R.id.btnCounter);
        btngroup = findViewById(R.id.btncountergroup);
        btnRolFix = findViewById(R.id.btnRolFix);

        //Group branch
        btngroup.setOnClickListener(v -> {
            Intent intent = new Intent(CounterMain.this, GroupCounterScan.class);
            // The flag is passed as the string "Y" or "N", not a boolean, so the scan screen must
            // read it as a string.
            intent.putExtra("ISGroupBranch", "Y");
            startActivity(intent);

        });
        //Counter Fix
        btncounter.setOnClickListener(v -> {
            startActivity(new Intent(CounterMain.this, CR_BarcodeScan.class));
        });
        //Rol Fix
        btnRolFix.setOnClickListener(v -> {
            Intent intent = new Intent(CounterMain.this, GroupCounterScan.class);
            intent.putExtra("ISGroupBranch", "N");
            startActivity(intent);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(CounterMain.this, NavigationMenu.class));
        return true;
    }



    @Override
    public void onBackPressed() {
        startActivity(new Intent(CounterMain.this, NavigationMenu.class));
    }
}
