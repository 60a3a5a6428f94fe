/*
 * Lists invoices with their purchase, pack and branch details. Each row has a button that saves
 * the row's displayed values to the "PREF" shared preferences and starts LRMain. The values are
 * read back from the row's text views rather than from the item, so they carry any formatting
 * added in getView. filter rebuilds the displayed list from a copy taken at construction, matching
 * on invoice number or purchase number.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.LRlist;
import com.tcs.it.uploadlr.LRMain;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Locale;

public class LRAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LRlist> list;
    private LayoutInflater inflater;
    /**
     * Unfiltered copy of the initial items, taken once; filter always refills the displayed list
     * from it.
     */
    private ArrayList<LRlist> arraylist;
    private SparseBooleanArray mSelectedItemsIds;

    public LRAdapter(Context context, ArrayList<LRlist> list) {
        this.context= context;
        this.list = list;
        this.inflater= LayoutInflater.from( context );

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; the item must be read from the list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView invn, pur_year, pur_no, pac_year, pac_no, bran;
        Button entry;
        // A new row is inflated each call. The button's uploaded look lives only on the view, so
        // when the row is rebuilt on scroll or filter, its button shows its layout state again.
        view = inflater.inflate(R.layout.lr_item, viewGroup , false);

        invn = (TextView) view.findViewById(R.id.invn);
        pur_year = (TextView) view.findViewById(R.id.pur_year);
        pur_no = (TextView) view.findViewById(R.id.pur_no);
        pac_year = (TextView) view.findViewById(R.id.pac_year);
        pac_no= (TextView) view.findViewById(R.id.pac_no);
        bran = (TextView) view.findViewById(R.id.bran);

        LRlist lr_adapter = list.get(i);

        // The date is appended in brackets, so the "invn" value saved on click is "number  [date]"
        // rather than the bare number.
        invn.setText( lr_adapter.getInvn()+ "  ["+ lr_adapter.getInvDate()+"]");
        pur_year.setText(lr_adapter.getPurYear());
        pur_no.setText(lr_adapter.getPurNo());
        pac_year.setText(lr_adapter.getPacYear());
        pac_no.setText(lr_adapter.getPacNo());
        bran.setText(lr_adapter.getBraN());

        entry = (Button) view.findViewById(R.id.btn_edit);

        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Var.share and Var.editor are static fields, and these keys are how the row's
                // values reach the next screen. commit writes synchronously, so the values are
                // stored before LRMain is started.
                Var.share = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("purn",pur_no.getText().toString());
                Var.editor.putString("pury",pur_year.getText().toString());
                Var.editor.putString("pacn",pac_no.getText().toString());
                Var.editor.putString("pacy",pac_year.getText().toString());
                Var.editor.putString("bran",bran.getText().toString());
                Var.editor.putString("invn",invn.getText().toString());
                Var.editor.commit();

                Intent i = new Intent( context, LRMain.class );
                // Required when the context is not an Activity, because starting an activity from
                // such a context needs a new task.
                i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                context.startActivity( i );
                // Inside onClick, view is the clicked button, not the row, so the button itself is
                // disabled and cannot start a second upload screen.
                view.setEnabled( false );
                entry.setText("LR Uploaded");
                // Devices on API 16 or higher get the drawable background. On older ones the else
                // branch paints the same button, again via view, plain green.
                if (Build.VERSION.SDK_INT >= 16) {
                    entry.setBackgroundResource(R.drawable.reminder_green_button_bg);
                }

                else {
                    view.setBackgroundColor(Color.GREEN);
                }

                entry.setTextColor(Color.WHITE);
            }
        });

        return view;
    }

    public ArrayList<LRlist> getWorldPopulation() {
        return list;
    }

    /**
     * An item matches if its invoice number or its purchase number contains the query, ignoring
     * case. The else-if adds an item only once, even when both fields match; for example, "12"
     * found in both still yields one entry. An empty query restores every item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (LRlist item : arraylist) {
                if (item.getInvn().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(item);
                }

                else if (item.getPurNo().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(item);
                }


            }
        }
        notifyDataSetChanged();
    }

}
