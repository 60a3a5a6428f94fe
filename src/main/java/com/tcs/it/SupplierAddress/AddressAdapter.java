/*
 * Binds a list of addressModel records to rows built from R.layout.address and narrows that list
 * in place by a text query. The adapter keeps the caller's own list as model and takes a snapshot
 * copy into arrayList when it is built. filter and getFilter clear model and refill it from that
 * snapshot, so the caller's list changes too, then call notifyDataSetChanged to redraw. getView
 * reuses rows through a ViewHolder stored in each row's tag.
 */
package com.tcs.it.SupplierAddress;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class AddressAdapter extends ArrayAdapter<addressModel> {

    private final Context context;
    /**
     * The list the adapter shows. It is the same list passed to the ArrayAdapter super
     * constructor, and filtering clears and refills it in place.
     */
    private final ArrayList<addressModel> model;
    /**
     * Unfiltered snapshot, taken once in the constructor. Every filter pass rebuilds model from
     * it, so a record added to model after construction is lost on the next filter.
     */
    private final ArrayList<addressModel> arrayList;
    boolean[] itmChecked;

    public AddressAdapter(Context context, int resource, ArrayList<addressModel> model) {
        super(context, resource,model);
        this.context = context;
        this.model = model;
        itmChecked = new boolean[model.size()];
        arrayList = new ArrayList<>();
        arrayList.addAll(model);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // Reads from model, so position indexes the current filtered list, not the snapshot.
        final addressModel mModel = model.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.address, null);

            mViewHolder = new ViewHolder();

            mViewHolder.supname = (TextView) convertView.findViewById(R.id.supname);
            mViewHolder.address =(TextView) convertView.findViewById(R.id.address);
            mViewHolder.city =(TextView) convertView.findViewById(R.id.city);
            mViewHolder.phone =(TextView) convertView.findViewById(R.id.phone);
            // Keeping the holder in the tag lets a reused row skip the four findViewById lookups.
            convertView.setTag(mViewHolder);

        } else {

            mViewHolder = (ViewHolder) convertView.getTag();

        }

        // Title is Supcode and Supname joined by " - ", e.g. "S01 - NAME".
        mViewHolder.supname.setText(mModel.getSupcode()+" - "+mModel.getSupname());
        String supadd2=mModel.getSupadd2();

        // A null or empty supadd2 gives an empty suffix, so supadd1 shows alone with no trailing
        // breaks.
        String supadd2Line=TextUtils.isEmpty(supadd2) ? "" : "\n\n"+supadd2;

        // When supadd2 is present, supadd1 and supadd2 end up separated by two line breaks,
        // leaving one blank line between them.
        mViewHolder.address.setText(mModel.getSupadd1()+supadd2Line);
        // City line is CtyName and Suppinc joined by " - ".
        mViewHolder.city.setText(mModel.getCtyName()+" - "+mModel.getSuppinc());
        mViewHolder.phone.setText(mModel.getSupmobi());

        return convertView;
    }

    private static class ViewHolder {

        private TextView supname;
        private TextView address;
        private TextView city;
        private TextView phone;
    }
    // Filter Class
    public void filter(String charTxt) {
        // Both the query and each field are upper-cased with the default locale, so matching
        // ignores case, e.g. "road" matches "MAIN ROAD".
        charTxt = charTxt.toUpperCase(Locale.getDefault());
        model.clear();
        // An empty query restores every snapshot record.
        if (charTxt.length() == 0) {
            model.addAll(arrayList);
        } else {
            // Each record is added at most once, at the first of supadd1, supadd2 or supadd3 that
            // contains the query. Snapshot order is kept.
            for (addressModel addressModel : arrayList) {
                if (addressModel.getSupadd1().toUpperCase(Locale.getDefault()).contains(charTxt)) {
                    model.add(addressModel);
                } else if (addressModel.getSupadd2().toUpperCase(Locale.getDefault()).contains(charTxt)) {
                    model.add(addressModel);
                } else if (addressModel.getSupadd3().toUpperCase(Locale.getDefault()).contains(charTxt)) {
                    model.add(addressModel);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches the same way as filter but lower-cases instead of upper-casing. This is the variant
     * the activity's search box calls.
     */
    public void getFilter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        model.clear();
        if (charText.length() == 0) {
            model.addAll(arrayList);
        }
        else{

            for(addressModel models:arrayList)
            {

                if(charText.length() == 0 && models.getSupadd1().toLowerCase(Locale.getDefault()).contains(charText) )
                {
                    model.add(models);
                }
                else if(models.getSupadd1().toLowerCase(Locale.getDefault()).contains(charText) )
                {
                    model.add(models);
                }
                else  if(models.getSupadd2().toLowerCase(Locale.getDefault()).contains(charText) )
                {
                    model.add(models);
                }
                else  if(models.getSupadd3().toLowerCase(Locale.getDefault()).contains(charText) )
                {
                    model.add(models);
                }


            }

        }
        notifyDataSetChanged();
    }
}
