/*
 * Shows one editable row per EDTLIST entry and lets the user fill a row by picking a colour from a
 * dialog. Each getView call inflates a row, labels it with the entry's POS value and shows its
 * current string. Tapping the field records that entry in selectedEntry, opens a dialog with a
 * spinner and fills the spinner from colour JSON kept in shared preferences. Picking a real colour
 * writes its numeric code into the recorded entry, refreshes the list so the row shows it, and
 * closes the dialog half a second later. The colour list, adapters and current pick are fields
 * shared by all rows, so each tap rebuilds them.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.tcs.it.R;
import com.tcs.it.lists.EDTLIST;
import com.tcs.it.utils.Var;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyColorCodeAdapter extends ArrayAdapter<EDTLIST> {
    private final Activity context;
    private final List<EDTLIST> list;
    /**
     * Entry whose row opened the dialog most recently; the spinner listener writes the chosen code
     * into it.
     */
    private EDTLIST selectedEntry;
    private List<SpinnerAdapter> groups = new ArrayList<>();
    /**
     * Code of the spinner's current pick; 1001 marks the placeholder item at the head of the list.
     */
    private int Colorcode = 0;
    private SpinnerAdapter GROUPADAPTER;
    private ColorSpinnerAdapter selectedColor;
    private ArrayAdapter<ColorSpinnerAdapter> colorAdapter;
    private ArrayAdapter<SpinnerAdapter> groupAdapter;
    /**
     * Spinner items: the placeholder first, then one per COLORS element; cleared and refilled on
     * every tap.
     */
    private List<ColorSpinnerAdapter> colors = new ArrayList<>();
    private String Colorjson;

    public MyColorCodeAdapter(Activity context, List<EDTLIST> list) {
        super(context, R.layout.testcolor, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The recycled view passed in is not reused, so every call builds a new row.
        final View r = context.getLayoutInflater().inflate(R.layout.testcolor, null);
        MaterialEditText edt = (MaterialEditText) r.findViewById(R.id.ItemCption);
        final EDTLIST list1 = list.get(position);
        // For example an entry whose POS is 3 gets the label "Enter ColorCode 3 :".
        edt.setFloatingLabelText("Enter ColorCode " + list1.getPOS() + " :");
        edt.setText(list1.getEDTSTR());
        edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the entry is taken from the list as it stands then, not
                // when the row was built.
                selectedEntry = list.get(position);
                View colorView = LayoutInflater.from(context).inflate(R.layout.color_picker, null);
                final AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                mBuilder.setView(colorView);
                final AlertDialog alert = mBuilder.create();
                alert.setCancelable(true);
                alert.show();
                final Spinner SpinColor = colorView.findViewById(R.id.color1_spinner);
                // Var.share is a shared field; it is set to the "PREF" preferences here before the
                // colour JSON is read from it.
                Var.share = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                // The colour list comes from JSON stored under "clrcode". If it is absent or has
                // no COLORS array, parsing throws and the dialog is closed with a short message.
                Colorjson = Var.share.getString("clrcode", "");
                try {

                    JSONObject jsonOject = new JSONObject(Colorjson);
                    JSONArray colorArray = jsonOject.getJSONArray("COLORS");
                    // Cleared first so repeated taps do not stack copies of the colours.
                    colors.clear();
                    if (colorArray != null) {
                        // Placeholder with black "0,0,0" and code 1001; a spinner selects its
                        // first item once an adapter is set, so the listener fires for it and the
                        // 1001 branch keeps the dialog open.
                        colors.add(new ColorSpinnerAdapter("0,0,0", 1001, "Select A Color", "00", "Dark", "Select A Color"));
                        for (int i = 0; i < colorArray.length(); i++) {
                            JSONObject json = colorArray.getJSONObject(i);
                            // Each element must carry COL, CLRCODE, CLRNAME, PANCODE, CLRGRP and
                            // CLNAME; a missing key throws JSONException and ends in the catch
                            // below.
                            String colorrgb = json.getString("COL");
                            // This local Colorcode hides the field of the same name and only feeds
                            // the constructor.
                            int Colorcode = json.getInt("CLRCODE");
                            String Colorname = json.getString("CLRNAME");
                            String Colorpantone = json.getString("PANCODE");
                            String Colorgroup = json.getString("CLRGRP");
                            String Colorcluster = json.getString("CLNAME");
                            ColorSpinnerAdapter list = new ColorSpinnerAdapter(colorrgb, Colorcode, Colorname, Colorpantone, Colorgroup, Colorcluster);
                            colors.add(list);

                        }
                    }

                    // ArrayAdapter shows each item through its toString().
                    colorAdapter = new ArrayAdapter<ColorSpinnerAdapter>(context, R.layout.spinner_item, colors);
                    colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    colorAdapter.notifyDataSetChanged();
                    SpinColor.setAdapter(colorAdapter);
                    SpinColor.setPrompt("Choose A Color");
                    SpinColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            adapterView.getItemAtPosition(position).toString();
                            selectedColor = (ColorSpinnerAdapter) SpinColor.getSelectedItem();
                            Colorcode = selectedColor.getColorcode();
                            String colorstr = selectedColor.getColorrgb();
                            // COL is read as "r,g,b"; for example "255,0,0" splits into 255, 0 and
                            // 0 and paints the shown item red. The surrounding try has finished by
                            // the time this listener runs, so a parse error here is not caught by
                            // it.
                            String[] rgbcolor = colorstr.split(",");
                            ((TextView) SpinColor.getSelectedView()).setBackgroundColor(Color.rgb(Integer.parseInt(rgbcolor[0]), Integer.parseInt(rgbcolor[1]), Integer.parseInt(rgbcolor[2])));
                            String cluster = selectedColor.getColorname();
                            // Text turns white when the colour name contains "DARK"
                            // (case-sensitive) and black otherwise.
                            if (cluster.contains("DARK")) {
                                ((TextView) SpinColor.getSelectedView()).setTextColor(Color.WHITE);
                            } else {
                                ((TextView) SpinColor.getSelectedView()).setTextColor(Color.BLACK);
                            }
                            // For the placeholder the text is white over its black fill and
                            // nothing is written, so the dialog stays open.
                            if (Colorcode == 1001) {
                                ((TextView) SpinColor.getSelectedView()).setTextColor(Color.WHITE);
                            } else {
                                // Stored as a decimal string, so code 245 becomes "245";
                                // notifyDataSetChanged redraws the rows so the field shows it.
                                selectedEntry.setEDTSTR(String.valueOf(Colorcode));
                                notifyDataSetChanged();
                                // The 500 ms delay leaves the pick visible briefly; the Handler is
                                // bound to the current thread's looper, here the UI thread's.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert.dismiss();
                                    }
                                }, 500);
                            }
                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    alert.dismiss();
                    Toast.makeText(context, "Colour list could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return r;
    }


    /**
     * Reads assets/<Fname>.json as a UTF-8 string and returns null on IOException.
     */
    private String loadJSONFromAsset(String Fname) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(Fname + ".json");

            // The buffer is sized from available() and filled by a single read().
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}
