/*
 * Runs a fair-visit entry screen that fills a chain of lookup spinners from a SOAP service, lets
 * the user pick an existing supplier through a three-character search or enter a new one, and
 * optionally photographs a visiting card and sends it by FTP before moving on. Loading runs in
 * order: selectors, then fair names, then groups; choosing a group loads sections, and choosing a
 * section loads requirement modes and then the quantity summary. Spinner and list listeners store
 * the user's choices in activity fields. The Next button checks those fields, and MoveData then
 * writes them to shared preferences and opens FairDetail. Every background task reports back
 * through runOnUiThread and shares one progress dialog field.
 */
package com.tcs.it.FairSelctionDetails;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jaiselrahman.filepicker.model.MediaFile;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.FairSelctionDetails.Adapter.CustomSupplierAdapter;
import com.tcs.it.FairSelctionDetails.Adapter.DespatchModeAdapter;
import com.tcs.it.FairSelctionDetails.Adapter.ReqModeAdapter;
import com.tcs.it.FairSelctionDetails.Model.AutoSupModel;
import com.tcs.it.FairSelctionDetails.Model.FairCityModel;
import com.tcs.it.FairSelctionDetails.Model.FairGroupModel;
import com.tcs.it.FairSelctionDetails.Model.FairNameModel;
import com.tcs.it.FairSelctionDetails.Model.FairReqMode;
import com.tcs.it.FairSelctionDetails.Model.FairSectionModel;
import com.tcs.it.FairSelctionDetails.Model.TrackModel;
import com.tcs.it.FairSelctionDetails.Model.fairSelectorModel;
import com.tcs.it.FairSelctionDetails.Model.fairSupplierModel;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.commondesignentry.UploadImage;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity whose string fields act as a form. Listeners fill them, the AsyncTask inner classes
 * read them as request parameters, and MoveData copies them to preferences. Most lookups call the
 * same service method, Fair_GetDetails, and a TYPE property picks which list comes back.
 */
public class FairSummary extends AppCompatActivity {
    private Context context;
    /**
     * Shared by every task. Each task that shows a dialog stores it here and replaces the previous
     * one, so a later dismiss call closes whichever dialog was stored last, not necessarily the
     * one its own task opened.
     */
    private ProgressDialog pDialog;
    private SearchableSpinner spnFairName,spnGroup,spnSection,spnSupCity,spnSelector,spnTrack;
    private ListView reqTitList,despatchTitList,recyclerView;
    private LinearLayout llNewSupplier,llExitSupplier;
    private EditText edtMobileNo,edtSupName,edtSupInstr,edtStallNo;
    private TextView txtFairDate,txtSupCity,txtisAttch;
    /**
     * Each of these backing lists is cleared and refilled by its task, and a fresh ArrayAdapter is
     * built over it on the UI thread once the response has been parsed.
     */
    private List<FairNameModel> fairModel = new ArrayList<>();
    private ArrayList<MediaFile> mediaFiles=new ArrayList<>();
    private List<FairGroupModel> fairGroupModel = new ArrayList<>();
    private List<FairSectionModel> fairSectionModel = new ArrayList<>();
    /**
     * Both the requirement list and the despatch list are built over this same list. The checkMode
     * flag on each row records the one requirement row the user has chosen (1 for chosen, 0
     * otherwise).
     */
    private ArrayList<FairReqMode> modelModel = new ArrayList<>();
    private List<FairNameModel> ctyModel=new ArrayList<>();
    private List<FairCityModel> newCtyModel=new ArrayList<>();
    private List<fairSupplierModel> SupplierModel=new ArrayList<>();
    private List<fairSelectorModel> SelectorModel=new ArrayList<>();
    private List<TrackModel> trackModel=new ArrayList<>();
    private ArrayAdapter<FairNameModel> fairAdapter,cityAdapter;
    private ArrayAdapter<fairSupplierModel> SupplierAdapter;
    private ArrayAdapter<fairSelectorModel> SelectorAdapter;
    private ArrayAdapter<FairCityModel> newcityAdapter;
    private ArrayAdapter<FairGroupModel> groupAdapter;
    private ArrayAdapter<TrackModel> trackAdapter;
    private ArrayAdapter<FairSectionModel> fairSectionAdapter;
    private ReqModeAdapter modeAdapter;
    private DespatchModeAdapter despatchModeAdapter;
    /**
     * Built over mediaFiles. When Next is pressed, its item count decides whether fair_isattach is
     * saved as "true" or "false".
     */
    private UploadImage fileListAdapter;
    private FairNameModel selectedFairName;
    private fairSupplierModel SupAdapter;
    private fairSelectorModel selectedSelector;
    private FairCityModel selectedCity;
    private FairGroupModel selectedSectionGroup;
    private FairSectionModel selectedSection;
    private TrackModel selectedTracking;
    private Helper helper=new Helper();
    private CustomSupplierAdapter adapter;
    private ArrayList<AutoSupModel> AutoModel=new ArrayList<>();
    /**
     * ISNewSupplier holds "Y" while the new-supplier box is ticked and "N" otherwise. strRangeMode
     * is null whenever no requirement row is chosen, and Next refuses to continue in that state.
     */
    private String strFairLocation,strSecCode,strRangeMode,strFairDate,ISNewSupplier,strCtyCode,strCtyName,strSelectorCode,strSupplierDet;
    private String strSearchsupplier,strInputType,strSupCity,strSupCode,strSupMobile,strSupAddress,strSupName,strFRate,strTRate,strTrackName,strSecGrNo;
    /**
     * STR_FolderName is built by GetImageName and names the uploaded card. strFileName receives
     * the remote path only after an upload succeeds.
     */
    private String Entyear,EntNumb,STR_FolderName,strFileName,strAddUser,isATTACHMENT;
    private static final int FILE_REQUEST_CODE = 1;
    /**
     * Becomes 1 once a camera capture returns OK with a path; while it is 1, Next goes through the
     * FTP upload before MoveData.
     */
    private int isVistAttach;
    private Button btnVisitUpload;
    private Uri IMAGEURI=null;
    private File actualImage;
    /**
     * Request code for the storage and camera permission request; onRequestPermissionsResult
     * matches it.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
    /**
     * Matched in onActivityResult to recognise the result of the camera capture started by
     * Capture.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Static because the static getOutputMediaFile reads it. It is set in initView,
     * onRequestPermissionsResult and openCamera, so openCamera's assignment guarantees a value
     * before each capture.
     */
    private static String storage;
    /**
     * Capture passes this same field to getOutputMediaFile, so the type check there matches
     * whatever value it holds.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * IMAGEPATH keeps the text "NONE" until a camera capture returns OK, and the Next checks
     * compare against that text.
     */
    private String usrCode,AuthKey,IMAGEPATH="NONE";
    /**
     * Set by imgUpload on its background thread after a successful storeFile and read in its
     * onPostExecute to decide whether to continue to MoveData.
     */
    private Boolean isimagecompleted=false;
    /**
     * Host, user name and password that imgUpload uses to log in to the FTP server.
     */
    private String ftp = "ftp.purchase.example";
    private String ftpUser = "YOUR_FTP_USER";
    private String ftpPass = "YOUR_FTP_PASSWORD";
    private TextView txtTotReqQty,txtTotRecQty,txtTotBalQty;
    private TextView txtTotImdBal1,txtTotImdBal2,txtTotBal1,txtTotBal2,txtTotBal3,txtTotBal4,txtTotBal5;
    private AutoCompleteTextView search_autotext;
    private TextView txtDocument;
    /**
     * Formats a byte count with a binary unit. Any size of zero or less returns "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The number of whole powers of 1024 in size picks the unit. For 1536,
        // log10(1536)/log10(1024) is about 1.06, which gives 1, so the result is 1536/1024 = 1.5
        // and the text "1.5 KB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file's Uri saved in onSaveInstanceState, so a capture result that
        // arrives after the activity was recreated can still find its file.
        if (savedInstanceState != null) {
            IMAGEURI = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_fairsummary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so getSupportActionBar returns it
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context=FairSummary.this;
         initView();

        Helper.isonline(context);
        // Only logs or shows a toast; initView has already started the lookup chain either way.
        if (Helper.isonline(context)){
            Log.e("Connections : ", "Internet Connected");
        }
        else {
            Toast.makeText(this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Binds the views, starts the lookup chain and wires every listener. It must run after
     * setContentView, because each findViewById here depends on that layout.
     */
    public void initView(){
        ISNewSupplier="N";
        spnFairName=findViewById(R.id.spnFairName);
        spnGroup=findViewById(R.id.spnGroup);
        spnSection=findViewById(R.id.spnSection);
        reqTitList=findViewById(R.id.reqTitList);
        despatchTitList=findViewById(R.id.despatchTitList);
        spnSelector=findViewById(R.id.spnSelector);
        edtSupInstr=findViewById(R.id.edtSupInstr);
        CheckBox cbNewSupplier=findViewById(R.id.cbNewSupplier);
        llNewSupplier=findViewById(R.id.llNewSupplier);
        llExitSupplier=findViewById(R.id.llExitSupplier);
        txtSupCity=findViewById(R.id.txtSupCity);
        edtStallNo=findViewById(R.id.edtStallNo);
        edtSupName=findViewById(R.id.edtSupName);
        spnTrack=findViewById(R.id.spnTrack);
        edtMobileNo=findViewById(R.id.edtMobileNo);
        txtisAttch=findViewById(R.id.txtisAttch);
        Button btnNext=findViewById(R.id.btnNext);
        txtTotReqQty=findViewById(R.id.txtTotReqQty);
        txtTotRecQty=findViewById(R.id.txtTotRecQty);
        txtTotBalQty=findViewById(R.id.txtTotBalQty);
        txtTotImdBal1=findViewById(R.id.txtTotImdBal1);
        txtTotImdBal2=findViewById(R.id.txtTotImdBal2);
        txtTotBal1=findViewById(R.id.txtTotBal1);
        txtTotBal2=findViewById(R.id.txtTotBal2);
        txtTotBal3=findViewById(R.id.txtTotBal3);
        txtTotBal4=findViewById(R.id.txtTotBal4);
        txtTotBal5=findViewById(R.id.txtTotBal5);
        btnVisitUpload=findViewById(R.id.btnVisitUpload);
        txtFairDate=findViewById(R.id.txtFairDate);
        llNewSupplier.setVisibility(View.GONE);
        spnSupCity=findViewById(R.id.spnSupCity);
        fileListAdapter = new UploadImage(mediaFiles);
        search_autotext = findViewById(R.id.search_autotext);

        // Reads from the shared preferences held in Var.share, so that field must already be set
        // when this screen opens.
        AuthKey=Var.share.getString("auth_key","");
        Var.share.getString("type", "");
        usrCode = Var.share.getString("supcode", "");
        // First link of the loading chain. Each task starts the next one from its success path:
        // selectors lead to fair names, and fair names lead to groups.
        new GetSelectorName().execute();
        search_autotext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter here is the AutoSupModel list set by GetSupAutoView. The chosen
                // supplier's code, name, city, address and mobile are what MoveData saves when the
                // new-supplier box is not ticked.
                AutoSupModel selSup=(AutoSupModel) search_autotext.getAdapter().getItem(position);
                strSupCode=selSup.getSupCode();
                strCtyName=selSup.getCtyName();
                strCtyCode=selSup.getCtyCode();
                strSupName=selSup.getSupName();
                // Takes the city code, the same value as strCtyCode. MoveData writes this field as
                // fair_city for an existing supplier.
                strSupCity=selSup.getCtyCode();
                strSupAddress=selSup.getSUPADD1();
                strSupMobile=selSup.getSUPMOBI();
                txtSupCity.setText(strCtyName);
            }
        });
        search_autotext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the box on tap, so a fresh three-character search can be typed.
                search_autotext.setText("");
            }
        });
        search_autotext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A count above zero means characters were inserted. Deletions therefore never
                // start a search.
                if ((s.length() != 0)&&(count!=0)) {
                    // search once three characters have been typed
                    strSearchsupplier=search_autotext.getText().toString();
                    // The query runs only when the text reaches exactly three characters. Typing
                    // "a", "b", "c" searches for "abc" on the third key. A fourth character does
                    // not query again, and pasting "abcd" in one step never queries.
                    if(strSearchsupplier.length()==3) {


                        if (TextUtils.isEmpty(strSearchsupplier)) {
                            strSearchsupplier = "0";

                        }

                        // The first character sets the TYPE parameter: "abc" is sent as LETTER and
                        // "123" as NUMBER.
                        if (Character.isLetter(strSearchsupplier.charAt(0))) {
                            strInputType = "LETTER";
                        } else {
                            strInputType = "NUMBER";
                        }
                        new FairSummary.GetSupAutoView().execute();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On API 23 and later both permissions are checked at runtime. Earlier versions grant them
        // at install, so storage is chosen straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test", "Marshmallow+");

            int permissionCheck1 = 0;
            int permissionCheck2 = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                permissionCheck1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionCheck2 = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            }
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            // If either permission is missing, the request is made and storage is left for
            // onRequestPermissionsResult to set.
            if (permissionCheck1 != PackageManager.PERMISSION_GRANTED || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                Log.e("Test", "Doesnot have Permission");
                if (Build.VERSION.SDK_INT >= 23) {
                    this.requestPermissions(permissions,
                            REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");

                // Uses the folder in Var.IMG_FOLDER when external storage is writable, and a DCIM
                // folder under internal storage otherwise.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(context) +"/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
            }
        } else {
            Log.e("Test", "Pre Marshmallow");

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(context)+"/DCIM";
                Log.e("Test", "Writing in Internal");
            }
        }


        // Group selection drives the section load. Setting a non-empty adapter in GeGroupDetail
        // makes the spinner report its first item, so sections load without any tap.
        spnGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    selectedSectionGroup = (FairGroupModel) spnGroup.getSelectedItem();
                    // The group's SECGRNO is sent as the GROUP parameter by GetSectionDetail.
                    strSecGrNo = selectedSectionGroup.getSECGRNO();
                   new GetSectionDetail().execute();
                }
                catch (Exception e){
                    Log.e("Group Spinner",String.valueOf(e.getMessage()));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnSupCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Used only by the new-supplier branch of MoveData as fair_city.
                    selectedCity = (FairCityModel) spnSupCity.getSelectedItem();
                  strCtyCode = selectedCity.getCtycode();
                }
                catch (Exception e){
                    Log.e("Group Spinner",String.valueOf(e.getMessage()));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saved as fair_selectorcode. This listener has no try block, unlike the other
                // spinner listeners.
                selectedSelector = (fairSelectorModel) spnSelector.getSelectedItem();
              strSelectorCode = selectedSelector.getEMPCODE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnFairName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The fair name itself is kept and saved as fair_location.
                    selectedFairName = (FairNameModel) spnFairName.getSelectedItem();
                   strFairLocation = selectedFairName.getFAIRNAME();
                }
                catch (Exception e){
                    Log.e("supCtyAdapter",String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnTrack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The track name is saved as fair_trackname, and only for a new supplier.
                    selectedTracking = (TrackModel) spnTrack.getSelectedItem();
                    strTrackName = selectedTracking.getTrack();
                }
                catch (Exception e){
                    Log.e("TrackSpin",String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               try {
                // Each section change reloads the requirement modes, and through them the quantity
                // summary, for the new SECCODE.
                selectedSection = (FairSectionModel) spnSection.getSelectedItem();
                strSecCode = selectedSection.getSECCODE();
                 new GetModeDetails().execute();
               }
               catch (Exception e){
                   Log.e("Group Spinner",String.valueOf(e.getMessage()));
               }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The image name is fetched first. GetImageName opens the camera only after STR_FolderName
        // has been built from the server's reply.
        btnVisitUpload.setOnClickListener(view -> {
            new GetImageName().execute();
        });
        // Works as a single-choice toggle. With rows 0 to 2 and row 1 chosen, tapping row 2 sets
        // row 2 to 1 and rows 0 and 1 to 0 and copies row 2's mode and rates. Tapping row 2 again
        // clears it and sets strRangeMode to null.
        reqTitList.setOnItemClickListener((adapterView, view, i, l) -> {

            for (int j = 0; j < modelModel.size(); j++) {
                if (j == i) {
                    if (modelModel.get(i).getCheckMode() == 0) {
                        modelModel.get(i).setCheckMode(1);
                        strRangeMode = modelModel.get(i).getRANGEMODE();
                        strFRate = modelModel.get(i).getFRATE();
                        strTRate = modelModel.get(i).getTRATE();
                        Log.e("Mode",strRangeMode);
                    } else {
                        modelModel.get(i).setCheckMode(0);
                        strRangeMode = null;
                        Log.e("Mode","reset");

                    }
                } else {
                    modelModel.get(j).setCheckMode(0);
                }
            }

            // The requirement adapter is told to redraw so the changed checkMode flags show.
            modeAdapter.notifyDataSetChanged();
        });
        // Checks requirement mode, section, stall number, instruction and visit date in that
        // order, and shows a toast for the first one missing.
        btnNext.setOnClickListener(view -> {
            if(TextUtils.isEmpty(strRangeMode))
            {
                Toast.makeText(context, "Please Choose Requirement Mode", Toast.LENGTH_SHORT).show();
            }
            else if(TextUtils.isEmpty(strSecCode))
            {
                Toast.makeText(context, "Please Choose Section Name", Toast.LENGTH_SHORT).show();
            }
            else if(TextUtils.isEmpty(edtStallNo.getText().toString())) {
                Toast.makeText(context, "Invalid Stall No", Toast.LENGTH_SHORT).show();
            }
            else if(TextUtils.isEmpty(edtSupInstr.getText().toString()))
            {
                Toast.makeText(context, "Please enter supplier instruction", Toast.LENGTH_SHORT).show();
            }
            else if(TextUtils.isEmpty(strFairDate)) {
                Toast.makeText(context, "Please Choose Visit date", Toast.LENGTH_SHORT).show();
            }
            else {
                // The attachment flag saved as fair_isattach follows fileListAdapter, not the
                // camera capture.
                if (fileListAdapter.getItemCount() > 0)
                {
                isATTACHMENT="true";
                }
                else{
                isATTACHMENT ="false";
                }
                // A new supplier also needs a name, a mobile number and a captured card. Any gap
                // returns before anything is saved.
                if (ISNewSupplier.equalsIgnoreCase("Y")) {
                    if(TextUtils.isEmpty(edtSupName.getText().toString())) {
                        Toast.makeText(context, "Please Enter Supplier Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if(TextUtils.isEmpty(edtMobileNo.getText().toString())) {
                        Toast.makeText(context, "Please Enter Supplier Mobile no", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (IMAGEPATH.equalsIgnoreCase("NONE")){
                            Toast.makeText(context, "Please Upload Supplier Visiting Card", Toast.LENGTH_SHORT).show();
                            return;
                        }

                }
                else if (isVistAttach!=1) {
                    MoveData();
                }
                // When a card was captured, for either kind of supplier, MoveData runs only from
                // imgUpload's onPostExecute and only after the FTP store succeeds.
                if(isVistAttach==1)
                {
                    if (IMAGEPATH.equalsIgnoreCase("NONE")){

                        Toast.makeText(context, "Please Upload Supplier Visiting Card", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        new imgUpload().execute();
                    }
                }
            }
        });
        // Ticking the box swaps the two supplier panels and loads supplier cities, which in turn
        // loads tracks. Unticking only swaps the panels back.
        cbNewSupplier.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b== true){
                llNewSupplier.setVisibility(View.VISIBLE);
                llExitSupplier.setVisibility(View.GONE);
                new GetSupplierCity().execute();
                ISNewSupplier = "Y";
            }
            else{
                llNewSupplier.setVisibility(View.GONE);
                llExitSupplier.setVisibility(View.VISIBLE);
                ISNewSupplier = "N";

            }
        });
        txtFairDate.setOnClickListener(view -> DatePickFunction());
    }
    /**
     * Shows a spinner-style DatePicker in a dialog and, on OK, writes the picked date as
     * dd-MMM-yyyy into txtFairDate and strFairDate.
     */
    private void DatePickFunction() {

        Calendar calendar = Calendar.getInstance();
        new SimpleDateFormat("dd-MMM-yyyy");
        // Logs the time seven days ago: 7*24*60*60*1000 is 604,800,000 ms, which still fits in an
        // int.
        Log.e("Min Date", String.valueOf(calendar.getTime().getTime()-(7*24*60*60*1000)));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.date_picker, null, false);

        final DatePicker date = layout.findViewById(R.id.date);
        date.setCalendarViewShown(false);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                4)
                .setView(layout)
                .setTitle("Due Date")
                .setCancelable(true)
                .setPositiveButton("OK", (dialog1, which) -> {

                    // DatePicker months count from 0, so 1 is added before the switch below maps 1
                    // to 12 onto three-letter upper-case names.
                    int month = date.getMonth() + 1;
                    int day = date.getDayOfMonth();
                    int year = date.getYear();
                    String months = null;

                    // Pads single-digit days: day 5 of month 3 becomes "05-MAR-" followed by the
                    // year.
                    String dayText = Integer.toString(day);
                    if (dayText.length() == 1){
                        dayText = "0"+dayText;
                    }
                    switch (month)
                    {
                        case 1:
                            months = "JAN";
                            break;
                        case 2:
                            months = "FEB";
                            break;
                        case 3:
                            months = "MAR";
                            break;
                        case 4:
                            months = "APR";
                            break;
                        case 5:
                            months = "MAY";
                            break;
                        case 6:
                            months = "JUN";
                            break;
                        case 7:
                            months = "JUL";
                            break;
                        case 8:
                            months = "AUG";
                            break;
                        case 9:
                            months = "SEP";
                            break;
                        case 10:
                            months = "OCT";
                            break;
                        case 11:
                            months = "NOV";
                            break;
                        case 12:
                            months = "DEC";
                            break;

                    }
                    txtFairDate.setText(dayText+"-"+months+"-"+year);
                    // Next checks this field, so the date must be picked through this dialog
                    // before saving.
                    strFairDate=txtFairDate.getText().toString();
                    Calendar c1 = Calendar.getInstance();

                    String date_n;

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
                date_n = sdf2.format(c1.getTime());
                // Both parses use the same pattern, and a ParseException is only printed.
                try {
                    sdf2.parse(date_n);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                    try {
                        sdf2.parse(dayText + "-" + months + "-" + year);
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }

                    dialog1.cancel();

                });

        dialog.show();

    }
    /**
     * Chooses the storage folder again before each capture, so a capture also works when the
     * permission callback never set storage.
     */
    public void openCamera()
    {
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = Var.IMG_FOLDER;
            Log.e("Test", "Writing in External");
        } else {
            storage = SimpleStorage.getInternalStorage(context) +"/DCIM";
            Log.e("Test", "Writing in Internal");
        }
        Capture();
    }
    /**
     * Stores the target Uri in IMAGEURI before launching. Because of EXTRA_OUTPUT the camera
     * writes the full image to that file, and onActivityResult reads the path from IMAGEURI rather
     * than from the returned intent.
     */
    private void Capture() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        IMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);

        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }
    /**
     * Wraps the file from getOutputMediaFile in a file Uri, so its path is the plain filesystem
     * path.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds the capture file inside the storage folder and creates the folder when it is missing.
     * It returns null if the folder cannot be created or the type does not match MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(storage);

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }

        // The name is taken from the current time to the second, for example
        // IMG_<yyyyMMdd>_140509.jpg for a capture at 14:05:09.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }
    /**
     * Looks up the DATA column of a media content Uri and returns the value in its first row.
     */
    public String getPath(Uri picUri) {
        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(picUri, filePath, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(filePath[0]);
        cursor.moveToFirst();
        String fPath = cursor.getString(columnIndex);

        return fPath;
    }
    /**
     * Two passes: the first reads only the image size, and the second decodes pixels at the
     * reduced scale chosen from that size.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path,int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
    /**
     * Picks a power-of-two decode scale of at least 4. It keeps doubling while half the height and
     * half the width, divided by the scale, both still exceed the requested size.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;

        // Fall back to default dimensions when the decoded bounds are too small
        if (height < 100){
            height =960;
        }
        if (width < 100){
            width =540;
        }
        // Starting at 4 means the result is never below 4, even for images smaller than the
        // request. Example: 3000 high, 4000 wide, request 150 by 200. Halves are 1500 and 2000, so
        // 375/500 gives 8, 187/250 gives 16, and 93 stops the loop at 16.
        int inSampleSize = 4;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Sets a ListView's height to the total height of all its rows, so every row shows at once
     * instead of the list scrolling inside itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row view back to getView, so the adapter may reuse it while each
            // row is measured.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // The row heights plus a divider between each pair: three 48 px rows with 1 px dividers
        // give 144 + 2 = 146 px.
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // The parent finishes this screen, and then NavigationMenu is started as a new activity.
        super.onBackPressed();
        Intent intent=new Intent(context, NavigationMenu.class);
        startActivity(intent);
    }

    /**
     * Loads the selector (employee) list with TYPE EMP, fills the selector spinner, and only on
     * success starts GetFairName.
     */
    public class GetSelectorName extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog stays open until the UI block below dismisses it.
            pDialog = Helper.showProgressDialog(context, "Loading Section Details..");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_GetDetails";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","EMP");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // Every call in this class uses the same transport timeout of 300000 ms, that is
                // five minutes.
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GroupHead :", responseString.toString());

                String responseJSON = responseString.toString();
                // The SOAP reply is a single string that carries JSON text, parsed here as an
                // array of rows.
                JSONArray ja = new JSONArray(responseJSON);
                // SelectorModel is cleared and refilled on this background thread, before a new
                // adapter is built over it on the UI thread.
                SelectorModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    fairSelectorModel model = new fairSelectorModel();
                    JSONObject jo = ja.getJSONObject(i);
                    model.setEMPCODE(jo.getString("EMPCODE"));
                    model.setEMPNAME(jo.getString("EMPNAME"));
                    model.setEMPSRNO(jo.getString("EMPSRNO"));
                    SelectorModel.add(model);
                }
                runOnUiThread(() -> {
                    // An empty array still reaches the adapter steps. The spinner is left empty
                    // after the message.
                    if (responseJSON.equalsIgnoreCase("[]")){

                        helper.alertDialogWithOk(context,"Message","There is no Employee details Found. Please try again");
                    }
                    pDialog.dismiss();
                    SelectorAdapter = new ArrayAdapter<fairSelectorModel>(context, R.layout.spinner_item, SelectorModel);
                    SelectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SelectorAdapter.notifyDataSetChanged();
                    spnSelector.setAdapter(SelectorAdapter);
                    // Runs on the UI thread, so GetFairName is started from the main thread as
                    // AsyncTask requires.
                    new GetFairName().execute();
                });
            } catch (Exception e) {
                Log.e("Selector Name",String.valueOf(e.getMessage()));
                runOnUiThread(() ->{
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Loads the fair names with TYPE CTY. It shows no dialog of its own, so its dismiss call
     * closes whatever pDialog holds at that point.
     */
    public class GetFairName extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_GetDetails";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","CTY");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_City :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);
                fairModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    FairNameModel model = new FairNameModel();
                    model.setFAIRNAME(jo.getString("FAIRNAME"));
                    fairModel.add(model);
                }
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")){

                        helper.alertDialogWithOk(context,"Message","There is no Fair City Found. Please try again");
                    }
                    pDialog.dismiss();
                    fairAdapter = new ArrayAdapter<FairNameModel>(context, R.layout.spinner_item, fairModel);
                    fairAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    fairAdapter.notifyDataSetChanged();
                    spnFairName.setAdapter(fairAdapter);
                    // Runs on the thread pool instead of the default serial executor, so the group
                    // load does not queue behind other tasks.
                    new GeGroupDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                });
            } catch (Exception e) {
                Log.e("Fair_GetDetails",String.valueOf(e.getMessage()));
                runOnUiThread(() ->{
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Loads the section groups with TYPE GRP and fills the group spinner, which then starts the
     * section load through its selection listener.
     */
    public class GeGroupDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_GetDetails";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","GRP");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GroupSection :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);
                fairGroupModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    FairGroupModel model = new FairGroupModel();
                    JSONObject jo = ja.getJSONObject(i);
                    model.setGRPSRNO(jo.getString("GRPSRNO"));
                    model.setGRPNAME(jo.getString("GRPNAME"));
                    // SECGRNO is the value the group listener later sends as GROUP.
                    model.setSECGRNO(jo.getString("SECGRNO"));

                    fairGroupModel.add(model);
                }
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")){

                        helper.alertDialogWithOk(context,"Message","There is no Group section details Found. Please try again");
                    }
                    groupAdapter = new ArrayAdapter<FairGroupModel>(context, R.layout.spinner_item, fairGroupModel);
                    groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    groupAdapter.notifyDataSetChanged();
                    spnGroup.setAdapter(groupAdapter);
                    pDialog.dismiss();
                });
            } catch (Exception e) {
                Log.e("Fair_GetDetails",String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Loads the sections of the group in strSecGrNo with TYPE SEC. Filling the section spinner
     * reports its first item, which starts GetModeDetails.
     */
    public class GetSectionDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Section Details");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_GetDetails";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","SEC");
                Request.addProperty("GROUP",strSecGrNo);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GetSectionDetail :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);
                fairSectionModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    FairSectionModel model = new FairSectionModel();
                    JSONObject jo = ja.getJSONObject(i);
                    model.setSECCODE(jo.getString("SECCODE"));
                    model.setSECNAME(jo.getString("SECNAME"));
                    fairSectionModel.add(model);
                }
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")){

                        helper.alertDialogWithOk(context,"Message","There is no Section details Found. Please try again");
                    }
                    fairSectionAdapter = new ArrayAdapter<FairSectionModel>(context, R.layout.spinner_item, fairSectionModel);
                    fairSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    fairSectionAdapter.notifyDataSetChanged();
                    spnSection.setAdapter(fairSectionAdapter);
                    pDialog.dismiss();
                });
            } catch (Exception e) {
                Log.e("Fair_GetDetails",String.valueOf(e.getMessage()));
                runOnUiThread(() ->{
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Calls Fair_ModeHead for strSecCode to get the requirement rows with their rate range and
     * balance quantities. It then fills both lists and starts the summary load.
     */
    public class GetModeDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Requirement Mode..");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_ModeHead";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("SECCODE",strSecCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GetSectionDetail :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);
                // Rows are collected in a local list first, so modelModel is changed only on the
                // UI thread, where both list adapters read it.
                ArrayList<FairReqMode> modeList = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    FairReqMode model = new FairReqMode();
                    JSONObject jo = ja.getJSONObject(i);

                    model.setGRPSRNO(jo.getString("GRPSRNO"));
                    model.setSECGRNO(jo.getString("SECGRNO"));
                    model.setSECNAME(jo.getString("SECNAME"));
                    model.setSECSRNO(jo.getString("SECSRNO"));
                    model.setSECCODE(jo.getString("SECCODE"));
                    model.setORD(jo.getString("ORD"));
                    model.setRANGEMODE(jo.getString("RANGEMODE"));
                    model.setPR(jo.getString("PR"));
                    model.setSR(jo.getString("SR"));
                    model.setFRATE(jo.getString("FRATE"));
                    model.setTRATE(jo.getString("TRATE"));
                    model.setREQQ(jo.getString("REQQ"));
                    model.setRECQ(jo.getString("RECQ"));
                    model.setBALQ(jo.getString("BALQ"));
                    model.setI_BALQ(jo.getString("I_BALQ"));
                    model.setII_BALQ(jo.getString("II_BALQ"));
                    model.setIII_BALQ(jo.getString("III_BALQ"));
                    model.setIV_BALQ(jo.getString("IV_BALQ"));
                    model.setV_BALQ(jo.getString("V_BALQ"));
                    model.setVI_BALQ(jo.getString("VI_BALQ"));
                    model.setVII_BALQ(jo.getString("VII_BALQ"));

                    modeList.add(model);
                }
                runOnUiThread(() -> {
                    // The shared list is replaced in place, and new adapters are built over it.
                    // Every row starts unchecked unless the model says otherwise.
                    modelModel.clear();
                    modelModel.addAll(modeList);
                    if (responseJSON.equalsIgnoreCase("[]")){

                        helper.alertDialogWithOk(context,"Message","There is no Requirement details Found. Please try again");
                    }
                    modeAdapter = new ReqModeAdapter(context,R.layout.activity_fairsummary,modelModel);
                    reqTitList.setAdapter(modeAdapter);
                    // Measures the rows just set, so each list's height fits its new row count.
                    setListViewHeightBasedOnChildren(reqTitList);
                    despatchModeAdapter = new DespatchModeAdapter(context,R.layout.activity_fairsummary,modelModel);
                    despatchTitList.setAdapter(despatchModeAdapter);
                    setListViewHeightBasedOnChildren(despatchTitList);
                    pDialog.dismiss();
                   // Starts from the UI thread after the mode dialog is dismissed, so the summary
                   // task installs its own dialog.
                   new  GetFairSummaryDet().execute();
                });
            } catch (Exception e) {
                Log.e("Fair_ModeHead",String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Calls Fair_Supplier with TYPE E and builds SupplierAdapter over the parsed suppliers. No
     * spinner receives this adapter here.
     */
    public class GetFairSupplier extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Suppliers..");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_Supplier";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","E");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GroupHead :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);
                SupplierModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    fairSupplierModel model = new fairSupplierModel();
                    JSONObject jo = ja.getJSONObject(i);
                    model.setSupCode(jo.getString("SUPCODE"));
                    model.setSupName(jo.getString("SUPNAME"));
                    model.setCtyName(jo.getString("CTYNAME"));
                    model.setCtyCode(jo.getString("CTYCODE"));
                    model.setSUPADD1(jo.getString("SUPADD1"));
                    model.setSUPMOBI(jo.getString("SUPMOBI"));

                    SupplierModel.add(model);
                }
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")){

                        helper.alertDialogWithOk(context,"Message","There is no Supplier details Found. Please try again");
                    }
                    pDialog.dismiss();
                    SupplierAdapter = new ArrayAdapter<fairSupplierModel>(context, R.layout.spinner_item, SupplierModel);
                    SupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SupplierAdapter.notifyDataSetChanged();

                });
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("Fair_Supplier",String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Loads supplier cities with TYPE SUPCITY for the new-supplier panel, then starts GetTrackDet.
     */
    public class GetSupplierCity extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading City. please wait.");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_GetDetails";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","SUPCITY");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Supplier_City :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);

                newCtyModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    FairCityModel model = new FairCityModel();
                    JSONObject jo = ja.getJSONObject(i);
                    model.setCtyname(jo.getString("CTYNAME"));
                    model.setCtycode(jo.getString("CTYCODE"));
                    newCtyModel.add(model);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseJSON.equalsIgnoreCase("[]")){

                            helper.alertDialogWithOk(context,"Message","There is no Supplier City details Found. Please try again");
                        }
                        newcityAdapter = new ArrayAdapter<FairCityModel>(context, R.layout.spinner_item, newCtyModel);
                        newcityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        newcityAdapter.notifyDataSetChanged();
                        spnSupCity.setAdapter(newcityAdapter);
                        // This task's dialog is still showing here; GetTrackDet's onPreExecute
                        // dismisses it before showing its own.
                        new GetTrackDet().execute();
                    }
                });
            } catch (Exception e) {
                Log.e("Supplier_City",String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Helper.isonline(context)){
                            runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                        }
                        else {
                            runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                        }
                        pDialog.dismiss();
                    }
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Loads track names from FAIR_GETNEWTRACK into the track spinner used for new suppliers.
     */
    public class GetTrackDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog was set by GetSupplierCity, the only starter here, so it is not null at this
            // point.
            if(pDialog.isShowing()){
                pDialog.dismiss();
            }
            pDialog = Helper.showProgressDialog(context, "Loading Tracking Details");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "FAIR_GETNEWTRACK";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","E");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("FAIR_GETTRACK :", responseString.toString());

                String responseJSON = responseString.toString();
                // Unlike the other calls, this reply is a JSON object whose rows sit under the key
                // MASTER.
                JSONObject jsonObject=new JSONObject(responseJSON);
                JSONArray ja = jsonObject.getJSONArray("MASTER");
                trackModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    TrackModel model = new TrackModel();
                    JSONObject jo = ja.getJSONObject(i);
                    model.setID(jo.getString("ID"));
                    model.setTrack(jo.getString("TRACK"));

                    trackModel.add(model);
                }
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")){

                        helper.alertDialogWithOk(context,"Message","Tracking Detail Found. Please try again");
                    }
                    trackAdapter = new ArrayAdapter<TrackModel>(context, R.layout.spinner_item, trackModel);
                    trackAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    trackAdapter.notifyDataSetChanged();
                    spnTrack.setAdapter(trackAdapter);
                    pDialog.dismiss();
                });
            } catch (Exception e) {
                Log.e("FAIR_GETTRACK",String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Calls FAIR_TOTALSUM for the selected section and shows the totals and the balance quantities
     * from the first row returned.
     */
    public class GetFairSummaryDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Requirement Summary is loading..");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "FAIR_TOTALSUM";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE","E");
                Request.addProperty("SECCODE",strSecCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GroupHead :", responseString.toString());

                String responseJSON = responseString.toString();

                JSONArray ja = new JSONArray(responseJSON);
                // An empty array becomes an empty object, so every optString below returns an
                // empty string and the totals show blank.
                JSONObject jo=ja.length() > 0 ? ja.getJSONObject(0) : new JSONObject();
                // JSON null comes back from optString as the text "null", which is replaced, so a
                // null REQQ shows 0. The balance fields below are shown without that replacement.
                String strReqQty=jo.optString("REQQ").replace("null","0");
                String strRecQty=jo.optString("RECQ").replace("null","0");
                String strBalQty=jo.optString("BALQ").replace("null","0");
                String strImdBal1Qty=jo.optString("I_BALQ");
                String strImdBal2Qty=jo.optString("II_BALQ");
                String strBal1Qty=jo.optString("III_BALQ");
                String strBal2Qty=jo.optString("IV_BALQ");
                String strBal3Qty=jo.optString("V_BALQ");
                String strBal4Qty=jo.optString("VI_BALQ");
                String strBal5Qty=jo.optString("VII_BALQ");


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseJSON.equalsIgnoreCase("[]")) {
                            helper.alertDialogWithOk(context, "Message", "There is no Summary details Found. Please try again");
                        }
                        txtTotReqQty.setText(strReqQty);
                        txtTotRecQty.setText(strRecQty);
                        txtTotBalQty.setText(strBalQty);
                        txtTotImdBal1.setText(strImdBal1Qty);
                        txtTotImdBal2.setText(strImdBal2Qty);
                        txtTotBal1.setText(strBal1Qty);
                        txtTotBal2.setText(strBal2Qty);
                        txtTotBal3.setText(strBal3Qty);
                        txtTotBal4.setText(strBal4Qty);
                        txtTotBal5.setText(strBal5Qty);
                        pDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                Log.e("",String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context)){
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Please Check your Internet Connection."));
                    }
                    else {
                        runOnUiThread(() ->  helper.alertDialogWithOk(context,"Message","Something went wrong.Please Try again."));
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Handles the result of the storage and camera permission request made in initView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Results come in the order of the requested array, storage then camera, and both
                // must be granted before a storage folder is chosen.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test","Permission Granted");
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(this)+"/DCIM";
                        Log.e("Test", "Writing in Internal");
                    }

                } else {
                    Log.e("Test","Permission Denied");
                    Toast.makeText(context, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();

                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture Uri across recreation, because onActivityResult reads IMAGEURI
        // after the camera returns.
        outState.putParcelable("imageUri", IMAGEURI);
    }
    /**
     * On a successful capture it records the image path and marks the visit card attached. It also
     * shows a toast for a cancelled or failed result whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                // IMAGEURI is a file Uri from Capture, so getPath returns the file's filesystem
                // path. That path later becomes the FTP source in imgUpload.
                IMAGEPATH = IMAGEURI.getPath();

                if(!IMAGEPATH.equalsIgnoreCase("NONE")){
                    isVistAttach=1;
                    txtisAttch.setText("Attached");
                }
                else {
                    txtisAttch.setText("Uplaod Failed");
                    isVistAttach=0;
                }

                try {
                    // Converts the captured Uri to a File; an IOException is only printed.
                    actualImage = FileUtil.from(context, IMAGEURI);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry! Failed to image", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Copies the form state into the PREF preferences and opens FairDetail. Keys with no value set
     * are stored as null.
     */
    public void MoveData(){
        // Replaces Var.share and Var.editor with the private PREF file, so later readers of
        // Var.share see this file.
        Var.share=getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor=Var.share.edit();
        Var.editor.putString("fair_seccode",strSecCode);
        Var.editor.putString("fair_rangemode",strRangeMode);
        Var.editor.putString("fair_location",strFairLocation);
        Var.editor.putString("fair_isnewsupplier",ISNewSupplier);
        Var.editor.putString("fair_selectorcode",strSelectorCode);
        Var.editor.putString("fair_stallno",edtStallNo.getText().toString());
        Var.editor.putString("fair_isattach",isATTACHMENT);
        Var.editor.putString("fair_supinstr",edtSupInstr.getText().toString());
        Var.editor.putString("fair_frate",strFRate);
        Var.editor.putString("fair_Trate",strTRate);
        Var.editor.putString("fair_date",strFairDate);
        // A new supplier saves the typed name and mobile, the chosen city and the track. An
        // existing supplier saves the values taken from the search result.
        if (ISNewSupplier.equalsIgnoreCase("Y")){
            Var.editor.putString("fair_supname",edtSupName.getText().toString());
            Var.editor.putString("fair_city",strCtyCode);
            Var.editor.putString("fair_trackname",strTrackName);
            Var.editor.putString("fair_mobile",edtMobileNo.getText().toString());
        }
        else {
            Var.editor.putString("fair_city",strSupCity);
            Var.editor.putString("fair_mobile",strSupMobile);
            Var.editor.putString("fair_address",strSupAddress);
            Var.editor.putString("fair_supcode",strSupCode);
            Var.editor.putString("fair_supname",strSupName);
        }
        // fair_isvisit is "1" or "0". The remote card path is written only when it is "1", and it
        // is set only after a successful upload.
        Var.editor.putString("fair_isvisit", String.valueOf(isVistAttach));
        if (isVistAttach==1){
        Var.editor.putString("fair_visitpath",strFileName);
        }
        // commit writes synchronously, so the values are stored before FairDetail starts and reads
        // them.
        Var.editor.commit();
        Intent intent=new Intent(context, FairDetail.class);
        startActivity(intent);

    }
    /**
     * Uploads the captured visiting card over FTP as STR_FolderName + ".jpg" into /FAIR_ADD_DET/.
     * On success, onPostExecute records the path and calls MoveData.
     */
    public class imgUpload extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(FairSummary.this, "Uploading visiting card");
        }

        @Override
        protected String doInBackground(String... params) {
            FTPClient client = new FTPClient();
            File f = new File(IMAGEPATH);
            FileInputStream fisImage = null;


            try {
                // Connects on the standard FTP control port 21, then logs in and changes to the
                // upload folder.
                client.connect(ftp, 21);
                client.login(ftpUser, ftpPass);
                client.changeWorkingDirectory("/FAIR_ADD_DET/");

                String ImageName;

                if (!IMAGEPATH.equalsIgnoreCase("NONE")) {
                    ImageName = STR_FolderName + ".jpg";

                    fisImage = new FileInputStream(f);


                    // Binary mode sends the JPEG bytes unchanged; ASCII mode would convert line
                    // endings.
                    client.setFileType(FTP.BINARY_FILE_TYPE);


                    // storeFile returns false when the server refuses the file, and that case
                    // shows a toast and leaves the flag false.
                    Boolean istransfercomplete = client.storeFile(ImageName, fisImage);


                    if (istransfercomplete) {
                        isimagecompleted = true;
                    } else {
                        runOnUiThread(() -> {
                            isimagecompleted = false;
                            Toast.makeText(getApplicationContext(), "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            }

            catch (Exception e) {
                // Any connection, login or transfer error shows the maintenance message. MoveData
                // is then not called, because the flag stays false.
                FairSummary.this.runOnUiThread(() -> {
                    Log.i("sddf", String.valueOf(e.getMessage()));
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    helper.alertDialogWithOk(context, "Error", getString(R.string.string_UnderMaintainence));

                });
            }
            finally {
                // The stream is closed and the session is logged out and disconnected on every
                // path, including the failure paths.
                try {
                    if (fisImage != null) fisImage.close();
                } catch (IOException ignored) {
                }
                if (client.isConnected()) {
                    try {
                        client.logout();
                    } catch (IOException ignored) {
                    }
                    try {
                        client.disconnect();
                    } catch (IOException ignored) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(pDialog.isShowing()){
                pDialog.dismiss();
            }
            // The flag is reset first, so a later upload starts from false. The saved remote path
            // then matches the name used by storeFile.
            if (isimagecompleted){
                isimagecompleted=false;
                strFileName="/FAIR_ADD_DET/"+ STR_FolderName+".jpg";
                MoveData();
            }
        }
    }
    /**
     * Asks Fair_GetDetails with TYPE IMGNAME for an entry year and number, builds the upload name
     * from them, and opens the camera.
     */
    public class GetImageName extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Images.. ");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String URL = "http://purchase.example/Service.asmx";
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "Fair_GetDetails";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("TYPE", "IMGNAME");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAPACTION, envelope);
                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_City :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);

                // Each row overwrites the two fields, so when several rows come back the last one
                // wins.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    Entyear=jo.getString("ENTYEAR");
                    EntNumb=jo.getString("ENTNUMB");
                    }
                    FairSummary.this.runOnUiThread(() -> {
                        if (responseJSON.equalsIgnoreCase("[]")){

                            helper.alertDialogWithOk(context,"Message","There is no Tracking details Found. Please try again");
                            return;
                        }

                        // Drops any decimal part of the number: ENTYEAR Y and ENTNUMB "1537.0"
                        // give "Y_1537", and "1537" stays as it is.
                        int dot = EntNumb.indexOf('.');
                        STR_FolderName=Entyear+"_"+(dot < 0 ? EntNumb : EntNumb.substring(0, dot));

                        // Runs on the UI thread after the name is set, so STR_FolderName is ready
                        // before a capture can be uploaded.
                        openCamera();
                    });

                        pDialog.dismiss();

            } catch (Exception e) {
                Log.e("imgname",String.valueOf(e.getMessage()));
                pDialog.dismiss();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
    /**
     * Searches suppliers by the three typed characters with FAIR_GETSUPPLIER and shows the matches
     * as the search box's dropdown.
     */
    public class GetSupAutoView extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "FAIR_GETSUPPLIER";
                String SOAPACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("CODE", strSearchsupplier);
                Request.addProperty("TYPE", strInputType);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                Log.e("fair","http://purchase.example/Service.asmx");

                transportSE.call(SOAPACTION, envelope);

                SoapPrimitive responseString = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GroupHead :", responseString.toString());

                String responseJSON = responseString.toString();
                JSONArray ja = new JSONArray(responseJSON);
                // AutoModel is refilled on this thread before the UI block builds the adapter over
                // it.
                AutoModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    AutoSupModel model = new AutoSupModel();
                    JSONObject jo = ja.getJSONObject(i);
                    model.setSupCode(jo.getString("SUPCODE"));
                    model.setSupName(jo.getString("SUPNAME"));
                    model.setCtyName(jo.getString("CTYNAME"));
                    model.setCtyCode(jo.getString("CTYCODE"));
                    model.setSUPADD1(jo.getString("SUPADD1"));
                    model.setSUPMOBI(jo.getString("SUPMOBI"));

                    AutoModel.add(model);
                }
                FairSummary.this.runOnUiThread(() -> {
                    // An empty result returns early, leaving the previous adapter and its
                    // suggestions in place.
                    if (responseJSON.equalsIgnoreCase("[]")){
                        return;
                    }
                    if (!responseJSON.equalsIgnoreCase("[]")){

                    // simple_list_item_1 shows each AutoSupModel through its toString.
                    ArrayAdapter<AutoSupModel> adapterSupplier=new ArrayAdapter<AutoSupModel>(FairSummary.this,android.R.layout.simple_list_item_1,
                            AutoModel);
                    // With a threshold of 1 the box offers suggestions as soon as one character is
                    // present. showDropDown then opens the list at once for the new results.
                    search_autotext.setThreshold(1);
                    search_autotext.setAdapter(adapterSupplier);

                    search_autotext.showDropDown();
                    }
                });


                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("Fair_Supplier",String.valueOf(e.getMessage()));
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

}
