/*
 * Shows each LoadButtonModelClass as a row with its title, stock total, an editable discount and a
 * computed credit value. Typed discounts are kept in a map keyed by title, with the row's stock
 * total in a second map, so entries survive view recycling and can be read back through getTaskMap
 * and getStockValMap. Each complete edit also goes to an optional listener set through
 * setClickListener.
 */
package com.tcs.it.discountadi;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.util.HashMap;
import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.VieHolder> {
     Context context;
    List<LoadButtonModelClass> loadButtonModelClasses;
    /**
     * Maps title to discount text; a title missing here means the row has no complete entry, and
     * rows that share a title share one entry.
     */
    HashMap<String,String> map=new HashMap<>();
    /**
     * Maps title to stock total text; it is written and cleared together with map, so both hold
     * the same keys.
     */
    HashMap<String,String> stockValMap=new HashMap<>();
    /**
     * Scratch values shared by the whole adapter and overwritten by each edit in any row.
     */
    double amount,mdiscount,creditVal;

    public interface MyclikRecycler {
        void onclick( String s1, String t);
    }
   /**
    * Null until setClickListener is called; edits are still stored without it.
    */
   MyclikRecycler myclikRecycler;
    String string;

    public SupplierAdapter(Context context, List<LoadButtonModelClass> loadButtonModelClasses) {
        this.context = context;
        this.loadButtonModelClasses = loadButtonModelClasses;
    }

    @Override
    public VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adi_discount_list,parent,false);
      return new VieHolder(view);
    }

    @Override
    public void onBindViewHolder(final VieHolder holder, final int position) {
            holder.peroid.setText(loadButtonModelClasses.get(position).TITLE);
            holder.mstockvalue.setText(String.valueOf(loadButtonModelClasses.get(position).TOTVAL));
            // A recycled holder still carries the previous row's watcher. Removing it before the
            // setText below stops the restore from firing it, which would rewrite the maps and
            // call the listener.
            if(holder.watcher!=null){
                holder.discount_text.removeTextChangedListener(holder.watcher);
            }
            String saved=map.get(loadButtonModelClasses.get(position).TITLE);
            // Restores this title's saved discount, or clears text left over from the recycled
            // row; the new watcher is not attached yet, so this fires nothing.
            holder.discount_text.setText(saved!=null?saved:"");
            holder.watcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Title and text come from the holder's views at edit time, not from position,
                    // so they follow whatever row the holder now shows.
                    String s1=holder.discount_text.getText().toString();
                    String t=holder.peroid.getText().toString();


                    // Drop any earlier entry for this title; it is stored again below when both
                    // fields are set.
                    map.remove(t);
                    stockValMap.remove(t);
                    // Returning here after the removal means a cleared discount field deletes the
                    // row's entries from both maps.
                    if(holder.mstockvalue.getText().toString().equalsIgnoreCase("")){
                        return;
                    }

                    if(holder.discount_text.getText().toString().equalsIgnoreCase("")){
                        return;
                    }

                    map.put(t,s1);
                    stockValMap.put(t,holder.mstockvalue.getText().toString());

                    // The listener gets the discount text first and the title second.
                    if(myclikRecycler!=null){
                              myclikRecycler.onclick(s1,t);
                        Log.e("tag","the  "+s1);
                    }


                    // Both texts must parse as integers; input such as 2.5 makes Integer.parseInt
                    // throw NumberFormatException, after the maps and listener have already
                    // received it.
                    amount=Integer.parseInt(holder.mstockvalue.getText().toString());
                    mdiscount=Integer.parseInt(holder.discount_text.getText().toString());
                    // Dividing by 100.0 keeps the fraction: stock 1999 with discount 15 gives
                    // 299.85, shown as 299, while stock 2000 with 15 gives 300.
                    creditVal= amount*mdiscount/100.0;
                    // show only the integer part of the credit value
                   holder.value.setText(String.valueOf((long) creditVal));

                      }
                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Attached last, so only edits made after binding reach it.
            holder.discount_text.addTextChangedListener(holder.watcher);

    }

    @Override
    public int getItemCount() {
        return loadButtonModelClasses.size();
    }

    /**
     * Caches the row's views and the watcher now attached to discount_text, so the next bind can
     * detach it.
     */
    public  class VieHolder extends RecyclerView.ViewHolder{
        TextView peroid,mstockvalue,value;
        EditText discount_text;
        TextWatcher watcher;


        public VieHolder(View itemView) {
            super(itemView);

            peroid=(TextView)itemView.findViewById(R.id.peroid_text);
            mstockvalue=(TextView)itemView.findViewById(R.id.stockvalue);
            value=(TextView)itemView.findViewById(R.id.value);

            discount_text=(EditText)itemView.findViewById(R.id.disocunt);




        }
      }

    public void setClickListener(MyclikRecycler myclikRecycler) {
        this.myclikRecycler=myclikRecycler;

    }

   /**
    * Returns the live map, not a copy, so the caller sees later edits and any changes it makes
    * reach the adapter.
    */
   public HashMap<String,String> getTaskMap(){

          return map;
   }

   /**
    * Also live; after each edit its keys match those of getTaskMap.
    */
   public  HashMap<String,String> getStockValMap(){
        return stockValMap;
   }

    }
