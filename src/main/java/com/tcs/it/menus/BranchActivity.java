/*
 * Lists the shop's branches, each with a name, a multi-line address and a remote image. The data
 * sits in three parallel arrays that BranchList receives in onCreate. The toolbar's up arrow and
 * the back key leave the screen in different ways.
 */
package com.tcs.it.menus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.lists.BranchList;

import java.util.Objects;

public class BranchActivity extends AppCompatActivity {

    /**
     * The three arrays are parallel: index i of title, address and imageId describe the same
     * branch, so all three must keep the same length (18 now) and order. An entry added or removed
     * in only one array shifts every later branch.
     */
    String[] title = {
            "TIRUPPUR",
            "COIMBATORE 1",
            "ERODE",
            "TRICHY",
            "COIMBATORE 2",
            "COIMBATORE 3",
            "KARUR",
            "ERNAKULAM",
            "TIRUNELVELI",
            "VELLORE",
            "SALEM",
            "MADURAI",
            "VILUPURAM",
            "HOSUR",
            "DINDIGUL",
            "KUMBAKONAM",
            "THANJAVUR",
            "NAGERCOIL"
    };
    /**
     * The embedded \n breaks split each entry into street, city with postcode, phone and state
     * lines. The last entry is built by concatenation and has no phone line, so entries need not
     * share one layout.
     */
    String[] address = {
            "1, MAIN STREET,\nTIRUPPUR - 600 001,\nPh :- 0000-0000001,\nTAMILNADU.",
            "2, MAIN STREET,\nCOIMBATORE - 600 002,\nPh :- 0000-0000002,\nTAMILNADU.",
            "3, MAIN STREET,\nERODE - 600 003,\nPh :- 0000-0000003,\nTAMILNADU.",
            "4, MAIN STREET,\nTRICHY - 600 004,\nPh :-0000-0000004,\nTAMILNADU.",
            "5, MAIN STREET,\nCOIMBATORE - 600 005,\nPh:- 0000-0000005\nTAMILNADU.",
            "6, MAIN STREET,\nCROSS ROAD,\nCOIMBATORE - 600 006,\nPh:- 0000-0000006\nTAMILNADU.",
            "7, MAIN STREET,\nKARUR - 600 007\nPh:- 0000-0000007\nTAMILNADU.",
            "8, MAIN STREET,\nERNAKULAM - 600 008\nPh:- 0000-0000008\nKERALA.",
            "9, MAIN STREET,\nTOWN CENTRE,\nTIRUNELVELI - 600 009,\nPh:- 0000-0000009\nTAMILNADU.",
            "10, MAIN STREET,\nBYE PASS ROAD,\nVELLORE - 600 010\nPH:- 0000-0000010\nTAMILNADU.",
            "NO. 11, MAIN STREET,\nSALEM -600 011\nPh:- 0000-0000011\nTAMILNADU.",
            "D.NO: 12, MAIN STREET,\nMADURAI - 600 012\nPh:- 0000 0000012\nTAMILNADU.",
            "NO.13, MAIN STREET,\nVILUPURAM - 600 013\nPh:- 0000 - 0000013\nTAMILNADU.",
            "14, MAIN STREET,\nTOWN CENTRE,\nHOSUR - 600 014,\nPh:- 0000 - 0000014\nTAMILNADU.",
            "15, MAIN STREET ,\nDINDIGUL- 600 015,\nPh:- 0000-0000015\nTAMILNADU.",
            "16, MAIN STREET,\nNEAR BUS DEPOT,\nKUMBAKONAM -600 016,\nPh:- 0000-0000016\nTAMILNADU.",
            "17, MAIN STREET,\nNEAR TOWN CENTRE,\nTHANJAVUR - 600 017,\nPh:- 0000-0000017\nTAMILNADU.",
            "(UNIT OF EXAMPLE TRADERS) 18, MAIN STREET,\n" +
                    " TOWN CENTRE,\n" +
                    " NAGERCOIL - 600 018,\n" +
                    " TAMILNADU"
    };

    /**
     * Position in the array, not the number in the file name, ties an image to a branch. For
     * example, index 3 (TRICHY) uses image_5 and index 6 (KARUR) uses image_16.
     */
    String[] imageId = {
            "https://www.shop.example/android/images/image_1.png",
            "https://www.shop.example/android/images/image_2.png",
            "https://www.shop.example/android/images/image_3.png",
            "https://www.shop.example/android/images/image_5.png",
            "https://www.shop.example/android/images/image_6.png",
            "https://www.shop.example/android/images/image_7.png",
            "https://www.shop.example/android/images/image_16.png",
            "https://www.shop.example/android/images/image_8.png",
            "https://www.shop.example/android/images/image_9.png",
            "https://www.shop.example/android/images/image_10.png",
            "https://www.shop.example/android/images/image_11.png",
            "https://www.shop.example/android/images/image_12.png",
            "https://www.shop.example/android/images/image_13.png",
            "https://www.shop.example/android/images/image_15.png",
            "https://www.shop.example/android/images/image_18.png",
            "https://www.shop.example/android/images/image_20.png",
            "https://www.shop.example/android/images/image_21.png",
            "https://www.shop.example/android/images/image_36.png"
    };

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Our Branches");
        // The adapter receives the arrays in the order title, image, address, which differs from
        // their declaration order here.
        BranchList adapter = new BranchList(this, title, imageId, address);
        list = findViewById(R.id.brnlist);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {

        });
    }

    /**
     * This calls the superclass back handling, not the override below. The up arrow therefore
     * finishes this screen and returns to whatever lies beneath it, while the back key starts
     * NavigationMenu.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * The back key always starts a fresh NavigationMenu and finishes this screen, whatever screen
     * opened it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }
}
