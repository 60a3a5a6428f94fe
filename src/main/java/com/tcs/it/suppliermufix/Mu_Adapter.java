/*
 * Binds a list of MU_ListActivity rows to the listview_mu layout and lets the user edit each row's
 * suppmu through a dialog opened by tapping that value. The adapter keeps the caller's list
 * itself, so dialog edits land in the same objects the caller and getList see. The first time a
 * row's dialog opens, the row's suppmu is recorded in floors. Every later LOAD for that row
 * refuses values below that floor and keeps minmu at suppmu minus 5.
 */
package com.tcs.it.suppliermufix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public class Mu_Adapter extends BaseAdapter {
    private ArrayList<MU_ListActivity> list = null;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MU_ListActivity> arraylist;
    /**
     * SUPMU holds the floor of the row whose dialog is open; each row's floor is the SUPMU it had
     * when its dialog was first opened, kept in floors.
     */
    private int SUPMU;
    private boolean initial=true;
    /**
     * Keyed by object identity rather than equals, so two rows with identical contents still get
     * separate floors; an entry, once stored, is never replaced.
     */
    private IdentityHashMap<MU_ListActivity, Integer> floors = new IdentityHashMap<MU_ListActivity, Integer>();

    public Mu_Adapter(Context context1, ArrayList<MU_ListActivity> list) {
        context = context1;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<MU_ListActivity>();
        this.arraylist.addAll(list);

    }

    static class NewsHolder {
        TextView BRANCHNAME;
        TextView GRADE;
        TextView SUPMU;
        TextView MINMU;
        TextView MAXMU;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final NewsHolder holder;

        if (convertView == null) {
            // The context is cast to SupplierMuFix, so this adapter only works when created with
            // that activity as context; any other context throws ClassCastException.
            LayoutInflater mInflater = ((SupplierMuFix) context).getLayoutInflater();
            convertView = mInflater.inflate(R.layout.listview_mu, parent, false);

            holder = new NewsHolder();

            holder.BRANCHNAME = (TextView) convertView.findViewById(R.id.brnname);
            holder.GRADE = (TextView) convertView.findViewById(R.id.Grade);
            holder.SUPMU = (TextView) convertView.findViewById(R.id.Sup_mu);
            holder.MINMU = (TextView) convertView.findViewById(R.id.Min_mu);
            holder.MAXMU = (TextView) convertView.findViewById(R.id.Max_mu);


            // Caching the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);

        } else {

            holder = (NewsHolder) convertView.getTag();
        }

        final MU_ListActivity item = list.get(position);



        holder.BRANCHNAME.setText(item.getBrnname());
        holder.GRADE.setText(item.getSupgrad());
        holder.SUPMU.setText(item.getSuppmu());
        holder.MINMU.setText(item.getMinmu());
        holder.MAXMU.setText(item.getMaxmu());
        // The listener is reattached on every bind so it captures the item for this position;
        // otherwise a recycled view would edit the row it showed earlier.
        holder.SUPMU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LayoutInflater inflater = LayoutInflater.from(context);
                View dialoglayout = inflater.inflate(R.layout.sup_mu_change, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialoglayout);
                final EditText EDT_MU = (EditText) dialoglayout.findViewById(R.id.edt_mu);
                EDT_MU.setSelectAllOnFocus(true);

                EDT_MU.setText(item.getSuppmu());

                // The first SUPMU loaded for this row is kept as its lower bound for later edits
                if(!floors.containsKey(item))
                {
                    // suppmu must be an integer string here, otherwise parseInt throws
                    // NumberFormatException when the dialog opens.
                    floors.put(item, Integer.parseInt(item.getSuppmu()));
                    initial=false;
                }
                // The floor stays at the first value seen, so after raising suppmu from 30 to 40,
                // a later 32 is accepted while 25 is refused.
                SUPMU=floors.get(item);




                builder.setCancelable(false);
                builder.setPositiveButton("LOAD", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String supmu=EDT_MU.getText().toString();
                        // Empty or non-numeric input is replaced by the item's current suppmu.
                        int entered;
                        try { entered=Integer.parseInt(supmu); }
                        catch (NumberFormatException e) { supmu=item.getSuppmu(); entered=Integer.parseInt(supmu); }
                        // With floor 30 and current suppmu 35, entering 28 shows the toast and
                        // supmu reverts to "35", so minmu becomes "30"; entering 40 sets suppmu
                        // "40" and minmu "35".
                        if(entered < SUPMU)
                        {

                            Toast.makeText(context,"You Cannot Decrease Below SUPMU",Toast.LENGTH_LONG).show();

                            supmu=item.getSuppmu();
                            String minmu=String.valueOf(Integer.parseInt(supmu)-5);

                            item.setSuppmu(supmu);
                            item.setMinmu(minmu);

                            holder.SUPMU.setText(item.getSuppmu());
                            holder.MINMU.setText(item.getMinmu());
                        }
                        // Runs after both branches. On a refused value it rewrites the reverted
                        // numbers. On an accepted one it stores the entered text as typed, so
                        // "040" is kept as suppmu "040" with minmu "35".
                        String minmu=String.valueOf(Integer.parseInt(supmu)-5);

                        item.setSuppmu(supmu);
                        item.setMinmu(minmu);

                        holder.SUPMU.setText(item.getSuppmu());
                        holder.MINMU.setText(item.getMinmu());


                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        return convertView;
    }

    public int getCount() {
        return list.size();
    }

    public ArrayList<MU_ListActivity> getList() {
        return list;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }




}
