/*
 * Menu screen with two buttons that both open DebitStatus and differ only in the "type" extra they
 * pass: "m" from the manual button and "s" from the shortage button. Back starts a new
 * NavigationMenu and finishes this screen instead of returning to whatever was below it.
 */
package com.tcs.it.debitstatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;

public class DebitMain extends AppCompatActivity implements View.OnClickListener {
    private Button Manual_Debit,Shortage_Debit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitmain);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Debit Status");
        Manual_Debit = (Button) findViewById(R.id.txt_mandeb);
        Shortage_Debit = (Button) findViewById(R.id.txt_shortdeb);
        // Both buttons share this activity as their listener, so onClick must tell them apart by
        // view id.
        Manual_Debit.setOnClickListener(this);
        Shortage_Debit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any other view matches neither branch and does nothing.
        if (v.getId()==R.id.txt_mandeb){
            Intent myintent = new Intent(DebitMain.this, DebitStatus.class);
            // DebitStatus reads this extra and sends it unchanged as the TYPE argument of its
            // service call.
            myintent.putExtra("type","m");
            startActivity(myintent);
        }
        else if (v.getId()==R.id.txt_shortdeb){
            Intent myintent = new Intent(DebitMain.this, DebitStatus.class);
            myintent.putExtra("type","s");
            startActivity(myintent);
        }

    }
    @Override
    public void onBackPressed() {
        // A fresh menu activity is started rather than popping the back stack, and finish removes
        // this screen so back presses do not pile copies up.
        Intent myintent = new Intent(DebitMain.this, NavigationMenu.class);
        startActivity(myintent);
        finish();
    }
}
