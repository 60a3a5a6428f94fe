/*
 * Binds a list of HYD_Req_Det_list rows to a list view, inflating one row layout per product. Each
 * row shows the code and name, Req, the Frate-to-Trate range, NOSETS, NOCLRS, NOOFDESG, ISINSIZE
 * and SIZE. The list passed in is kept by reference, so getCount and getView always read its
 * current contents, and the caller must set a new adapter or notify this one after changing it.
 */
package com.tcs.it.HYD_Requirement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class HYD_RequirementAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HYD_Req_Det_list> list;
    private Context context;
    private ArrayList<HYD_Req_Det_list> arraylist;

    /**
     * Keeps the caller's list object itself for getCount and getView, so clearing that list
     * elsewhere empties the view on its next redraw.
     */
    public HYD_RequirementAdapter(Context context, ArrayList<HYD_Req_Det_list> list)
    {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, e.g. position 3 gives id 3.
        return Integer.valueOf(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if(view == null)
        {
            view = inflater.inflate(R.layout.hyd_adapter_layout,viewGroup,false);
            holder = new ViewHolder();
            holder.TXT_REQQTY = (TextView) view.findViewById(R.id.txt_reqqty);
            holder.TXT_PRODUCT = (TextView) view.findViewById(R.id.txt_reqprd);
            holder.TXT_SALESRANGE  = (TextView) view.findViewById(R.id.txt_rnge);
            holder.TXT_SETS = (TextView) view.findViewById(R.id.txt_reqset);
            holder.TXT_COLORS = (TextView) view.findViewById(R.id.txt_reqclrs);
            holder.TXT_DESIGNS = (TextView) view.findViewById(R.id.txt_reqdesgs);
            holder.TXT_MODE = (TextView) view.findViewById(R.id.txt_mode);
            holder.TXT_SIZE = (TextView) view.findViewById(R.id.txt_size);
            view.setTag(holder);
        }
        else
        {
           holder= (HYD_RequirementAdapter.ViewHolder) view.getTag();

        }
        // Every field is rewritten on each call, because a recycled row still shows the previous
        // item's text.
        HYD_Req_Det_list req_det_list = list.get(i);
        holder.TXT_PRODUCT.setText(req_det_list.getPrdcode()+" - " +req_det_list.getVrtname());
        holder.TXT_REQQTY.setText(req_det_list.getReq());
        holder.TXT_SALESRANGE.setText(req_det_list.getFrate()+" to "+req_det_list.getTrate());
        holder.TXT_SETS.setText(req_det_list.getNOSETS());
        holder.TXT_COLORS.setText(req_det_list.getNOCLRS());
        holder.TXT_DESIGNS.setText(req_det_list.getNOOFDESG());
        holder.TXT_MODE.setText(req_det_list.getISINSIZE());
        holder.TXT_SIZE.setText(req_det_list.getSIZE());

        return view;
    }

    static class ViewHolder {
        private TextView TXT_PRODUCT;
        private TextView TXT_PURCHASERATE;
        private TextView TXT_SALESRANGE;
        private TextView TXT_SETS;
        private TextView TXT_COLORS;
        private TextView TXT_REQQTY;
        private TextView TXT_DESIGNS;
        private TextView TXT_MODE;
        private TextView TXT_SIZE;

    }

    /**
     * Returns the same list object the adapter renders, not a snapshot.
     */
    public ArrayList<HYD_Req_Det_list> getWorldPopulation() {
        return list;
    }
}
