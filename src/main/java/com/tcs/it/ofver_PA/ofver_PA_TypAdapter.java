/*
 * Lists PO types with their order counts and narrows them by a case-insensitive match on the type
 * text, keeping a full copy so that clearing the search restores every row.
 */
package com.tcs.it.ofver_PA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class ofver_PA_TypAdapter extends  BaseAdapter{


    private Context context;
    private ArrayList<ofver_PA_TypList> typList;
    private LayoutInflater inflater;
    /**
     * This is a snapshot of the starting rows; filter rebuilds typList, the caller's own list,
     * from it in place.
     */
    private ArrayList<ofver_PA_TypList> arrayList;

    public ofver_PA_TypAdapter(Context context,ArrayList<ofver_PA_TypList> typList ){

        this.context=context;
        this.typList=typList;
        inflater=LayoutInflater.from(context);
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
        // A new row is inflated on every call and the recycled view is not reused.
        view=inflater.inflate(R.layout.ofms_sk_potyp_item,viewGroup,false);
        TextView sup_name = (TextView)view.findViewById(R.id.sup_name);
        TextView sup_code = (TextView)view.findViewById(R.id.sup_code);
        final ofver_PA_TypList type=typList.get(i);
        sup_name.setText("( "+type.getCount()+" ) PO's");
        sup_code.setText(type.getTyp() + " ");



        return view;
    }

    /**
     * With the text "loc", a type "Local" stays and "Import" is dropped; an empty string restores
     * every row from the snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        typList.clear();
        if (charText.length() == 0) {
            typList.addAll(arrayList);
        } else {
            for (ofver_PA_TypList type : arrayList) {
                if (type.getTyp().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    typList.add(type);
                }
            }
        }
        notifyDataSetChanged();
    }
}
