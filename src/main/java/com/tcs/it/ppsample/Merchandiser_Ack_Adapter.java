/*
 * Binds Merchandiser_Ack_List rows to list items that show a supplier name and code, and supports
 * case-insensitive filtering by name. It holds two lists: the caller's list, which it displays and
 * changes in place, and a private snapshot taken at construction that filter rebuilds from.
 */
package com.tcs.it.ppsample;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class Merchandiser_Ack_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Merchandiser_Ack_List> gmdesgnsupplierList;
    private ArrayList<Merchandiser_Ack_List> arrayList;
    private LayoutInflater inflater;

    public Merchandiser_Ack_Adapter(Context context, ArrayList<Merchandiser_Ack_List> gmdesgnsupplierlist) {
        this.context = context;
        this.gmdesgnsupplierList = gmdesgnsupplierlist;
        this.inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        // Snapshot of the rows at construction time. Rows added to the caller's list later are not
        // in it, so an empty filter restores only these.
        this.arrayList.addAll(gmdesgnsupplierList);
    }

    @Override
    public int getCount() {
        return gmdesgnsupplierList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new row view is inflated on every call, and the view argument is not used.
        View view1 = inflater.inflate(R.layout.merchandiser_listview, viewGroup, false);

        TextView supname = (TextView) view1.findViewById(R.id.sup_name);
        TextView supcode = (TextView) view1.findViewById(R.id.sup_code);

        Merchandiser_Ack_List merchandiserAckList = gmdesgnsupplierList.get(position);

        supname.setText(merchandiserAckList.getSupName());
        supcode.setText(merchandiserAckList.getSupCode());

        return view1;
    }

    public void filter(String charText) {
        // Matches by substring against the lowercased name in the default locale, so "ab" matches
        // "CAB Traders". An empty string restores the full snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        // The caller's list is cleared first, so the activity's gmdesgnsupplierList then holds
        // only the matching rows.
        gmdesgnsupplierList.clear();
        if (charText.length() == 0) {
            gmdesgnsupplierList.addAll(arrayList);
        } else {
            for (Merchandiser_Ack_List supplist : arrayList) {
                if (supplist.getSupName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    gmdesgnsupplierList.add(supplist);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
