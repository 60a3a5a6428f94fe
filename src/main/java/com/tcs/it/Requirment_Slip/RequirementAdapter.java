/*
 * Binds one card per requirement product into a RecyclerView and lets the user choose a delivery
 * date for each card. onBindViewHolder fills the text views from the model at that position, then
 * shows the date already chosen for that model or, if there is none, the placeholder text captured
 * from the layout. Tapping the date text opens a DatePickerDialog that starts at today; the chosen
 * date is formatted as dd-MMM-yyyy, stored in chosenDates under that model, and shown. Because
 * holders are recycled between rows, the date is kept per model rather than per view. The confirm
 * button only shows a toast.
 */
package com.tcs.it.Requirment_Slip;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequirementAdapter extends RecyclerView.Adapter<RequirementAdapter.RequirmentAdapter> {
    private List<Requirment_Model> RequirementList;
    private Context context;
    private String STRDATE;
    /**
     * Keys are compared by object identity, so two models with equal field values still keep
     * separate dates; entries live as long as the adapter.
     */
    private final Map<Requirment_Model, String> chosenDates = new IdentityHashMap<>();


    public RequirementAdapter(Context context, List<Requirment_Model> RequirementList) {
        this.RequirementList = RequirementList;
        this.context = context;
    }

    @Override
    public RequirmentAdapter onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent means the row root's layout params are not resolved against the
        // RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.requirmentslip, null);
        return new RequirmentAdapter(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RequirmentAdapter reqslipListRowHolder, final int i) {
        final Requirment_Model model = RequirementList.get(i);

        reqslipListRowHolder.TXTPRDCODE.setText(model.getPRDCODE()+" / "+model.getPRDNAME());
        reqslipListRowHolder.TXTGRPNAME.setText(model.getGRPNAME());
        reqslipListRowHolder.TXTFRATE.setText(model.getFRATE());
        reqslipListRowHolder.TXTTRATE.setText(model.getTRATE());
        reqslipListRowHolder.TXTTOTDES.setText(model.getTOTLDES());
        reqslipListRowHolder.TXTNOFCLR.setText(model.getNOFCLR());
        reqslipListRowHolder.TXTPRATE.setText(model.getPRATE());
        // Every bind resets the date text, so a recycled holder never keeps the date of the row it
        // showed before.
        String chosen = chosenDates.get(model);
        reqslipListRowHolder.TXTCHOOSEDATE.setText(chosen != null ? chosen : reqslipListRowHolder.defaultDateText);


    }

    class RequirmentAdapter extends RecyclerView.ViewHolder implements View.OnClickListener{
        private DatePickerDialog datePickerDialog;

        private TextView TXTPRDCODE,TXTGRPNAME,TXTFRATE,TXTTRATE,TXTTOTDES,TXTNOFCLR,TXTPRATE;
        private Button BTNCONFRM;
        private TextView TXTCHOOSEDATE;
        /**
         * Captured once from the freshly inflated layout, before any date is set, so it holds the
         * layout's placeholder text.
         */
        private CharSequence defaultDateText;
        /**
         * Remembers which model the open dialog belongs to, because the date listener runs later.
         */
        private Requirment_Model pickedModel;
        /**
         * One calendar per holder, starting at the current time; the next dialog from this holder
         * opens at the date last picked in it.
         */
        private Calendar myCalendar = Calendar.getInstance();

        public RequirmentAdapter(View view) {
            super(view);
            TXTPRDCODE =  view.findViewById(R.id.prdNum);
            TXTGRPNAME = view.findViewById(R.id.grpname);
            TXTFRATE = view.findViewById(R.id.fromrate);
            TXTTRATE = view.findViewById(R.id.torate);
            TXTTOTDES = view.findViewById(R.id.totdes);
            TXTNOFCLR = view.findViewById(R.id.noofcolor);
            BTNCONFRM = view.findViewById(R.id.btnCnfrm);
            TXTCHOOSEDATE = view.findViewById(R.id.choosedate);
            defaultDateText = TXTCHOOSEDATE.getText();
            TXTPRATE = view.findViewById(R.id.prate);
            TXTCHOOSEDATE.setOnClickListener(this);

            BTNCONFRM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(context,"Clicked",Toast.LENGTH_SHORT).show();
                }
            });

        }
        @Override
        public void onClick(View v) {
            // Returns -1 (NO_POSITION) when the holder has no bound position, and RequirementList.get
            // would then throw.
            final int position = getAdapterPosition();
            final Requirment_Model model = RequirementList.get(position);
            pickedModel = model;
            Log.e("Position",position+"");
            datePickerDialog = new DatePickerDialog(context, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar
                    .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // Setting the minimum one second before now keeps today selectable while blocking
            // earlier days.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();




        }
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it passes through unchanged;
                // March arrives as 2.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps English month abbreviations: day 5 with month index 2 formats as
                // "05-Mar-" followed by the four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                STRDATE = sdf.format(myCalendar.getTime());
                // Keyed by the model captured at click time, so the date follows that row even
                // after this holder is rebound.
                chosenDates.put(pickedModel, STRDATE);
                TXTCHOOSEDATE.setText(STRDATE);

            }

        };
    }


    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of throwing.
        return RequirementList != null ? RequirementList.size() : 0;

    }

}
