/*
 * Screen that shows the base entry layout and, on back, replaces itself with the navigation menu.
 */
package com.tcs.it.suprolfix;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class BaseEntryClass extends AppCompatActivity {
    private String STR_SECTIONNAME,STR_SUPNAME,STR_PRNAME,STR_RANGE,STR_ENTMODE;
    private String STR_SECTIONCODE,STR_SUPCODE,STR_PRDCODE,STR_GRPCODE,STR_SUPMODE;
    private String STR_SIZES,STR_COLORS,STR_SETS,STR_DESIGNS;

    private BootstrapEditText BASENOOFSIZE,BASENOOFCLRS,BASENOOFSETS,BASENOOFDESIGNS;
    private SearchableSpinner SECTION_SPINNER,SUPPLIER_SPINNER,PRDGRP_SPINNER,PORDUCT_SPINNER;
    private SearchableSpinner SUPMODE_SPINNER,RANGE_SPINNER,ENTMODE_SPINNER;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseentryitem);
    }
    @Override
    public void onBackPressed() {
        // Starting the menu and then finishing this activity means back always lands on a fresh
        // navigation menu, and this screen is removed from the back stack rather than left
        // underneath it.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }
}
