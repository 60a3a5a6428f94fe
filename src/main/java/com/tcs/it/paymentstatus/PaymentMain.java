/*
 * Offers four payment-status ranges. Three buttons open MainPayment for the last week, last month
 * or last three months ending today, and the fourth opens CustomDate so the user can pick dates.
 * onCreate computes all four date strings once, so each range ends on the day this screen was
 * created.
 */
package com.tcs.it.paymentstatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PaymentMain extends AppCompatActivity implements View.OnClickListener{

    private Button Last_oneweek, Last_onemonth, Last_threemonth, Custom_Date;
    private String OneWk, OneMnth, ThreeMnth, Today;
    private String Range_Days;
    private String To_Date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentmain);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Status");

        Last_oneweek = (Button) findViewById(R.id.txt_oneweek);
        Last_onemonth = (Button) findViewById(R.id.txt_onemonth);
        Last_threemonth = (Button) findViewById(R.id.txt_threemonth);
        Custom_Date = (Button) findViewById(R.id.txt_customdate);

        Last_oneweek.setOnClickListener(this);
        Last_onemonth.setOnClickListener(this);
        Last_threemonth.setOnClickListener(this);
        Custom_Date.setOnClickListener(this);

        // Each offset is applied to its own clone of the same instant. Subtracting a month clamps
        // the day, so from the 31st of a month that follows a 30-day month, onemonth lands on the
        // 30th.
        Calendar now = Calendar.getInstance();
        Calendar oneweek = (Calendar) now.clone();
        Calendar onemonth = (Calendar) now.clone();
        Calendar threemonth = (Calendar) now.clone();

        oneweek.add(Calendar.DAY_OF_MONTH, -7);
        onemonth.add(Calendar.MONTH, -1);
        threemonth.add(Calendar.MONTH, -3);

        // With no locale given, month abbreviations follow the device's default locale.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Today = dateFormat.format(now.getTime());
        OneWk = dateFormat.format(oneweek.getTime());
        OneMnth = dateFormat.format(onemonth.getTime());
        ThreeMnth = dateFormat.format(threemonth.getTime());
    }

    @Override
    public void onClick(View v) {

        // Each range button sends its start date as "from" and today as "to", the extras
        // MainPayment reads.
        if(v.getId() == R.id.txt_oneweek) {

            Range_Days = "7";
            Intent intent = new Intent(PaymentMain.this, MainPayment.class);
            intent.putExtra("from", OneWk);
            intent.putExtra("to", Today);
            startActivity(intent);

        } else if(v.getId() == R.id.txt_onemonth) {

            Range_Days = "30";
            Intent intent = new Intent(PaymentMain.this, MainPayment.class);
            intent.putExtra("from", OneMnth);
            intent.putExtra("to", Today);
            startActivity(intent);

        } else if(v.getId() == R.id.txt_threemonth) {

            Range_Days = "90";
            Intent intent = new Intent(PaymentMain.this, MainPayment.class);
            intent.putExtra("from", ThreeMnth);
            intent.putExtra("to", Today);
            startActivity(intent);

        } else if(v.getId() == R.id.txt_customdate) {

            // CustomDate receives no extras and builds its own default range.
            Intent intent = new Intent(PaymentMain.this, CustomDate.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens NavigationMenu and finishes this screen.
        Intent back = new Intent(PaymentMain.this, NavigationMenu.class);
        startActivity(back);
        finish();
    }
}
