/*
 * Adapter that shows each PO type with its count and filters the rows by a case-insensitive
 * substring of the type. getCount and getView read typList, the list passed in by the caller,
 * while arrayList keeps the full set that filter rebuilds from.
 */
package com.tcs.it.ofms_SK;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

class ofms_SK_TypAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ofms_SK_TypList> typList;
    private LayoutInflater inflater;
    private ArrayList<ofms_SK_TypList> arrayList;

    public ofms_SK_TypAdapter(Context context, ArrayList<ofms_SK_TypList> slist) {

        this.context = context;
        this.typList = slist;
        inflater = LayoutInflater.from(context);
        // This copy holds every item; filter clears typList and refills it from here.
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(typList);
    }

    @Override
    public int getCount() {
        return typList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;

    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        view = inflater.inflate(R.layout.ofms_sk_potyp_item, viewGroup, false);
        TextView sup_name =  view.findViewById(R.id.sup_name);
        TextView sup_code =  view.findViewById(R.id.sup_code);

        ofms_SK_TypList s = typList.get(i);
        // For a count of 3 the row reads "( 3 ) PO's".
        sup_name.setText("( " +s.getCount() + " ) PO's");
        sup_code.setText(s.getTyp() + " ");

        return view;
    }

    /**
     * An empty query restores all items; otherwise only types containing the lowercased query are
     * kept, in their original order.
     */
    public void filter(String charTxt)
    {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        typList.clear();

        if (charTxt.length() == 0)
        {
            typList.addAll(arrayList);
        }

        else
        {
            for (ofms_SK_TypList temp : arrayList)
            {
                if (temp.getTyp().toLowerCase(Locale.getDefault()).contains(charTxt))
                {
                    typList.add(temp);
                }
            }
        }

        notifyDataSetChanged();
    }


}
