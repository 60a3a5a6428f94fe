/*
 * Turns a list of billingModel records into rows of the shipping-address list, one row per record
 * showing branch name, first address line, an optional second line, city, state and phone. Each
 * new row view caches its child views in a ViewHolder stored in the view's tag, so a recycled row
 * skips the lookups and is only rebound to its new record.
 */
package com.tcs.it.BillingAddress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class ShippingAdapter extends ArrayAdapter<billingModel>
{
    /**
     * Used only to get the layout inflater; model is the same list handed to super, so a position
     * indexes both alike.
     */
    private Context context;
    private ArrayList<billingModel> model;

    public ShippingAdapter(Context context, int itemLayoutResourceId, ArrayList<billingModel> item) {
        super(context, itemLayoutResourceId, item);
        this.context = context;
        this.model = item;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        billingModel data = model.get((position));

        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when no recycled view is given; inflating with a null parent leaves the
        // row unattached, and the list attaches it after this returns.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.list_shipadd, null);
            // set up the ViewHolder
            ViewHolder holder = new ViewHolder();
            holder.shipBrnName = (TextView) convertView.findViewById((R.id.shipBrnName));
            holder.shipBrnAdd = (TextView) convertView.findViewById((R.id.shipBrnAdd));
            holder.shipCity = (TextView) convertView.findViewById((R.id.shipCity));
            holder.shipState = (TextView) convertView.findViewById((R.id.shipState));
            holder.shipPhone = (TextView) convertView.findViewById((R.id.shipPhone));
            holder.llShipping = (LinearLayout) convertView.findViewById((R.id.llShipping));
            holder.shipBrnAdd1 = (TextView) convertView.findViewById((R.id.shipBrnAdd1));

            // Starts hidden, but the bind step below sets the visibility again for every record.
            holder.shipBrnAdd1.setVisibility(View.GONE);

            // store the holder with the view.
            convertView.setTag(holder);
        }

        // Works for new and recycled rows alike, since every view this method creates gets a
        // holder tag before reaching here.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.shipBrnName.setText(data.getBRNNAME());
        holder.shipBrnAdd.setText(data.getBRNADD1());
        String BrnAdd2 = data.getBRNADD2();
        // Android's JSON getString turns a JSON null into the text "null", so "" and "null" both
        // hide the line. The else branch is needed because a recycled row may still be VISIBLE
        // from an earlier record.
        if(!TextUtils.isEmpty(BrnAdd2) && !BrnAdd2.equalsIgnoreCase("null")){
            holder.shipBrnAdd1.setVisibility(View.VISIBLE);
            holder.shipBrnAdd1.setText(BrnAdd2);
        }else{
            holder.shipBrnAdd1.setVisibility(View.GONE);
        }
        holder.shipCity.setText(data.getCTYNAME());
        holder.shipState.setText(data.getSTANAME());
        holder.shipPhone.setText("Ph :- " + data.getBRNPHN1());

        return convertView;
    }

    /**
     * Caches one row's child views, so findViewById runs once per inflated view and not on every
     * bind.
     */
    private class ViewHolder {
        private TextView shipBrnName;
        private TextView shipBrnAdd;
        private TextView shipBrnAdd1;
        private TextView shipCity;
        private TextView shipState;
        private TextView shipPhone;
        private LinearLayout llShipping;
    }
}
