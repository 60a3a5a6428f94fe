/*
 * Entry screen with two buttons that open StationaryDetails for received ("r") or not-received
 * ("n") stationary; back goes to NavigationMenu.
 */
package com.tcs.it.stationaryreceiveentry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;

public class StationaryReceiveEntry extends AppCompatActivity implements View.OnClickListener{
    private Button StationaryReceive,StationaryNotReceive;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stationaryreceivemain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stationary Receive Entry");
        StationaryReceive = findViewById(R.id.txt_receive);
        StationaryNotReceive = findViewById(R.id.txt_notreceive);
        StationaryReceive.setOnClickListener(this);
        StationaryNotReceive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button's view id picks the type extra that StationaryDetails reads to choose its
        // title, query and button text.
        if(v.getId()== R.id.txt_receive){
            Intent r = new Intent(StationaryReceiveEntry.this,StationaryDetails.class);
            r.putExtra("type","r");
            startActivity(r);
        }
        else if(v.getId()==R.id.txt_notreceive){
            Intent n = new Intent(StationaryReceiveEntry.this,StationaryDetails.class);
            n.putExtra("type","n");
            startActivity(n);
        }
    }

    @Override
    public void onBackPressed() {
        Intent b = new Intent(StationaryReceiveEntry.this,NavigationMenu.class);
        startActivity(b);
        finish();
    }
}
