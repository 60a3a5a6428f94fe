/*
 * Shows catalogue design rows in a RecyclerView, each with a decoded image, rate and size details,
 * and inputs for a re-quote rate, available sets, a due date and a photo-shoot flag. Binding
 * copies a row's model values into adapter-wide fields. The row's Acknowledge or Reject button
 * asks for confirmation, locks the row, sets the status and calls createJson. createJson packs
 * those shared fields into a one-row JSON array and starts catalogdesign_ack, which posts it with
 * the stored auth key to a SOAP service on a background thread and reports the reply in a dialog.
 * The view holder's constructor loads the user type, supplier code and auth key from preferences,
 * so it must run before any bind reads STR_TYPE.
 */
package com.tcs.it.Catalogue_Ack;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Catalogue_Adapter extends RecyclerView.Adapter<Catalogue_Adapter.MyViewHolder> {

    private Context context;
    JSONArray jsonArray;
    /**
     * Request values for createJson; all rows share one copy, so each bind and each Acknowledge
     * click overwrites them with that row's values.
     */
    private String str_date,str_requoterate,str_availableset,str_designno,str_purchaserate,str_nofcolor,str_qty,strEntyear,strEntNumb, strEntSrNo,str_noofset,str_size;
    private String authKey,USRCODE,str_salrate,STR_ADDUSER,STR_TYPE,str_sizemode,str_pofromsize,str_potosize,str_prdcode,str_supcode,str_img;
    /**
     * Whole-number purchase and re-quote rates parsed from the row's text, used only for the
     * "re-quote must be lower" comparison.
     */
    private int purate,reqrate;
    private ProgressDialog pDialog;
    /**
     * STR_STATUS is "Y" after an acknowledge and "R" after a reject, and it picks the success
     * message; strIsPhotoShoot starts at "N" and only the checkbox changes it.
     */
    private String STR_STATUS,strIsPhotoShoot = "N";
    private List<Catalogue_model> cataloguedesignlist;
    private Helper helper = new Helper();

    public Catalogue_Adapter(Context ctx, List<Catalogue_model> cataloguedesignlist) {
        this.context = ctx;
        this.cataloguedesignlist = cataloguedesignlist;
    }

    @Override
    public Catalogue_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_design_view, parent, false);
        return new Catalogue_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The holder may be recycled from another position, so every view text and listener below
        // is set again on each bind.
        Catalogue_model catalogue_model = cataloguedesignlist.get(position);

            str_supcode = catalogue_model.getCT_SUPCODE();
            str_prdcode = catalogue_model.getCT_PRDCODE();
            strEntyear = catalogue_model.getEntYear();
            strEntNumb = catalogue_model.getEntNumb();
            strEntSrNo = catalogue_model.getEntSrno();
            str_sizemode = catalogue_model.getCT_SIZEMODE();
            str_pofromsize = catalogue_model.getCT_POFRSIZE();
            str_potosize = catalogue_model.getCT_POTOSIZE();
            str_salrate = catalogue_model.getCT_SALRATE();
            str_img = catalogue_model.getCT_IMAGE();


            holder.txt_ctdesignno.setText(catalogue_model.getCT_DESIGN_NO());
            holder.txt_ctpurchaserate.setText(catalogue_model.getCT_PURCHASE_RATE());
            holder.txt_ctnofcolor.setText(catalogue_model.getCT_NOFCLR());
            holder.txt_ctsize.setText(catalogue_model.getCT_SIZE());
            holder.txt_qty.setText(catalogue_model.getCT_QTY());

            // Display values are read back from the views just filled, so they match the model
            // text exactly.
            str_designno = holder.txt_ctdesignno.getText().toString();
            str_purchaserate = holder.txt_ctpurchaserate.getText().toString();
            str_nofcolor = holder.txt_ctnofcolor.getText().toString();
            str_noofset = catalogue_model.getCT_NOOFSET();
            str_size = holder.txt_ctsize.getText().toString();
            str_qty = holder.txt_qty.getText().toString();




        // The model carries the image as Base64 text; the decoded bitmap is stretched to 512 by
        // 300 pixels without filtering, whatever its own aspect ratio.
        final byte[] decodedString = Base64.decode(str_img.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap b1 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
        final Bitmap bmp2 = Bitmap.createScaledBitmap(b1, 512, 300, false);
        holder.imgcatalog.setImageBitmap(bmp2);
        // STR_TYPE is loaded in the holder constructor, which runs in onCreateViewHolder before
        // any bind; type "E" sends the login id as ADDUSER, and any other type sends a fixed code.
        if (STR_TYPE.equalsIgnoreCase("E")) {
            STR_ADDUSER = Var.share.getString("loginid", "");
        } else {
            STR_ADDUSER = "1000001";
        }

        // The checkbox only flips the shared flag that createJson sends as ISPHOTO; it triggers no
        // request itself.
        holder.chkPhotoShoot.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                strIsPhotoShoot = "Y";
            }else {
                strIsPhotoShoot = "N";
            }
        });


        // Runs when the re-quote box loses focus; an empty box is left alone, otherwise both texts
        // are parsed as whole numbers and the re-quote must be strictly lower, e.g. purchase 500
        // with re-quote 500 shows the error, and 450 clears it.
        holder.edt_requoterate.setOnFocusChangeListener((v, b) -> {
            if (!b) {
                if (TextUtils.isEmpty(holder.edt_requoterate.getText().toString())) {

                } else {
                    str_requoterate = holder.edt_requoterate.getText().toString();
                    purate = Integer.parseInt(holder.txt_ctpurchaserate.getText().toString());
                    reqrate = Integer.parseInt(holder.edt_requoterate.getText().toString());

                    if (purate <= reqrate) {
                        holder.edt_requoterate.setError("re-quote rate should be less than  less than purchase rate");
                    }else {
                        holder.edt_requoterate.setError(null);
                    }
                }
            }
        });

        // Refreshes the shared fields from this row's views at click time, because binding other
        // rows has overwritten them since this row was bound.
        holder.btn_acknowledge.setOnClickListener(v -> {
            str_designno = holder.txt_ctdesignno.getText().toString();
            str_purchaserate = holder.txt_ctpurchaserate.getText().toString();
            str_nofcolor = holder.txt_ctnofcolor.getText().toString();
            str_noofset = catalogue_model.getCT_NOOFSET();
            str_size = holder.txt_ctsize.getText().toString();
            str_qty = holder.txt_qty.getText().toString();

            // Checks run in order (re-quote rate, available set, due date), and the first empty
            // one shows its toast and stops the acknowledge.
            if (TextUtils.isEmpty(holder.edt_requoterate.getText())) {
                Toast.makeText(context, "Enter re-quote rate", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(holder.edt_availableset.getText())) {
                Toast.makeText(context, "Enter available set", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(holder.txt_duedate.getText())) {
                Toast.makeText(context, "choose due date", Toast.LENGTH_SHORT).show();
            } else {
                purate = Integer.parseInt(holder.txt_ctpurchaserate.getText().toString());
                str_requoterate = holder.edt_requoterate.getText().toString();
                str_availableset = holder.edt_availableset.getText().toString();
                reqrate = Integer.parseInt(holder.edt_requoterate.getText().toString());

                // Same strict rule as the focus check, enforced again because the user can tap the
                // button without leaving the re-quote box.
                if (purate <= reqrate) {
                    Toast.makeText(context, " re-quote rate should be less than  less than purchase rate", Toast.LENGTH_SHORT).show();
                }else {
                    new MaterialDialog.Builder(context)
                            .title("Message")
                            .content("Do you want to Acknowledge?")
                            .cancelable(false)
                            .positiveText("Yes")
                            .negativeText("No")
                            .onPositive((dialog, which) -> {
                                // The row is locked before the request starts: the button stops
                                // taking clicks, Reject is hidden and the inputs can no longer
                                // take focus, so the same row cannot be confirmed twice from this
                                // view.
                                STR_STATUS = "Y";
                                holder.btn_acknowledge.setBackgroundColor(ContextCompat.getColor(context, R.color.bootstrap_brand_success));
                                holder.btn_acknowledge.setText("ACKNOWLEDGED");
                                holder.btn_reject.setVisibility(View.GONE);
                                holder.btn_acknowledge.setClickable(false);
                                holder.edt_requoterate.setFocusable(false);
                                holder.edt_availableset.setFocusable(false);
                                holder.txt_duedate.setFocusable(false);
                                holder.txt_duedate.setEnabled(false);
                                createJson();
                                dialog.cancel();
                            })
                            .onNegative((dialog, which) -> dialog.cancel())
                            .show();

                }
            }

        });

        // Reject skips the input checks; on confirm it blanks the due date, puts zero in the
        // re-quote and set fields and sends status "R" with those values.
        holder.btn_reject.setOnClickListener(v -> {
            new MaterialDialog.Builder(context)
                    .title("Message")
                    .content("Do you want to reject?")
                    .positiveText("Yes")
                    .cancelable(false)
                    .negativeText("No")
                    .onPositive((dialog, which) -> {
                        STR_STATUS = "R";
                        holder.edt_requoterate.setText("0");
                        holder.edt_availableset.setText("0");
                        holder.txt_duedate.setText("");
                        holder.btn_reject.setText("REJECTED");
                        holder.btn_acknowledge.setVisibility(View.GONE);
                        holder.btn_reject.setClickable(false);
                        holder.edt_requoterate.setFocusable(false);
                        holder.edt_availableset.setFocusable(false);
                        holder.txt_duedate.setFocusable(false);
                        holder.txt_duedate.setEnabled(false);
                        str_requoterate = "0";
                        str_date = "";
                        str_availableset = "0";
                        createJson();
                        dialog.cancel();
                    })
                    .onNegative((dialog, which) -> dialog.cancel())
                    .show();

        });
    }

    /**
     * Builds a one-element JSON array from the shared fields, with keys in the form the service
     * reads. It stores the array in jsonArray for the background task and then starts that task.
     * If a put throws, the row object is left out and an empty array is still sent.
     */
    private void createJson() {
        jsonArray = null;
        jsonArray = new JSONArray();
        JSONObject rowObject;
        rowObject = new JSONObject();
        try {
            rowObject.put("ENTYEAR", strEntyear);
            rowObject.put("ENTNUMB",strEntNumb);
            rowObject.put("ENTSRNO",strEntSrNo);
            rowObject.put("SUPCODE", str_supcode);
            rowObject.put("PRDCODE", str_prdcode);
            rowObject.put("PORDESG", str_designno);
            rowObject.put("PURRATE", str_purchaserate);
            rowObject.put("SALRATE",str_salrate);
            rowObject.put("SIZEMODE",str_sizemode);
            rowObject.put("PORFRSZ", str_pofromsize);
            rowObject.put("PORTOSZ",str_potosize);
            rowObject.put("NOOFSET",str_noofset);
            rowObject.put("NOOFCLR",str_nofcolor);
            rowObject.put("NOOFSIZE", str_size);
            rowObject.put("QTY", str_qty);
            rowObject.put("ISPHOTO", strIsPhotoShoot);
            rowObject.put("NEW_PURRATE", str_requoterate);
            rowObject.put("DUEDATE", str_date);
            rowObject.put("NEW_NOOFSET",str_availableset);
            rowObject.put("STATUS",STR_STATUS);
            rowObject.put("ADDUSER",STR_ADDUSER);
            jsonArray.put(rowObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the full payload at error level so it is visible in logcat under the default
        // filters.
        Log.e("###**last", jsonArray.toString());

        // Thread-pool execution lets this request run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new catalogdesign_ack().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public int getItemCount() {
        return cataloguedesignlist.size();
    }

    /**
     * Holds one row's views plus its own calendar and date dialog, so each row keeps the last date
     * picked in it; the constructor also fills adapter-wide preference fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txt_ctdesignno,txt_ctnofcolor, txt_ctpurchaserate,txt_ctsize,txt_qty, txt_duedate;
        private EditText edt_requoterate,edt_availableset;
        private Button btn_acknowledge, btn_reject;
        private CheckBox chkPhotoShoot;
        private ImageView imgcatalog;
        private DatePickerDialog datePickerDialog;
        private Calendar myCalendar = Calendar.getInstance();

        private MyViewHolder(View view) {
            super(view);

            this.txt_ctdesignno = view.findViewById(R.id.txt_ctdesignno);
            this.txt_ctpurchaserate = view.findViewById(R.id.txt_ctpurchaserate);
            this.txt_ctsize = view.findViewById(R.id.txt_ctsize);
            this.txt_ctnofcolor = view.findViewById(R.id.txt_ctnofcolor);
            this.imgcatalog = view.findViewById(R.id.imgcatalog);
            this.txt_qty = view.findViewById(R.id.txt_ctqty);
            this.edt_requoterate = view.findViewById(R.id.edt_ctrequoterate);
            this.edt_availableset = view.findViewById(R.id.edt_ctavailableset);
            this.txt_duedate = view.findViewById(R.id.txt_ctduedate);
            this.btn_acknowledge = view.findViewById(R.id.btn_acknowledge);
            this.btn_reject = view.findViewById(R.id.btn_reject);
            this.chkPhotoShoot = view.findViewById(R.id.chkPhotoShoot);

            // Reassigns the global preference handle that the bind code later reads through
            // Var.share for the login id.
            Var.share = context.getSharedPreferences("PREF",Context.MODE_PRIVATE);
            STR_TYPE = Var.share.getString("type","");
            USRCODE = Var.share.getString("supcode","");
            authKey = Var.share.getString("auth_key", "");

            txt_duedate.setOnClickListener(this);
        }

        /**
         * Stores the picked day in the row's calendar and formats it as a two-digit day, an
         * English three-letter month and a four-digit year; Locale.US keeps the month text the
         * same on any device language.
         */
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // Writes the shared str_date that createJson sends as DUEDATE, as well as the
                // row's label.
                str_date = sdf.format(myCalendar.getTime());
                txt_duedate.setText(str_date);
            }

        };

        @Override
        public void onClick(View view) {
            Log.e("Position", String.valueOf(getAdapterPosition()));
            // Opens on the row calendar's date, which is today until the user picks a date in this
            // row.
            datePickerDialog = new DatePickerDialog(context,date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH));
            // The minimum date is one second before now, so today stays selectable while earlier
            // days are blocked.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        }
    }

    /**
     * Sends the prepared jsonArray: onPreExecute shows the shared progress dialog, doInBackground
     * makes the SOAP call and posts any dialogs to the UI thread, and onPostExecute dismisses the
     * progress dialog.
     */
    public class catalogdesign_ack extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Saving Data.. Please wait");
        }

        protected String doInBackground(String... args) {
            try {

                // preparing the soapObject request
                SoapObject request = new SoapObject("http://tempuri.org/", "CATALOGUE_DESIGN_SUBMIT");
                // JDATA carries the serialized one-row array as a single string, and AuthKey
                // carries the key read from preferences.
                request.addProperty("JDATA", jsonArray.toString());
                request.addProperty("AuthKey", authKey);

                // sending data to web
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2's dotNet flag formats the request for an ASP.NET ASMX service, which is
                // the kind of endpoint used here.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 60000 × 5 = 300000 ms, that is five minutes, before the call
                // fails into the catch block.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://catalogue-service.example/Service.asmx",60000 * 5);
                androidHttpTransport.call("http://tempuri.org/CATALOGUE_DESIGN_SUBMIT", envelope);

                // The reply is expected to be one string holding a JSON object with Success, Msg
                // and Code keys.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

                Log.i("SD_SUBMITDATA :", sa.toString());

                final String TAG_SUCCESS = "Success";
                final String TAG_MESSAGE = "Msg";
                final String TAG_ALERTMSG = "Code";
                String json = sa.toString();

                JSONObject jsonMainNode = new JSONObject(json);
                int success = jsonMainNode.getInt(TAG_SUCCESS);
                String errmsg = jsonMainNode.getString(TAG_MESSAGE);
                // The value is discarded, but getString still throws if Code is missing, which
                // sends the reply into the error dialog.
                jsonMainNode.getString(TAG_ALERTMSG);

                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + errmsg);
                // Success 1 shows a message chosen by STR_STATUS, "Y" giving the acknowledged text
                // and anything else the rejected text.
                if (success == 1) {
                    ((Activity) context).runOnUiThread(() -> {
                        String msg = (STR_STATUS.equalsIgnoreCase("Y")) ? "Acknowledged Successfully":"Rejected Successfully";
                        new MaterialDialog.Builder(context)
                                .title("Message")
                                .content(msg)
                                .positiveText("Ok")
                                .onPositive((dialog, which) -> {
                                    // Rebinds every visible row once the user closes the dialog.
                                    notifyDataSetChanged();
                                    dialog.cancel();
                                })
                                .show();
                    });
                }
                else {
                    // A non-1 result shows a dialog only when Msg contains "Failed"; any other
                    // message just closes the progress dialog.
                    if (errmsg.contains("Failed")) {
                        ((Activity) context).runOnUiThread(() -> {

                            new MaterialDialog.Builder(context)
                                    .title("Message")
                                    .content("Rejected unSuccessfully")
                                    .positiveText("Ok")
                                    .onPositive((dialog, which) -> {
                                        notifyDataSetChanged();
                                        dialog.cancel();
                                    })
                                    .show();
                        });
                    }
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();

            } catch (Exception e) {
                // Any failure, such as a network error, malformed JSON or a reply that is not a
                // primitive, ends up here and shows a retry prompt on the UI thread.
                Log.e("SD_SUBMITDATA", e.toString());
                ((Activity) context).runOnUiThread(() -> {
                    new MaterialDialog.Builder(context)
                            .title("Error")
                            .content("Please try Again")
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                notifyDataSetChanged();
                                dialog.cancel();
                            })
                            .show();
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                });
            }
            return null;
        }

        /**
         * Runs on the UI thread after the background work and closes the progress dialog if an
         * earlier path left it open.
         */
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }
}
