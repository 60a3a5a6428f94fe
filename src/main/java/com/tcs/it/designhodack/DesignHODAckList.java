/*
 * Shows a list of pending designs for one supplier code, fetched from a SOAP web service as a JSON
 * array, and lets the user reorder, reject or approve them. onCreate reads the identifiers from
 * shared preferences, wires the drag and swipe listeners, and then starts loadPO and GetQTYCANCEL
 * together on the thread pool. Dropping a dragged row sends its new position through
 * SETDESIGNGRADENUMBER, and a left swipe confirms and then rejects one design. The Ack All and Rej
 * All labels get their click listeners only after loadPO finishes. The tasks that show a
 * MaterialDialog share mdialog, mThread and isrefresh, and each onPostExecute closes that shared
 * dialog.
 */
package com.tcs.it.designhodack;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.adapter.MySwipeRefreshLayout;
import com.tcs.it.lists.DesignHODAcklist;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;
import com.woxthebox.draglistview.swipe.ListSwipeHelper;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that holds the identifiers every SOAP call sends, the list that backs the drag view,
 * and the dialog state the AsyncTask inner classes share. All server calls go through the same
 * endpoint with the same envelope setup. Only the method name and the properties differ.
 */
public class DesignHODAckList extends AppCompatActivity {

    private Toolbar toolbar;
    public String Loginid;
    /**
     * empsrno is sent as EMPSRNO, and msg keeps the last Msg text returned by the reject or
     * approve calls. Both are written from background threads.
     */
    public String empsrno, msg;
    /**
     * supcode is sent as SUPCODE on every call, and type picks where the error and empty-list
     * dialogs navigate to.
     */
    private String supcode, type, year, ucode;
    public String seccode;
    public String secname;
    public String usrName;
    /**
     * Last drop index of a drag, written only by the drag-end callback.
     */
    private int dropPosition;
    /**
     * The rating TextView that the drag-end callback writes the drop index into.
     */
    private TextView tv;
    /**
     * While false, each dialog task builds and shows a fresh progress dialog in onPreExecute.
     * Every onPostExecute sets it back to false.
     */
    private boolean isrefresh;
    /**
     * Bulk approve and reject labels. They stay without listeners until loadPO's onPostExecute
     * runs.
     */
    private BootstrapLabel AckALL, RejALL;
    /**
     * Labels filled by GetQTYCANCEL with the pending and cancelled quantities.
     */
    private BootstrapLabel TXT_PENDQTY, TXT_CANQTY;
    private String numb;
    private ImageButton ib, clear;
    private EditText inputSearch;
    private RelativeLayout search;
    private Helper helper = new Helper();
    private DragListView mDragListView;
    private MySwipeRefreshLayout mRefreshLayout;
    /**
     * Rows parsed by loadPO and handed to ItemAdapter. Drag, swipe and bulk actions all index into
     * it by adapter position, so it must stay in step with what the adapter shows.
     */
    private ArrayList<DesignHODAcklist> mItemArray;

    /**
     * Dialog shown by the most recent dialog task. It is assigned in the show listener, so
     * onPostExecute's cancel relies on the dialog having been shown first.
     */
    private MaterialDialog mdialog;
    /**
     * Background thread that animates the current progress bar. startThread interrupts any earlier
     * one before replacing it.
     */
    private Thread mThread = null;
    /**
     * Raw SOAP reply, shared by every task that writes it. Each task reads it back right away on
     * its own thread.
     */
    SoapPrimitive result;

    /**
     * Spinner used only by GetQTYCANCEL, separate from mdialog so the two startup tasks do not
     * overwrite each other's dialog.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be set before any findViewById below, or the lookups return null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hoddesign_ack_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar has to become the action bar before getSupportActionBar returns it for the
        // title and up-arrow settings.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(DesignHODAckList.this);
        // The preferences are stored in the shared Var holder as well as read here. Every value
        // below defaults to an empty string when its key is absent.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // empsrno comes from the "supcode" key while supcode comes from "desgnhodpcode". The
        // service receives them as EMPSRNO and SUPCODE respectively.
        empsrno = Var.share.getString("supcode","");
        Loginid = Var.share.getString("loginid", "");
        supcode = Var.share.getString("desgnhodpcode", "");
        usrName = Var.share.getString("desgnhodpname","");
        seccode=Var.share.getString("desgnhodseccode","");
        secname=Var.share.getString("desgnhodsecname","");
        // The action bar title is the stored name read just above.
        getSupportActionBar().setTitle(usrName);
        // The value "e", compared ignoring case, sends the user back to DesignHODSupplier on error
        // or empty results. Any other value, including an empty one, goes to NavigationMenu.
        type = Var.share.getString("type","");

        AckALL = (BootstrapLabel) findViewById(R.id.btn_ackall);
        RejALL = (BootstrapLabel) findViewById(R.id.btn_REJall);

        TXT_PENDQTY = (BootstrapLabel) findViewById(R.id.desgn_pendqty);
        TXT_CANQTY = (BootstrapLabel) findViewById(R.id.desgn_canqty);

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        mRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mDragListView = (DragListView) findViewById(R.id.drag_list_view);
        // Shows a scrollbar on the underlying RecyclerView, which DragListView wraps.
        mDragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        // Drag callbacks: toggle pull-to-refresh and report the new position to the server.
        mDragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragStarted(int position) {
                // Pull-to-refresh is switched off for the length of the drag so vertical drag
                // motion is not taken as a refresh gesture.
                mRefreshLayout.setEnabled(false);
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Refresh is re-enabled on every drag end, including a drop on the original slot.
                mRefreshLayout.setEnabled(true);
                // A drop on the starting slot sends nothing to the server.
                if (fromPosition != toPosition) {

                    // Looks up the first desgn_rating view under the list and shows the zero-based
                    // drop index in it. For example, a drop at slot 3 shows "3".
                    tv = (TextView) mDragListView.findViewById(R.id.desgn_rating);
                    dropPosition = toPosition;
                    tv.setText(String.valueOf(dropPosition));
                    // The entry read from mItemArray at the drop index supplies the design,
                    // supplier, product and rate keys for the grade call.
                    DesignHODAcklist movedItem = mItemArray.get(toPosition);

                    // Arguments go in the order SETDESIGNGRADENUMBER reads them (params[0] to
                    // params[5]). The last one is the zero-based drop index: dragging from 0 to 4
                    // sends "4". Math.round on an int returns the same whole number.
                    new SETDESIGNGRADENUMBER().execute(movedItem.getDESIGNNO(), movedItem.getSUPPLIERCODE(), movedItem.getPRODUCTCODE(), movedItem.getPURCHASERATE(), movedItem.getSASLESRATE(),String.valueOf(Math.round( toPosition)));


                }
            }


        });

        // The list is created empty here and filled by loadPO on a background thread. Until
        // loadPO's UI step runs, no adapter is attached.
        mItemArray = new ArrayList<>();
        // Tells the refresh layout which scrolling view to watch when deciding if a pull should
        // refresh.
        mRefreshLayout.setScrollingView(mDragListView.getRecyclerView());
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.accent));
        // A pull only spins the indicator and stops it after 2000 ms. No data is reloaded.
        mRefreshLayout.setOnRefreshListener(() -> mRefreshLayout.postDelayed(() -> mRefreshLayout.setRefreshing(false), 2000));

        // Swipe callbacks: a left swipe asks for confirmation and then rejects that single design.
        mDragListView.setSwipeListener(new ListSwipeHelper.OnSwipeListenerAdapter() {
            @Override
            public void onItemSwipeStarted(ListSwipeItem item) {
                // As with dragging, pull-to-refresh is off while a swipe is in progress.
                mRefreshLayout.setEnabled(false);
                // Set at swipe start, so the row can only slide left.
                item.setSupportedSwipeDirection(ListSwipeItem.SwipeDirection.LEFT); /* Only left swipes are supported */
            }

            @Override
            public void onItemSwipeEnded(ListSwipeItem item, ListSwipeItem.SwipeDirection swipedDirection) {
                mRefreshLayout.setEnabled(true);
                // Only a left swipe starts the reject flow. Any other end direction just
                // re-enables refresh.
                if (swipedDirection == ListSwipeItem.SwipeDirection.LEFT) {


                    // The cast expects the swiped row's tag to be its bound DesignHODAcklist
                    // entry.
                    final DesignHODAcklist adapterItem = (DesignHODAcklist) item.getTag();
                    /*Selected List To Pass Parameter*/
                    final int pos = mDragListView.getAdapter().getPositionForItem(adapterItem);
                    // The confirmation has only a positive button, so only "Yes Reject" sends the
                    // request.
                    android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(DesignHODAckList.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                    builder2.setTitle("Design Reject");
                    builder2.setMessage("Are You Sure To Reject This Design");
                    builder2.setPositiveButton("Yes Reject", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Parameter order must match Rejectselected: product code, design
                            // number, purchase rate, sales rate, position.
                            new Rejectselected().execute(adapterItem.getPRODUCTCODE(), adapterItem.getDESIGNNO(), adapterItem.getPURCHASERATE(), adapterItem.getSASLESRATE(), String.valueOf(pos));
                        }
                    }).show();

                }

            }
        });

        // The list load runs on the thread pool so it does not wait behind other AsyncTasks.
        loadPO task = new loadPO();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        // The quantity totals load runs in parallel with the list load, so the two tasks may
        // finish in either order. Each one closes its own dialog.
        GetQTYCANCEL qtyCancelTask = new GetQTYCANCEL();
        qtyCancelTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }


    /**
     * Keeps a single progress animator running: the old thread is interrupted so its loop exits at
     * its next check or sleep before the new one starts.
     */
    private void startThread(Runnable run) {
        if (mThread != null) mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {

        // Closes this screen without opening another activity.
        finish();
    }

    /**
     * Loads the pending designs, builds the drag list, and afterwards wires the bulk approve and
     * reject buttons.
     */
    private class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is built only while isrefresh is false. Without it, mdialog is
            // never reassigned for this run.
            if (!isrefresh)
                new MaterialDialog.Builder(DesignHODAckList.this)
                        .title("Design Acknowledge")
                        .content("Loading Pending Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (mThread != null)
                                    mThread.interrupt();
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                // The shown dialog is stored for the animator loop and for the
                                // cancel in onPostExecute.
                                mdialog = (MaterialDialog) dialogInterface;
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Counts up until the bar is full, the thread is
                                        // interrupted, or the dialog is cancelled, whichever
                                        // happens first.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // An interrupt during sleep ends the loop without
                                                // the final increment.
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }
                                        // Once the loop ends, the field is cleared and the text
                                        // changed on the UI thread.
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
        protected String doInBackground(String... params) {
            try {

                // SOAP request for the design list in the tempuri.org namespace. The SOAP action
                // on the call below must match this method name.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_HOD_DESIGNLIST");

                // The three keys read from preferences in onCreate go out as SUPCODE, EMPSRNO and
                // SECCODE.
                request.addProperty("SUPCODE", supcode);
                request.addProperty("EMPSRNO", empsrno);
                request.addProperty("SECCODE", seccode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                // dotNet makes ksoap2 encode the request in the form .NET ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The second argument is the transport timeout of 30000 ms.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_HOD_DESIGNLIST", envelope);
                // The reply must be a primitive string. Any other response type throws here and
                // ends in the maintenance dialog below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString() + "");
                String jsonresponse = result.toString();

                // The string must parse as a JSON array of design objects, otherwise JSONException
                // goes to the catch block.
                JSONArray jsonArray = new JSONArray(jsonresponse);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    // optString yields an empty string for a missing key, so absent text fields
                    // never throw.
                    String DESIGNNO = object.optString("DESIGNNO");
                    String SUPPLIERCODE = object.optString("SUPPLIERCODE");
                    String SUPPLIERNAME=object.optString("SUPPLIERNAME");
                    String REGULARDISCOUNT=object.optString("REGULARDISCOUNT");
                    String SPECIALDISCOUNT=object.optString("SPECIALDISCOUNT");
                    String PIECESLES=object.optString("PIECESLES");
                    String PRODUCTCODE=object.optString("PRODUCTCODE");
                    String PRODUCTNAME=object.optString("PRODUCTNAME");
                    String PURCHASERATE=object.optString("PURCHASERATE");
                    String SASLESRATE=object.optString("SASLESRATE");
                    String SIZEMODE=object.optString("SIZEMODE");
                    String FROMSIZE=object.optString("FROMSIZE");
                    String TOSIZE=object.optString("TOSIZE");
                    // optInt gives 0 for a missing key, so a missing NOOFSIZE shows as "0".
                    // Math.round on an int leaves the value unchanged.
                    String NOOFSIZE = "" + Math.round(object.optInt("NOOFSIZE"));
                    String CUTT=object.optString("CUTT");
                    String WEIGHT=object.optString("WEIGHT");
                    // optDouble gives NaN for a missing key, and Math.round(NaN) is 0. A present
                    // value of 2.6 becomes "3".
                    String METERPERPIECE = "" + Math.round(object.optDouble("METERPERPIECE"));
                    String PERSETQTY = "" + Math.round(object.optInt("PERSETQTY"));
                    String QUANTITY = "" + Math.round(object.optInt("QUANTITY"));
                    String NOOFSET = "" + Math.round(object.optInt("NOOFSET"));
                    String NOOFCLR = "" + Math.round(object.optInt("NOOFCLR"));
                    String DUEDATE=object.optString("DUEDATE");
                    String DESPHOT=object.optString("DESPHOT");
                    String DESGRAD=object.optString("DESGRAD");
                    String OWNBRND=object.optString("OWNBRND");
                    String SUPMU=object.optString("SUPMU");
                    String REQTYPE=object.optString("REQTYPE");
                    String BRAND=object.optString("BRAND");


                    // Rows are appended to the shared list from this background thread. The
                    // constructor argument order starts with BRAND, REQTYPE, SUPMU, so it must
                    // match DesignHODAcklist exactly.
                    mItemArray.add(new DesignHODAcklist(BRAND,REQTYPE,SUPMU, OWNBRND,DESGRAD, DESIGNNO, SUPPLIERCODE, SUPPLIERNAME,REGULARDISCOUNT,SPECIALDISCOUNT,PIECESLES,
                            PRODUCTCODE, PRODUCTNAME, PURCHASERATE, SASLESRATE, SIZEMODE, FROMSIZE, TOSIZE, NOOFSIZE, CUTT, WEIGHT, METERPERPIECE, PERSETQTY, QUANTITY, NOOFSET, NOOFCLR, DUEDATE, DESPHOT));


                }
                // View and dialog work has to run on the main thread, so the result handling is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty array, or one whose objects all failed to add, leads to a
                        // dialog rather than an empty list.
                        if (mItemArray.isEmpty()) {
                            android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(DesignHODAckList.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                            builder1.setTitle("Design Acknowledge");
                            builder1.setMessage("There is No Pending Design");
                            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // When the list is empty, type decides the destination.
                                    // Otherwise the activity is started again on top of this one.
                                    if (mItemArray.isEmpty()) {
                                        // Same navigation rule as the error path: "e" goes to the
                                        // supplier screen, anything else to the main menu, and
                                        // this screen is finished.
                                        if (type.equalsIgnoreCase("e")) {
                                            Intent intent = new Intent(DesignHODAckList.this, DesignHODSupplier.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(DesignHODAckList.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                        dialog.cancel();
                                    } else {
                                        Intent intent = new Intent(DesignHODAckList.this, DesignHODAckList.class);
                                        startActivity(intent);
                                        dialog.cancel();
                                    }

                                }
                            }).show();
                        } else {


                            mDragListView.setLayoutManager(new LinearLayoutManager(DesignHODAckList.this));
                            // ItemAdapter receives the row layout and the drag handle view id, so
                            // a drag starts only from that handle.
                            ItemAdapter listAdapter = new ItemAdapter(DesignHODAckList.this, mItemArray, R.layout.desgnhodack_item, R.id.imagedragg, false);
                            mDragListView.setAdapter(listAdapter, true);
                            // Horizontal dragging is off, so drags only reorder vertically and do
                            // not compete with the left swipe.
                            mDragListView.setCanDragHorizontally(false);
                            // The floating view shown while dragging is built from the same row
                            // layout and filled by MyDragItem.
                            mDragListView.setCustomDragItem(new MyDragItem(DesignHODAckList.this, R.layout.desgnhodack_item));
                        }
                    }
                });

            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("dsfs", e.toString());
                        android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(DesignHODAckList.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                        builder2.setTitle("Design Acknowledge");
                        builder2.setMessage(getString(R.string.string_UnderMaintainence));
                        builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(DesignHODAckList.this, DesignHODSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(DesignHODAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();

                    }
                });
            }
            // The result value is unused, and all outcomes were already posted to the UI thread.
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isrefresh = false;
            // Closes the loading dialog, whose cancel listener also stops the animator.
            mdialog.cancel();

            // Approve-all becomes clickable only after the load, and it rebuilds the payload from
            // the current list on each click.
            AckALL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    long grade;
                    StringBuilder sb = new StringBuilder();
                    JSONArray array = new JSONArray();
                    // The loop runs over the adapter's item count but reads mItemArray at the same
                    // index, so the two must hold the same rows.
                    for (int i = 0; i < mDragListView.getAdapter().getItemCount(); i++) {


                        // DESGRAD is read as a number and rounded. "2.0" gives 2 and "0" gives 0,
                        // which marks an unrated design.
                        grade = Math.round(Double.parseDouble(mItemArray.get(i).getDESGRAD()));

                        sb.append(String.valueOf(grade));
                        // Grades are joined as "3,0,1,". split drops the trailing empty piece,
                        // leaving ["3","0","1"].
                        sb.append(",");

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("PRDCODE", mItemArray.get(i).getPRODUCTCODE());
                            obj.put("DESIGNCODE", mItemArray.get(i).getDESIGNNO());
                            // POSITION here is one-based, so row 0 is sent as "1". The drag call
                            // sends a zero-based index instead.
                            obj.put("POSITION", String.valueOf(i + 1));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(obj);


                    }

                    Log.e("TESTTYSTTSTST", array.toString());
                    // If any grade is 0, for example "3,0,1", the toast is shown and nothing is
                    // sent.
                    if (Arrays.asList(sb.toString().split(",")).contains("0")) {
                        Toast.makeText(DesignHODAckList.this, "Kindly Check All Designs Are Rated", Toast.LENGTH_SHORT).show();

                    } else {
                        /*Ack*/
                        new AckAll().execute(array.toString());
                    }


                }


            });


            // Reject-all sends no per-row data. The server call uses only the supplier, employee
            // and login identifiers.
            RejALL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RejAll rejectAllTask = new RejAll();
                    rejectAllTask.execute();


                }


            });


        }


    }

    /**
     * Fetches the pending and cancelled quantity totals and shows them in the two header labels.
     */
    public class GetQTYCANCEL extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Blocking spinner while the totals load. It cannot be cancelled by the user.
            pDialog = new ProgressDialog(DesignHODAckList.this, 4);
            pDialog.setMessage("Loading ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                // Same envelope and transport setup as the list load, but for
                // APP_GMLIST_QTYCANCEL.
                SoapObject request_detailed = new SoapObject("http://tempuri.org/", "APP_GMLIST_QTYCANCEL");

                request_detailed.addProperty("SUPCODE", supcode);
                request_detailed.addProperty("EMPSRNO", empsrno);
                request_detailed.addProperty("SECCODE", seccode);

                SoapSerializationEnvelope envelope_detailed = new SoapSerializationEnvelope(
                        110);
                envelope_detailed.dotNet = true;
                envelope_detailed.setOutputSoapObject(request_detailed);
                HttpTransportSE androidHttpTransport_detailed = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport_detailed.call("http://tempuri.org/APP_GMLIST_QTYCANCEL",
                        envelope_detailed);
                SoapPrimitive result_detailed = (SoapPrimitive)envelope_detailed.getResponse();
                Log.i("Res", result_detailed.toString() + "");
                String jsonresponse_detailed = result_detailed.toString();
                JSONArray jsonarray_detailed = new JSONArray(jsonresponse_detailed);
                // Only the first object of the returned array is read. An empty array or a missing
                // PENDQTY or CANQTY key throws and goes to the catch block.
                JSONObject jsonobject_detailed = jsonarray_detailed.getJSONObject(0);
                String pendqty = jsonobject_detailed.getString("PENDQTY");
                String canqty = jsonobject_detailed.getString("CANQTY");

                // Label texts are formatted here. The cancel label splits over two lines with
                // "\n".
                runOnUiThread(() -> {
                    TXT_PENDQTY.setText("Pending QTY : " + pendqty + " Pcs");
                    TXT_CANQTY.setText("Last 3 Months " + "\n" + "Cancel QTY : " + canqty + " Pcs");

                });
            }
            catch (Exception e) {
                // On failure the user gets a simple OK dialog and stays on this screen, unlike the
                // list load, which navigates away.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    helper.alertDialogWithOk(DesignHODAckList.this, " Error ", " Under Maintainence Please Try Again Later ");
                });
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {

            // Runs whether the call succeeded or failed, because doInBackground catches every
            // exception.
            pDialog.cancel();

        }

    }

    /**
     * Rejects one swiped design and removes its row when the server reports success.
     */
    private class Rejectselected extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same progress dialog and animator pattern as loadPO, titled for a single rejection.
            if (!isrefresh)
                new MaterialDialog.Builder(DesignHODAckList.this)
                        .title("Design Acknowledge")
                        .content("Rejecting Design ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (mThread != null)
                                    mThread.interrupt();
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

        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "App_HOD_DesignREJPART");

                request.addProperty("SUPCODE", supcode);
                // params follow the order built in the swipe handler: product code, design number,
                // purchase rate, sales rate, adapter position.
                request.addProperty("PRDCODE", params[0]);
                request.addProperty("DESIGN", params[1]);
                request.addProperty("PURRATE", params[2]);
                request.addProperty("SALRATE", params[3]);
                request.addProperty("POSITION", params[4]);
                // LOGINID is taken from the "loginid" preference read in onCreate.
                request.addProperty("LOGINID", Loginid);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/App_HOD_DesignREJPART", envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString() + "");
                String jsonresponse = result.toString();

                // The reply must be a JSON object with an integer Success and a string Msg. A
                // missing key throws and shows the maintenance toast.
                JSONObject jsonobject = new JSONObject(jsonresponse);
                int Success = jsonobject.getInt("Success");
                msg = jsonobject.getString("Msg");
                Log.i("Res", "Success: " + Success + "");
                Log.i("Res", "Message: " + msg + "");
                // Only Success == 1 counts as rejected. Any other value keeps the row and shows a
                // toast.
                if (Success == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the row at the position captured before confirmation. For
                            // example, position "2" removes the third row.
                            mDragListView.getAdapter().removeItem(Integer.parseInt(params[4]));
                            mDragListView.getAdapter().notifyDataSetChanged();
                            Toast.makeText(DesignHODAckList.this, "Design Rejected", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DesignHODAckList.this, "Design Not Rejected,Please Reload Again", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            } catch (Exception e) {
                // Network or parse failures only show a toast. The row stays in place.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DesignHODAckList.this, "Under MAintainence,Please Reload Again", Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isrefresh = false;
            // Closes the progress dialog whether the rejection worked or not.
            mdialog.cancel();
        }
    }

    /**
     * Rejects every pending design for the stored supplier in one call, then returns to the
     * supplier screen.
     */
    private class RejAll extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same dialog pattern as the other tasks, titled for rejecting all.
            if (!isrefresh)
                new MaterialDialog.Builder(DesignHODAckList.this)
                        .title("Design Rejection")
                        .content("Rejecting All Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (mThread != null)
                                    mThread.interrupt();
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

        @Override
        protected String doInBackground(String... params) {

            try {
                // Unlike the single reject, this call carries no product or design data, only
                // SUPCODE, EMPSRNO and LOGINID.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESIGNREJALL_HOD");

                request.addProperty("SUPCODE", supcode);
                request.addProperty("EMPSRNO", empsrno);
                request.addProperty("LOGINID", Loginid);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_DESIGNREJALL_HOD", envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString() + "");
                String jsonresponse = result.toString();

                JSONObject jsonobject = new JSONObject(jsonresponse);
                int Success = jsonobject.getInt("Success");
                msg = jsonobject.getString("Msg");
                Log.i("Res", "Success: " + Success + "");
                Log.i("Res", "Message: " + msg + "");
                // On success, OK always opens DesignHODSupplier and finishes this screen, whatever
                // type is.
                if (Success == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(DesignHODAckList.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                            builder1.setTitle("Designs Rejected Sucessfully");
                            builder1.setMessage("Done...!");
                            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(DesignHODAckList.this, DesignHODSupplier.class);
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

                            // A non-1 Success leaves the user on this screen with an error dialog.
                            helper.alertDialogWithOk(DesignHODAckList.this, "Error", "Can't Reject Please Try Again later");
                        }
                    });

                }
            } catch (Exception e) {
                // An exception uses the maintenance dialog and the type-based navigation rule.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("dsfs", e.toString());
                        android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(DesignHODAckList.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                        builder2.setTitle("Design Rejection");
                        builder2.setMessage(getString(R.string.string_UnderMaintainence));
                        builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(DesignHODAckList.this, DesignHODSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(DesignHODAckList.this, NavigationMenu.class);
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
            // Closes the dialog after the result dialog has been queued on the UI thread.
            mdialog.cancel();
        }
    }

    /**
     * Sends the ordered, fully rated design list for approval in one call.
     */
    private class AckAll extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same dialog pattern, titled for approving all designs.
            if (!isrefresh)
                new MaterialDialog.Builder(DesignHODAckList.this)
                        .title("Design Acknowledge")
                        .content("Approving All Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (mThread != null)
                                    mThread.interrupt();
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

        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESACKALL_HOD");

                request.addProperty("SUPCODE", supcode);
                request.addProperty("EMPSRNO", empsrno);
                request.addProperty("LOGINID", Loginid);
                // DATA is the JSON array text built by the Ack All listener, for example
                // [{"PRDCODE":"…","DESIGNCODE":"…","POSITION":"1"}, …].
                request.addProperty("DATA", params[0]);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_DESACKALL_HOD", envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString() + "");
                String jsonresponse = result.toString();

                JSONObject jsonobject = new JSONObject(jsonresponse);
                int Success = jsonobject.getInt("Success");
                msg = jsonobject.getString("Msg");
                Log.i("Res", "Success: " + Success + "");
                Log.i("Res", "Message: " + msg + "");
                // On success, OK always goes to DesignHODSupplier and finishes this screen.
                if (Success == 1) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(DesignHODAckList.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                            builder1.setTitle("Designs Approved Sucessfully");
                            builder1.setMessage("Done...!");
                            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(DesignHODAckList.this, DesignHODSupplier.class);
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

                            // A non-1 Success keeps the screen and shows an error dialog.
                            helper.alertDialogWithOk(DesignHODAckList.this, "Error", "Can't Approve Please Try Again later");
                        }
                    });

                }
            } catch (Exception e) {
                // An exception leads to the maintenance dialog, then navigation by type.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("dsfs", e.toString());
                        android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(DesignHODAckList.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                        builder2.setTitle("Design Acknowledge");
                        builder2.setMessage(getString(R.string.string_UnderMaintainence));
                        builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(DesignHODAckList.this, DesignHODSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(DesignHODAckList.this, NavigationMenu.class);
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


    /*FOR FIXING REORDER LIST NUMBER */

    public class SETDESIGNGRADENUMBER extends AsyncTask<String, String, String> {
        /**
         * No dialog is shown, so grade updates after a drag run silently in the background.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {


            // Positions match the call in onItemDragEnded: design number, supplier code, product
            // code, purchase rate, sales rate, drop index.
            String PARRAY1 = params[0];
            String PARRAY2 = params[1];
            String PARRAY3 = params[2];
            String PARRAY4 = params[3];
            String PARRAY5 = params[4];
            String PARRAY6 = params[5];

            try {
                SoapObject request_detailed = new SoapObject("http://tempuri.org/", "APP_GRADENOFIX");

                request_detailed.addProperty("DESIGNNO", PARRAY1);
                request_detailed.addProperty("SUPPLIERCODE", PARRAY2);
                request_detailed.addProperty("PRODUCTCODE", PARRAY3);
                request_detailed.addProperty("PURCHASERATE", PARRAY4);
                request_detailed.addProperty("SASLESRATE", PARRAY5);
                // DEGRDNO receives the zero-based drop index as a string.
                request_detailed.addProperty("DEGRDNO", PARRAY6);


                SoapSerializationEnvelope envelope_detailed = new SoapSerializationEnvelope(
                        110);
                envelope_detailed.dotNet = true;
                envelope_detailed.setOutputSoapObject(request_detailed);
                HttpTransportSE androidHttpTransport_detailed = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport_detailed.call("http://tempuri.org/APP_GRADENOFIX",
                        envelope_detailed);
                SoapPrimitive result_detailed = (SoapPrimitive) envelope_detailed.getResponse();
                Log.i("Res", result_detailed.toString() + "");
                // The reply is logged and then discarded. The user gets no confirmation either
                // way.
                result_detailed.toString();

            } catch (Exception e) {
                // Failures are only logged, so the server grade may differ from the order shown on
                // screen without any notice.
                Log.e("dfhn", "Failed to fetch data!");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }


    }

    /**
     * Floating view shown during a drag, filled from the row being dragged.
     */
    private class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Copies the nine text fields of the clicked row into the drag view so the floating copy
         * shows the same design. The view ids must exist in both layouts, or findViewById returns
         * null and the cast call fails.
         */
        @Override
        public void onBindDragView(View clickedView, View dragView) {

            ((TextView) dragView.findViewById(R.id.desgn_product)).setText(((TextView) clickedView.findViewById(R.id.desgn_product)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_designno)).setText(((TextView) clickedView.findViewById(R.id.desgn_designno)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_purrate)).setText(((TextView) clickedView.findViewById(R.id.desgn_purrate)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_mrp)).setText(((TextView) clickedView.findViewById(R.id.desgn_mrp)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_qty)).setText(((TextView) clickedView.findViewById(R.id.desgn_qty)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_duedate)).setText(((TextView) clickedView.findViewById(R.id.desgn_duedate)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_noofsets)).setText(((TextView) clickedView.findViewById(R.id.desgn_noofsets)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_noofcolor)).setText(((TextView) clickedView.findViewById(R.id.desgn_noofcolor)).getText());
            ((TextView) dragView.findViewById(R.id.desgn_rating)).setText(((TextView) clickedView.findViewById(R.id.desgn_rating)).getText());


            // The floating copy gets the accent background so it stands out from the rows below.
            dragView.findViewById(R.id.item_layout).setBackgroundColor(dragView.getResources().getColor(R.color.accent));
        }
    }
}
