/*
 * Supplies Requestlist rows to a list widget through BaseAdapter. getCount and getView both read
 * the list passed to the constructor, and getView fills one request_item row per position from the
 * matching item.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.Requestlist;

import java.util.ArrayList;

public class RequestAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Requestlist> list;
    private ArrayList<Requestlist> arraylist;
    private LayoutInflater inflater;
    private SparseBooleanArray mSelectedItemsIds;

    public RequestAdapter(Context context, ArrayList<Requestlist> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
        this.arraylist = new ArrayList<Requestlist>();
        this.arraylist.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null at every position; row data is available through getWorldPopulation.
        return null;
    }
    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed-in view is not reused. Inflating
        // against viewGroup without attaching keeps the layout parameters from the XML.
        final View mView = inflater.inflate(R.layout.request_item,viewGroup,false);
        final TextView text_product = (TextView) mView.findViewById(R.id.txt_product);
        final TextView text_supplier = (TextView) mView.findViewById(R.id.txt_supplier);
        final TextView text_purrate = (TextView) mView.findViewById(R.id.txt_purrate);
        final TextView text_mrp = (TextView) mView.findViewById(R.id.txt_mrp);
        final TextView text_designno = (TextView) mView.findViewById(R.id.txt_designno);
        final TextView text_designsrn = (TextView) mView.findViewById(R.id.txt_designsrno);
        final TextView text_branch = (TextView) mView.findViewById(R.id.txt_branch);
        final ImageView _thum_photo = (ImageView) mView.findViewById(R.id.thum_photo);
        final Requestlist requestlist = list.get(position);

        // The product shows as code and name joined by " - ", and the supplier as code, name and
        // city.
        text_product.setText(requestlist.getPrdcode()+" - "+requestlist.getPrdname());
        text_supplier.setText(requestlist.getSupcode()+" - "+requestlist.getSupname()+" - "+requestlist.getSupcity());
        text_purrate.setText(requestlist.getPurrate());
        text_mrp.setText(requestlist.getMrp());
        text_designno.setText(requestlist.getDesignno());
        text_designsrn.setText(requestlist.getDesignsrno());
        text_branch.setText(requestlist.getBranch());
        // The branch text is set, but the view is then hidden.
        text_branch.setVisibility(View.GONE);
        return mView;
    }

    /**
     * Returns the live list the adapter shows, not the copy made in the constructor.
     */
    public ArrayList<Requestlist> getWorldPopulation() {
        return list;
    }

}
