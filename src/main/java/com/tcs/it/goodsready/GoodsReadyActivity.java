/*
 * Lets a user pick a production stage for a purchase order's pending goods lines and submit it to
 * a SOAP service. onCreate reads login values from shared preferences and the PO details from the
 * launching intent. It builds the date field, the stage spinner, the save button and the date
 * checkbox, then starts loadGoodsreadylist, which fills the shared row list and binds it to the
 * ListView. Save serializes every row into jsonArray and, after the date and permission checks,
 * runs submit, which posts that array with the chosen stage code. Both tasks share mdialog and
 * mThread to animate a progress dialog, which startThread drives and onPostExecute closes.
 */
package com.tcs.it.goodsready;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.GoodsReadyAdapter;
import com.tcs.it.lists.GoodsReadyList;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * State here is shared between UI listeners and the two AsyncTasks: list and adapter are written
 * by the load task and read by save and the checkbox, while Status and jsonArray are written by UI
 * listeners and read by submit.
 */
public class GoodsReadyActivity extends AppCompatActivity {

    /**
     * Last SOAP response; both tasks overwrite it before reading it.
     */
    SoapPrimitive result;
    /**
     * Row models for the list; the same instance is handed to GoodsReadyAdapter, so setDueDate
     * calls appear on screen after notifyDataSetChanged.
     */
    List<GoodsReadyList> list = new ArrayList<>();
    public String ponum;
    public String dueDate;
    public String regdate;
    public String poyear;
    /**
     * Stage code "1" to "9", set by the spinner listener and sent as PROCODE.
     */
    public String Status;
    Context context;
    private TextView poinum, poiyr;
    private Button save;
    /**
     * Comma-separated permission codes from preferences; the code "2" grants the right to save.
     */
    public String permit;
    /**
     * Index of the first spinner stage the user may choose, parsed from the "procode" extra.
     */
    private int statepos;
    ListView listView;
    /**
     * Rows serialized by the save click and read by submit.doInBackground, so it must be built
     * before submit runs.
     */
    private JSONArray jsonArray;
    public String msg, usrName, StatusSelected;
    /**
     * Success flag from the submit response; 1 means the confirmation was accepted.
     */
    private Integer succ;
    /**
     * Row adapter for the ListView, null until the load task binds it; onCreate also declares a
     * local spinner adapter with the same name, so listeners reach this field through
     * GoodsReadyActivity.this.adapter.
     */
    ArrayAdapter<GoodsReadyList> adapter;
    private String type, supcode, ucode;
    /**
     * Background thread animating the progress bar; startThread interrupts any previous one before
     * replacing it, and the thread clears this field when its loop ends.
     */
    private Thread mThread;
    /**
     * Progress dialog currently shown; each task's show listener stores it here and onPostExecute
     * cancels whichever one is stored.
     */
    private MaterialDialog mdialog;
    /**
     * True only when permit contains the exact code "2".
     */
    private boolean allow;
    public static final String SUPPLIER = "s";
    public static final String EMPLOYEE = "e";


    boolean hasDate;

    private Toolbar toolbar;

    private Helper helper = new Helper();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.goodsready_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Preferences are stored under "PREF"; every missing value reads as an empty string.
        Var.share = this.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        supcode = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        usrName = Var.share.getString("supname", "");

        permit = Var.share.getString("permit", "");

        // Splits on commas and tests for an exact element, so "1,2,5" grants saving while "12"
        // does not; an empty permit string splits into one empty element and leaves allow false.
        String[] Perms = permit.split(",");
        List<String> perlist = Arrays.asList(Perms);
        allow = perlist.contains("2");

        // PO details passed in the intent
        Intent intent = getIntent();
        ponum = intent.getStringExtra("ponumb");
        poyear = intent.getStringExtra("poyear");
        dueDate = intent.getStringExtra("duedate");
        regdate = intent.getStringExtra("regdate");
        String procd = intent.getStringExtra("procode");
        // The "procode" extra must hold a decimal integer; a missing or non-numeric value makes
        // parseInt throw and onCreate fails before the screen is built.
        statepos = Integer.parseInt(procd);

        getSupportActionBar().setTitle("PO Year/No : " + poyear + "  " + ponum);

        save = (Button) findViewById(R.id.fab);
        CheckBox chk = (CheckBox) findViewById(R.id.chk);
        final EditText comdate = (EditText) findViewById(R.id.comdate);
        RelativeLayout row2 = (RelativeLayout) findViewById(R.id.toprow2);
        RelativeLayout row3 = (RelativeLayout) findViewById(R.id.toprow3);

        // Tapping the date field opens a dark dialog with a spinner-style DatePicker, and OK
        // writes the chosen date into the field in DD-MON-YYYY form.
        comdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because the AlertDialog supplies the container when
                // setView attaches it.
                @SuppressLint("InflateParams") View promptsView = li.inflate(R.layout.date_picker, null, false);

                final DatePicker myDatePicker = (DatePicker) promptsView.findViewById(R.id.date);
                // Hides the calendar grid so the picker shows only the day, month and year
                // spinners.
                myDatePicker.setCalendarViewShown(false);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GoodsReadyActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                // through alert dialog builder set our view
                alertDialogBuilder.setView(promptsView).setTitle("Select Date")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        String month = null, date = "";
                                        // DatePicker months are zero-based, so 1 is added to get 1
                                        // for January through 12 for December.
                                        int mon = myDatePicker.getMonth() + 1;
                                        int dt = myDatePicker.getDayOfMonth();
                                        int yr = myDatePicker.getYear();

                                        // Pads the day to two digits, so 5 becomes "05" while 15
                                        // stays "15".
                                        date = Integer.toString(dt);
                                        if (date.length() == 1) {
                                            date = "0" + date;
                                        }
                                        // Maps the 1-based month to its three-letter upper-case
                                        // name; the picker only yields 1 to 12, so month is always
                                        // set.
                                        switch (mon) {
                                            case 1:
                                                month = "JAN";
                                                break;
                                            case 2:
                                                month = "FEB";
                                                break;
                                            case 3:
                                                month = "MAR";
                                                break;
                                            case 4:
                                                month = "APR";
                                                break;
                                            case 5:
                                                month = "MAY";
                                                break;
                                            case 6:
                                                month = "JUN";
                                                break;
                                            case 7:
                                                month = "JUL";
                                                break;
                                            case 8:
                                                month = "AUG";
                                                break;
                                            case 9:
                                                month = "SEP";
                                                break;
                                            case 10:
                                                month = "OCT";
                                                break;
                                            case 11:
                                                month = "NOV";
                                                break;
                                            case 12:
                                                month = "DEC";
                                                break;

                                        }

                                        // For day 5 and month index 2, this builds "05-MAR-"
                                        // followed by the four-digit year.
                                        String seldate = date + "-" + month + "-" + Integer.toString(yr);
                                        comdate.setText(seldate);
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

        // Stays without an adapter until the load task finishes, so its count is zero until then.
        listView = (ListView) findViewById(R.id.my_list);


        helper.checkInternetConnection(GoodsReadyActivity.this);
//start the AsyncTask for GoodsReady Details
        new loadGoodsreadylist().execute();


        // Stage spinner; the position of each label plus one is the stage code the listener stores
        // in Status.
        Spinner spinner = (Spinner) findViewById(R.id.readystatus_spinner);

        String[] items = {"CUTTING", "DYEING", "EMBROIDERY/PRINT", "STITCHING", "WASHING", "CHECKING", "PACKING", "INSPECTION", "READY TO DESPATCH"};

        ArrayList<String> arr = new ArrayList<>(Arrays.asList(items));

        // Anonymous adapter that makes positions below statepos unselectable and grey in the
        // dropdown, so with statepos 3 the stages CUTTING, DYEING and EMBROIDERY/PRINT are greyed
        // and only STITCHING onward can be chosen.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(GoodsReadyActivity.this, android.R.layout.simple_spinner_item, arr) {
            @Override
            public boolean isEnabled(int position) {

                // Disable the stages before the current one.
                return position >= statepos;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Grey text marks the stages that isEnabled rejects, keeping the look in step with
                // the selection rule.
                if (position < statepos) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {

                    // Position 8, the ninth stage READY TO DESPATCH, is drawn bold at size 18; the
                    // other enabled stages use plain black text.
                    if (position + 1 == 9) {
                        tv.setTypeface(null, Typeface.BOLD); // set Read to despatch
                        tv.setTextSize(18);
                        tv.setTextColor(Color.BLACK);
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Preselects READY TO DESPATCH, so Status starts as "9" once the spinner reports its
        // initial selection to the listener below.
        spinner.setSelection(8);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each label contains only its own keyword, so exactly one branch matches, and the
                // code stored equals position plus one, for example STITCHING at position 3 gives
                // "4".
                StatusSelected = parent.getItemAtPosition(position).toString();
                if (StatusSelected.contains("CUTTING")) {
                    Status = "1";
                } else if (StatusSelected.contains("DYEING")) {
                    Status = "2";
                } else if (StatusSelected.contains("EMBROIDERY/PRINT")) {
                    Status = "3";
                } else if (StatusSelected.contains("STITCHING")) {
                    Status = "4";
                } else if (StatusSelected.contains("WASHING")) {
                    Status = "5";
                } else if (StatusSelected.contains("CHECKING")) {
                    Status = "6";
                } else if (StatusSelected.contains("PACKING")) {
                    Status = "7";
                } else if (StatusSelected.contains("INSPECTION")) {
                    Status = "8";
                } else if (StatusSelected.contains("READY TO DESPATCH")) {
                    Status = "9";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Serializes every row into a fresh jsonArray, then checks dates when the stage is READY
        // TO DESPATCH, and runs submit only when allow is true.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jsonArray = new JSONArray();
                // Iterates the ListView's count, which matches list once the adapter is bound;
                // before the load finishes the count is zero and the array stays empty.
                for (int i = 0; i <= listView.getCount() - 1; i++) {
                    // Any of the three placeholders "Null", "Ready Date" or "null-null-null",
                    // compared without case, is sent as the literal text "null"; any other value
                    // is sent as it stands.
                    String date = "null";
                    if (!list.get(i).getDueDate().toString().equalsIgnoreCase("Null")) {

                        if (!list.get(i).getDueDate().toString().equalsIgnoreCase("Ready Date")) {

                            if (!list.get(i).getDueDate().toString().equalsIgnoreCase("null-null-null")) {
                                date = list.get(i).getDueDate();
                            }
                        }
                    }

                    // One object per row with the keys the submit service reads: serial number,
                    // design, due date, product code and piece count.
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("GRPSRNO", list.get(i).getSrNo());
                        jo.put("PORDESG", list.get(i).getDesNo());
                        jo.put("DUEDATE", date);
                        jo.put("PRDCODE", list.get(i).getProdCode());
                        jo.put("PORPIEC", list.get(i).getqTy());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jo);
                }
                // Ready To Despatch needs a date on every row
                if (Status.equalsIgnoreCase("9")) {

                    // Set if any row still carries a placeholder date; READY TO DESPATCH is
                    // refused in that case.
                    boolean hasEmptyDate = false;

                    // Checks the same three placeholders that the serialization loop above turns
                    // into "null".
                    for (int i = 0; i <= listView.getCount() - 1; i++) {
                        if (list.get(i).getDueDate().toString().equalsIgnoreCase("Null")) {
                            hasEmptyDate = true;
                        } else if (list.get(i).getDueDate().toString().equalsIgnoreCase("Ready Date")) {
                            hasEmptyDate = true;
                        } else if (list.get(i).getDueDate().toString().equalsIgnoreCase("null-null-null")) {
                            hasEmptyDate = true;
                        }
                    }
                    // The toast blocks the submit only for stage 9; the permission check runs only
                    // after every row has a real date.
                    if (hasEmptyDate) {
                        Toast.makeText(GoodsReadyActivity.this, "You Cannot Save WIth Empty Date in Ready To Despatch Status", Toast.LENGTH_SHORT).show();
                    } else {
                        if (allow) {
                            new submit().execute();
                        } else {
                            Toast.makeText(GoodsReadyActivity.this, "You Do Not Have This Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Stages other than READY TO DESPATCH skip the date check and depend only on
                    // the permission.
                    if (allow) {
                        new submit().execute();
                    } else {
                        Toast.makeText(GoodsReadyActivity.this, "You Do Not Have This Permission", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // When checked, copies the date field into every row that still holds a placeholder and
        // leaves rows with real dates untouched; when unchecked, resets every row, including
        // loaded dates, to "Ready Date".
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i <= listView.getCount() - 1; i++) {
                        if (list.get(i).getDueDate().toString().equalsIgnoreCase("Ready Date")) {
                            // An empty field or the text "null" keeps the row on the "Ready Date"
                            // placeholder instead of writing a blank date.
                            if ((comdate.getText().toString().length()) == 0) {
                                list.get(i).setDueDate("Ready Date");
                            } else if (comdate.getText().toString().equalsIgnoreCase("null")) {
                                list.get(i).setDueDate("Ready Date");
                            } else {
                                list.get(i).setDueDate(comdate.getText().toString());
                            }
                        } else if (list.get(i).getDueDate().toString().equalsIgnoreCase("null")) {
                            // Rows loaded as "null" are normalized to "Ready Date" unless a date
                            // has been picked.
                            if (comdate.getText().toString().length() == 0) {
                                list.get(i).setDueDate("Ready Date");
                            } else if (comdate.getText().toString().equalsIgnoreCase("null")) {
                                list.get(i).setDueDate("Ready Date");
                            } else {
                                list.get(i).setDueDate(comdate.getText().toString());
                            }
                        } else if (list.get(i).getDueDate().toString().equalsIgnoreCase("null-null-null")) {
                            // Rows whose date parts all came back as JSON null are treated the
                            // same way as the other placeholder rows.
                            if (comdate.getText().toString().length() == 0) {
                                list.get(i).setDueDate("Ready Date");
                            } else if (comdate.getText().toString().equalsIgnoreCase("null-null-null")) {
                                list.get(i).setDueDate("Ready Date");
                            } else {
                                list.get(i).setDueDate(comdate.getText().toString());
                            }
                        }
                        // Rows exist only after the load task has set the adapter field, so it is
                        // non-null whenever this loop body runs.
                        GoodsReadyActivity.this.adapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i <= listView.getCount() - 1; i++) {

                        // Unchecking discards every row date, including dates that came from the
                        // server.
                        list.get(i).setDueDate("Ready Date");
                        GoodsReadyActivity.this.adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Shows an animated progress dialog, fetches the pending rows for poyear and ponum from the
     * App_RG_List SOAP method, fills list, then either binds the adapter or reports that nothing
     * is pending.
     */
    public class loadGoodsreadylist extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable dialog with a determinate bar of maximum 50; it is closed only from
            // onPostExecute.
            new MaterialDialog.Builder(GoodsReadyActivity.this)
                    .title("Goods Ready")
                    .content("Loading Pending Goods Ready for PO : " + ponum + "..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Stops the animation thread when the dialog is cancelled, which
                            // onPostExecute triggers by calling cancel.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The dialog is captured only once it is shown, so the animation
                            // thread and onPostExecute always act on the dialog that is actually
                            // visible.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds 1 every 50 ms, so the bar fills in about 2.5 seconds
                                    // unless the thread is interrupted or the dialog is cancelled
                                    // first; the bar tracks time, not the real request.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // The loop runs off the main thread, so the field reset and
                                    // the text change are posted back to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {

                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://mobile-service.example/AppService.asmx";
                final String METHOD_NAME = "App_RG_List";
                final String SOAP_ACTION = "http://tempuri.org/App_RG_List";

                // Builds a SOAP 1.1 request with the PO year and number; dotNet makes ksoap2
                // serialize it the way a .NET ASMX service expects.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PORYEAR", poyear);
                request.addProperty("PORNUMB", ponum);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Connection timeout of 30000 ms; a timeout throws and falls into the catch below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);

                // Sends the request and receives SOAP response
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // The service returns a single string holding a JSON array of rows; any other
                // response type makes the cast throw.
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());
                String myResponse = result.toString();

                JSONArray arr = new JSONArray(myResponse);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    // optString returns an empty string for a missing key and "null" for a JSON
                    // null value.
                    String designNo = obj.optString("PORDESG");
                    String srno = obj.optString("GRPSRNO");
                    String prodcode = obj.optString("PRDCODE");
                    String clrcode = obj.optString("CLRCODE");

                    // Rate and pieces arrive as decimal strings and are rounded to whole numbers,
                    // so "12.5" becomes "13" and "12.4" becomes "12"; a missing or empty value
                    // makes parseDouble throw and the catch shows the maintenance dialog.
                    Double rate = Double.parseDouble(obj.optString("PORPRAT"));
                    long round = Math.round(rate);
                    String propriRate = String.valueOf(round);

                    Double pcs = Double.parseDouble(obj.optString("PCS"));
                    long pcsround = Math.round(pcs);
                    String quantity = String.valueOf(pcsround);

                    // Joins day, month and year with dashes; when all three are JSON null the
                    // result is "null-null-null", one of the placeholders the save and checkbox
                    // logic treat as having no date.
                    String puddate = obj.optString("DT") + "-" + obj.optString("MON") + "-" + obj.optString("YER");

                    // Constructor order is design, date, serial number, product code, colour code,
                    // rate and quantity.
                    list.add(new GoodsReadyList(designNo, puddate, srno, prodcode, clrcode, propriRate, quantity));
                }

                // doInBackground runs on a worker thread, so the dialog and the adapter binding
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows a dialog whose OK returns to NavigationMenu and
                        // closes this screen.
                        if (list.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GoodsReadyActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Goods Ready");
                            builder.setMessage("There is No Pending Goods Ready for : " + ponum + "..");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (list.isEmpty()) {
                                        Intent intent = new Intent(GoodsReadyActivity.this, NavigationMenu.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    } else {
                                        startActivity(new Intent(GoodsReadyActivity.this, GoodsReadyActivity.class));
                                        dialog.cancel();
                                    }
                                }
                            })
                                    .show();
                        } else {

                            // Stored in the field so the checkbox listener can call
                            // notifyDataSetChanged on the same adapter.
                            adapter = new GoodsReadyAdapter(GoodsReadyActivity.this, list);

                            listView.setAdapter(adapter);
                        }
                    }
                });

            } catch (Exception e) {
                // Any failure, from network errors to bad JSON or a failed cast, ends in the same
                // maintenance dialog whose OK returns to the menu.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(GoodsReadyActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Goods Ready");
                        builder.setMessage("Under Maintenance Please Try Again Later ");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(GoodsReadyActivity.this, NavigationMenu.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        }).show();


                    }
                });
            }

            // The return value is unused; results reach the UI through runOnUiThread calls.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // cancel still works on a non-cancelable dialog and fires its cancel listener, which
            // interrupts the animation thread.
            mdialog.cancel();
        }

    }

    /**
     * Keeps at most one animation thread alive by interrupting the previous one before starting
     * the new one.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Sends jsonArray with the stage code to the App_RG_Submit SOAP method and shows success,
     * auto-order or error dialogs based on the response.
     */
    public class submit extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Bar maximum is 40 and the thread below adds 2 every 50 ms, so it fills in about one
            // second.
            new MaterialDialog.Builder(GoodsReadyActivity.this)
                    .title("Goods Ready")
                    .content("Confirming The Po :" + ponum + " ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... args) {
            // jsonArray was built by the save click right before this task was started.
            Log.d("Json", jsonArray.toString());

            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://mobile-service.example/AppService.asmx";
                final String METHOD_NAME = "App_RG_Submit";
                final String SOAP_ACTION = "http://tempuri.org/App_RG_Submit";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // TYPE and USRCODE come from preferences, PROCODE is the chosen stage code, and
                // JSONOBJ carries the serialized rows as one string.
                request.addProperty("PORNUMB", ponum);
                request.addProperty("PORYEAR", poyear);
                request.addProperty("TYPE", type)
                ;
                request.addProperty("USRCODE", supcode);
                request.addProperty("PROCODE", Status);
                request.addProperty("JSONOBJ", jsonArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);

                // Sends the request and receives SOAP response
                androidHttpTransport.call(SOAP_ACTION, envelope);

                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String myResponse = result.toString();

                // The response must be a JSON object with an integer "Success" and a string "Msg";
                // a missing key throws and falls into the catch.
                JSONObject jsonR = new JSONObject(myResponse);
                succ = jsonR.getInt("Success");
                msg = jsonR.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);

                // Only Success equal to 1 counts as confirmed, and its dialog closes this screen
                // when OK is pressed.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GoodsReadyActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Goods Ready for " + ponum);
                            builder.setMessage("Confirmation Done...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    dialog.cancel();
                                }
                            })
                                    .show();
                        }
                    });
                } else if (msg.contains("Auto Order Success")) {
                    // A non-1 Success whose message contains "Auto Order Success" is still
                    // reported to the user as an update success.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(GoodsReadyActivity.this, "Update Success", "Confirm MIS Department");
                        }
                    });
                } else {
                    // Every other outcome is reported with the same generic error as the exception
                    // path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(GoodsReadyActivity.this, "Error", "Can't Upload Details");
                        }
                    });
                }

            } catch (Exception e) {
                // getMessage can return null, in which case the log line shows the text "null".
                String message = e.getMessage();
                Log.e("^^^^^^^", "Error2: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(GoodsReadyActivity.this, "Error", "Can't Upload Details");
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Result dialogs were posted to the UI thread during doInBackground, so this only
            // closes the progress dialog and, through its cancel listener, stops the animation
            // thread.
            mdialog.cancel();
        }
    }
}
