/*
 * Sets up a screen with a toolbar titled Notification and an Up arrow, looks up its input views,
 * and fills a searchable spinner with a fixed list of tags. onCreate must call setContentView
 * before initView, because every findViewById call in initView searches the layout that
 * setContentView installs.
 */
package com.tcs.it.Notification;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FirebaseNotification extends AppCompatActivity {
    private Context mContext;
    private TextView edtKey, edtTitle, edtMsg, btnSend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here with an exception, and the two calls
        // after it reuse the same bar without checking it again.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notification");
        mContext = this;
        initView();
    }

    /**
     * Runs after setContentView. The text views are stored in fields, but the spinner is kept only
     * in a local variable.
     */
    public void initView(){
        SearchableSpinner spnTag = findViewById(R.id.spnTag);
        edtKey= findViewById(R.id.edtKey);
        edtTitle= findViewById(R.id.edtTitle);
        edtMsg= findViewById(R.id.edtMsg);
        btnSend= findViewById(R.id.btnSend);

        // The spinner shows these tags in the order they are added, with OTHERS first, so
        // reordering this list changes the order of choices.
        List<String> docType = new ArrayList<>();
        docType.add("OTHERS");
        docType.add("CC");
        docType.add("ZT");
        docType.add("SRES");
        docType.add("AP");
        docType.add("PY");
        docType.add("DE");
        docType.add("PO");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(FirebaseNotification.this, android.R.layout.simple_spinner_item, docType);
        spnTag.setAdapter(adapter);
    }
}
