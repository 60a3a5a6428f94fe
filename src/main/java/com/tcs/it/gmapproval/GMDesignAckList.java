/*
 * Loads a supplier's pending designs from a SOAP web service into a swipeable drag list, where a
 * left swipe on a row, once confirmed, rejects that single design. Buttons acknowledge or reject
 * every pending design at once, and two buttons ask the server to change rates with MU value "1"
 * or "2" and then reload the list. onCreate reads identity and selection values from the "PREF"
 * shared preferences into fields that every request task later sends, then starts the design list,
 * MU list and pending/cancel-quantity tasks in parallel on the thread pool. Each AsyncTask builds
 * a .NET-style SOAP 1.1 envelope, parses the primitive reply as JSON and posts UI changes through
 * runOnUiThread from its background method. The dialog-showing tasks share one MaterialDialog
 * field and one progress-ticker thread.
 */
package com.tcs.it.gmapproval;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.adapter.MySwipeRefreshLayout;
import com.tcs.it.lists.GMDesignAcklis;
import com.tcs.it.lists.MergeSectionList;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;
import com.woxthebox.draglistview.swipe.ListSwipeHelper;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GMDesignAckList extends AppCompatActivity {
    /**
     * Loginid, empsrno, seccode and secname are filled once in onCreate and sent by the request
     * tasks; msg holds the "Msg" text of the most recent action reply and is only logged.
     */
    public String Loginid, usrName, empsrno, msg, secname, seccode;
    /**
     * Raw reply of the last loadPO, SETMERGE, RejAll, AckAll or REJECTSE call, written from worker
     * threads; each task reads it back right after assigning it.
     */
    SoapPrimitive result;
    private JazzyListView secjolist;
    private ImageButton ib, clear;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    private MergeSectionAdapter secadapter;
    /**
     * Design rows parsed by loadPO and handed to the drag-list adapter. loadPO only appends, so
     * EDITRATE clears it before reloading. The empty check after parsing decides between the "no
     * pending design" dialog and showing the list.
     */
    private ArrayList<GMDesignAcklis> mItemArray;
    private ListView gmdesignacklist;
    private EditText inputSearch;
    private Helper helper = new Helper();
    /**
     * AckALL and RejALL get their click listeners only in loadPO.onPostExecute, so they do nothing
     * until the first list load has finished.
     */
    private BootstrapLabel AckALL, RejALL, BTN_INCMU2,BTN_INCMU5, TXT_MU;
    private RelativeLayout search;
    /**
     * supmobil, TQTYSTR, TVALSTR and MERGESUP are overwritten for every parsed JSON row, so the
     * header shows the values from the last row of the reply.
     */
    private String supcode, supmobil, TVALSTR, TQTYSTR, year, MERGESUP, ucode, numb, type;
    /**
     * Header labels. TQTY, TVAL and SUPCONT are set by loadPO; TXT_PENDQTY and TXT_CANQTY are set
     * by GetQTYCANCEL.
     */
    private BootstrapLabel TQTY, TVAL, SUPCONT, TXT_PENDQTY,TXT_CANQTY;
    private DragListView mDragListView;
    private MySwipeRefreshLayout mRefreshLayout;
    /**
     * Background thread that animates the shared progress dialog. startThread interrupts the
     * previous one before replacing it, and the ticker clears this field on the UI thread when its
     * loop ends.
     */
    private Thread mThread;
    /**
     * Progress dialog of the most recent dialog-showing task, assigned in the dialog's show
     * listener. Each of those tasks cancels it in onPostExecute.
     */
    private MaterialDialog mdialog;
    /**
     * Checked in onPreExecute of the dialog-showing tasks, which build the progress dialog only
     * while it is false. Each of those tasks resets it to false in onPostExecute.
     */
    private boolean isrefresh;
    /**
     * Success flag from SETMERGE, RejAll and AckAll replies; REJECTSE and EDITRATE use their own
     * local variable instead.
     */
    private int succ;
    /**
     * Section rows from GET_MERGE_SECTIONS. MergeSectionAdapter keeps this same list object, so
     * the check states its checkboxes write are what the dialog's OK handler reads back.
     */
    private ArrayList<MergeSectionList> seclist;
    /**
     * MERGESECCODE holds the checked section codes, each followed by a comma (for example
     * "S1,S3,"), or "" when cleared. MU starts at "0" and is set to "1" or "2" just before
     * EDITRATE runs, which sends it.
     */
    private String MERGESECCODE, MERGESEC,MU="0";
    private CheckBox MERGESECTION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout, wires the toolbar with an up arrow, and reads the user and
        // selection from preferences before any request task is started, since every task sends
        // these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gmdesign_ack_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(GMDesignAckList.this);
        // Stores the preferences handle in the shared Var holder as well as using it here. Missing
        // keys become "", and "" is then sent as-is in the requests.
        Var.share = this.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // empsrno is read from the "supcode" key, while supcode comes from "gmdesgnpcode". The two
        // fields go to different request properties (EMPSRNO and SUPCODE), so the keys must not be
        // swapped.
        empsrno = Var.share.getString("supcode", "");
        Loginid = Var.share.getString("loginid", "");
        supcode = Var.share.getString("gmdesgnpcode", "");
        usrName = Var.share.getString("gmdesgnpname", "");
        type = Var.share.getString("type", "");
        // The toolbar title is the supplier name read just above.
        getSupportActionBar().setTitle(usrName);
        seccode = Var.share.getString("gmdesgnseccode","");
        secname = Var.share.getString("gmdesgnsecname","");


        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mDragListView = findViewById(R.id.drag_list_view);
        // Hides the scroll bar and turns off reordering during drags; the list is used for swipes,
        // not for sorting.
        mDragListView.getRecyclerView().setVerticalScrollBarEnabled(false);
        mDragListView.setDisableReorderWhenDragging(true);
        inputSearch = findViewById(R.id.inputSearch);
        AckALL = findViewById(R.id.btn_ackall);
        BTN_INCMU2 = findViewById(R.id.btn_incmu2);
        BTN_INCMU5 = findViewById(R.id.btn_incmu5);
        TXT_MU = findViewById(R.id.txt_mulist);
        RejALL = findViewById(R.id.btn_rejall);
        MERGESECTION = findViewById(R.id.chk_merge);
        SUPCONT = findViewById(R.id.desgn_supmobile);
        TQTY = findViewById(R.id.desgn_totqty);
        TVAL = findViewById(R.id.desgn_totval);
        TXT_PENDQTY = findViewById(R.id.desgn_pendqty);
        TXT_CANQTY = findViewById(R.id.desgn_canqty);
        ib = findViewById(R.id.ib);
        clear = findViewById(R.id.clear);
        search = findViewById(R.id.row);
        seclist = new ArrayList<MergeSectionList>();
        mItemArray = new ArrayList<GMDesignAcklis>();
        // Gives the custom refresh layout the RecyclerView inside the drag list as the view it
        // watches for scrolling.
        mRefreshLayout.setScrollingView(mDragListView.getRecyclerView());
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.accent));
        // Pull-to-refresh does not reload anything: it only hides the spinner again after 2000 ms.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        // Swipes drive single-design rejection. Refresh is disabled while a row is being swiped so
        // the pull gesture does not compete with it, and is re-enabled when the swipe ends.
        mDragListView.setSwipeListener(new ListSwipeHelper.OnSwipeListenerAdapter() {
            @Override
            public void onItemSwipeStarted(ListSwipeItem item) {
                mRefreshLayout.setEnabled(false);
                // Only left swipes are allowed, which matches the direction checked when the swipe
                // ends.
                item.setSupportedSwipeDirection(ListSwipeItem.SwipeDirection.LEFT);

            }

            @Override
            public void onItemSwipeEnded(ListSwipeItem item, ListSwipeItem.SwipeDirection swipedDirection) {
                mRefreshLayout.setEnabled(true);
                // A swipe that ended in any other direction does nothing.
                if (swipedDirection == ListSwipeItem.SwipeDirection.LEFT) {
                    // The row's tag is the GMDesignAcklis it shows; its position in the adapter is
                    // looked up now and travels to REJECTSE as a string.
                    final GMDesignAcklis adapterItem = (GMDesignAcklis) item.getTag();

                    final int pos = mDragListView.getAdapter().getPositionForItem(adapterItem);
                    // The dialog has only a positive button. Dismissing it sends no request and
                    // leaves the row in the list.
                    AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Design Reject");
                    builder.setMessage("Are You Sure To Reject This Design");
                    builder.setPositiveButton("Yes Reject", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes product code, design number, purchase rate, sales rate and
                            // position in the order REJECTSE reads params[0] to params[4]. Uses
                            // the default serial executor.
                            new REJECTSE().execute(adapterItem.getPRODUCTCODE(), adapterItem.getDESIGNNO(),
                                    adapterItem.getPURCHASERATE(), adapterItem.getSASLESRATE(), String.valueOf(pos));
                        }
                    }).show();
                }
            }
        });

        // Both MU buttons set MU and then run EDITRATE. On success EDITRATE clears the list and
        // starts loadPO again.
        BTN_INCMU2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MU "1" is sent by this button and "2" by the next; the field keeps its value
                // until another button press changes it.
                MU = "1";
                new EDITRATE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });

        BTN_INCMU5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MU = "2";
                new EDITRATE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });

        // The three start-up requests run in parallel on the thread pool, so their replies may
        // arrive in any order. Each one updates its own views independently.
        new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetMULIST().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetQTYCANCEL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Checking the box fetches the sections and shows the selection dialog. Unchecking it,
        // including the programmatic unchecks from that dialog, sets MERGESEC to "N" and clears
        // MERGESECCODE.
        MERGESECTION.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    new GET_MERGE_SECTIONS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    MERGESEC = "Y";
                } else {
                    MERGESEC = "N";
                    MERGESECCODE = "";
                }
            }
        });

    }




    /**
     * Keeps at most one progress ticker alive. The old thread is interrupted, which ends its loop
     * through the interrupt check or the InterruptedException break, before a new one starts.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Back always goes to the supplier screen. NEW_TASK with CLEAR_TASK clears the current task
     * first, so this screen is not kept underneath.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, GMDesignSupplier.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * List adapter for the merge-section dialog. It shows "code - name" with a checkbox and writes
     * each checkbox state straight into the shared seclist rows.
     */
    class MergeSectionAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<MergeSectionList> list;
        private ArrayList<MergeSectionList> arraylist;
        private Activity actt;

        /**
         * list is the caller's list object itself, so check changes are visible to
         * GET_MERGE_SECTIONS. arraylist is a separate copy made at construction and is not changed
         * afterwards here.
         */
        MergeSectionAdapter(Activity act, ArrayList<MergeSectionList> p) {
            actt = act;
            inflater = LayoutInflater.from(act);
            list = p;
            arraylist = new ArrayList<MergeSectionList>();
            arraylist.addAll(p);
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return null;
        }

        /**
         * Item ids are simply the row positions.
         */
        public long getItemId(int position) {
            return Integer.valueOf(position).intValue();
        }

        /**
         * Caches the label and checkbox of a recycled row so findViewById runs only when a row is
         * first inflated.
         */
        class ViewHolder {
            private TextView Status;
            private CheckBox selected;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mergesectionviewitem, parent, false);

                holder = new ViewHolder();
                holder.Status = (TextView) convertView.findViewById(R.id.txt_sec);
                holder.selected = (CheckBox) convertView.findViewById(R.id.sec_box);

                holder.selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The tag is an Integer position set in getView before setChecked, so the
                        // listener writes to the row being bound even on recycled views.
                        int getPosition = (Integer) buttonView.getTag();  // Here we get the position that we have set for the checkbox using setTag.
                        list.get(getPosition).setIsmerge(buttonView.isChecked()); // Set the value of checkbox to maintain its state.
                        list.get(getPosition).isMerge();
                    }
                });
                // Besides the holder, the label and checkbox are also stored under their own ids
                // as keyed tags.
                convertView.setTag(holder);
                convertView.setTag(R.id.txt_sec, holder.Status);
                convertView.setTag(R.id.sec_box, holder.selected);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Must come before setChecked below. setChecked can fire the listener, which reads
            // this tag; with the old tag still in place, a recycled row would copy its state onto
            // the wrong data row.
            holder.selected.setTag(position);
            final MergeSectionList list_ent = list.get(position);
            // Shows, for example, code "S1" and name "Shirts" as "S1 - Shirts".
            holder.Status.setText(list_ent.getSectioncode().toString() + " - " + list_ent.getSectionname().toString());
            holder.selected.setChecked(list_ent.isMerge());

            return convertView;

        }

        /**
         * Returns the live list backing the adapter.
         */
        public ArrayList<MergeSectionList> getWorldPopulation() {
            return list;
        }
    }

    /**
     * Loads the pending designs for the stored supplier, section and employee, fills mItemArray
     * and installs the drag-list adapter. After it finishes, the bulk buttons are enabled.
     */
    private class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar runs 0 to 50 and the ticker adds 1 every 50 ms, so it fills in
            // about 2.5 s whatever the network does. After that the text switches to "Finishing
            // Up.. Please Wait..".
            if (!isrefresh) {
                new MaterialDialog.Builder(GMDesignAckList.this)
                        .title("Design Acknowledge")
                        .content("Loading Pending Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                // The dialog is stored only once it is actually shown, because the
                                // ticker and onPostExecute both use mdialog.
                                mdialog = (MaterialDialog) dialogInterface;
                                startThread(() -> {
                                    // Stops at the maximum, on interrupt or when the dialog is
                                    // cancelled. An interrupt during sleep breaks out without a
                                    // final increment.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }

                                    // Runs on the UI thread so clearing mThread and changing the
                                    // text happen on the same thread as startThread and the cancel
                                    // listener.
                                    runOnUiThread(() -> {
                                        mThread = null;
                                        mdialog.setContent("Finishing Up.. Please Wait..");
                                    });
                                });
                            }
                        })
                        .show();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_DESIGNLIST_GM_WITHMUSLABS";
                String METHOD_NAME = "APP_DESIGNLIST_GM_WITHMUSLABS";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("EMPSRNO", empsrno);
                request.addProperty("SECCODE", seccode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the request in the form .NET web services expect.
                // The transport below waits up to 30000 ms.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);

                androidHttpTransportSE.call(SOAP_ACTION, envelope);
                // The service returns its data as one JSON string wrapped in a SOAP primitive. Any
                // other response type fails this cast and goes to the catch block.
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String res = result.toString();
                // The reply is a JSON array with one object per pending design. An empty array
                // gives an empty list and the "no pending design" dialog.
                JSONArray jArray = new JSONArray(res);

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);

                    String DESIGNNO = json_data.optString("DESIGNNO");
                    String SUPPLIERCODE = json_data.optString("SUPPLIERCODE");
                    String SUPPLIERNAME = json_data.optString("SUPPLIERNAME");
                    String REGULARDISCOUNT = json_data.optString("REGULARDISCOUNT");
                    String SPECIALDISCOUNT = json_data.optString("SPECIALDISCOUNT");
                    String PIECESLES = json_data.optString("PIECESLES");
                    String PRODUCTCODE = json_data.optString("PRODUCTCODE");
                    String PRODUCTNAME = json_data.optString("PRODUCTNAME");
                    String PURCHASERATE = json_data.optString("PURCHASERATE");
                    String SASLESRATE = json_data.optString("SASLESRATE");
                    String SIZEMODE = json_data.optString("SIZEMODE");
                    String FROMSIZE = json_data.optString("FROMSIZE");
                    String TOSIZE = json_data.optString("TOSIZE");
                    // optInt yields 0 for a missing or non-numeric key; rounding an int leaves it
                    // unchanged, so 12 becomes "12". The same applies to the other counts below.
                    String NOOFSIZE = "".concat(String.valueOf(Math.round(json_data.optInt("NOOFSIZE"))));
                    String CUTT = json_data.optString("CUTT");
                    String WEIGHT = json_data.optString("WEIGHT");
                    // optDouble yields NaN for a missing key, and Math.round(NaN) is 0. A present
                    // value is rounded half up, so 2.6 becomes "3" and 2.4 becomes "2".
                    String METERPERPIECE = "".concat(String.valueOf(Math.round(json_data.optDouble("METERPERPIECE"))));
                    String PERSETQTY = "".concat(String.valueOf(Math.round(json_data.optInt("PERSETQTY"))));
                    String QUANTITY = "".concat(String.valueOf(Math.round(json_data.optInt("QUANTITY"))));
                    String NOOFSET = "".concat(String.valueOf(Math.round(json_data.optInt("NOOFSET"))));
                    String NOOFCLR = "".concat(String.valueOf(Math.round(json_data.optInt("NOOFCLR"))));
                    String DUEDATE = json_data.optString("DUEDATE");
                    String BRAND = json_data.optString("BRAND");
                    String DESPHOT = json_data.optString("DESPHOT");
                    String REQTYPE = json_data.optString("REQTYPE");
                    String USRNAME = json_data.optString("USRNAME");
                    String SUPMOBI = json_data.optString("SUPMOBI");
                    String ISCOST = json_data.optString("ISCOST");
                    String DESGRAD = json_data.optString("DESGRAD");
                    String OWNBRND = json_data.optString("OWNBRND");
                    String SUPMU = json_data.optString("SUPMU");
                    TQTYSTR = json_data.optString("TQTY");
                    TVALSTR = json_data.optString("TVAL");
                    MERGESUP = json_data.optString("MERGSUP");
                    // Read as an int, defaulting to 0 when absent.
                    int mDEGRDNO = json_data.optInt("DEGRDNO");
                    supmobil = SUPMOBI;
                    String mADDDATE = json_data.optString("ADDDATE");
                    json_data.optString("FIXMU");
                    json_data.optString("MU1");
                    json_data.optString("MU2");
                    String mMRP1 = json_data.optString("MRP1");
                    String mMRP2 = json_data.optString("MRP2");
                    json_data.optString("BRN");


                    // The constructor is positional: the order here must match the GMDesignAcklis
                    // constructor exactly, since every argument except the int is a String and a
                    // misordering still compiles.
                    mItemArray.add(new GMDesignAcklis(mADDDATE,mMRP1,mMRP2,BRAND,OWNBRND,mDEGRDNO,SUPMU,DESGRAD,ISCOST,MERGESUP,
                            DESIGNNO, SUPPLIERCODE, SUPPLIERNAME, REGULARDISCOUNT, SPECIALDISCOUNT, PIECESLES, PRODUCTCODE, PRODUCTNAME,
                            PURCHASERATE, SASLESRATE, SIZEMODE, FROMSIZE, TOSIZE, NOOFSIZE, CUTT, WEIGHT, METERPERPIECE, PERSETQTY, QUANTITY, NOOFSET, NOOFCLR, DUEDATE, DESPHOT, REQTYPE, USRNAME, SUPMOBI));

                }


                // UI work is posted from the worker thread because views may only be changed on
                // the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (mItemArray.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Design Acknowledge");
                            builder.setMessage("There is No Pending Design");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // mItemArray is checked again when OK is pressed. If rows
                                    // arrived in the meantime, the screen restarts itself instead
                                    // of leaving.
                                    if (mItemArray.isEmpty()) {
                                        // Type "e" (any case) goes back to the supplier list;
                                        // every other type goes to the navigation menu.
                                        if (type.equalsIgnoreCase("e")) {
                                            Intent intent = new Intent(GMDesignAckList.this, GMDesignSupplier.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(GMDesignAckList.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                        dialog.cancel();
                                    } else {
                                        startActivity(new Intent(GMDesignAckList.this, GMDesignAckList.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            // Header values come from the last parsed row (see the field notes).
                            SUPCONT.setText(" ☎ : " + supmobil);
                            TQTY.setText("Total QTY : " + TQTYSTR + " Pcs");
                            TVAL.setText("Total VAL : ₹ " + TVALSTR);
                            mDragListView.setLayoutManager(new LinearLayoutManager(GMDesignAckList.this));
                            // A new adapter is built over mItemArray on every load, so a reload
                            // after EDITRATE shows only the rows fetched again.
                            gmAdapter designackadp = new gmAdapter(GMDesignAckList.this, mItemArray, R.layout.gmdesgnack_item, R.id.dummy, false);
                            mDragListView.setAdapter(designackadp, true);
                            // Horizontal dragging is off; horizontal motion on a row is handled as
                            // a swipe by the listener set in onCreate.
                            mDragListView.setCanDragHorizontally(false);
                        }
                    }
                });

            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(GMDesignAckList.this, GMDesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(GMDesignAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();

                    }
                });
            }

            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Cancelling mdialog ends the ticker through its isCancelled check.
            isrefresh = false;
            mdialog.cancel();

            // The listeners are attached even when loading failed, and each reload replaces the
            // previous ones.
            AckALL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AckAll().execute();
                }
            });

            RejALL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new RejAll().execute();
                }
            });


        }
    }

    /**
     * Fetches the MU values for the supplier and shows them as one bracketed list. It shows no
     * progress dialog and runs alongside loadPO.
     */
    public class GetMULIST extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                String SOAP_ACTION = "http://tempuri.org/APP_MULIST_GM";
                String METHOD_NAME = "APP_MULIST_GM";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("EMPSRNO", empsrno);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);

                androidHttpTransportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", responseString.toString());

                String res = responseString.toString();
                JSONArray jArray = new JSONArray(res);
                StringBuilder MUP;
                 MUP = new StringBuilder();

                // Join the MU values as a comma-separated list
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    // getString throws when SUPMU is missing, which sends the whole task to the
                    // error dialog rather than skipping that row.
                    String MULIST = json_data.getString("SUPMU");
                    MUP.append(MULIST).append(",");
                }

                // Removes the single trailing comma, so "10,20," becomes "10,20". An empty reply
                // gives "MU : [  ]".
                final String MUL = MUP.toString().replaceAll(",$", "");
                runOnUiThread(() -> {

                    TXT_MU.setText("MU : [ " + MUL + " ]");

                });
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() ->
                        helper.alertDialogWithOk(
                                GMDesignAckList.this,
                                " Error ",
                                " Under Maintainence Please Try Again Later "
                        )
                );
            }


            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {

        }
    }

    /**
     * Fetches the pending quantity and the recent cancelled quantity for the supplier and section.
     */
    public class GetQTYCANCEL extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is shared with EDITRATE; each onPostExecute cancels whatever dialog the
            // field holds at that moment.
            pDialog = new ProgressDialog(GMDesignAckList.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                String SOAP_ACTION = "http://tempuri.org/APP_GMLIST_QTYCANCEL";
                String METHOD_NAME = "APP_GMLIST_QTYCANCEL";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("EMPSRNO", empsrno);
                request.addProperty("SECCODE", seccode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);
                androidHttpTransportSE.call(SOAP_ACTION, envelope);

                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", responseString.toString());
                String res = responseString.toString();
                JSONArray jArray = new JSONArray(res);
                // Only the first object of the array is used. An empty array throws and shows the
                // error dialog.
                JSONObject json_data = jArray.getJSONObject(0);
                String PENDQTY = json_data.getString("PENDQTY");
                String CANQTY = json_data.getString("CANQTY");

                runOnUiThread(() -> {
                    TXT_PENDQTY.setText("Pending QTY : " + PENDQTY + " Pcs");
                    // The embedded newline puts the period label on its own line above the
                    // quantity.
                    TXT_CANQTY.setText("Last 3 Months \nCancel QTY : " + CANQTY + " Pcs");
                });
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() ->
                        helper.alertDialogWithOk(
                                GMDesignAckList.this,
                                " Error ",
                                " Under Maintainence Please Try Again Later "
                        )
                );
            }
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            pDialog.cancel();

        }
    }

    /**
     * Sends only the supplier code to the merge-supplier method. A Success of 1 shows a
     * confirmation; any other value shows an error and stays on the screen.
     */
    private class SETMERGE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                new MaterialDialog.Builder(GMDesignAckList.this)
                        .title("Design Acknowledge")
                        .content("MERGE SUPPLIER ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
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
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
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
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                String SOAP_ACTION = "http://tempuri.org/APP_MERGESUP";
                String METHOD_NAME = "APP_MERGESUP";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);
                androidHttpTransportSE.call(SOAP_ACTION, envelope);

                // get the SOAP response object
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String json = result.toString();
                // Action replies are a JSON object with an integer "Success" and a string "Msg". A
                // missing key throws and ends in the maintenance dialog.
                JSONObject jsonObj = new JSONObject(json);

                succ = jsonObj.getInt("Success");
                msg = jsonObj.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);

                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Supplier Added To Merge Product");
                            builder.setMessage("Done...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            }).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(GMDesignAckList.this, "Error", "Can't Add MERGE Please Try Again later");


                        }
                    });
                }

            } catch (final Exception e) {

                // On failure it leaves the screen using the same type rule as loadPO.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(GMDesignAckList.this, GMDesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(GMDesignAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();

                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isrefresh = false;
            // Closes the progress dialog shown by this task's onPreExecute.
            mdialog.cancel();


        }

    }

    /**
     * Rejects all pending designs of the stored supplier and section on the server, identified by
     * the login id.
     */
    private class RejAll extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                new MaterialDialog.Builder(GMDesignAckList.this)
                        .title("Design Acknowledge")
                        .content("Approving All Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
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
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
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
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                String SOAP_ACTION = "http://tempuri.org/App_GM_DesignREJALL";
                String METHOD_NAME = "App_GM_DesignREJALL";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Sends the same supplier, login and section values as AckAll; only the method
                // name differs.
                request.addProperty("SUPCODE", supcode);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("SECCODE", seccode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);
                androidHttpTransportSE.call(SOAP_ACTION, envelope);

                // get the SOAP response object
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String json = result.toString();
                JSONObject jsonObj = new JSONObject(json);

                succ = jsonObj.getInt("Success");
                msg = jsonObj.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);

                // On success the OK button always goes to the supplier screen, whatever the type.
                // A failure reply leaves the list in place.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Designs Rejected Sucessfully");
                            builder.setMessage("Done...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(GMDesignAckList.this, GMDesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();

                                }
                            }).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(GMDesignAckList.this, "Error", "Can't Reject Please Try Again later");


                        }
                    });
                }

            } catch (final Exception e) {

                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Reject");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(GMDesignAckList.this, GMDesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(GMDesignAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();

                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isrefresh = false;
            // Closes the dialog from onPreExecute; the result dialogs above are separate
            // AlertDialogs and stay open.
            mdialog.cancel();


        }

    }

    /**
     * Approves all pending designs of the stored supplier and section on the server, then returns
     * to the supplier screen on success.
     */
    private class AckAll extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                new MaterialDialog.Builder(GMDesignAckList.this)
                        .title("Design Acknowledge")
                        .content("Approving All Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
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
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }

                                        runOnUiThread(() -> {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        });
                                    }
                                });
                            }
                        })
                        .show();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                String SOAP_ACTION = "http://tempuri.org/App_DesignACKALL_GM";
                String METHOD_NAME = "App_DesignACKALL_GM";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("SECCODE", seccode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);
                androidHttpTransportSE.call(SOAP_ACTION, envelope);

                // get the SOAP response object
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String json = result.toString();
                JSONObject jsonObj = new JSONObject(json);

                succ = jsonObj.getInt("Success");
                msg = jsonObj.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);

                // Only a Success value of exactly 1 counts as approved; any other value shows the
                // error and stays.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Designs Approved Sucessfully");
                            builder.setMessage("Done...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(GMDesignAckList.this, GMDesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();

                                }
                            }).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(GMDesignAckList.this, "Error", "Can't Approve Please Try Again later");


                        }
                    });
                }

            } catch (final Exception e) {

                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(GMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(GMDesignAckList.this, GMDesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(GMDesignAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();

                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isrefresh = false;
            mdialog.cancel();


        }

    }

    /**
     * Rejects one design chosen by a swipe. On success it removes that row locally instead of
     * reloading the list.
     */
    private class REJECTSE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                new MaterialDialog.Builder(GMDesignAckList.this)
                        .title("Design Acknowledge")
                        .content("Rejecting Design ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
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
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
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
        }

        @Override
        protected String doInBackground(String... params) {

            // params: product code, design no, purchase rate, sales rate, list position

            try {

                String SOAP_ACTION = "http://tempuri.org/App_DesignREJPART_GM";
                String METHOD_NAME = "App_DesignREJPART_GM";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("PRDCODE", params[0]);
                request.addProperty("DESIGN", params[1]);
                request.addProperty("PURRATE", params[2]);
                request.addProperty("SALRATE", params[3]);
                request.addProperty("POSITION", params[4]);
                // The position string is sent to the server as POSITION and is parsed again below
                // to remove the local row.
                request.addProperty("LOGINID", Loginid);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);
                androidHttpTransportSE.call(SOAP_ACTION, envelope);

                // get the SOAP response object
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String json = result.toString();
                JSONObject jsonObj = new JSONObject(json);

                // A local variable, so the shared succ field keeps the value from the last bulk
                // task.
                int succ = jsonObj.getInt("Success");
                msg = jsonObj.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);

                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the row at the position captured when the swipe ended. For
                            // example, "3" removes the fourth row, and the rows after it move up
                            // by one.
                            mDragListView.getAdapter().removeItem(Integer.parseInt(params[4]));
                            mDragListView.getAdapter().notifyDataSetChanged();
                            Toast.makeText(GMDesignAckList.this, "Design Rejected", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure reply keeps the row and only shows a toast, so the user
                            // can swipe it again.
                            Toast.makeText(GMDesignAckList.this, "Design Not Rejected,Please Reload Again", Toast.LENGTH_SHORT).show();


                        }
                    });
                }

            } catch (final Exception e) {

                // Errors here only show a toast and stay on the screen, unlike the bulk tasks,
                // which leave it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(GMDesignAckList.this, "Under Maintainence,Please Reload Again", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isrefresh = false;
            mdialog.cancel();


        }

    }

    /**
     * Fetches the sections the supplier can merge and opens a checklist dialog. The codes chosen
     * there end up in MERGESECCODE.
     */
    public class GET_MERGE_SECTIONS extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            try {

                String SOAP_ACTION = "http://tempuri.org/APP_MERGE_SECTIONS";
                String METHOD_NAME = "APP_MERGE_SECTIONS";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);
                androidHttpTransportSE.call(SOAP_ACTION, envelope);

                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", responseString.toString());
                String res = responseString.toString();
                JSONArray jArray = new JSONArray(res);
                // Cleared before refilling, so checking the box again starts from a fresh, fully
                // unchecked list.
                seclist.clear();

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);

                    // getString throws when either key is missing, which aborts the whole load and
                    // shows the error dialog.
                    String SECCODE = json_data.getString("SECCODE");
                    String SECNAME = json_data.getString("SECNAME");
                    seclist.add(new MergeSectionList(SECCODE, SECNAME, false));
                }
                runOnUiThread(() -> {
                    // With no sections returned, no dialog opens and the merge box stays checked.
                    if (!seclist.isEmpty()) {
                        LayoutInflater li = LayoutInflater.from(GMDesignAckList.this);
                        View mDialogView = li.inflate(R.layout.mergesectionview, null);
                        AlertDialog.Builder b = new AlertDialog.Builder(GMDesignAckList.this);
                        b.setView(mDialogView);
                        secjolist = (JazzyListView) mDialogView.findViewById(R.id.shopiListView);
                        secjolist.setTransitionEffect(new TiltEffect());

                        // The dialog cannot be dismissed by tapping outside it, so the user must
                        // choose OK or Cancel.
                        b.setCancelable(false)
                                .setPositiveButton("OK", (dialog, which) -> {
                                    StringBuilder MERGSSECODE;
                                    MERGSSECODE = new StringBuilder();
                                    // getCount equals seclist's size because the adapter wraps the
                                    // same list object. Checked codes are joined with a comma
                                    // after each one: checking S1 and S3 gives "S1,S3,".
                                    for (int i = 0; i < secjolist.getCount(); i++) {
                                        if (seclist.get(i).isMerge() == true) {
                                            MERGSSECODE.append(seclist.get(i).getSectioncode()).append(",");
                                        }

                                    }
                                    MERGESECCODE = MERGSSECODE.toString();
                                    // When nothing is checked the string is "", and unchecking the
                                    // box runs its listener, which sets MERGESEC to "N".
                                    if (MERGESECCODE.length() <= 0) {
                                        MERGESECTION.setChecked(false);
                                    }
                                    Toast.makeText(GMDesignAckList.this, MERGESECCODE, Toast.LENGTH_SHORT).show();

                                })
                                .setNegativeButton("Cancel",
                                        (dialog, id) -> {
                                            // Cancel unchecks the box, and its listener then
                                            // clears MERGESECCODE and sets MERGESEC to "N".
                                            dialog.cancel();
                                            MERGESECTION.setChecked(false);
                                        });
                        Dialog d = b.create();
                        d.show();
                        // The adapter is attached after the dialog is shown; the list view was
                        // inflated into the dialog's view beforehand, so the rows appear once it
                        // is set.
                        secadapter = new MergeSectionAdapter(GMDesignAckList.this, seclist);
                        secjolist.setAdapter(secadapter);
                    }
                });
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() ->
                        helper.alertDialogWithOk(
                                GMDesignAckList.this,
                                " Error ",
                                " Under Maintainence Please Try Again Later "
                        )
                );
            }


            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {

        }
    }

    /**
     * Asks the server to change the rates of the supplier's pending designs using the current MU
     * value. On success it reloads the list through loadPO.
     */
    public class EDITRATE extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(GMDesignAckList.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Please Wait Until Rate Change ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                String SOAP_ACTION = "http://tempuri.org/APP_GMRATEEDIT_WITHMUSLABS";
                String METHOD_NAME = "APP_GMRATEEDIT_WITHMUSLABS";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";

                // Create request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("EMPSRNO", empsrno);
                request.addProperty("SECCODE", seccode);
                // MU is read on the worker thread at the moment the request is built, so it is the
                // value set by the button that started this task.
                request.addProperty("MU", MU);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransportSE = new HttpTransportSE(URL,30000);
                androidHttpTransportSE.call(SOAP_ACTION, envelope);

                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", responseString.toString());
                String json = responseString.toString();
                JSONObject jsonObj = new JSONObject(json);

                int succ = jsonObj.getInt("Success");
                msg = jsonObj.getString("Msg");

                Log.i("Res", "Success: " + succ);
                Log.i("Res", "Message: " + msg);

                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears the rows before starting loadPO because loadPO only appends.
                            // Without this, each rate change would show duplicate rows.
                            mItemArray.clear();
                            // The new loadPO shows its own progress dialog, independent of this
                            // task's pDialog.
                            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            Toast.makeText(GMDesignAckList.this, "Design Rate Changed", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GMDesignAckList.this, "Design Rate Not Chaged ,Please Reload Again", Toast.LENGTH_SHORT).show();


                        }
                    });
                }

            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() ->
                {
                    helper.alertDialogWithOk(
                                    GMDesignAckList.this,
                                    " Error ",
                                    " Under Maintainence Please Try Again Later "
                            );

                }
                );
            }


            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            // Cancels the dialog stored in the shared pDialog field.
            pDialog.cancel();

        }
    }

    /**
     * Drag item for a layout id whose drag view binding is empty, so nothing from the pressed row
     * is copied into it.
     */
    private class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
        }
    }

}
