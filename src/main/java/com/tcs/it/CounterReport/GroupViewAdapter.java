/*
 * Binds a list of GroupViewModel rows to a list view, inflating one groupviewadapter layout per
 * row. getView reuses recycled row views through a ViewHolder stored as the view's tag, so the
 * findViewById lookups run only when a new row is inflated. Each call then copies the row's string
 * fields into TextViews, one quantity and one value column per measure, and writes fixed
 * placeholder text into the columns the model has no field for. The adapter only calls getters on
 * the model objects and never changes them.
 */
package com.tcs.it.CounterReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.it.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

public class GroupViewAdapter extends ArrayAdapter<GroupViewModel> {
    /**
     * Used to fetch the LayoutInflater system service each time getView runs.
     */
    public Context context;
    /**
     * Read by position in getView; it holds the caller's list itself, not a copy.
     */
    private ArrayList<GroupViewModel> groupViewModel;
    /**
     * A snapshot of the rows taken at construction; later adds or removes on the caller's list do
     * not change it.
     */
    private ArrayList<GroupViewModel> arraylist;

    public GroupViewAdapter(Context context, int resource, ArrayList<GroupViewModel> groupViewModel) {
        // The superclass and the groupViewModel field receive the same list object. The count the
        // superclass reports and the get(position) in getView therefore index the same rows.
        super(context,resource, groupViewModel);
        this.context = context;
        this.groupViewModel = groupViewModel;
        // addAll copies element references, not the models, so both lists point at the same
        // GroupViewModel objects.
        arraylist = new ArrayList<GroupViewModel>();
        arraylist.addAll(groupViewModel);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The model is fetched before any view setup; a position outside the list makes
        // ArrayList.get throw IndexOutOfBoundsException.
        final GroupViewModel model = groupViewModel.get(position);
        // The inflater is looked up on every call, even when a recycled view needs no inflation.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no recycled row is available, so a fresh layout is inflated and
        // each child view is looked up once and cached in a new holder.
        if (convertView == null) {
            // Passing null as the parent means the root element's layout parameters are not
            // resolved against the list view.
            convertView = inflater.inflate(R.layout.groupviewadapter, null);
            viewHolder = new ViewHolder();
            // Both spinners are cached in the holder, but getView never gives them data or an
            // adapter.
            viewHolder.crSpnProduct = (SearchableSpinner)convertView.findViewById(R.id.crSpnProduct);
            viewHolder.spnRange = (Spinner)convertView.findViewById(R.id.spnRange);

            viewHolder.grpRolQty = (TextView)convertView.findViewById(R.id.grpRolQty);
            viewHolder.grpRolVal= (TextView)convertView.findViewById(R.id.grpRolVal);
            viewHolder.grpStckQty= (TextView)convertView.findViewById(R.id.grpStckQty);
            viewHolder.grpStckVal= (TextView)convertView.findViewById(R.id.grpStckVal);
            viewHolder.grpInvQty= (TextView)convertView.findViewById(R.id.grpInvQty);
            viewHolder.grpInvVal= (TextView)convertView.findViewById(R.id.grpInvVal);
            viewHolder.grpNupdateQty= (TextView)convertView.findViewById(R.id.grpNupdateQty);
            viewHolder.grpNupdateVal= (TextView)convertView.findViewById(R.id.grpNupdateVal);
            viewHolder.grpBookQty= (TextView)convertView.findViewById(R.id.grpBookQty);
            viewHolder.grpBookVal= (TextView)convertView.findViewById(R.id.grpBookVal);
            viewHolder.grpNBookQty= (TextView)convertView.findViewById(R.id.grpNBookQty);
            viewHolder.grpNBookVal= (TextView)convertView.findViewById(R.id.grpNBookVal);
            viewHolder.grpPenQty= (TextView)convertView.findViewById(R.id.grpPenQty);
            viewHolder.grpPenVal= (TextView)convertView.findViewById(R.id.grpPenVal);
            viewHolder.grpTotQty= (TextView)convertView.findViewById(R.id.grpTotQty);
            viewHolder.grpTotVal= (TextView)convertView.findViewById(R.id.grpTotVal);

            viewHolder.grpRalExQty= (TextView)convertView.findViewById(R.id.grpRalExQty);
            viewHolder.grpRalExVal= (TextView)convertView.findViewById(R.id.grpRalExVal);
            viewHolder.grpTotExQty= (TextView)convertView.findViewById(R.id.grpTotExQty);
            viewHolder.grpTotExVal= (TextView)convertView.findViewById(R.id.grpTotExVal);
            viewHolder.grpDEQty= (TextView)convertView.findViewById(R.id.grpDEQty);
            viewHolder.grpDEVal= (TextView)convertView.findViewById(R.id.grpDEVal);
            viewHolder.grpNEQty= (TextView)convertView.findViewById(R.id.grpNEQty);
            viewHolder.grpNEVal= (TextView)convertView.findViewById(R.id.grpNEVal);
            viewHolder.grpOPTotQty= (TextView)convertView.findViewById(R.id.grpOPTotQty);
            viewHolder.grpOPTotVal= (TextView)convertView.findViewById(R.id.grpOPTotVal);

            viewHolder.grpYSQty= (TextView)convertView.findViewById(R.id.grpYSQty);
            viewHolder.grpYSVal= (TextView)convertView.findViewById(R.id.grpYSVal);
            viewHolder.grpTDQty= (TextView)convertView.findViewById(R.id.grpTDQty);
            viewHolder.grpTDVal= (TextView)convertView.findViewById(R.id.grpTDVal);
            viewHolder.grpMonQty= (TextView)convertView.findViewById(R.id.grpMonQty);
            viewHolder.grpMonVal= (TextView)convertView.findViewById(R.id.grpMonVal);

            // Storing the holder as the tag lets later calls that get this recycled view take the
            // else branch and skip every lookup.
            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();

        // Every text field is rewritten on each call, because a recycled view still shows the
        // previous row's values until they are overwritten.
        viewHolder.grpRolQty.setText(model.getMINQTY());
        viewHolder.grpRolVal.setText(model.getMINVAL());
        viewHolder.grpStckQty.setText(model.getREALQTY());
        viewHolder.grpStckVal.setText(model.getREALVAL());
        viewHolder.grpInvQty.setText(model.getINVQTY());
        viewHolder.grpInvVal.setText(model.getINVVAL());
        // The view ids and getter names differ, so this pairing is the only link between layout
        // columns and model fields; for example grpNupdateQty takes RECQTY and grpPenQty takes
        // ORDQTY.
        viewHolder.grpNupdateQty.setText(model.getRECQTY());
        viewHolder.grpNupdateVal.setText(model.getRECVAL());
        viewHolder.grpBookQty.setText(model.getBKQTY());
        viewHolder.grpBookVal.setText(model.getBKVAL());
        viewHolder.grpNBookQty.setText(model.getNBKQTY());
        viewHolder.grpNBookVal.setText(model.getNBKVAL());
        viewHolder.grpPenQty.setText(model.getORDQTY());
        viewHolder.grpPenVal.setText(model.getORDVAL());
        viewHolder.grpTotQty.setText(model.getTOTQTY());
        viewHolder.grpTotVal.setText(model.getTOTVAL());

        // In these columns the quantity cell shows REXSH and the value cell shows REALPER; TEXSH
        // and TOTPER fill the grpTotEx pair the same way.
        viewHolder.grpRalExQty.setText(model.getREXSH());
        viewHolder.grpRalExVal.setText(model.getREALPER());
        viewHolder.grpTotExQty.setText(model.getTEXSH());
        viewHolder.grpTotExVal.setText(model.getTOTPER());
        // These six cells have no model field and always show the fixed text Nil, whatever the
        // row.
        viewHolder.grpDEQty.setText("Nil");
        viewHolder.grpDEVal.setText("Nil");
        viewHolder.grpNEQty.setText("Nil");
        viewHolder.grpNEVal.setText("Nil");
        viewHolder.grpOPTotQty.setText("Nil");
        viewHolder.grpOPTotVal.setText("Nil");

        viewHolder.grpYSQty.setText(model.getYSALQTY());
        viewHolder.grpYSVal.setText(model.getYSALVAL());
        // A fixed placeholder in upper case NIL, unlike the Nil written above.
        viewHolder.grpTDQty.setText("NIL");
        viewHolder.grpTDVal.setText("NIL");
        viewHolder.grpMonQty.setText(model.getMONQTY());
        viewHolder.grpMonVal.setText(model.getMONVAL());


        // Returns the recycled or newly inflated view, now filled for this position.
        return convertView;
    }
    /**
     * Caches one row's child views; one instance stays in the tag of each inflated row view and is
     * reused whenever that view is recycled.
     */
    private class ViewHolder {
        Spinner spnRange;
        SearchableSpinner crSpnProduct;
        TextView grpRolQty;
        TextView grpRolVal;
        TextView grpStckQty;
        TextView grpStckVal;
        TextView grpInvQty;
        TextView grpInvVal;
        TextView grpNupdateQty;
        TextView grpNupdateVal;
        TextView grpBookQty;
        TextView grpBookVal;
        TextView grpNBookQty;
        TextView grpNBookVal;
        TextView grpPenQty;
        TextView grpPenVal;
        TextView grpTotQty;
        TextView grpTotVal;

        TextView grpRalExQty;
        TextView grpRalExVal;
        TextView grpTotExQty;
        TextView grpTotExVal;
        TextView grpDEQty;
        TextView grpDEVal;
        TextView grpNEQty;
        TextView grpNEVal;
        TextView grpOPTotQty;
        TextView grpOPTotVal;

        TextView grpYSQty;
        TextView grpYSVal;
        TextView grpTDQty;
        TextView grpTDVal;
        TextView grpMonQty;
        TextView grpMonVal;
    }

}
