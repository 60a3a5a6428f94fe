/*
 * A stepper page where a typed number sets how many colour rows the list shows. Each row is an
 * EDTLIST numbered from 1, whose value is read back on Next. Every edit grows or trims the list
 * and keeps the rows already present. Next requires a value in every row, joins the values with
 * commas and stores them on POMain.global before the stepper may move on.
 */
package com.tcs.it.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.tcs.it.R;
import com.tcs.it.adapter.MyColorCodeAdapter;
import com.tcs.it.lists.EDTLIST;
import com.tcs.it.poselectionentry.POMain;
import com.tcs.it.utils.Steppers.stepperFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the PO selection entry: the number of colours, then one colour code per colour
 * picked from the colour list (pref "clrcode"). Next stores the codes, comma separated.
 */
public class Entrypart1Fragment extends stepperFragment {

    private EditText EDT_NOOFCOLOR;
    /**
     * This list is shared with the adapter, so changes made here are shown after
     * notifyDataSetChanged.
     */
    private final List<EDTLIST> colorList = new ArrayList<>();
    private MyColorCodeAdapter colorAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_entrypart1, container, false);
        EDT_NOOFCOLOR = v.findViewById(R.id.edt_NOOFCOLOR);
        ListView colorListView = v.findViewById(R.id.colorcode_list);
        colorAdapter = new MyColorCodeAdapter(getActivity(), colorList);
        colorListView.setAdapter(colorAdapter);

        EDT_NOOFCOLOR.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-digit text counts as zero, which clears the list; isDigitsOnly is
                // true for empty text, hence the length check.
                int count = TextUtils.isDigitsOnly(s) && s.length() > 0 ? Integer.parseInt(s.toString()) : 0;
                // Trims from the end, so going from 5 to 3 keeps rows 1 to 3 with their chosen
                // values.
                while (colorList.size() > count) {
                    colorList.remove(colorList.size() - 1);
                }
                while (colorList.size() < count) {
                    // New rows are numbered after the existing ones; going from 3 to 5 adds rows 4
                    // and 5 with empty values, and these numbers are what the Next toast names.
                    colorList.add(new EDTLIST(colorList.size() + 1, "", ""));
                }
                colorAdapter.notifyDataSetChanged();
            }
        });
        return v;
    }

    @Override
    public boolean onNextButtonHandler() {
        // Zero colours, including an empty field, blocks Next.
        if (colorList.isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Valid No Of Colors", Toast.LENGTH_SHORT).show();
            return false;
        }
        StringBuilder colors = new StringBuilder();
        for (EDTLIST color : colorList) {
            // Stops at the first row without a value, so the toast names that row's number.
            if (TextUtils.isEmpty(color.getEDTSTR())) {
                Toast.makeText(getActivity(), "Please Choose ColorCode " + color.getPOS(), Toast.LENGTH_SHORT).show();
                return false;
            }
            // The comma goes only between values: "A", then "A,B".
            colors.append(colors.length() == 0 ? "" : ",").append(color.getEDTSTR());
        }
        POMain.global.setSTR_COLOR(colors.toString());
        return true;
    }

    @Override
    public boolean onBackButtonHandler() {
        // Back is always allowed and stores nothing.
        return true;
    }
}
