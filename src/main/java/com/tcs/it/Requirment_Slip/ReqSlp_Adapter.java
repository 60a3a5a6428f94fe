/*
 * Lists suppliers by code and name, and narrows the list by supplier code. The filter rewrites, in
 * place, the same list that ArrayAdapter displays, refilling it from a snapshot taken when the
 * adapter was built.
 */
package com.tcs.it.Requirment_Slip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

public class ReqSlp_Adapter extends ArrayAdapter<RS_SupplierModel> {
    private Context context;
    /**
     * model is the caller's list and is changed by filter; arrayList is the fixed snapshot.
     */
    private ArrayList<RS_SupplierModel> model,arrayList;

    public ReqSlp_Adapter(Context context, int resource, ArrayList<RS_SupplierModel> model){
        super(context,resource,model);
        this.context=context;
        this.model=model;
        // full copy used to restore the list when filtering
        this.arrayList=new ArrayList<>(model);
    }
    private class ViewHolder{
        private TextView txtSupDet,txtSupName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads from the possibly filtered list, so positions refer to the current filtered rows.
        RS_SupplierModel supplier=model.get(position);

        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.reqslip_supplier, null);
            final ReqSlp_Adapter.ViewHolder viewHolders = new ReqSlp_Adapter.ViewHolder();

            viewHolders.txtSupDet=convertView.findViewById(R.id.reqSupCOde);
            viewHolders.txtSupName=convertView.findViewById(R.id.reqSupName);
            convertView.setTag(viewHolders);
        }
        final ReqSlp_Adapter.ViewHolder holder= (ReqSlp_Adapter.ViewHolder)convertView.getTag();

        holder.txtSupDet.setText(supplier.getSupcode());
        holder.txtSupName.setText(supplier.getSupname());

        return convertView;
    }

    /**
     * The match is a case-insensitive substring test in the default locale. For example, "ab"
     * keeps code "XAB1". Empty text restores the whole snapshot, items added to the caller's list
     * after construction never appear, and a null argument throws.
     */
    public void filter(String charTxt) {
        charTxt = charTxt.toLowerCase(Locale.getDefault());
        model.clear();
        if (charTxt.length() == 0) {
            model.addAll(arrayList);
        } else {
            for (RS_SupplierModel searchModel : arrayList) {
                if (searchModel.getSupcode().toLowerCase(Locale.getDefault()).contains(charTxt)) {
                    model.add(searchModel);
                }
            }
        }
        // Redraws the list after its contents have been replaced.
        notifyDataSetChanged();
    }
}
