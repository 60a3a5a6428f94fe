package com.tcs.it.commondesignentry;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;
import com.tcs.it.commondesignentry.model.PrdFrdModel;
import com.tcs.it.commondesignentry.model.RequirementModel;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.RoomDB.AppDatabase;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import android.text.Editable;
import android.view.View;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.skydoves.elasticviews.ElasticButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.RoomData.OffLineSubmitActivity;
import com.tcs.it.utils.Var;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.MediaStore;
import java.io.IOException;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.util.Locale;
import android.os.Handler;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.menus.NavigationMenu;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.Menu;
import android.view.MenuItem;
import java.util.TimerTask;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import android.graphics.Color;

/**
 * Activity state for one design entry. Three named images plus nine numbered colour images each
 * keep a parallel set of fields (Uri, request code, path, base64 text, actual and compressed
 * file), so a slot's number must match across all of them.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class Design extends AppCompatActivity {
    private SupplierModel selectedSupplier;
    private RequirementModel selectedRequirement;
    private DateAdapterclass selectedDueDate;
    private Spinner SPIN_DUEDATE,SPIN_SIZEMODE ;
    private SearchableSpinner SPIN_REQMONTH, SPIN_PRDFRD,SPIN_SUPPLIER;
    private RadioGroup RDG_SAMPLE;
    /**
     * Sent as "Y" when ticked and "N" otherwise. No other value is ever sent for this flag.
     */
    private CheckBox CHK_REPEAT,CHK_SIZEWISE;
    private RadioButton CHK_ONM,CHK_FRESH,CHK_EKM,CHK_MAR,CHK_SAMP,CHK_FRD;
    private EditText EDT_DESNO,EDT_RPTDATE,EDT_DESC,EDT_SALRATE,EDT_PURRATE,EDT_REGDISC,EDT_DUEDAYS,EDT_BOTMTR,EDT_TOPMTR,EDT_WGHT,EDT_MTRPERPCS,EDT_FABCOST,EDT_TRIMCOST,EDT_PRNTCOST,EDT_WASHCOST,EDT_CUTCOST,EDT_OTRCOST,EDT_MARGIN,EDT_CUTT,EDT_ZFFINISH,EDT_ZFWIDTH,EDT_ZFWEAVE,EDT_ZFCOUNTW,EDT_ZFCOUNTH,EDT_ZFRPW,EDT_ZFRPH,EDT_ZFGSM,EDT_ZFCONTENT,EDT_SETS,EDT_SHAWL,EDT_COLORS,EDT_MRP1,EDT_MRP2,EDT_MRP3,EDT_MRP4,EDT_MRP5,EDT_MRP6,EDT_PRATE1,EDT_PRATE2,EDT_PRATE3,EDT_PRATE4,EDT_PRATE5,EDT_PRATE6,EDT_FSIZE,EDT_TSIZE,EDT_FSIZE1,EDT_TSIZE1,EDT_FSIZE2,EDT_TSIZE2,EDT_FSIZE3,EDT_TSIZE3,EDT_FSIZE4,EDT_TSIZE4,EDT_FSIZE5,EDT_TSIZE5,EDT_FSIZE6,EDT_TSIZE6;
    private LinearLayout LAY_MRP,LAY_DISC,LAY_BOT,LAY_TOP,LAY_COST,LAY_MTR,LAY_SHL;
    private CardView LAY_SIZE,LAY_CUTT,LAY_SAMPTYPE,LAY_ZFDET;
    /**
     * The three named views hold the design, shade and silk images, and IMAGE_1 to IMAGE_9 hold
     * the colour images in order.
     */
    private ImageView IMG_DESIGN,IMG_SHADE,IMG_SILK,IMAGE_1,IMAGE_2,IMAGE_3,IMAGE_4,IMAGE_5,IMAGE_6,IMAGE_7,IMAGE_8,IMAGE_9;
    private TableRow LAY_PRODUCTION,LAY_DATES,LAY_REQUIREMENT;
    private TableLayout LAY_INDSIZE;
    private TextView TXT_DUEDATE,TXT_BFMARG,LBL_SETS,TXT_TOTRATE,TXT_MRPHEAD,TXT_PRRATE,TXT_CONTENT;
    private Button BTN_DESUPLOAD,BTN_SILKUPLOAD,BTN_SHADEUPLOAD,BTN_UPLOAD1,BTN_UPLOAD2,BTN_UPLOAD3,BTN_UPLOAD4,BTN_UPLOAD5,BTN_UPLOAD6,BTN_UPLOAD7,BTN_UPLOAD8,BTN_UPLOAD9;

    private String STR_ZFFINISH,STR_ZFWIDTH,STR_ZFWEAVE,STR_ZFCOUNT,STR_ZFRP,STR_ZFGSM,STR_ZFCONTENT;
    private String STR_PRD, STR_SECGRP, STR_PRDGRP,STR_SUPCODE,STR_SPDC,STR_APPCODE,STR_SUPNAME,STR_TYPE,STR_PRDNAME,STR_SECCODE;
    /**
     * Form values held as strings and copied as they are into the submit model. SaveDesign reads
     * STR_ISZF, STR_ISRM, STR_ISSILK and STR_ISMRP with equalsIgnoreCase, so those four must be
     * non-null by the time it runs.
     */
    private String STR_REQMODE,STR_SAMPTYPE,STR_DESNO,STR_RPTDATE,STR_DESC,STR_SALRATE,STR_PURRATE,STR_REGDISC,STR_DUEDATE,STR_BFMARG,STR_BOTMTR,STR_TOPMTR,STR_WGHT,STR_MTRPERPCS,STR_FABCOST,STR_TRIMCOST,STR_PRNTCOST,STR_WASHCOST,STR_CUTCOST,STR_OTRCOST,STR_MARGIN,STR_CUTT,STR_TOTRATE,STR_PRWKQTY,STR_PCSLES,STR_DUEDAYS,STR_ISZF,STR_ISSILK,STR_ISRPEAT,STR_ISMRP,STR_ISMTR,STR_ISCOST,STR_ISRM,STR_ISSHAWL,STR_SIZEMODE,STR_SETS,STR_SHLMTR,STR_PFRATE,STR_PTRATE,STR_ADDUSER,STR_CODE,STR_PODET,STR_COLORS;
    /**
     * Size bounds come in seven from/to pairs (unnumbered plus 1 to 6), one more than the six MRP
     * and rate slots.
     */
    private String STR_FSIZE,STR_FSIZE1,STR_FSIZE2,STR_FSIZE3,STR_FSIZE4,STR_FSIZE5,STR_FSIZE6,STR_TSIZE,STR_TSIZE1,STR_TSIZE2,STR_TSIZE3,STR_TSIZE4,STR_TSIZE5,STR_TSIZE6;

    private PrdFrdModel selectedPrdFrd;
    /**
     * Shows one image slot and one upload button per colour for counts 1 to 12, in the order
     * design, shade, silk, then IMAGE_1 to IMAGE_9. All the work is done in onTextChanged, so the
     * views follow each keystroke.
     */
    /**
     * Attached only in the FRD and sample modes and detached in the others, so edits to the colors
     * field reach it only in those two modes.
     */
    /**
     * INITVIEW only ever removes this watcher, for ZF items and for silk items with a mode
     * checked.
     */
    protected TextWatcher ColorTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // STR_COLORS keeps the latest text even when the guard below skips the view updates.
            STR_COLORS = EDT_COLORS.getText().toString();
            // The picked images are dropped on every edit, before the checkbox guard. They are
            // lost even when both options are checked and the views keep their old visibility.
            mediaFiles.clear();

            // Views are only updated unless both options are checked
            if (!CHK_MAR.isChecked() || !CHK_ONM.isChecked())
                {
                // Matching is on the exact text, so only "1" to "12" show anything. "0", "13",
                // "05", " 5" or an empty field fall to the last branch, which hides every image
                // and upload button. Each branch sets all 24 views, so the result depends only on
                // the current text and not on what was shown before. A new slot has to be set in
                // every branch, the last one included.
                if (STR_COLORS.equalsIgnoreCase("1"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.GONE);      IMG_SILK.setVisibility(View.GONE);
                    // The first three counts fill the fixed slots in order: "1" shows design, "2"
                    // adds shade, "3" adds silk. The numbered slots stay hidden.
                    IMAGE_1.setVisibility(View.GONE);           IMAGE_2.setVisibility(View.GONE);        IMAGE_3.setVisibility(View.GONE);
                    IMAGE_4.setVisibility(View.GONE);           IMAGE_5.setVisibility(View.GONE);        IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);        IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.GONE);   BTN_SILKUPLOAD.setVisibility(View.GONE);
                    // In every branch each upload button has the same visibility as its image, so
                    // a slot is never shown without its button.
                    BTN_UPLOAD1.setVisibility(View.GONE);           BTN_UPLOAD2.setVisibility(View.GONE);       BTN_UPLOAD3.setVisibility(View.GONE);
                    BTN_UPLOAD4.setVisibility(View.GONE);           BTN_UPLOAD5.setVisibility(View.GONE);       BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);       BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("2"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.GONE);
                    IMAGE_1.setVisibility(View.GONE);           IMAGE_2.setVisibility(View.GONE);           IMAGE_3.setVisibility(View.GONE);
                    IMAGE_4.setVisibility(View.GONE);           IMAGE_5.setVisibility(View.GONE);           IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.GONE);
                    BTN_UPLOAD1.setVisibility(View.GONE);           BTN_UPLOAD2.setVisibility(View.GONE);           BTN_UPLOAD3.setVisibility(View.GONE);
                    BTN_UPLOAD4.setVisibility(View.GONE);           BTN_UPLOAD5.setVisibility(View.GONE);           BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("3"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.GONE);           IMAGE_2.setVisibility(View.GONE);           IMAGE_3.setVisibility(View.GONE);
                    IMAGE_4.setVisibility(View.GONE);           IMAGE_5.setVisibility(View.GONE);           IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.GONE);           BTN_UPLOAD2.setVisibility(View.GONE);           BTN_UPLOAD3.setVisibility(View.GONE);
                    BTN_UPLOAD4.setVisibility(View.GONE);           BTN_UPLOAD5.setVisibility(View.GONE);           BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("4"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    // From "4" on, the three fixed slots stay shown. Slot k and its button are
                    // shown when k is at most the count minus three. "7" shows IMAGE_1 to IMAGE_4
                    // and hides IMAGE_5 to IMAGE_9.
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.GONE);           IMAGE_3.setVisibility(View.GONE);
                    IMAGE_4.setVisibility(View.GONE);           IMAGE_5.setVisibility(View.GONE);           IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.GONE);           BTN_UPLOAD3.setVisibility(View.GONE);
                    BTN_UPLOAD4.setVisibility(View.GONE);           BTN_UPLOAD5.setVisibility(View.GONE);           BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("5"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.GONE);
                    IMAGE_4.setVisibility(View.GONE);           IMAGE_5.setVisibility(View.GONE);           IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.GONE);
                    BTN_UPLOAD4.setVisibility(View.GONE);           BTN_UPLOAD5.setVisibility(View.GONE);           BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("6"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.VISIBLE);
                    IMAGE_4.setVisibility(View.GONE);           IMAGE_5.setVisibility(View.GONE);           IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.VISIBLE);
                    BTN_UPLOAD4.setVisibility(View.GONE);           BTN_UPLOAD5.setVisibility(View.GONE);           BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("7"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.VISIBLE);
                    IMAGE_4.setVisibility(View.VISIBLE);        IMAGE_5.setVisibility(View.GONE);           IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.VISIBLE);
                    BTN_UPLOAD4.setVisibility(View.VISIBLE);        BTN_UPLOAD5.setVisibility(View.GONE);           BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("8"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.VISIBLE);
                    IMAGE_4.setVisibility(View.VISIBLE);        IMAGE_5.setVisibility(View.VISIBLE);        IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.VISIBLE);
                    BTN_UPLOAD4.setVisibility(View.VISIBLE);        BTN_UPLOAD5.setVisibility(View.VISIBLE);        BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("9"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.VISIBLE);
                    IMAGE_4.setVisibility(View.VISIBLE);        IMAGE_5.setVisibility(View.VISIBLE);        IMAGE_6.setVisibility(View.VISIBLE);
                    IMAGE_7.setVisibility(View.GONE);           IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.VISIBLE);
                    BTN_UPLOAD4.setVisibility(View.VISIBLE);        BTN_UPLOAD5.setVisibility(View.VISIBLE);        BTN_UPLOAD6.setVisibility(View.VISIBLE);
                    BTN_UPLOAD7.setVisibility(View.GONE);           BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("10"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.VISIBLE);
                    IMAGE_4.setVisibility(View.VISIBLE);        IMAGE_5.setVisibility(View.VISIBLE);        IMAGE_6.setVisibility(View.VISIBLE);
                    IMAGE_7.setVisibility(View.VISIBLE);        IMAGE_8.setVisibility(View.GONE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.VISIBLE);
                    BTN_UPLOAD4.setVisibility(View.VISIBLE);        BTN_UPLOAD5.setVisibility(View.VISIBLE);        BTN_UPLOAD6.setVisibility(View.VISIBLE);
                    BTN_UPLOAD7.setVisibility(View.VISIBLE);        BTN_UPLOAD8.setVisibility(View.GONE);           BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("11"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.VISIBLE);
                    IMAGE_4.setVisibility(View.VISIBLE);        IMAGE_5.setVisibility(View.VISIBLE);        IMAGE_6.setVisibility(View.VISIBLE);
                    IMAGE_7.setVisibility(View.VISIBLE);        IMAGE_8.setVisibility(View.VISIBLE);           IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.VISIBLE);
                    BTN_UPLOAD4.setVisibility(View.VISIBLE);        BTN_UPLOAD5.setVisibility(View.VISIBLE);        BTN_UPLOAD6.setVisibility(View.VISIBLE);
                    BTN_UPLOAD7.setVisibility(View.VISIBLE);        BTN_UPLOAD8.setVisibility(View.VISIBLE);        BTN_UPLOAD9.setVisibility(View.GONE);
                }
                else if (STR_COLORS.equalsIgnoreCase("12"))
                {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.VISIBLE);     IMG_SHADE.setVisibility(View.VISIBLE);      IMG_SILK.setVisibility(View.VISIBLE);
                    IMAGE_1.setVisibility(View.VISIBLE);        IMAGE_2.setVisibility(View.VISIBLE);        IMAGE_3.setVisibility(View.VISIBLE);
                    IMAGE_4.setVisibility(View.VISIBLE);        IMAGE_5.setVisibility(View.VISIBLE);        IMAGE_6.setVisibility(View.VISIBLE);
                    // "12" is the highest count with a branch and shows all twelve slots; any
                    // larger value hides them all.
                    IMAGE_7.setVisibility(View.VISIBLE);        IMAGE_8.setVisibility(View.VISIBLE);           IMAGE_9.setVisibility(View.VISIBLE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.VISIBLE);      BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);    BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                    BTN_UPLOAD1.setVisibility(View.VISIBLE);        BTN_UPLOAD2.setVisibility(View.VISIBLE);        BTN_UPLOAD3.setVisibility(View.VISIBLE);
                    BTN_UPLOAD4.setVisibility(View.VISIBLE);        BTN_UPLOAD5.setVisibility(View.VISIBLE);        BTN_UPLOAD6.setVisibility(View.VISIBLE);
                    BTN_UPLOAD7.setVisibility(View.VISIBLE);        BTN_UPLOAD8.setVisibility(View.VISIBLE);        BTN_UPLOAD9.setVisibility(View.VISIBLE);
                }
                else
                    {
                    /*---VISIBILITY---*/
                    IMG_DESIGN.setVisibility(View.GONE);    IMG_SHADE.setVisibility(View.GONE);     IMG_SILK.setVisibility(View.GONE);
                    IMAGE_1.setVisibility(View.GONE);       IMAGE_2.setVisibility(View.GONE);       IMAGE_3.setVisibility(View.GONE);
                    IMAGE_4.setVisibility(View.GONE);       IMAGE_5.setVisibility(View.GONE);       IMAGE_6.setVisibility(View.GONE);
                    IMAGE_7.setVisibility(View.GONE);       IMAGE_8.setVisibility(View.GONE);       IMAGE_9.setVisibility(View.GONE);
                    /*---UPLOAD BUTTONS---*/
                    BTN_DESUPLOAD.setVisibility(View.GONE);     BTN_SHADEUPLOAD.setVisibility(View.GONE);   BTN_SILKUPLOAD.setVisibility(View.GONE);
                    BTN_UPLOAD1.setVisibility(View.GONE);       BTN_UPLOAD2.setVisibility(View.GONE);       BTN_UPLOAD3.setVisibility(View.GONE);
                    BTN_UPLOAD4.setVisibility(View.GONE);       BTN_UPLOAD5.setVisibility(View.GONE);       BTN_UPLOAD6.setVisibility(View.GONE);
                    BTN_UPLOAD7.setVisibility(View.GONE);       BTN_UPLOAD8.setVisibility(View.GONE);       BTN_UPLOAD9.setVisibility(View.GONE);
                }
            }
        }

        // The other two callbacks are required by TextWatcher and do nothing here.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after){}

        @Override
        public void afterTextChanged(Editable s){}
    };
    //BLOCKS ' AND & INPUT
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // The whole inserted chunk is checked as a substring of "'&". A lone ' or &, or the two
        // typed together in that order, is rejected. A paste such as "a&b" or "&'" is not a
        // substring, so it passes through unchanged.
        if(source != null && "'&".contains(("" + source)) )
        {
            // Returning an empty string replaces the inserted chunk with nothing, so the ' or &
            // never reaches the field.
            return "";
        }
        // Returning null accepts the source text as typed.
        return null;
    };
    /**
     * All three tasks share this dialog, and each onPreExecute replaces it.
     */
    private ProgressDialog pDialog, submitDialog, suppDialog, prdDialog, secDialog, prdgrpDialog, sectionD;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * These lists start empty, never null, so they can be iterated before any data arrives.
     */
    private List<SupplierModel> suppliers = new ArrayList<>();
    private List<RequirementModel> Requirement = new ArrayList<>();
    private List<DateAdapterclass> dates = new ArrayList<>();
    /**
     * Images chosen for the slots; emptied whenever the colour text changes.
     */
    /**
     * Images picked for the current mode. Every mode switch except fresh lot empties it, so picks
     * from one mode never carry into another.
     */
    /**
     * This holds the images from the most recent multi-image picker result. Each new picker result
     * overwrites it.
     */
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    private String STRMONTH;
    /**
     * The only numeric field in the submission. It is rounded to a whole number when sent, so any
     * fraction is lost.
     */
    private float FLT_REGDISC = 0;
    private String USRCODE, StrSIZ, StrLot;
    /**
     * All three tasks refill this same list, and the spinner adapter is built over it.
     */
    private List<PrdFrdModel> prdfrds = new ArrayList<>();
    private UploadImage fileListAdapter;
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private ArrayAdapter<DateAdapterclass> dateAdapter;
    private ArrayAdapter<RequirementModel> RequirementAdapter;
    private ArrayAdapter<PrdFrdModel> prdfrdAdapter;
  /**
   * One JSON object per emitted size slot, in row order. It is replaced with a new array for each
   * non-empty query result. An empty or null result leaves it as it was.
   */
    private JSONArray jsonArray;


    /**
     * Static and not final, so every instance of this activity shares one value, which starts at
     * 0.
     */
    /**
     * This field is not final and is never assigned here, so it is 0 by default and
     * getOutputMediaFile accepts type 0.
     */
    public static int MEDIA_TYPE_IMAGE;

    /**
     * Rate and MRP slots default to "0" rather than null, so an untouched slot still holds a
     * numeric string. The other STR_ fields start null.
     */
    /**
     * Size-wise purchase rates default to "0", so a size that is never filled in is still sent as
     * "0" rather than null.
     */
    private String STR_PRATE1 = "0", STR_PRATE2 = "0", STR_PRATE3 = "0", STR_PRATE4 = "0", STR_PRATE5 = "0", STR_PRATE6 = "0";
    /**
     * Size-wise MRP values default to "0" for the same reason as the purchase rates.
     */
    private String STR_MRP1 = "0", STR_MRP2 = "0", STR_MRP3 = "0", STR_MRP4 = "0", STR_MRP5 = "0", STR_MRP6 = "0";

    private LinearLayout llPerWeekQty;
    private EditText edtPerWeekQty;

    private Helper helper = new Helper();
  /**
   * Must be set before getTasks runs; its serverDAO() supplies the rows that become jsonArray.
   */
    private AppDatabase db;

    /**
     * Uris start as null, unlike the matching path and base64 fields, so code reading a slot has
     * to handle both forms of "empty".
     */
    /**
     * Each slot's Uri stays null until a capture is started for it. A second capture for the same
     * slot replaces the earlier Uri.
     */
    /**
     * The Uri fields start as null. The single-image branches of onActivityResult read them as the
     * source for their slot.
     */
    //  Image URI's
    private Uri DESIMAGEURI = null, CLRIMAGEURI = null, SLKIMAGEURI = null, COLORIMAGEURI_1 = null, COLORIMAGEURI_2 = null, COLORIMAGEURI_3 = null, COLORIMAGEURI_4 = null, COLORIMAGEURI_5 = null, COLORIMAGEURI_6 = null, COLORIMAGEURI_7 = null, COLORIMAGEURI_8 = null, COLORIMAGEURI_9 = null;
    /**
     * Each image slot has its own request code. 108 is not used, so slot 5 is 109 and slots 5 to 9
     * run one above their position.
     */
    /**
     * These request codes are the only link between a started capture and its result, so all
     * twelve must stay unique.
     */
    /**
     * 109 follows 107, and 108 is not used by this class. Any new code must stay distinct from the
     * others.
     */
    /**
     * Each single-image request code routes its result to one slot, so every code must stay
     * distinct. None may be 100, which the multi-image picker result uses.
     */
    private int DESREQCODE = 101, CLRREQCODE = 102, SLKREQCODE = 103, COLORREQCODE_1 = 104, COLORREQCODE_2 = 105, COLORREQCODE_3 = 106, COLORREQCODE_4 = 107, COLORREQCODE_5 = 109, COLORREQCODE_6 = 110, COLORREQCODE_7 = 111, COLORREQCODE_8 = 112, COLORREQCODE_9 = 113;
    /**
     * Paths start as the text "NONE", not null, so a check for "no image chosen" has to compare
     * against "NONE".
     */
    /**
     * Every path starts as "NONE" and keeps that value until an image is assigned to its slot.
     */
    //  Image PATH's
    /**
     * "NONE" marks an unset path or image; clearfornewdesign resets to the same value rather than
     * null.
     */
    private String DESIAMGEPATH = "NONE", CLRIAMGEPATH = "NONE", SLKIAMGEPATH = "NONE", COLORIMAGEPATH_1 = "NONE", COLORIMAGEPATH_2 = "NONE", COLORIMAGEPATH_3 = "NONE", COLORIMAGEPATH_4 = "NONE", COLORIMAGEPATH_5 = "NONE", COLORIMAGEPATH_6 = "NONE", COLORIMAGEPATH_7 = "NONE", COLORIMAGEPATH_8 = "NONE", COLORIMAGEPATH_9 = "NONE";
    /**
     * Base64 strings use the same "NONE" marker as the paths, and the two must be reset together
     * when a slot is cleared.
     */
    /**
     * Every image slot starts as the text "NONE", which the checks in SaveDesign treat as "no
     * image". Slots the colour count does not require are sent as "NONE".
     */
    /**
     * Each Base64 field holds "NONE" until its slot compresses and encodes successfully. A failed
     * encode leaves whatever value the field already had.
     */
    //  Base64String Images
    private String DESBASE64IMG = "NONE", SLKBASE64IMG = "NONE", CLRBASE64IMG = "NONE", CLRBASE64IMG_1 = "NONE", CLRBASE64IMG_2 = "NONE", CLRBASE64IMG_3 = "NONE", CLRBASE64IMG_4 = "NONE", CLRBASE64IMG_5 = "NONE", CLRBASE64IMG_6 = "NONE", CLRBASE64IMG_7 = "NONE", CLRBASE64IMG_8 = "NONE", CLRBASE64IMG_9 = "NONE";
    private static final int STORAGE_REQUEST_CODE = 100;
    private static final int FILE_REQUEST_CODE = 1;
    /**
     * Static, so it is shared by all instances and outlives any one activity instance within the
     * process.
     */
    /**
     * This field is static and shared by all upload buttons; each button sets it immediately
     * before calling Capture.
     */
    /**
     * Must be set before getOutputMediaFile runs, because new File(null) throws
     * NullPointerException.
     */
    private static String storage;
    int NOOFUPLOADIMG = 0;
    /**
     * Spinner position kept across clearfornewdesign.
     */
    /**
     * This index is reselected after every reload of the product spinner.
     */
    private int pos = 0;

    private ArrayList<String> imagesPathList;
    private Bitmap yourbitmap;
    private Bitmap resized;

    /**
     * The last parsed reply is kept here so the UI-thread check can read its length.
     */
    private JSONArray supplierlist;
    /**
     * These File fields are filled per slot once an image has been placed in it. They remain null
     * for slots that never received one.
     */
    /**
     * Source images. A null entry makes customCompressImage skip that slot without any message.
     */
    private File actualCLRImage, compressedCLRImage, actualDESImage, compressedDESImage, actualSLKImage, compressedSLKImage;
    private File actualCOLORIMG_1, compressedCOLORIMG_1, actualCOLORIMG_2, compressedCOLORIMG_2, actualCOLORIMG_3, compressedCOLORIMG_3, actualCOLORIMG_4, compressedCOLORIMG_4, actualCOLORIMG_5, compressedCOLORIMG_5, actualCOLORIMG_6, compressedCOLORIMG_6, actualCOLORIMG_7, compressedCOLORIMG_7, actualCOLORIMG_8, compressedCOLORIMG_8, actualCOLORIMG_9, compressedCOLORIMG_9;


    /**
     * Replaced by a fresh instance on every save that passes validation, so no value from an
     * earlier submission carries over.
     */
    DesignSubmitModel designSubmitModel;
    /*ROOM DATABASE*/
  /**
   * Written by doInBackground on the worker thread and returned from it. It keeps the last
   * successful result when a later query throws.
   */
    List<DesignSubmitModel> taskList = null;

    int flag= 0;

    /**
     * Screen for entering a design, with a colour-count field, two radio options, and twelve image
     * slots that each have an upload button.
     */


    // Design entry screen: binds the form views, wires listeners for pickers, spinners,
    // uploads and cost fields, and validates the values before a design is saved.

    /**
     * Binds every view, sets defaults, starts loading suppliers and date ranges in the background
     * and attaches all listeners. Nothing is saved from here until the submit passes its checks.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desmast);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Entry");
        // The login type and supplier code come from the "PREF" shared preferences; missing keys
        // read as empty strings.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        STR_TYPE = Var.share.getString("type", "");
        USRCODE = Var.share.getString("supcode", "");
        new Dialog(Design.this);
        STR_ISRPEAT = "N";
        //DESIGN ENTRY INITIALIZATION
        SPIN_SUPPLIER = findViewById(R.id.cp_supplier);
        SPIN_PRDFRD = findViewById(R.id.cp_forwardspin);
        SPIN_REQMONTH = findViewById(R.id.cp_GetRequirement);
        TextView txt_db_text = findViewById(R.id.sup);
        ScrollView scrollView = findViewById(R.id.scrollview);
        TXT_CONTENT = (TextView) findViewById(R.id.txtContent);
        TXT_CONTENT.setVisibility(View.GONE);
        EDT_REGDISC = findViewById(R.id.cp_regdisc);
        EDT_PURRATE = findViewById(R.id.cp_purrate);
        EDT_FABCOST = findViewById(R.id.cp_fabcost);
        EDT_CUTCOST = findViewById(R.id.cp_cutcost);
        EDT_TRIMCOST = findViewById(R.id.cp_trimscost);
        EDT_PRNTCOST = findViewById(R.id.cp_printcost);
        EDT_WASHCOST = findViewById(R.id.cp_washcost);
        EDT_OTRCOST = findViewById(R.id.cp_othercost);
        EDT_MARGIN = findViewById(R.id.cp_marginper);
        EDT_SALRATE = findViewById(R.id.cp_salrate);
        EDT_DUEDAYS = findViewById(R.id.cp_duedays);
        TXT_BFMARG = findViewById(R.id.cp_costbefmarg);
        TXT_TOTRATE = findViewById(R.id.cp_totalcost);
        SPIN_SIZEMODE = findViewById(R.id.cp_sizemode);
        CHK_SIZEWISE = findViewById(R.id.cp_sizewise);
        EDT_FSIZE = findViewById(R.id.cp_fromsize);
        EDT_TSIZE = findViewById(R.id.cp_tosize);
        EDT_FSIZE1 = findViewById(R.id.cp_fs1);
        EDT_TSIZE1 = findViewById(R.id.cp_ts1);
        EDT_PRATE1 = findViewById(R.id.cp_pr1);
        EDT_FSIZE2 = findViewById(R.id.cp_fs2);
        EDT_TSIZE2 = findViewById(R.id.cp_ts2);
        EDT_PRATE2 = findViewById(R.id.cp_pr2);
        EDT_FSIZE3 = findViewById(R.id.cp_fs3);
        EDT_TSIZE3 = findViewById(R.id.cp_ts3);
        EDT_PRATE3 = findViewById(R.id.cp_pr3);
        EDT_FSIZE4 = findViewById(R.id.cp_fs4);
        EDT_TSIZE4 = findViewById(R.id.cp_ts4);
        EDT_PRATE4 = findViewById(R.id.cp_pr4);
        EDT_FSIZE5 = findViewById(R.id.cp_fs5);
        EDT_TSIZE5 = findViewById(R.id.cp_ts5);
        EDT_PRATE5 = findViewById(R.id.cp_pr5);
        EDT_FSIZE6 = findViewById(R.id.cp_fs6);
        EDT_TSIZE6 = findViewById(R.id.cp_ts6);
        EDT_PRATE6 = findViewById(R.id.cp_pr6);
        EDT_MRP1 = findViewById(R.id.cp_mrp1);
        EDT_MRP2 = findViewById(R.id.cp_mrp2);
        EDT_MRP3 = findViewById(R.id.cp_mrp3);
        EDT_MRP4 = findViewById(R.id.cp_mrp4);
        EDT_MRP5 = findViewById(R.id.cp_mrp5);
        EDT_MRP6 = findViewById(R.id.cp_mrp6);
        TXT_MRPHEAD = findViewById(R.id.cp_mrptext);
        EDT_CUTT = findViewById(R.id.cp_cutt);
        EDT_WGHT = findViewById(R.id.cp_wght);
        EDT_MTRPERPCS = findViewById(R.id.cp_mtrperpcs);
        EDT_TOPMTR = findViewById(R.id.cp_topsmtr);
        EDT_BOTMTR = findViewById(R.id.cp_botmtrs);
        EDT_SHAWL = findViewById(R.id.cp_shwlmtrs);
        EDT_DESNO = findViewById(R.id.cp_designno);
        EDT_COLORS = findViewById(R.id.cp_noofcolor);
        EDT_DESC = findViewById(R.id.cp_prddesc);
        EDT_RPTDATE = findViewById(R.id.cp_rptdate);
        EDT_SETS = findViewById(R.id.cp_sets);
        LBL_SETS = findViewById(R.id.cp_setslbl);
        IMG_DESIGN = findViewById(R.id.cp_designpreview);
        IMG_SHADE = findViewById(R.id.cp_shadepreview);
        IMG_SILK = findViewById(R.id.cp_silkpreview);
        BTN_DESUPLOAD = findViewById(R.id.cp_designupload);
        BTN_SHADEUPLOAD = findViewById(R.id.cp_shadeupload);
        BTN_SILKUPLOAD = findViewById(R.id.cp_silkupload);
        Button BTN_UPLOAD = findViewById(R.id.cp_upload);
        CHK_REPEAT = findViewById(R.id.cp_repeat);
        CHK_FRD = findViewById(R.id.cp_frdchk);
        CHK_MAR = findViewById(R.id.cp_marchk);
        CHK_FRESH = findViewById(R.id.cp_freshLot);
        RadioButton CHK_COURIER = findViewById(R.id.cp_courier);
        RadioButton CHK_VISIT = findViewById(R.id.cp_visit);
        RadioButton CHK_WHATSAPP = findViewById(R.id.cp_whatsapp);
        RDG_SAMPLE = findViewById(R.id.cp_sample);
        ElasticButton BTN_SUBMIT = findViewById(R.id.cp_submit);
        CHK_SAMP = findViewById(R.id.cp_sampchk);
        CHK_ONM = findViewById(R.id.cp_onmchk);
        CHK_EKM = findViewById(R.id.cp_Ekm);
        LAY_COST = findViewById(R.id.cp_costinglay);
        LAY_DISC = findViewById(R.id.cp_disclay);
        LAY_MRP = findViewById(R.id.cp_mrplay);
        LinearLayout dmLayout = findViewById(R.id.cp_dmlay);
        LAY_MTR = findViewById(R.id.cp_mtrlay);
        LAY_TOP = findViewById(R.id.cp_toplay);
        LAY_BOT = findViewById(R.id.cp_botlay);
        LAY_SHL = findViewById(R.id.cp_shwllay);
        LAY_SIZE = findViewById(R.id.cp_sizelay);
        LAY_CUTT = findViewById(R.id.cp_cuttlay);
        LAY_REQUIREMENT = findViewById(R.id.trRequirement);
        LAY_INDSIZE = findViewById(R.id.cp_indsizelay);
        LAY_SAMPTYPE = findViewById(R.id.cp_samplay);
        LAY_ZFDET = findViewById(R.id.cp_zffabriclay);
        llPerWeekQty = findViewById(R.id.llPerWeekQty);
        edtPerWeekQty = findViewById(R.id.edtPerWeekQty);
        // The extra colour views are numbered from 4 in the layout ids, matching Capture slots 4
        // to 12 used by the upload buttons below.
        IMAGE_1 = (ImageView) findViewById(R.id.imgcolor_4);
        IMAGE_2 = (ImageView) findViewById(R.id.imgcolor_5);
        IMAGE_3 = (ImageView) findViewById(R.id.imgcolor_6);
        IMAGE_4 = (ImageView) findViewById(R.id.imgcolor_7);
        IMAGE_5 = (ImageView) findViewById(R.id.imgcolor_8);
        IMAGE_6 = (ImageView) findViewById(R.id.imgcolor_9);
        IMAGE_7 = (ImageView) findViewById(R.id.imgcolor_10);
        IMAGE_8 = (ImageView) findViewById(R.id.imgcolor_11);
        IMAGE_9 = (ImageView) findViewById(R.id.imgcolor_12);
        BTN_UPLOAD1 = (Button) findViewById(R.id.btnupload_4);
        BTN_UPLOAD2 = (Button) findViewById(R.id.btnupload_5);
        BTN_UPLOAD3 = (Button) findViewById(R.id.btnupload_6);
        BTN_UPLOAD4 = (Button) findViewById(R.id.btnupload_7);
        BTN_UPLOAD5 = (Button) findViewById(R.id.btnupload_8);
        BTN_UPLOAD6 = (Button) findViewById(R.id.btnupload_9);
        BTN_UPLOAD7 = (Button) findViewById(R.id.btnupload_10);
        BTN_UPLOAD8 = (Button) findViewById(R.id.btnupload_11);
        BTN_UPLOAD9 = (Button) findViewById(R.id.btnupload_12);
        EDT_ZFCOUNTW = findViewById(R.id.cp_zfcountw);
        EDT_ZFRPW = findViewById(R.id.cp_zfrpw);
        EDT_ZFCOUNTH = findViewById(R.id.cp_zfcounth);
        EDT_ZFRPH = findViewById(R.id.cp_zfrph);
        EDT_ZFWIDTH = findViewById(R.id.cp_zfwidth);
        EDT_ZFWEAVE = findViewById(R.id.cp_zfweave);
        EDT_ZFFINISH = findViewById(R.id.cp_zffinish);
        EDT_ZFCONTENT = findViewById(R.id.cp_zfcontent);
        EDT_ZFGSM = findViewById(R.id.cp_zfgsm);
        TXT_PRRATE = findViewById(R.id.cp_lblpurrate);
        new InputFilter.LengthFilter(20);
        EDT_ZFCOUNTW.setFilters(new InputFilter[]{filter});
        EDT_ZFCOUNTH.setFilters(new InputFilter[]{filter});
        EDT_ZFWIDTH.setFilters(new InputFilter[]{filter});
        EDT_ZFWEAVE.setFilters(new InputFilter[]{filter});
        EDT_ZFFINISH.setFilters(new InputFilter[]{filter});
        EDT_ZFCONTENT.setFilters(new InputFilter[]{filter});
        EDT_ZFGSM.setFilters(new InputFilter[]{filter});
        InputFilter.LengthFilter lengthFilter1 = new InputFilter.LengthFilter(23);
        // The description keeps the shared filter and is further capped at 23 characters.
        EDT_DESC.setFilters(new InputFilter[]{filter, lengthFilter1});
        TXT_PRRATE.setText("WSP : ₹ ");
        // NEW DATE RANGE
        SPIN_DUEDATE = findViewById(R.id.des_ent_spindates);
        TXT_DUEDATE = findViewById(R.id.des_ent_duedate);
        LAY_PRODUCTION = findViewById(R.id.cp_productionlay);
        LAY_DATES = findViewById(R.id.cp_prddatelay);
        CHK_SAMP.setVisibility(View.VISIBLE);
        LAY_PRODUCTION.setVisibility(View.VISIBLE);
        LAY_DATES.setVisibility(View.VISIBLE);
        // These defaults hold until a requirement item is chosen: mode "Z" and one set, with the
        // sets field and fabric details hidden.
        STR_REQMODE = "Z";
        STR_SETS = "1";
        EDT_SETS.setVisibility(View.GONE);
        LBL_SETS.setVisibility(View.GONE);
        LAY_ZFDET.setVisibility(View.GONE);
        LAY_REQUIREMENT.setVisibility(View.GONE);
        EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
        Log.e("Watcher", "TEXTWATCHER REMOVE");
        // The meter fields start at "0" so an untouched field is not read as empty.
        EDT_MTRPERPCS.setText("0");
        EDT_TOPMTR.setText("0");
        EDT_BOTMTR.setText("0");
        EDT_SHAWL.setText("0");
        CHK_FRESH.setVisibility(View.GONE);
        db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "tcsmobiledp").build();
        // Tapping the supplier label opens the offline submit screen.
        txt_db_text.setOnClickListener(view -> {
            Intent intentOS = new Intent(Design.this, OffLineSubmitActivity.class);
            startActivity(intentOS);
        });
        if (!CHK_FRD.isChecked() || !CHK_SAMP.isChecked()) {
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER REMOVE");
        }
        // Date ranges load off the UI thread on the shared pool executor, so several loads can run
        // at the same time.
        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The placeholder entry "Select A Due Date Range" does not open the date picker. Any other
        // entry does, including one reported when nothing is selected.
        SPIN_DUEDATE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > adapterView, View view, int i, long l) {
                selectedDueDate = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
                if (!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Due Date Range")) {
                    DatePickFunction();
                }
            }
            public void onNothingSelected(AdapterView < ? > adapterView) {
                selectedDueDate = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
                Log.d("DUE Nothing : ", SPIN_DUEDATE.getSelectedItem().toString());
                if (!SPIN_DUEDATE.getSelectedItem().toString().contains("Select A Due Date Range")) {
                    DatePickFunction();
                }
            }
        });
        // Employee logins (type "E") choose the sample source and record their login id. Other
        // logins skip the choice, use sample type "I" and a fixed add-user code.
        if (STR_TYPE.equalsIgnoreCase("E")) {
            STR_ADDUSER = Var.share.getString("loginid", "");
            LAY_SAMPTYPE.setVisibility(View.VISIBLE);
        } else {
            LAY_SAMPTYPE.setVisibility(View.GONE);
            STR_SAMPTYPE = "I";
            STR_ADDUSER = "1000001";
        }
        // Reset the requirement option text colors
        CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
        CHK_MAR.setTextColor(getResources().getColor(R.color.Black));
        if (CHK_SAMP.isShown()) {
            CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
        }
        CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
        CHK_EKM.setTextColor(getResources().getColor(R.color.Black));
        // DESIGN ENTRY MAIN !
        new GetSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // A requirement item sets the month and mode, then reloads the product list and the date
        // ranges for it.
        SPIN_REQMONTH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > parent, View view, int position, long id) {
                selectedRequirement = (RequirementModel) SPIN_REQMONTH.getSelectedItem();
                STRMONTH = selectedRequirement.getMonth();
                STR_REQMODE = selectedRequirement.getMode();
                // Both loads run in parallel on the pool executor, in no fixed order.
                new GetPRDFRDMONTH().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            public void onNothingSelected(AdapterView < ? > parent) {}
        });
        // The list is cleared on start and on every upload tap, so each picker session starts with
        // no images preselected.
        mediaFiles.clear();
        BTN_UPLOAD.setOnClickListener(v -> {
            mediaFiles.clear();
            final Dialog dialog = new Dialog(Design.this, R.style.MaterialDialogSheet);
            dialog.setContentView(R.layout.custom_gallery);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            LinearLayout gallery = (LinearLayout) dialog.findViewById(R.id.llGallery);
            LinearLayout fileManager = (LinearLayout) dialog.findViewById(R.id.llFilemannager);
            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            dialog.show();
            cancel.setOnClickListener(view -> dialog.dismiss());
            gallery.setOnClickListener(view -> {
                // flag is 0 for the gallery picker and 1 for the folder-mode picker below.
                flag = 0;
                // ZF designs and requirement modes I, E, A and O allow 3 images for ZF or silk,
                // else 2. Every other mode allows as many images as the colour count. That count
                // must then be a whole number, or parseInt throws.
                if (STR_ISZF.equalsIgnoreCase("ZF") || STR_REQMODE.equalsIgnoreCase("I") || STR_REQMODE.equalsIgnoreCase("E") ||
                        STR_REQMODE.equalsIgnoreCase("A") || STR_REQMODE.equalsIgnoreCase("O")) {
                    if (STR_ISZF.equalsIgnoreCase("ZF") || STR_ISSILK.equalsIgnoreCase("SILK")) {
                        NOOFUPLOADIMG = 3;
                    } else {
                        NOOFUPLOADIMG = 2;
                    }
                } else {
                    NOOFUPLOADIMG = Integer.parseInt(EDT_COLORS.getText().toString());
                }
                // The picker allows multiple selection up to the limit computed above.
                ImagePicker.with(Design.this)
                        .setFolderMode(false)
                        .setCameraOnly(false)
                        .setFolderTitle("Album")
                        .setMultipleMode(true)
                        .setSelectedImages(mediaFiles)
                        .setMaxSize(NOOFUPLOADIMG)
                        .setBackgroundColor("#212121")
                        .setAlwaysShowDoneButton(true)
                        .setRequestCode(100)
                        .setKeepScreenOn(true)
                        .start();
                dialog.dismiss();
            });
            fileManager.setOnClickListener(view -> {
                flag = 1;
                // Mode "O" is not in this list. The folder picker therefore uses the colour count
                // for it, where the gallery picker uses the fixed 2 or 3.
                if (STR_ISZF.equalsIgnoreCase("ZF") || STR_REQMODE.equalsIgnoreCase("I") || STR_REQMODE.equalsIgnoreCase("E") ||
                        STR_REQMODE.equalsIgnoreCase("A")) {
                    if (STR_ISZF.equalsIgnoreCase("ZF") || STR_ISSILK.equalsIgnoreCase("SILK")) {
                        NOOFUPLOADIMG = 3;
                    } else {
                        NOOFUPLOADIMG = 2;
                    }
                } else {
                    NOOFUPLOADIMG = Integer.parseInt(EDT_COLORS.getText().toString());
                }
                ImagePicker.with(Design.this)
                        .setFolderMode(true)
                        .setCameraOnly(false)
                        .setFolderTitle("Album")
                        .setMultipleMode(true)
                        .setSelectedImages(mediaFiles)
                        .setMaxSize(NOOFUPLOADIMG)
                        .setBackgroundColor("#212121")
                        .setAlwaysShowDoneButton(true)
                        .setRequestCode(100)
                        .setKeepScreenOn(true)
                        .start();
                dialog.dismiss();
            });
        });
        // Picking a supplier reloads its discount, costing, MRP, lot and size flags and resets the
        // requirement options. It ends by checking the forward option.
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > adapterView, View view, int i, long l) {
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_REGDISC = selectedSupplier.getRegulardisc();
                STR_SPDC = selectedSupplier.getSpldisc();
                STR_PCSLES = selectedSupplier.getPiecesles();
                STR_ISCOST = selectedSupplier.getIscost();
                STR_ISMRP = selectedSupplier.getIsmrp();
                STR_SUPNAME = selectedSupplier.getSupname();
                StrLot = selectedSupplier.getLot();
                StrSIZ = selectedSupplier.getSIZ();
                // Any lot flag other than "N" shows the fresh-lot option and unchecks forward and
                // sample.
                if (!StrLot.equalsIgnoreCase("N")) {
                    CHK_FRESH.setVisibility(View.VISIBLE);
                    CHK_FRD.setChecked(false);
                    CHK_SAMP.setChecked(false);
                } else {
                    CHK_FRESH.setVisibility(View.GONE);
                }
                if (CHK_FRD.isChecked()) {
                    onRadioButtonClicked(findViewById(R.id.cp_frdchk));
                    EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER ADD");
                }
                if (CHK_FRESH.isChecked()) {
                    CHK_FRD.setChecked(false);
                    CHK_SAMP.setChecked(false);
                    CHK_MAR.setChecked(false);
                }
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setChecked(false);
                    if (CHK_SAMP.isChecked()) {
                        if (!STR_ISZF.equalsIgnoreCase("ZF")) {
                            EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                        }
                        Log.e("Watcher", "TEXTWATCHER ADD");
                    }
                }
                CHK_ONM.setChecked(false);

                // Reset the requirement option text colors
                CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
                CHK_MAR.setTextColor(getResources().getColor(R.color.Black));
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
                }
                CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
                // DESIGN ENTRY
                if (STR_ISMRP.equalsIgnoreCase("Y")) {
                    LAY_MRP.setVisibility(View.VISIBLE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                } else {
                    LAY_MRP.setVisibility(View.GONE);
                    STR_SALRATE = "0";
                    EDT_SALRATE.setText("0");
                }
                if (STR_ISCOST.equalsIgnoreCase("Y")) {
                    LAY_COST.setVisibility(View.VISIBLE);
                    EDT_PURRATE.setEnabled(true);
                    // When the supplier carries costing, each cost field and the margin get a
                    // watcher that recomputes the rate on every keystroke. All seven watchers
                    // compute the same figure, so a change to the formula has to be made in every
                    // copy.
                    EDT_FABCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                            // The total is the six cost fields added up, with an empty field
                            // counted as 0. While a field holds text that is not a number, such as
                            // a lone ".", the figures are left as they were.
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            // The margin is a percentage turned into a multiplier. A margin of
                            // 12.5 gives (12.5 + 100) / 100 = 1.125, and an empty margin gives
                            // 1.0.
                            Double d9 = (d8 + 100.) / 100.;
                            // The marked-up cost is rounded to whole rupees before formatting, so
                            // the "0.00" pattern always ends in ".00". Example: costs adding to
                            // 180 with a margin of 12.5 give 180 × 1.125 = 202.5, which rounds to
                            // 203 and shows as "203.00".
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            // The total before margin is printed as a raw Double, for example
                            // "TOTAL : ₹ 180.0". The marked-up figure uses the two-decimal format.
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            // The computed rate overwrites the purchase rate field. A value typed
                            // there by hand is replaced on the next edit of any cost or margin
                            // field.
                            EDT_PURRATE.setText(rate);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_CUTCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_PRNTCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_WASHCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_TRIMCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    EDT_OTRCOST.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    // Margin edits trigger the same recomputation as the cost fields because the
                    // margin multiplies their sum.
                    EDT_MARGIN.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                            Double d1 = TextUtils.isEmpty(EDT_FABCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_FABCOST.getText().toString());
                            Double d2 = TextUtils.isEmpty(EDT_CUTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_CUTCOST.getText().toString());
                            Double d3 = TextUtils.isEmpty(EDT_OTRCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_OTRCOST.getText().toString());
                            Double d4 = TextUtils.isEmpty(EDT_PRNTCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_PRNTCOST.getText().toString());
                            Double d5 = TextUtils.isEmpty(EDT_WASHCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_WASHCOST.getText().toString());
                            Double d6 = TextUtils.isEmpty(EDT_TRIMCOST.getText().toString()) ? 0.00 : Double.parseDouble(EDT_TRIMCOST.getText().toString());
                            Double d7 = d1 + d2 + d4 + d5 + d6 + d3;
                            Double d8 = TextUtils.isEmpty(EDT_MARGIN.getText().toString()) ? 0.00 : Double.parseDouble(EDT_MARGIN.getText().toString());
                            Double d9 = (d8 + 100.) / 100.;
                            long z = Math.round(d7 * d9);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String rate = df.format(z);
                            TXT_BFMARG.setText("TOTAL : ₹ " + d7);
                            TXT_TOTRATE.setText("₹ " + rate);
                            EDT_PURRATE.setText(rate);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                } else {
                    // Without costing the layout is hidden, but the purchase rate stays editable
                    // for direct entry.
                    LAY_COST.setVisibility(View.GONE);
                    EDT_PURRATE.setEnabled(true);
                }
                // The forward option is selected last, after the resets above, so it ends up as
                // the active requirement.
                CHK_FRD.setChecked(true);
                onRadioButtonClicked(findViewById(R.id.cp_frdchk));
            }
            public void onNothingSelected(AdapterView < ? > adapterView) {}
        });
        // INITVIEW runs again on every product selection.
        SPIN_PRDFRD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView < ? > parent, View view, int position, long id) {
                INITVIEW();
            }
            public void onNothingSelected(AdapterView < ? > parent) {}
        });
        // Check repeat or not
        CHK_REPEAT.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked == true) {
                EDT_RPTDATE.setEnabled(true);
                STR_ISRPEAT = "Y";
            } else {
                EDT_RPTDATE.setEnabled(false);
                STR_ISRPEAT = "N";
            }
        });

        // The repeat-date picker opens only while the repeat box is checked.
        EDT_RPTDATE.setOnClickListener(v -> {
            if (CHK_REPEAT.isChecked()) {
                // Formatting today and parsing it back drops the time of day. The picker's minimum
                // is then the start of today, so today itself stays selectable.
                SimpleDateFormat formatter = new SimpleDateFormat("dd" + "-" + "MMM".toUpperCase() + "-" + "yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 0);
                String datestring = formatter.format(calendar.getTime());
                Date date = null;
                try {
                    date = formatter.parse(datestring);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long startdate = date.getTime();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogview = inflater.inflate(R.layout.date_picker, null, false);
                final DatePicker date_picker = (DatePicker) dialogview.findViewById(R.id.date);
                date_picker.setMinDate(startdate);
                date_picker.setCalendarViewShown(false);
                AlertDialog alertDialog = new AlertDialog.Builder(Design.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                        .setView(dialogview)
                        .setTitle("Select Date")
                        .setPositiveButton("OK", (dialog, which) -> {
                            // DatePicker months are 0-based, hence the +1 before mapping to a
                            // name.
                            int month = date_picker.getMonth() + 1;
                            int day = date_picker.getDayOfMonth();
                            int year = date_picker.getYear();
                            String sDay = Integer.toString(day);
                            // Single-digit days get a leading zero, so day 5 becomes "05".
                            if (sDay.length() == 1) {
                                sDay = "0" + sDay;
                            }
                            String Month = null;
                            // Month names are mapped by hand to uppercase three-letter codes, so
                            // the text is the same whatever the device locale.
                            switch (month) {
                                case 1:
                                    Month = "JAN";
                                    break;
                                case 2:
                                    Month = "FEB";
                                    break;
                                case 3:
                                    Month = "MAR";
                                    break;
                                case 4:
                                    Month = "APR";
                                    break;
                                case 5:
                                    Month = "MAY";
                                    break;
                                case 6:
                                    Month = "JUN";
                                    break;
                                case 7:
                                    Month = "JUL";
                                    break;
                                case 8:
                                    Month = "AUG";
                                    break;
                                case 9:
                                    Month = "SEP";
                                    break;
                                case 10:
                                    Month = "OCT";
                                    break;
                                case 11:
                                    Month = "NOV";
                                    break;
                                case 12:
                                    Month = "DEC";
                                    break;

                            }
                            EDT_RPTDATE.setText(sDay + "-" + Month + "-" + year);
                            dialog.cancel();
                        })
                        .show();
            }
        });
        // Each upload button picks external storage when it is writable, else the DCIM folder
        // under internal storage, and then captures into its own slot. The slots are 1 for design,
        // 2 for shade, 3 for silk and 4 to 12 for the extra colour images.
        BTN_DESUPLOAD.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(1);
        });
        BTN_SHADEUPLOAD.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(2);
            // ZF designs run the shade capture a second time, choosing the storage again first.
            if (STR_ISZF.equalsIgnoreCase("ZF")) {
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                Capture(2);
            }
        });
        BTN_SILKUPLOAD.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(3);
            // As with the shade, ZF designs capture the silk image twice.
            if (STR_ISZF.equalsIgnoreCase("ZF")) {
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
                Capture(3);
            }
        });
        // Extra color image uploads
        BTN_UPLOAD1.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(4);
        });
        BTN_UPLOAD2.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(5);
        });
        BTN_UPLOAD3.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(6);
        });
        BTN_UPLOAD4.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(7);
        });
        BTN_UPLOAD5.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(8);
        });
        BTN_UPLOAD6.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(9);
        });
        BTN_UPLOAD7.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(10);
        });
        BTN_UPLOAD8.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(11);
        });
        BTN_UPLOAD9.setOnClickListener(view -> {
            flag = 0;
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture(12);
        });
        // Submit gathers every field into the STR_ values, checks them in a fixed order and asks
        // for confirmation before SaveDesign. Apart from rejected size-wise rows, a failing check
        // shows a message and the design is not saved.
        BTN_SUBMIT.setOnClickListener(view -> {
            // With no supplier requirements loaded, nothing else is read or checked.
            if (supplierlist.length() < 1) {
                Toast.makeText(Design.this, "There is No Requirement for this supplier", Toast.LENGTH_SHORT).show();
            } else {
                // The per-week quantity is sent only for silk products; all others send "0".
                if (STR_ISSILK.equalsIgnoreCase("SILK")) {
                    STR_PRWKQTY = edtPerWeekQty.getText().toString();
                } else {
                    STR_PRWKQTY = "0";
                }
                // Employee logins take the sample source from the checked radio button's label:
                // "Direct Visit" gives D, "WhatsApp" gives W, anything else C. One of the buttons
                // must be checked, since findViewById with no checked id returns null.
                if (STR_TYPE.equalsIgnoreCase("E")) {
                    RadioButton btnsrc = findViewById(RDG_SAMPLE.getCheckedRadioButtonId());
                    if (btnsrc.getText().toString().equalsIgnoreCase("Direct Visit")) {
                        STR_SAMPTYPE = "D";
                    } else if (btnsrc.getText().toString().equalsIgnoreCase("WhatsApp")) {
                        STR_SAMPTYPE = "W";
                    } else {
                        STR_SAMPTYPE = "C";
                    }
                } else {
                    LAY_SAMPTYPE.setVisibility(View.GONE);
                    STR_SAMPTYPE = "I";
                }
                // Sets are read only while the sets field is on screen. A hidden or empty field
                // means one set.
                if (EDT_SETS.isShown()) {
                    if (TextUtils.isEmpty(EDT_SETS.getText().toString())) {
                        STR_SETS = "1";
                    } else {
                        STR_SETS = EDT_SETS.getText().toString();
                    }
                } else {
                    STR_SETS = "1";
                }
                // CHECK REQUIREMENT
                if (CHK_FRD.isChecked()) {
                    selectedRequirement = (RequirementModel) SPIN_REQMONTH.getSelectedItem();
                    STRMONTH = selectedRequirement.getMonth();
                    STR_REQMODE = selectedRequirement.getMode();
                    EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER ADD");
                    // An empty due-days field becomes "0", which later stops the submit with
                    // "Select Valid Due Date".
                    if (TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())) {
                        STR_DUEDAYS = "0";
                    }
                    else {
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                    }
                }
                else if (CHK_MAR.isChecked()) {
                    // These two options fix the due days at 7 instead of reading the due-days
                    // field.
                    STR_REQMODE = "I";
                    STR_DUEDAYS = "7";
                    EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER REMOVE");
                }
                else if (CHK_EKM.isChecked()) {
                    STR_REQMODE = "E";
                    STR_DUEDAYS = "7";
                    EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                    Log.e("Watcher", "TEXTWATCHER REMOVE");
                }
                else if (CHK_SAMP.isChecked()) {
                    STR_REQMODE = "S";
                    if (TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())) {
                        STR_DUEDAYS = "0";
                    }
                    else {
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                    }
                }
                else if (CHK_ONM.isChecked()) {
                    STR_REQMODE = "O";
                    if (TextUtils.isEmpty(EDT_DUEDAYS.getText().toString())) {
                        STR_DUEDAYS = "0";
                    }
                    else {
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                    }
                }
                // The due date is today plus the due-day count, in dd-MMM-yyyy form; a count of 7
                // gives the date a week ahead. A count that does not parse sets both the days and
                // the date to "0", and the checks further down reject that.
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd" + "-" + "MMM".toUpperCase() + "-" + "yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, Integer.parseInt(STR_DUEDAYS));
                    STR_DUEDATE = formatter.format(calendar.getTime());
                } catch (Exception e) {
                    STR_DUEDAYS = "0";
                    STR_DUEDATE = "0";
                }

                // GET FROM SPINNER ITEM
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_REGDISC = selectedSupplier.getRegulardisc();
                STR_SPDC = selectedSupplier.getSpldisc();
                STR_PCSLES = selectedSupplier.getPiecesles();
                STR_ISCOST = selectedSupplier.getIscost();
                STR_ISMRP = selectedSupplier.getIsmrp();

                selectedPrdFrd = (PrdFrdModel) SPIN_PRDFRD.getSelectedItem();
                STR_SECGRP = selectedPrdFrd.getSecgrp();
                STR_ISMTR = selectedPrdFrd.getIsMTR();
                STR_ISRM = selectedPrdFrd.getIsRM();
                STR_ISSHAWL = selectedPrdFrd.getIsSHAWL();
                STR_ISSILK = selectedPrdFrd.getIsSILK();
                STR_PRDGRP = selectedPrdFrd.getPrdgrp();
                STR_PRD = selectedPrdFrd.getPrdcode();
                STR_PFRATE = selectedPrdFrd.getFrate();
                STR_PTRATE = selectedPrdFrd.getTrate();
                STR_SECCODE = selectedPrdFrd.getSeccode();

                // Submit needs either size-wise entry or a non-empty purchase rate. Otherwise only
                // the "All Fields Are Required" message is shown.
                if ((CHK_SIZEWISE.isChecked()) || !TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        if (TextUtils.isEmpty(EDT_SALRATE.getText().toString())) {
                            STR_SALRATE = null;
                        }
                        else {
                            STR_SALRATE = EDT_SALRATE.getText().toString();
                        }
                    }
                    else {
                        STR_SALRATE = "0";
                    }
                    // Cost fields are sent only when the costing layout is on screen; otherwise
                    // all seven go out as "0".
                    if (LAY_COST.isShown()) {
                        if (TextUtils.isEmpty(EDT_FABCOST.getText().toString())) {
                            STR_FABCOST = "0";
                        }
                        else {
                            STR_FABCOST = EDT_FABCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_CUTCOST.getText().toString())) {
                            STR_CUTCOST = "0";
                        }
                        else {
                            STR_CUTCOST = EDT_CUTCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_PRNTCOST.getText().toString())) {
                            STR_PRNTCOST = "0";
                        }
                        else {
                            STR_PRNTCOST = EDT_PRNTCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_WASHCOST.getText().toString())) {
                            STR_WASHCOST = "0";
                        }
                        else {
                            STR_WASHCOST = EDT_WASHCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_TRIMCOST.getText().toString())) {
                            STR_TRIMCOST = "0";
                        }
                        else {
                            STR_TRIMCOST = EDT_TRIMCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_OTRCOST.getText().toString())) {
                            STR_OTRCOST = "0";
                        }
                        else {
                            STR_OTRCOST = EDT_OTRCOST.getText().toString();
                        }
                        if (TextUtils.isEmpty(EDT_MARGIN.getText().toString())) {
                            STR_MARGIN = "0";
                        }
                        else {
                            STR_MARGIN = EDT_MARGIN.getText().toString();
                        }
                    }
                    else {
                        STR_FABCOST = "0";
                        STR_CUTCOST = "0";
                        STR_PRNTCOST = "0";
                        STR_WASHCOST = "0";
                        STR_TRIMCOST = "0";
                        STR_OTRCOST = "0";
                        STR_MARGIN = "0";
                    }
                    // Size-wise entry sends its rates per row, so the single purchase rate is sent
                    // as "0".
                    if (CHK_SIZEWISE.isChecked()) {
                        STR_PURRATE = "0";
                    } else {
                        STR_PURRATE = EDT_PURRATE.getText().toString();
                    }
                    // Textile products send cutting and weight and have no size mode ("-"). All
                    // other products send size mode "D" or "S" from the spinner, with zero cutting
                    // and weight.
                    if (STR_ISRM.equalsIgnoreCase("TEX")) {
                        STR_SIZEMODE = "-";
                        try {
                            if (TextUtils.isEmpty(EDT_CUTT.getText().toString())) {
                                STR_CUTT = "0";
                            }
                            else {
                                STR_CUTT = EDT_CUTT.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_CUTT = "0";
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_WGHT.getText().toString())) {
                                STR_WGHT = "0";
                            }
                            else {
                                STR_WGHT = EDT_WGHT.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_WGHT = "0";
                        }
                    }
                    else {
                        if (SPIN_SIZEMODE.getSelectedItem().toString().equalsIgnoreCase("DOUBLE")) {
                            STR_SIZEMODE = "D";
                        }
                        else {
                            STR_SIZEMODE = "S";
                        }
                        STR_CUTT = "0";
                        STR_WGHT = "0";
                    }
                    // The meter fields depend on STR_ISSHAWL. "ALL" reads top, bottom and shawl;
                    // "PAR" reads top and bottom and sends shawl as "0"; anything else sends all
                    // three as "0". An empty field becomes null here, which the meter checks
                    // further down can reject.
                    if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPMTR = null;
                            }
                            else {
                                STR_TOPMTR = EDT_TOPMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_TOPMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            }
                            else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_BOTMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_SHAWL.getText().toString())) {
                                STR_SHLMTR = null;
                            }
                            else {
                                STR_SHLMTR = EDT_SHAWL.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_SHLMTR = null;
                        }
                    }
                    else if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                        try {
                            if (TextUtils.isEmpty(EDT_TOPMTR.getText().toString())) {
                                STR_TOPMTR = null;
                            }
                            else {
                                STR_TOPMTR = EDT_TOPMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_TOPMTR = null;
                        }
                        try {
                            if (TextUtils.isEmpty(EDT_BOTMTR.getText().toString())) {
                                STR_BOTMTR = null;
                            }
                            else {
                                STR_BOTMTR = EDT_BOTMTR.getText().toString();
                            }
                        } catch (Exception e) {
                            STR_BOTMTR = null;
                        }
                        STR_SHLMTR = "0";
                    }
                    else {
                        STR_TOPMTR = "0";
                        STR_BOTMTR = "0";
                        STR_SHLMTR = "0";
                    }
                    // The regular discount falls back to 0 when the field is empty or not
                    // positive. A negative discount is never applied to the rate band checks
                    // below.
                    if (TextUtils.isEmpty(EDT_REGDISC.getText().toString()) || EDT_REGDISC.getText().toString().length() <= 0) {
                        FLT_REGDISC = 0;
                    }
                    else {
                        if (Float.parseFloat(EDT_REGDISC.getText().toString()) <= 0) {
                            FLT_REGDISC = 0;
                        }
                        else {
                            FLT_REGDISC = Float.parseFloat(EDT_REGDISC.getText().toString());
                        }
                    }
                    // Size-wise entry checks six rows independently. A rejected row is cleared but
                    // does not stop the submit.
                    if (CHK_SIZEWISE.isChecked()) {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            try {
                                // A size row is accepted only if its rate and MRP are both
                                // positive and the rate after the regular discount falls inside
                                // the product's from/to band. Example: a rate of 500 with a 10%
                                // discount is checked as 500 - 500 × 10 / 100 = 450, which must
                                // satisfy STR_PFRATE ≤ 450 ≤ STR_PTRATE.
                                if (!TextUtils.isEmpty(EDT_PRATE1.getText().toString()) && EDT_PRATE1.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE1.getText().toString()) <= 0)
                                        && !TextUtils.isEmpty(EDT_MRP1.getText().toString()) && EDT_MRP1.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP1.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))) {
                                    // Rate and MRP were already required to be non-empty, so the
                                    // "0" fallbacks below matter only for the size fields.
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE1.getText().toString())) {
                                            STR_FSIZE1 = "0";
                                        }
                                        else {
                                            STR_FSIZE1 = EDT_FSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE1.getText().toString())) {
                                            STR_TSIZE1 = "0";
                                        }
                                        else {
                                            STR_TSIZE1 = EDT_TSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE1.getText().toString())) {
                                            STR_PRATE1 = "0";
                                        }
                                        else {
                                            STR_PRATE1 = EDT_PRATE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP1.getText().toString())) {
                                            STR_MRP1 = "0";
                                        }
                                        else {
                                            STR_MRP1 = EDT_MRP1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP1 = "0";
                                    }
                                }
                                else {
                                    // A rejected row is cleared and reported only when its
                                    // from-size has text. A row left blank is skipped silently,
                                    // and its STR_ values keep whatever they held before.
                                    if (EDT_FSIZE1.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE1", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE1.setText(null);
                                        EDT_TSIZE1.setText(null);
                                        EDT_PRATE1.setText(null);
                                        EDT_MRP1.setText(null);
                                        STR_MRP1 = "0";
                                        STR_PRATE1 = "0";
                                        STR_FSIZE1 = "0";
                                        STR_TSIZE1 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                // A rate, MRP or band limit that does not parse lands here. The
                                // row is cleared and reported even if its from-size is empty.
                                Toast.makeText(Design.this, "INVALID " + " RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);
                                EDT_TSIZE1.setText(null);
                                EDT_PRATE1.setText(null);
                                EDT_MRP1.setText(null);
                                STR_MRP1 = "0";
                                STR_PRATE1 = "0";
                                STR_FSIZE1 = "0";
                                STR_TSIZE1 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE2.getText().toString()) && EDT_PRATE2.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE2.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP2.getText().toString()) && EDT_MRP2.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP2.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE2.getText().toString())) {
                                            STR_FSIZE2 = "0";
                                        }
                                        else {
                                            STR_FSIZE2 = EDT_FSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE2.getText().toString())) {
                                            STR_TSIZE2 = "0";
                                        }
                                        else {
                                            STR_TSIZE2 = EDT_TSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE2.getText().toString())) {
                                            STR_PRATE2 = "0";
                                        }
                                        else {
                                            STR_PRATE2 = EDT_PRATE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP2.getText().toString())) {
                                            STR_MRP2 = "0";
                                        }
                                        else {
                                            STR_MRP2 = EDT_MRP2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP2 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE2.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE2.setText(null);
                                        EDT_TSIZE2.setText(null);
                                        EDT_PRATE2.setText(null);
                                        EDT_MRP2.setText(null);
                                        STR_MRP2 = "0";
                                        STR_PRATE2 = "0";
                                        STR_FSIZE2 = "0";
                                        STR_TSIZE2 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE2", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE2.setText(null);
                                EDT_TSIZE2.setText(null);
                                EDT_PRATE2.setText(null);
                                EDT_MRP2.setText(null);
                                STR_MRP2 = "0";
                                STR_PRATE2 = "0";
                                STR_FSIZE2 = "0";
                                STR_TSIZE2 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE3.getText().toString()) && EDT_PRATE3.getText().toString().length() > 0
                                        && !(Float.parseFloat(EDT_PRATE3.getText().toString()) <= 0) && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP3.getText().toString()) && EDT_MRP3.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP3.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE3.getText().toString())) {
                                            STR_FSIZE3 = "0";
                                        }
                                        else {
                                            STR_FSIZE3 = EDT_FSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE3.getText().toString())) {
                                            STR_TSIZE3 = "0";
                                        }
                                        else {
                                            STR_TSIZE3 = EDT_TSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE3.getText().toString())) {
                                            STR_PRATE3 = "0";
                                        }
                                        else {
                                            STR_PRATE3 = EDT_PRATE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP3.getText().toString())) {
                                            STR_MRP3 = "0";
                                        }
                                        else {
                                            STR_MRP3 = EDT_MRP3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP3 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE3.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE3.setText(null);
                                        EDT_TSIZE3.setText(null);
                                        EDT_PRATE3.setText(null);
                                        EDT_MRP3.setText(null);
                                        STR_MRP3 = "0";
                                        STR_PRATE3 = "0";
                                        STR_FSIZE3 = "0";
                                        STR_TSIZE3 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE3", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE3.setText(null);
                                EDT_TSIZE3.setText(null);
                                EDT_PRATE3.setText(null);
                                EDT_MRP3.setText(null);
                                STR_MRP3 = "0";
                                STR_PRATE3 = "0";
                                STR_FSIZE3 = "0";
                                STR_TSIZE3 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE4.getText().toString()) && EDT_PRATE4.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE4.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP4.getText().toString()) && EDT_MRP4.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP4.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE4.getText().toString())) {
                                            STR_FSIZE4 = "0";
                                        }
                                        else {
                                            STR_FSIZE4 = EDT_FSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE4.getText().toString())) {
                                            STR_TSIZE4 = "0";
                                        }
                                        else {
                                            STR_TSIZE4 = EDT_TSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE4.getText().toString())) {
                                            STR_PRATE4 = "0";
                                        }
                                        else {
                                            STR_PRATE4 = EDT_PRATE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP4.getText().toString())) {
                                            STR_MRP4 = "0";
                                        }
                                        else {
                                            STR_MRP4 = EDT_MRP4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP4 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE4.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE4", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE4.setText(null);
                                        EDT_TSIZE4.setText(null);
                                        EDT_MRP4.setText(null);
                                        STR_MRP4 = "0";
                                        EDT_PRATE4.setText(null);
                                        STR_PRATE4 = "0";
                                        STR_FSIZE4 = "0";
                                        STR_TSIZE4 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE4", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE4.setText(null);
                                EDT_TSIZE4.setText(null);
                                EDT_MRP4.setText(null);
                                STR_MRP4 = "0";
                                EDT_PRATE4.setText(null);
                                STR_PRATE4 = "0";
                                STR_FSIZE4 = "0";
                                STR_TSIZE4 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE5.getText().toString()) && EDT_PRATE5.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE5.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP5.getText().toString()) && EDT_MRP5.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP5.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE5.getText().toString())) {
                                            STR_FSIZE5 = "0";
                                        }
                                        else {
                                            STR_FSIZE5 = EDT_FSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE5.getText().toString())) {
                                            STR_TSIZE5 = "0";
                                        }
                                        else {
                                            STR_TSIZE5 = EDT_TSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE5.getText().toString())) {
                                            STR_PRATE5 = "0";
                                        }
                                        else {
                                            STR_PRATE5 = EDT_PRATE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP5.getText().toString())) {
                                            STR_MRP5 = "0";
                                        }
                                        else {
                                            STR_MRP5 = EDT_MRP5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP5 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE5.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE5.setText(null);
                                        EDT_TSIZE5.setText(null);
                                        EDT_PRATE5.setText(null);
                                        EDT_MRP5.setText(null);
                                        STR_MRP5 = "0";
                                        STR_PRATE5 = "0";
                                        STR_FSIZE5 = "0";
                                        STR_TSIZE5 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE5", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE5.setText(null);
                                EDT_TSIZE5.setText(null);
                                EDT_PRATE5.setText(null);
                                EDT_MRP5.setText(null);
                                STR_MRP5 = "0";
                                STR_PRATE5 = "0";
                                STR_FSIZE5 = "0";
                                STR_TSIZE5 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE6.getText().toString()) && EDT_PRATE6.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE6.getText().toString()) <= 0)
                                        && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && !TextUtils.isEmpty(EDT_MRP6.getText().toString()) && EDT_MRP6.getText().toString().length() > 0 && !(Float.parseFloat(EDT_MRP6.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE6.getText().toString())) {
                                            STR_FSIZE6 = "0";
                                        } else {
                                            STR_FSIZE6 = EDT_FSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE6.getText().toString())) {
                                            STR_TSIZE6 = "0";
                                        } else {
                                            STR_TSIZE6 = EDT_TSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE6.getText().toString())) {
                                            STR_PRATE6 = "0";
                                        } else {
                                            STR_PRATE6 = EDT_PRATE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_MRP6.getText().toString())) {
                                            STR_MRP6 = "0";
                                        } else {
                                            STR_MRP6 = EDT_MRP6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_MRP6 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE6.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID RATE6", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE6.setText(null);
                                        EDT_TSIZE6.setText(null);
                                        EDT_MRP6.setText(null);
                                        STR_MRP6 = "0";
                                        EDT_PRATE6.setText(null);
                                        STR_PRATE6 = "0";
                                        STR_FSIZE6 = "0";
                                        STR_TSIZE6 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID RATE6", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE6.setText(null);
                                EDT_TSIZE6.setText(null);
                                EDT_PRATE6.setText(null);
                                EDT_MRP6.setText(null);
                                STR_MRP6 = "0";
                                STR_PRATE6 = "0";
                                STR_FSIZE6 = "0";
                                STR_TSIZE6 = "0";
                            }
                        }
                        else {
                            // MRP is not used for this supplier, so all six MRP values go out as
                            // "0".
                            STR_MRP1 = "0";
                            STR_MRP2 = "0";
                            STR_MRP3 = "0";
                            STR_MRP4 = "0";
                            STR_MRP5 = "0";
                            STR_MRP6 = "0";
                            try {
                                // Without MRP only the purchase rate of each row is checked. It
                                // must be positive and, after the regular discount, inside the
                                // STR_PFRATE to STR_PTRATE band.
                                if (!TextUtils.isEmpty(EDT_PRATE1.getText().toString()) && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE1.getText().toString()) - ((Float.parseFloat(EDT_PRATE1.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE1.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE1.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE1.getText().toString())) {
                                            STR_FSIZE1 = "0";
                                        } else {
                                            STR_FSIZE1 = EDT_FSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE1.getText().toString())) {
                                            STR_TSIZE1 = "0";
                                        } else {
                                            STR_TSIZE1 = EDT_TSIZE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE1 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE1.getText().toString())) {
                                            STR_PRATE1 = "0";
                                        } else {
                                            STR_PRATE1 = EDT_PRATE1.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE1 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE1.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE1.setText(null);
                                        EDT_TSIZE1.setText(null);
                                        EDT_PRATE1.setText(null);
                                        STR_PRATE1 = "0";
                                        STR_FSIZE1 = "0";
                                        STR_TSIZE1 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE1", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE1.setText(null);
                                EDT_TSIZE1.setText(null);
                                EDT_PRATE1.setText(null);
                                STR_PRATE1 = "0";
                                STR_FSIZE1 = "0";
                                STR_TSIZE1 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE2.getText().toString()) && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE2.getText().toString()) - ((Float.parseFloat(EDT_PRATE2.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE2.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE2.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE2.getText().toString())) {
                                            STR_FSIZE2 = "0";
                                        } else {
                                            STR_FSIZE2 = EDT_FSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE2.getText().toString())) {
                                            STR_TSIZE2 = "0";
                                        } else {
                                            STR_TSIZE2 = EDT_TSIZE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE2 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE2.getText().toString())) {
                                            STR_PRATE2 = "0";
                                        } else {
                                            STR_PRATE2 = EDT_PRATE2.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE2 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE2.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE2.setText(null);
                                        EDT_TSIZE2.setText(null);
                                        EDT_PRATE2.setText(null);
                                        STR_PRATE2 = "0";
                                        STR_FSIZE2 = "0";
                                        STR_TSIZE2 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE2", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE2.setText(null);
                                EDT_TSIZE2.setText(null);
                                EDT_PRATE2.setText(null);
                                STR_PRATE2 = "0";
                                STR_FSIZE2 = "0";
                                STR_TSIZE2 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE3.getText().toString()) && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE3.getText().toString()) - ((Float.parseFloat(EDT_PRATE3.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE3.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE3.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE3.getText().toString())) {
                                            STR_FSIZE3 = "0";
                                        }
                                        else {
                                            STR_FSIZE3 = EDT_FSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE3.getText().toString())) {
                                            STR_TSIZE3 = "0";
                                        }
                                        else {
                                            STR_TSIZE3 = EDT_TSIZE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE3 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE3.getText().toString())) {
                                            STR_PRATE3 = "0";
                                        }
                                        else {
                                            STR_PRATE3 = EDT_PRATE3.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE3 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE3.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE3.setText(null);
                                        EDT_TSIZE3.setText(null);
                                        EDT_PRATE3.setText(null);
                                        STR_PRATE3 = "0";
                                        STR_FSIZE3 = "0";
                                        STR_TSIZE3 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE3", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE3.setText(null);
                                EDT_TSIZE3.setText(null);
                                EDT_PRATE3.setText(null);
                                STR_PRATE3 = "0";
                                STR_FSIZE3 = "0";
                                STR_TSIZE3 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE4.getText().toString()) && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE4.getText().toString()) - ((Float.parseFloat(EDT_PRATE4.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE4.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE4.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE4.getText().toString())) {
                                            STR_FSIZE4 = "0";
                                        }
                                        else {
                                            STR_FSIZE4 = EDT_FSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE4.getText().toString())) {
                                            STR_TSIZE4 = "0";
                                        }
                                        else {
                                            STR_TSIZE4 = EDT_TSIZE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE4 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE4.getText().toString())) {
                                            STR_PRATE4 = "0";
                                        }
                                        else {
                                            STR_PRATE4 = EDT_PRATE4.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE4 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE4.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE4.setText(null);
                                        EDT_TSIZE4.setText(null);
                                        EDT_PRATE4.setText(null);
                                        STR_PRATE4 = "0";
                                        STR_FSIZE4 = "0";
                                        STR_TSIZE4 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE4", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE4.setText(null);
                                EDT_TSIZE4.setText(null);
                                EDT_PRATE4.setText(null);
                                STR_PRATE4 = "0";
                                STR_FSIZE4 = "0";
                                STR_TSIZE4 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE5.getText().toString()) && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE5.getText().toString()) - ((Float.parseFloat(EDT_PRATE5.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE5.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE5.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE5.getText().toString())) {
                                            STR_FSIZE5 = "0";
                                        }
                                        else {
                                            STR_FSIZE5 = EDT_FSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE5.getText().toString())) {
                                            STR_TSIZE5 = "0";
                                        }
                                        else {
                                            STR_TSIZE5 = EDT_TSIZE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE5 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE5.getText().toString())) {
                                            STR_PRATE5 = "0";
                                        }
                                        else {
                                            STR_PRATE5 = EDT_PRATE5.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE5 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE5.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE5.setText(null);
                                        EDT_TSIZE5.setText(null);
                                        EDT_PRATE5.setText(null);
                                        STR_PRATE5 = "0";
                                        STR_FSIZE5 = "0";
                                        STR_TSIZE5 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE5", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE5.setText(null);
                                EDT_TSIZE5.setText(null);
                                EDT_PRATE5.setText(null);
                                STR_PRATE5 = "0";
                                STR_FSIZE5 = "0";
                                STR_TSIZE5 = "0";
                            }
                            try {
                                if (!TextUtils.isEmpty(EDT_PRATE6.getText().toString()) && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                        && !(Float.parseFloat(EDT_PRATE6.getText().toString()) - ((Float.parseFloat(EDT_PRATE6.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                        && EDT_PRATE6.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PRATE6.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE6.getText().toString())) {
                                            STR_FSIZE6 = "0";
                                        } else {
                                            STR_FSIZE6 = EDT_FSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE6.getText().toString())) {
                                            STR_TSIZE6 = "0";
                                        } else {
                                            STR_TSIZE6 = EDT_TSIZE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE6 = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PRATE6.getText().toString())) {
                                            STR_PRATE6 = "0";
                                        } else {
                                            STR_PRATE6 = EDT_PRATE6.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PRATE6 = "0";
                                    }
                                }
                                else {
                                    if (EDT_FSIZE6.getText().length() > 0) {
                                        Toast.makeText(Design.this, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                                        EDT_FSIZE6.setText(null);
                                        EDT_TSIZE6.setText(null);
                                        EDT_PRATE6.setText(null);
                                        STR_PRATE6 = "0";
                                        STR_FSIZE6 = "0";
                                        STR_TSIZE6 = "0";
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE6", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE6.setText(null);
                                EDT_TSIZE6.setText(null);
                                EDT_PRATE6.setText(null);
                                STR_PRATE6 = "0";
                                STR_FSIZE6 = "0";
                                STR_TSIZE6 = "0";
                            }
                        }
                    }
                    else {
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            try {
                                // With MRP, the single sale rate must be positive. A failure also
                                // clears the purchase rate, so the purchase-rate check below fails
                                // too and the submit stops there.
                                if (!TextUtils.isEmpty(EDT_SALRATE.getText().toString()) && EDT_SALRATE.getText().toString().length() > 0 && !(Float.parseFloat(EDT_SALRATE.getText().toString()) <= 0)) {
                                    try {
                                        if (TextUtils.isEmpty(EDT_FSIZE.getText().toString())) {
                                            STR_FSIZE = "0";
                                        }
                                        else {
                                            STR_FSIZE = EDT_FSIZE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_FSIZE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_TSIZE.getText().toString())) {
                                            STR_TSIZE = "0";
                                        }
                                        else {
                                            STR_TSIZE = EDT_TSIZE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_TSIZE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                                            STR_PURRATE = "0";
                                        }
                                        else {
                                            STR_PURRATE = EDT_PURRATE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_PURRATE = "0";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(EDT_SALRATE.getText().toString())) {
                                            STR_SALRATE = "0";
                                        }
                                        else {
                                            STR_SALRATE = EDT_SALRATE.getText().toString();
                                        }
                                    } catch (Exception e) {
                                        STR_SALRATE = "0";
                                    }
                                }
                                else {
                                    Toast.makeText(Design.this, "INVALID SALES RATE", Toast.LENGTH_SHORT).show();
                                    EDT_FSIZE.setText(null);
                                    EDT_TSIZE.setText(null);
                                    EDT_PURRATE.setText(null);
                                    EDT_SALRATE.setText(null);
                                    STR_SALRATE = "0";
                                    STR_PURRATE = "0";
                                    STR_FSIZE = "0";
                                    STR_TSIZE = "0";
                                }
                            } catch (Exception e) {
                                Toast.makeText(Design.this, "INVALID SALES RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);
                                EDT_TSIZE.setText(null);
                                EDT_PURRATE.setText(null);
                                EDT_SALRATE.setText(null);
                                STR_SALRATE = "0";
                                STR_PURRATE = "0";
                                STR_FSIZE = "0";
                                STR_TSIZE = "0";
                            }
                        }
                        try {
                            // The single purchase rate must be positive, and its discounted value
                            // must lie in the product's rate band. Unlike the size-wise rows, a
                            // failure here returns and stops the submit.
                            if (!TextUtils.isEmpty(EDT_PURRATE.getText().toString()) && !(Float.parseFloat(EDT_PURRATE.getText().toString()) - ((Float.parseFloat(EDT_PURRATE.getText().toString()) * FLT_REGDISC) / 100) > Float.parseFloat(STR_PTRATE))
                                    && !(Float.parseFloat(EDT_PURRATE.getText().toString()) - ((Float.parseFloat(EDT_PURRATE.getText().toString()) * FLT_REGDISC) / 100) < Float.parseFloat(STR_PFRATE))
                                    && EDT_PURRATE.getText().toString().length() > 0 && !(Float.parseFloat(EDT_PURRATE.getText().toString()) <= 0)) {
                                try {
                                    if (TextUtils.isEmpty(EDT_FSIZE.getText().toString())) {
                                        STR_FSIZE = "0";
                                    }
                                    else {
                                        STR_FSIZE = EDT_FSIZE.getText().toString();
                                    }
                                } catch (Exception e) {
                                    STR_FSIZE = "0";
                                }
                                try {
                                    if (TextUtils.isEmpty(EDT_TSIZE.getText().toString())) {
                                        STR_TSIZE = "0";
                                    }
                                    else {
                                        STR_TSIZE = EDT_TSIZE.getText().toString();
                                    }
                                } catch (Exception e) {
                                    STR_TSIZE = "0";
                                }
                                try {
                                    if (TextUtils.isEmpty(EDT_PURRATE.getText().toString())) {
                                        STR_PURRATE = "0";
                                    }
                                    else {
                                        STR_PURRATE = EDT_PURRATE.getText().toString();
                                    }
                                } catch (Exception e) {
                                    STR_PURRATE = "0";
                                }
                            }
                            else {
                                Toast.makeText(Design.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                                EDT_FSIZE.setText(null);
                                EDT_TSIZE.setText(null);
                                EDT_PURRATE.setText(null);
                                STR_PURRATE = "0";
                                STR_FSIZE = "0";
                                STR_TSIZE = "0";
                                return;
                            }
                        } catch (Exception e) {
                            Toast.makeText(Design.this, "INVALID PURCHASE RATE", Toast.LENGTH_SHORT).show();
                            EDT_FSIZE.setText(null);
                            EDT_TSIZE.setText(null);
                            EDT_PURRATE.setText(null);
                            STR_PURRATE = "0";
                            STR_FSIZE = "0";
                            STR_TSIZE = "0";
                            return;
                        }
                    }
                    // Meters per piece apply only to metre-based products. Empty, unparseable or
                    // non-positive input becomes "1", and so does every other product.
                    if (STR_ISMTR.equalsIgnoreCase("MTR")) {
                        try {
                            if (TextUtils.isEmpty(EDT_MTRPERPCS.getText().toString())) {
                                STR_MTRPERPCS = "1";
                            }
                            else {
                                if (Float.parseFloat(EDT_MTRPERPCS.getText().toString()) <= 0) {
                                    STR_MTRPERPCS = "1";
                                } else {
                                    STR_MTRPERPCS = EDT_MTRPERPCS.getText().toString();
                                }
                            }
                        } catch (Exception e) {
                            STR_MTRPERPCS = "1";
                        }
                    }
                    else {
                        STR_MTRPERPCS = "1";
                    }
                    // An empty colour count is sent as null.
                    if (TextUtils.isEmpty(EDT_COLORS.getText().toString())) {
                        STR_COLORS = null;
                    }
                    else {
                        STR_COLORS = EDT_COLORS.getText().toString();
                    }
                    // An empty design number becomes "0" so that the design-number check rejects
                    // it.
                    if (TextUtils.isEmpty(EDT_DESNO.getText().toString()) || EDT_DESNO.getText().toString().isEmpty()) {
                        STR_DESNO = "0";
                    }
                    else {
                        STR_DESNO = EDT_DESNO.getText().toString();
                    }
                    if (TextUtils.isEmpty(EDT_DESC.getText().toString())) {
                        STR_DESC = "";
                    }
                    else {
                        STR_DESC = EDT_DESC.getText().toString();
                    }
                    // The repeat date is sent only while the repeat box is checked; otherwise it
                    // is empty.
                    if (CHK_REPEAT.isChecked()) {
                        if (TextUtils.isEmpty(EDT_RPTDATE.getText().toString())) {
                            STR_RPTDATE = "";
                        }
                        else {
                            STR_RPTDATE = EDT_RPTDATE.getText().toString();
                        }
                    }
                    else {
                        STR_RPTDATE = "";
                    }
                    // The app code is always "1" at submit.
                    STR_APPCODE = "1";

                    // ZF designs build count and repeat as width, "X", height: 40 and 60 give
                    // "40X60". A missing half makes the whole value null, and the submit then
                    // stops with "Check Fabric Details".
                    if (STR_ISZF.equalsIgnoreCase("ZF")) {
                        if (TextUtils.isEmpty(EDT_ZFCOUNTW.getText().toString()) || TextUtils.isEmpty(EDT_ZFCOUNTH.getText().toString())) {
                            STR_ZFCOUNT = null;
                        }
                        else {
                            STR_ZFCOUNT = EDT_ZFCOUNTW.getText().toString() + "X" + EDT_ZFCOUNTH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFRPW.getText().toString()) || TextUtils.isEmpty(EDT_ZFRPH.getText().toString())) {
                            STR_ZFRP = null;
                        }
                        else {
                            STR_ZFRP = EDT_ZFRPW.getText().toString() + "X" + EDT_ZFRPH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFWIDTH.getText().toString())) {
                            STR_ZFWIDTH = null;
                        }
                        else {
                            STR_ZFWIDTH = EDT_ZFWIDTH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFWEAVE.getText().toString())) {
                            STR_ZFWEAVE = null;
                        }
                        else {
                            STR_ZFWEAVE = EDT_ZFWEAVE.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFFINISH.getText().toString())) {
                            STR_ZFFINISH = null;
                        }
                        else {
                            STR_ZFFINISH = EDT_ZFFINISH.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFCONTENT.getText().toString())) {
                            STR_ZFCONTENT = null;
                        }
                        else {
                            STR_ZFCONTENT = EDT_ZFCONTENT.getText().toString();
                        }

                        if (TextUtils.isEmpty(EDT_ZFGSM.getText().toString())) {
                            STR_ZFGSM = null;
                        }
                        else {
                            STR_ZFGSM = EDT_ZFGSM.getText().toString();
                        }

                    }

                    else {
                        // Non-ZF designs get placeholder values so the null and empty checks below
                        // pass.
                        STR_ZFCOUNT = "0X0";
                        STR_ZFRP = "0X0";
                        STR_ZFWIDTH = "0";
                        STR_ZFWEAVE = "0";
                        STR_ZFFINISH = "0";
                        STR_ZFCONTENT = "0";
                        STR_ZFGSM = "0";
                    }
                    // Strip quotes and ampersands from the fabric details; empty ones stay null
                    if (STR_ZFCOUNT != null) {
                        STR_ZFCOUNT = STR_ZFCOUNT.replace("\"", "");
                        STR_ZFCOUNT = STR_ZFCOUNT.replace("'", "");
                        STR_ZFCOUNT = STR_ZFCOUNT.replace("&", "");
                    }
                    if (STR_ZFRP != null) {
                        STR_ZFRP = STR_ZFRP.replace("\"", "");
                        STR_ZFRP = STR_ZFRP.replace("'", "");
                        STR_ZFRP = STR_ZFRP.replace("&", "");
                    }
                    if (STR_ZFWIDTH != null) {
                        STR_ZFWIDTH = STR_ZFWIDTH.replace("\"", "");
                        STR_ZFWIDTH = STR_ZFWIDTH.replace("'", "");
                        STR_ZFWIDTH = STR_ZFWIDTH.replace("&", "");
                    }
                    if (STR_ZFWEAVE != null) {
                        STR_ZFWEAVE = STR_ZFWEAVE.replace("\"", "");
                        STR_ZFWEAVE = STR_ZFWEAVE.replace("'", "");
                        STR_ZFWEAVE = STR_ZFWEAVE.replace("&", "");
                    }
                    if (STR_ZFFINISH != null) {
                        STR_ZFFINISH = STR_ZFFINISH.replace("\"", "");
                        STR_ZFFINISH = STR_ZFFINISH.replace("'", "");
                        STR_ZFFINISH = STR_ZFFINISH.replace("&", "");
                    }
                    if (STR_ZFCONTENT != null) {
                        STR_ZFCONTENT = STR_ZFCONTENT.replace("\"", "");
                        STR_ZFCONTENT = STR_ZFCONTENT.replace("'", "");
                        STR_ZFCONTENT = STR_ZFCONTENT.replace("&", "");
                    }
                    if (STR_ZFGSM != null) {
                        STR_ZFGSM = STR_ZFGSM.replace("\"", "");
                        STR_ZFGSM = STR_ZFGSM.replace("'", "");
                        STR_ZFGSM = STR_ZFGSM.replace("&", "");
                    }
                    // A due-day count of "0" means no due days were entered or the date could not
                    // be computed. In that case the date ranges are reloaded and the submit goes
                    // no further.
                    if (STR_DUEDAYS.equals("0")) {
                        Toast.makeText(Design.this, "Select Valid Due Date", Toast.LENGTH_SHORT).show();
                        new GetDateRange().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        STR_DUEDAYS = "0";
                        EDT_DUEDAYS.setText(null);
                    }
                    else {
                        // For non-ZF designs the fabric fields were set to "0" and "0X0" above, so
                        // this check only ever stops ZF designs with a blank fabric field.
                        if (STR_ZFCOUNT != null && STR_ZFRP != null && STR_ZFWIDTH != null && STR_ZFWEAVE != null && STR_ZFFINISH != null && STR_ZFCONTENT != null && STR_ZFGSM != null) {
                            if (!STR_ZFCOUNT.isEmpty() && !STR_ZFRP.isEmpty() && !STR_ZFWIDTH.isEmpty() && !STR_ZFWEAVE.isEmpty() && !STR_ZFFINISH.isEmpty()
                                    && !STR_ZFCONTENT.isEmpty() && !STR_ZFGSM.isEmpty()) {
                                // Top and bottom meters are required when STR_ISRM is "PAR". A
                                // null, empty or "0" value fails.
                                if (!STR_ISRM.equalsIgnoreCase("PAR") || (STR_TOPMTR != null && STR_BOTMTR != null && !STR_TOPMTR.isEmpty() && !STR_BOTMTR.isEmpty() && !STR_TOPMTR.equalsIgnoreCase("0")
                                        && !STR_BOTMTR.equalsIgnoreCase("0"))) {
                                    // When STR_ISRM is "ALL", shawl meters are required as well as
                                    // top and bottom.
                                    if (!STR_ISRM.equalsIgnoreCase("ALL") || (STR_TOPMTR != null && STR_BOTMTR != null && STR_SHLMTR != null && !STR_TOPMTR.isEmpty() && !STR_BOTMTR.isEmpty()
                                            && !STR_SHLMTR.isEmpty() && !STR_TOPMTR.equalsIgnoreCase("0") && !STR_BOTMTR.equalsIgnoreCase("0") && !STR_SHLMTR.equalsIgnoreCase("0"))) {
                                        // Both the day count and the computed date must be set.
                                        // The parse fallback above sets both to "0" together.
                                        if (!STR_DUEDAYS.equalsIgnoreCase("0") && !STR_DUEDATE.equalsIgnoreCase("0")) {
                                            // With MRP, the sale rate may not be below the
                                            // purchase rate. Size-wise entry sends STR_PURRATE as
                                            // "0".
                                            if (STR_ISMRP.equalsIgnoreCase("Y") && Float.parseFloat(STR_SALRATE) < Float.parseFloat(STR_PURRATE)) {
                                                Toast.makeText(Design.this, "Enter Valid MRP", Toast.LENGTH_SHORT).show();
                                                EDT_SALRATE.setText("0");
                                            } else if (STR_DESC.length() > 0) {
                                                // The design number must be present and not "0". An
                                                // empty field was turned into "0" above, so it fails
                                                // here too.
                                                if (STR_DESNO.length() > 0 && STR_DESNO != null && !STR_DESNO.equalsIgnoreCase("0")) {
                                                    if (CHK_SIZEWISE.isChecked()) {
                                                        // Only neighbouring size rows are compared: 1 with
                                                        // 2, 2 with 3, and so on. A pair counts as a
                                                        // duplicate when both from- and to-size match and
                                                        // the first row's from-size is not empty.
                                                        if (EDT_FSIZE1.getText().toString().equalsIgnoreCase(EDT_FSIZE2.getText().toString()) && EDT_TSIZE1.getText().toString().equalsIgnoreCase(EDT_TSIZE2.getText().toString()) && !EDT_FSIZE1.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE2.getText().toString().equalsIgnoreCase(EDT_FSIZE3.getText().toString()) && EDT_TSIZE2.getText().toString().equalsIgnoreCase(EDT_TSIZE3.getText().toString()) && !EDT_FSIZE2.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE3.getText().toString().equalsIgnoreCase(EDT_FSIZE4.getText().toString()) && EDT_TSIZE3.getText().toString().equalsIgnoreCase(EDT_TSIZE4.getText().toString()) && !EDT_FSIZE3.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE4.getText().toString().equalsIgnoreCase(EDT_FSIZE5.getText().toString()) && EDT_TSIZE4.getText().toString().equalsIgnoreCase(EDT_TSIZE5.getText().toString()) && !EDT_FSIZE4.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else if (EDT_FSIZE5.getText().toString().equalsIgnoreCase(EDT_FSIZE6.getText().toString()) && EDT_TSIZE5.getText().toString().equalsIgnoreCase(EDT_TSIZE6.getText().toString()) && !EDT_FSIZE5.getText().toString().isEmpty()) {
                                                            Toast.makeText(Design.this, "Size  is same. Please check", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // The design is saved only after the user confirms;
                                                            // SaveDesign runs from the Yes button.
                                                            AlertDialog.Builder adb = new AlertDialog.Builder(Design.this);
                                                            adb.setTitle("Message");
                                                            adb.setMessage("Do you want to save this design?");
                                                            adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                                                            adb.setPositiveButton("Yes", (dialog, n) -> {
                                                                SaveDesign();
                                                                dialog.dismiss();
                                                            });
                                                            adb.setNegativeButton("No", (dialog, n) -> {
                                                                dialog.dismiss();
                                                            });
                                                            final AlertDialog dg = adb.create();
                                                            dg.show();
                                                            // The button text sizes are set after show() so the
                                                            // dialog's buttons exist when they are looked up.
                                                            dg.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16.0f);
                                                            dg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16.0f);
                                                        }
                                                    } else {
                                                        AlertDialog.Builder adb = new AlertDialog.Builder(Design.this);
                                                        adb.setTitle("Message");
                                                        adb.setMessage("Do you want to save this design?");
                                                        adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                                                        adb.setPositiveButton("Yes", (dialog, n) -> {
                                                            SaveDesign();
                                                            dialog.dismiss();
                                                        });
                                                        adb.setNegativeButton("No", (dialog, n) -> {
                                                            dialog.dismiss();
                                                        });
                                                        final AlertDialog dg = adb.create();
                                                        dg.show();
                                                        dg.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16.0f);
                                                        dg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16.0f);
                                                    }
                                                } else {
                                                    Toast.makeText(Design.this, "Enter Valid Design Number", Toast.LENGTH_SHORT).show();
                                                    EDT_DESNO.setText("0");
                                                }
                                            } else {
                                                Toast.makeText(Design.this, "Enter Valid Description", Toast.LENGTH_SHORT).show();
                                                EDT_SALRATE.setText("0");
                                            }
                                        } else {
                                            Toast.makeText(Design.this, "Enter Valid Production Days", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(Design.this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                                        EDT_TOPMTR.setText("0");
                                        EDT_BOTMTR.setText("0");
                                        EDT_SHAWL.setText("0");
                                    }
                                } else {
                                    Toast.makeText(Design.this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                                    EDT_TOPMTR.setText("0");
                                    EDT_BOTMTR.setText("0");
                                }
                            } else {
                                Toast.makeText(Design.this, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Design.this, "Check Fabric Details", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(Design.this, "All Fields Are Required,Try Again...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Entry screen for a supplier design request. The radio buttons pick a requirement mode, and each
     * mode shows its own set of upload buttons, image slots and layout rows.
     */

    // Switches the entry form between the requirement modes picked by the radio buttons
    public void onRadioButtonClicked(View view) {
        // The checked state is read from the clicked view. Every branch acts only when this is
        // true.
        boolean checked = ((RadioButton) view).isChecked();
        int id = view.getId();
        if (id == R.id.cp_freshLot) {
            if (checked) {
                // Fresh lot is handled in a separate screen. This one only fixes the radio states
                // and starts Design_FreshLot.
                CHK_FRESH.setChecked(true);
                CHK_MAR.setChecked(false);
                CHK_FRD.setChecked(false);
                CHK_EKM.setChecked(false);
                Intent intent = new Intent(this, Design_FreshLot.class);
                // Passes the supplier code stored by an earlier mode switch or set elsewhere. This
                // branch does not reread the spinner.
                intent.putExtra("SUPCODE", STR_SUPCODE);
                intent.putExtra("SUPNAME", STR_SUPNAME);
                intent.putExtra("ADDUSER", STR_ADDUSER);
                intent.putExtra("SIZ", StrSIZ);
                startActivity(intent);
                return;
            }
            return;
        } else if (id == R.id.cp_Ekm) {
            if (checked) {
                // Removing a watcher that is not attached does nothing in TextView, so the
                // repeated removals in these branches are harmless.
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
                CHK_FRD.setChecked(false);
                CHK_FRESH.setChecked(false);
                LAY_COST.setVisibility(View.GONE);
                LAY_DISC.setVisibility(View.VISIBLE);
                // isShown is true only when the view and all its ancestors are visible, so a
                // hidden sample button is left untouched.
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setChecked(false);
                }
                // Clears picks from the previous mode before the upload slots are reset.
                mediaFiles.clear();
                CHK_ONM.setChecked(false);
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
                BTN_DESUPLOAD.setText("Design Upload");
                BTN_SHADEUPLOAD.setText("Shade Upload");
                BTN_SILKUPLOAD.setText("Silk Upload");
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
                }
                CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
                // A supplier must be selected. getSelectedItem returns null when nothing is
                // selected, and getSupcode would then throw.
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                TXT_CONTENT.setVisibility(View.GONE);
                LAY_REQUIREMENT.setVisibility(View.GONE);
                IMG_DESIGN.setVisibility(View.VISIBLE);
                IMG_SHADE.setVisibility(View.VISIBLE);
                IMG_SILK.setVisibility(View.GONE);
                IMAGE_1.setVisibility(View.GONE);
                IMAGE_2.setVisibility(View.GONE);
                IMAGE_3.setVisibility(View.GONE);
                IMAGE_4.setVisibility(View.GONE);
                IMAGE_5.setVisibility(View.GONE);
                IMAGE_6.setVisibility(View.GONE);
                IMAGE_7.setVisibility(View.GONE);
                IMAGE_8.setVisibility(View.GONE);
                IMAGE_9.setVisibility(View.GONE);
                BTN_DESUPLOAD.setVisibility(View.VISIBLE);
                BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);
                BTN_SILKUPLOAD.setVisibility(View.GONE);
                BTN_UPLOAD1.setVisibility(View.GONE);
                BTN_UPLOAD2.setVisibility(View.GONE);
                BTN_UPLOAD3.setVisibility(View.GONE);
                BTN_UPLOAD4.setVisibility(View.GONE);
                BTN_UPLOAD5.setVisibility(View.GONE);
                BTN_UPLOAD6.setVisibility(View.GONE);
                BTN_UPLOAD7.setVisibility(View.GONE);
                BTN_UPLOAD8.setVisibility(View.GONE);
                BTN_UPLOAD9.setVisibility(View.GONE);
                (new GetPRDEKM()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                LAY_DATES.setVisibility(View.GONE);
                STR_REQMODE = "E";
                LAY_PRODUCTION.setVisibility(View.GONE);
                // Only the string is set to 7. The due-days field keeps whatever text it showed,
                // but stays editable.
                STR_DUEDAYS = "7";
                EDT_DUEDAYS.setEnabled(true);
                // Sets is fixed at 1 and hidden in this mode.
                EDT_SETS.setText("1");
                STR_SETS = "1";
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
                EDT_SETS.setVisibility(View.GONE);
                LBL_SETS.setVisibility(View.GONE);
                MyTimerTask myTask = new MyTimerTask();
                Timer myTimer = new Timer();
                // Starts MyTimerTask at once and repeats it every 1000 ms. It runs on the Timer's
                // own background thread, not the UI thread. A new Timer is created on every
                // checked click.
                myTimer.schedule(myTask, 0, 1000);
                return;
            }
            return;
        } else if (id == R.id.cp_frdchk) {
            if (checked) {
                LAY_REQUIREMENT.setVisibility(View.VISIBLE);
                // STR_ISCOST must be non-null. For any value other than Y in any case, the cost
                // and discount rows keep the visibility left by the previous mode.
                if (STR_ISCOST.equalsIgnoreCase("Y")) {
                    LAY_COST.setVisibility(View.VISIBLE);
                    LAY_DISC.setVisibility(View.VISIBLE);
                }
                mediaFiles.clear();
                TXT_CONTENT.setVisibility(View.VISIBLE);
                IMG_DESIGN.setVisibility(View.GONE);
                IMG_SHADE.setVisibility(View.GONE);
                IMG_SILK.setVisibility(View.GONE);
                IMAGE_1.setVisibility(View.GONE);
                IMAGE_2.setVisibility(View.GONE);
                IMAGE_3.setVisibility(View.GONE);
                IMAGE_4.setVisibility(View.GONE);
                IMAGE_5.setVisibility(View.GONE);
                IMAGE_6.setVisibility(View.GONE);
                IMAGE_7.setVisibility(View.GONE);
                IMAGE_8.setVisibility(View.GONE);
                IMAGE_9.setVisibility(View.GONE);
                BTN_DESUPLOAD.setVisibility(View.GONE);
                BTN_SHADEUPLOAD.setVisibility(View.GONE);
                BTN_SILKUPLOAD.setVisibility(View.GONE);
                BTN_UPLOAD1.setVisibility(View.GONE);
                BTN_UPLOAD2.setVisibility(View.GONE);
                BTN_UPLOAD3.setVisibility(View.GONE);
                BTN_UPLOAD4.setVisibility(View.GONE);
                BTN_UPLOAD5.setVisibility(View.GONE);
                BTN_UPLOAD6.setVisibility(View.GONE);
                BTN_UPLOAD7.setVisibility(View.GONE);
                BTN_UPLOAD8.setVisibility(View.GONE);
                BTN_UPLOAD9.setVisibility(View.GONE);
                // The labels change to colors, but these buttons are hidden above. The text only
                // matters if another path shows them again.
                BTN_DESUPLOAD.setText("Color One");
                BTN_SHADEUPLOAD.setText("Color Two");
                BTN_SILKUPLOAD.setText("Color Three");
                CHK_MAR.setChecked(false);
                CHK_FRESH.setChecked(false);
                CHK_EKM.setChecked(false);
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setChecked(false);
                }
                CHK_ONM.setChecked(false);
                CHK_MAR.setTextColor(getResources().getColor(R.color.Black));
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
                }
                CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                (new GetRequirMonth()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // This mode reacts to edits in the colors field. Every other branch except sample
                // removes the watcher.
                EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER ADD");
                LAY_DATES.setVisibility(View.VISIBLE);
                LAY_PRODUCTION.setVisibility(View.VISIBLE);
                EDT_SETS.setText("1");
                // In this mode due days is not user-editable, and sets is shown but locked at 1.
                EDT_DUEDAYS.setEnabled(false);
                STR_SETS = "1";
                EDT_SETS.setVisibility(View.VISIBLE);
                LBL_SETS.setVisibility(View.VISIBLE);
                EDT_SETS.setEnabled(false);
                MyTimerTask myTask = new MyTimerTask();
                Timer myTimer = new Timer();
                myTimer.schedule(myTask, 0, 1000);
                return;
            }
            return;
        } else if (id == R.id.cp_marchk) {
            if (checked) {
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
                CHK_FRD.setChecked(false);
                CHK_FRESH.setChecked(false);
                CHK_EKM.setChecked(false);
                LAY_COST.setVisibility(View.GONE);
                LAY_DISC.setVisibility(View.VISIBLE);
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setChecked(false);
                }
                mediaFiles.clear();
                CHK_ONM.setChecked(false);
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
                CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
                BTN_DESUPLOAD.setText("Design Upload");
                BTN_SHADEUPLOAD.setText("Shade Upload");
                BTN_SILKUPLOAD.setText("Silk Upload");
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
                }
                CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                TXT_CONTENT.setVisibility(View.GONE);
                LAY_REQUIREMENT.setVisibility(View.GONE);
                IMG_DESIGN.setVisibility(View.VISIBLE);
                IMG_SHADE.setVisibility(View.VISIBLE);
                IMG_SILK.setVisibility(View.GONE);
                IMAGE_1.setVisibility(View.GONE);
                IMAGE_2.setVisibility(View.GONE);
                IMAGE_3.setVisibility(View.GONE);
                IMAGE_4.setVisibility(View.GONE);
                IMAGE_5.setVisibility(View.GONE);
                IMAGE_6.setVisibility(View.GONE);
                IMAGE_7.setVisibility(View.GONE);
                IMAGE_8.setVisibility(View.GONE);
                IMAGE_9.setVisibility(View.GONE);
                BTN_DESUPLOAD.setVisibility(View.VISIBLE);
                BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);
                BTN_SILKUPLOAD.setVisibility(View.GONE);
                BTN_UPLOAD1.setVisibility(View.GONE);
                BTN_UPLOAD2.setVisibility(View.GONE);
                BTN_UPLOAD3.setVisibility(View.GONE);
                BTN_UPLOAD4.setVisibility(View.GONE);
                BTN_UPLOAD5.setVisibility(View.GONE);
                BTN_UPLOAD6.setVisibility(View.GONE);
                BTN_UPLOAD7.setVisibility(View.GONE);
                BTN_UPLOAD8.setVisibility(View.GONE);
                BTN_UPLOAD9.setVisibility(View.GONE);
                (new GetPRDMAR()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                LAY_DATES.setVisibility(View.GONE);
                STR_REQMODE = "I";
                LAY_PRODUCTION.setVisibility(View.GONE);
                // As in EKM, only the string becomes 7 and the field text is unchanged.
                STR_DUEDAYS = "7";
                EDT_DUEDAYS.setEnabled(true);
                EDT_SETS.setText("1");
                STR_SETS = "1";
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
                EDT_SETS.setVisibility(View.GONE);
                LBL_SETS.setVisibility(View.GONE);
                MyTimerTask myTask = new MyTimerTask();
                Timer myTimer = new Timer();
                myTimer.schedule(myTask, 0, 1000);
                return;
            }
            return;
        } else if (id == R.id.cp_onmchk) {
            if (checked) {
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
                // ONM shows the production row, unlike EKM and MAR, and sets due days to 15 in
                // both the field and the string.
                LAY_COST.setVisibility(View.GONE);
                LAY_DISC.setVisibility(View.VISIBLE);
                LAY_DATES.setVisibility(View.GONE);
                CHK_MAR.setChecked(false);
                mediaFiles.clear();
                CHK_FRD.setChecked(false);
                CHK_EKM.setChecked(false);
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setChecked(false);
                }
                CHK_MAR.setTextColor(getResources().getColor(R.color.Black));
                CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
                if (CHK_SAMP.isShown()) {
                    CHK_SAMP.setTextColor(getResources().getColor(R.color.Black));
                }
                // The silk button label is not reset here because the silk button stays hidden in
                // this mode.
                BTN_DESUPLOAD.setText("Design Upload");
                BTN_SHADEUPLOAD.setText("Shade Upload");
                TXT_CONTENT.setVisibility(View.GONE);
                LAY_REQUIREMENT.setVisibility(View.GONE);
                IMG_DESIGN.setVisibility(View.VISIBLE);
                IMG_SHADE.setVisibility(View.VISIBLE);
                IMG_SILK.setVisibility(View.GONE);
                IMAGE_1.setVisibility(View.GONE);
                IMAGE_2.setVisibility(View.GONE);
                IMAGE_3.setVisibility(View.GONE);
                IMAGE_4.setVisibility(View.GONE);
                IMAGE_5.setVisibility(View.GONE);
                IMAGE_6.setVisibility(View.GONE);
                IMAGE_7.setVisibility(View.GONE);
                IMAGE_8.setVisibility(View.GONE);
                IMAGE_9.setVisibility(View.GONE);
                BTN_DESUPLOAD.setVisibility(View.VISIBLE);
                BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);
                BTN_SILKUPLOAD.setVisibility(View.GONE);
                BTN_UPLOAD1.setVisibility(View.GONE);
                BTN_UPLOAD2.setVisibility(View.GONE);
                BTN_UPLOAD3.setVisibility(View.GONE);
                BTN_UPLOAD4.setVisibility(View.GONE);
                BTN_UPLOAD5.setVisibility(View.GONE);
                BTN_UPLOAD6.setVisibility(View.GONE);
                BTN_UPLOAD7.setVisibility(View.GONE);
                BTN_UPLOAD8.setVisibility(View.GONE);
                BTN_UPLOAD9.setVisibility(View.GONE);
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                (new GetPRDONM()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                STR_REQMODE = "O";
                LAY_PRODUCTION.setVisibility(View.VISIBLE);
                LAY_REQUIREMENT.setVisibility(View.GONE);
                // The field and STR_DUEDAYS are kept equal here, both at 15.
                EDT_DUEDAYS.setText("15");
                STR_DUEDAYS = "15";
                EDT_SETS.setText("1");
                STR_SETS = "1";
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                EDT_SETS.setVisibility(View.GONE);
                LBL_SETS.setVisibility(View.GONE);
                MyTimerTask myTask = new MyTimerTask();
                Timer myTimer = new Timer();
                myTimer.schedule(myTask, 0, 1000);
                return;
            }
            return;
        } else if (id == R.id.cp_sampchk && checked) {
            // The watcher is added here and again below, so both calls run on every checked sample
            // click.
            EDT_COLORS.addTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER ADD");
            TXT_CONTENT.setVisibility(View.GONE);
            LAY_REQUIREMENT.setVisibility(View.GONE);
            mediaFiles.clear();
            IMG_DESIGN.setVisibility(View.GONE);
            IMG_SHADE.setVisibility(View.GONE);
            IMG_SILK.setVisibility(View.GONE);
            IMAGE_1.setVisibility(View.GONE);
            IMAGE_2.setVisibility(View.GONE);
            IMAGE_3.setVisibility(View.GONE);
            IMAGE_4.setVisibility(View.GONE);
            IMAGE_5.setVisibility(View.GONE);
            IMAGE_6.setVisibility(View.GONE);
            IMAGE_7.setVisibility(View.GONE);
            IMAGE_8.setVisibility(View.GONE);
            IMAGE_9.setVisibility(View.GONE);
            BTN_DESUPLOAD.setVisibility(View.GONE);
            BTN_SHADEUPLOAD.setVisibility(View.GONE);
            BTN_SILKUPLOAD.setVisibility(View.GONE);
            BTN_UPLOAD1.setVisibility(View.GONE);
            BTN_UPLOAD2.setVisibility(View.GONE);
            BTN_UPLOAD3.setVisibility(View.GONE);
            BTN_UPLOAD4.setVisibility(View.GONE);
            BTN_UPLOAD5.setVisibility(View.GONE);
            BTN_UPLOAD6.setVisibility(View.GONE);
            BTN_UPLOAD7.setVisibility(View.GONE);
            BTN_UPLOAD8.setVisibility(View.GONE);
            BTN_UPLOAD9.setVisibility(View.GONE);
            // Same cost rule as FRD: the rows are shown only when STR_ISCOST is Y, ignoring case.
            if (STR_ISCOST.equalsIgnoreCase("Y")) {
                LAY_COST.setVisibility(View.VISIBLE);
                LAY_DISC.setVisibility(View.VISIBLE);
            }
            CHK_MAR.setChecked(false);
            CHK_FRD.setChecked(false);
            CHK_FRESH.setChecked(false);
            CHK_ONM.setChecked(false);
            CHK_EKM.setChecked(false);
            // Upper-case labels, unlike the FRD branch. The buttons are hidden above.
            BTN_DESUPLOAD.setText("COLOR ONE");
            BTN_SHADEUPLOAD.setText("COLOR TWO");
            BTN_SILKUPLOAD.setText("COLOR THREE");
            CHK_MAR.setTextColor(getResources().getColor(R.color.Black));
            CHK_FRD.setTextColor(getResources().getColor(R.color.Black));
            CHK_ONM.setTextColor(getResources().getColor(R.color.Black));
            selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
            STR_SUPCODE = selectedSupplier.getSupcode();
            (new GetPRDSAMP()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            EDT_COLORS.addTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER ADD");
            LAY_DATES.setVisibility(View.GONE);
            STR_REQMODE = "S";
            LAY_PRODUCTION.setVisibility(View.VISIBLE);
            // Due days defaults to 15 but stays editable. Sets starts at 1 and, unlike FRD, can be
            // changed.
            EDT_DUEDAYS.setText("15");
            EDT_DUEDAYS.setEnabled(true);
            STR_DUEDAYS = "15";
            EDT_SETS.setText("1");
            STR_SETS = "1";
            EDT_SETS.setVisibility(View.VISIBLE);
            LBL_SETS.setVisibility(View.VISIBLE);
            EDT_SETS.setEnabled(true);
            // Starts one more repeating task every 1000 ms, the same as in the other modes.
            MyTimerTask myTask = new MyTimerTask();
            Timer myTimer = new Timer();
            myTimer.schedule(myTask, 0, 1000);
            return;
        } else {
            return;
        }
    }

    /**
     * Reconfigures the form for the item selected in SPIN_PRDFRD. It needs a selected item, and
     * STR_REQMODE and STR_ISMRP must already be non-null, because equalsIgnoreCase is called on
     * them.
     */
    private void INITVIEW() {
        selectedPrdFrd = (PrdFrdModel) SPIN_PRDFRD.getSelectedItem();
        STR_SECGRP = selectedPrdFrd.getSecgrp();
        STR_ISMTR = selectedPrdFrd.getIsMTR();
        STR_ISRM = selectedPrdFrd.getIsRM();
        STR_ISSHAWL = selectedPrdFrd.getIsSHAWL();
        STR_ISSILK = selectedPrdFrd.getIsSILK();
        STR_PRDGRP = selectedPrdFrd.getPrdgrp();
        STR_PRD = selectedPrdFrd.getPrdcode();
        STR_SECCODE = selectedPrdFrd.getSeccode();
        STR_PFRATE = selectedPrdFrd.getFrate();
        STR_PTRATE = selectedPrdFrd.getTrate();
        String STR_AVLDES = selectedPrdFrd.getAvldes();
        STR_PODET = selectedPrdFrd.getPo_det();

        STR_ISZF = selectedPrdFrd.getISZF();
        String STR_COLORCOUNT = selectedPrdFrd.getColor();
        selectedPrdFrd.getClsdes();
        if (STR_ISSILK.equalsIgnoreCase("SILK")) {
            llPerWeekQty.setVisibility(View.VISIBLE);
        } else {
            llPerWeekQty.setVisibility(View.GONE);
        }
        // Only modes Z, C, L and F take the item's colour count, and only from 1 to 8. An empty
        // count is read as 1, and a count of 0 or above 8 shows 1. A non-numeric count makes
        // parseInt throw.
        if (STR_REQMODE.equalsIgnoreCase("Z") || (STR_REQMODE.equalsIgnoreCase("C")) || STR_REQMODE.equalsIgnoreCase("L") || STR_REQMODE.equalsIgnoreCase("F")) {
            if (STR_COLORCOUNT.isEmpty()) {
                STR_COLORCOUNT = "1";
            }
            int tmpclor = Integer.parseInt(STR_COLORCOUNT);
            if (tmpclor > 8 || STR_COLORCOUNT.isEmpty() || tmpclor == 0) {
                EDT_COLORS.setText(String.valueOf(1));
            } else {
                EDT_COLORS.setText(STR_COLORCOUNT);
            }
        } else {
            EDT_COLORS.setText(String.valueOf(1));
        }
        // A literal "null" string in any letter case becomes empty.
        if (STR_PODET.equalsIgnoreCase("null") || (STR_PODET.equals("null")) || (STR_PODET.equals("NULL"))) {
            STR_PODET = "";
        }
        // A non-positive available count disables design-number entry. Either way the design
        // number starts empty. A non-numeric value makes parseFloat throw.
        if (Float.parseFloat(STR_AVLDES) <= 0) {
            STR_DESNO = "";
            EDT_DESNO.setText("");
            EDT_DESNO.setEnabled(false);
        } else {
            STR_DESNO = "";
            EDT_DESNO.setText("");
            EDT_DESNO.setEnabled(true);
        }
        // ZF items are fixed at one set and hide the nine extra image slots. The colour watcher is
        // detached so colour edits no longer reach it.
        if (STR_ISZF.equalsIgnoreCase("ZF")) {
            TXT_PRRATE.setText("Aprx PR : ₹ ");
            LAY_ZFDET.setVisibility(View.VISIBLE);
            EDT_SETS.setText("1");
            STR_SETS = "1";
            EDT_SETS.setVisibility(View.VISIBLE);
            LBL_SETS.setVisibility(View.VISIBLE);
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER REMOVE");
            BTN_DESUPLOAD.setVisibility(View.VISIBLE);
            BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);
            IMG_DESIGN.setVisibility(View.VISIBLE);
            IMG_SHADE.setVisibility(View.VISIBLE);
            IMAGE_1.setVisibility(View.GONE);
            IMAGE_2.setVisibility(View.GONE);
            IMAGE_3.setVisibility(View.GONE);
            IMAGE_4.setVisibility(View.GONE);
            IMAGE_5.setVisibility(View.GONE);
            IMAGE_6.setVisibility(View.GONE);
            IMAGE_7.setVisibility(View.GONE);
            IMAGE_8.setVisibility(View.GONE);
            IMAGE_9.setVisibility(View.GONE);
            BTN_UPLOAD1.setVisibility(View.GONE);
            BTN_UPLOAD2.setVisibility(View.GONE);
            BTN_UPLOAD3.setVisibility(View.GONE);
            BTN_UPLOAD4.setVisibility(View.GONE);
            BTN_UPLOAD5.setVisibility(View.GONE);
            BTN_UPLOAD6.setVisibility(View.GONE);
            BTN_UPLOAD7.setVisibility(View.GONE);
            BTN_UPLOAD8.setVisibility(View.GONE);
            BTN_UPLOAD9.setVisibility(View.GONE);
        } else {
            TXT_PRRATE.setText("WSP : ₹ ");
            LAY_ZFDET.setVisibility(View.GONE);
            // Non-ZF items get fixed zero values for every ZF field, so none of them stays null or
            // keeps a value from a previously selected ZF item.
            STR_ZFCOUNT = "0X0";
            STR_ZFRP = "0X0";
            STR_ZFWIDTH = "0";
            STR_ZFWEAVE = "0";
            STR_ZFFINISH = "0";
            STR_ZFCONTENT = "0";
            STR_ZFGSM = "0";
        }
        if (STR_ISRM.equalsIgnoreCase("TEX"))
        {
            LAY_CUTT.setVisibility(View.VISIBLE);
            LAY_SIZE.setVisibility(View.GONE);
        } else {
            LAY_CUTT.setVisibility(View.GONE);
            LAY_SIZE.setVisibility(View.VISIBLE);
            // The size-mode choices come from R.array.size_array, and the adapter is rebuilt each
            // time a non-TEX item is selected.
            ArrayAdapter adapter = new ArrayAdapter<String>(Design.this,
                    android.R.layout.simple_spinner_item,
                    getResources().getStringArray(R.array.size_array));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            SPIN_SIZEMODE.setAdapter(adapter);
            SPIN_SIZEMODE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 1 maps to "D" and every other position to "S". STR_SIZEMODE stays
                    // unset until the spinner reports a selection.
                    if (position == 1) {
                        STR_SIZEMODE = "D";
                    } else {
                        STR_SIZEMODE = "S";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            LAY_INDSIZE.setVisibility(View.GONE);
            TXT_MRPHEAD.setVisibility(View.GONE);
            EDT_MRP1.setVisibility(View.GONE);
            EDT_MRP2.setVisibility(View.GONE);
            EDT_MRP3.setVisibility(View.GONE);
            EDT_MRP4.setVisibility(View.GONE);
            EDT_MRP5.setVisibility(View.GONE);
            EDT_MRP6.setVisibility(View.GONE);
            CHK_SIZEWISE.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // With MRP, the six MRP fields are shown and the sale rate is forced to 0 and
                    // locked. Without it, the purchase rate and the size range are zeroed and
                    // locked instead.
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        LAY_INDSIZE.setVisibility(View.VISIBLE);
                        TXT_MRPHEAD.setVisibility(View.VISIBLE);
                        EDT_MRP1.setVisibility(View.VISIBLE);
                        EDT_MRP2.setVisibility(View.VISIBLE);
                        EDT_MRP3.setVisibility(View.VISIBLE);
                        EDT_MRP4.setVisibility(View.VISIBLE);
                        EDT_MRP5.setVisibility(View.VISIBLE);
                        EDT_MRP6.setVisibility(View.VISIBLE);
                        EDT_SALRATE.setText("0");
                        EDT_SALRATE.setEnabled(false);
                        STR_SALRATE = "0";
                    } else {
                        LAY_INDSIZE.setVisibility(View.VISIBLE);
                        EDT_PURRATE.setText("0");
                        EDT_PURRATE.setEnabled(false);
                        STR_PURRATE = "0";
                        EDT_FSIZE.setText("0");
                        EDT_FSIZE.setEnabled(false);
                        STR_FSIZE = "0";
                        EDT_TSIZE.setText("0");
                        EDT_TSIZE.setEnabled(false);
                        STR_TSIZE = "0";
                    }
                } else {
                    // Unchecking re-enables the locked fields but keeps the zeros written while
                    // checked.
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        EDT_PURRATE.setEnabled(true);
                        EDT_SALRATE.setEnabled(true);
                        EDT_FSIZE.setEnabled(true);
                        EDT_TSIZE.setEnabled(true);
                        LAY_INDSIZE.setVisibility(View.GONE);
                        TXT_MRPHEAD.setVisibility(View.GONE);
                        EDT_MRP1.setVisibility(View.GONE);
                        EDT_MRP2.setVisibility(View.GONE);
                        EDT_MRP3.setVisibility(View.GONE);
                        EDT_MRP4.setVisibility(View.GONE);
                        EDT_MRP5.setVisibility(View.GONE);
                        EDT_MRP6.setVisibility(View.GONE);
                    } else {
                        EDT_PURRATE.setEnabled(true);
                        EDT_FSIZE.setEnabled(true);
                        EDT_TSIZE.setEnabled(true);
                        LAY_INDSIZE.setVisibility(View.GONE);
                    }
                }
            });
            // Set after the listener is attached. If the box was left checked from an earlier
            // item, unchecking runs the re-enable branch. If it is already unchecked, no callback
            // fires.
            CHK_SIZEWISE.setChecked(false);
        }

        if (STR_ISSILK.equalsIgnoreCase("SILK")) {
            // With neither CHK_MAR nor CHK_ONM checked, silk items leave these views as they were.
            if (CHK_MAR.isChecked() || CHK_ONM.isChecked()) {
                BTN_SILKUPLOAD.setText("Silk Upload");
                IMG_SHADE.setVisibility(View.VISIBLE);
                BTN_SHADEUPLOAD.setVisibility(View.VISIBLE);
                IMG_SILK.setVisibility(View.VISIBLE);
                BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
            }
        }
        if (STR_ISMTR.equalsIgnoreCase("MTR")) {
            LAY_MTR.setVisibility(View.VISIBLE);
        } else {
            LAY_MTR.setVisibility(View.GONE);
        }
        // ALL shows top, bottom and shawl. PAR hides shawl and zeroes its metre value. Any other
        // value hides all three and zeroes all three metre values.
        if (STR_ISSHAWL.equalsIgnoreCase("ALL")) {
            LAY_TOP.setVisibility(View.VISIBLE);
            LAY_BOT.setVisibility(View.VISIBLE);
            LAY_SHL.setVisibility(View.VISIBLE);
        } else {
            if (STR_ISSHAWL.equalsIgnoreCase("PAR")) {
                LAY_TOP.setVisibility(View.VISIBLE);
                LAY_BOT.setVisibility(View.VISIBLE);
                LAY_SHL.setVisibility(View.GONE);
                STR_SHLMTR = "0";
            } else {
                LAY_TOP.setVisibility(View.GONE);
                LAY_BOT.setVisibility(View.GONE);
                LAY_SHL.setVisibility(View.GONE);
                STR_TOPMTR = "0";
                STR_BOTMTR = "0";
                STR_SHLMTR = "0";
            }
        }
        // Runs after the silk block, so for ZF items these labels replace "Silk Upload". The silk
        // image and button are shown whatever the silk flags are.
        if (STR_ISZF.equalsIgnoreCase("ZF")) {
            IMG_SILK.setVisibility(View.VISIBLE);
            BTN_DESUPLOAD.setText("Design");
            BTN_SHADEUPLOAD.setText("Swatch");
            BTN_SILKUPLOAD.setText("KKV Form");
            BTN_SILKUPLOAD.setVisibility(View.VISIBLE);
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER REMOVE");
        }

        // Runs after every branch above, so these entries always start empty for the newly
        // selected item, whatever the branches set earlier.
        EDT_PURRATE.setText(null);
        STR_PURRATE = null;
        STR_DUEDATE = null;
        STR_DUEDAYS = null;
        EDT_DESC.setText(null);
        STR_DESC = null;
        EDT_RPTDATE.setText("");
        STR_RPTDATE = "";
    }


    /**
     * Shows a due-date picker bounded by the range of the item selected in SPIN_DUEDATE. On OK it
     * stores the date as dd-MMM-yyyy in STR_DUEDATE and the whole days from today in STR_DUEDAYS.
     */
    @SuppressLint("SetTextI18n")
    private void DatePickFunction() {
        selectedDueDate = (DateAdapterclass) SPIN_DUEDATE.getSelectedItem();
        String mindate = selectedDueDate.getFromdate();
        String maxadate = selectedDueDate.getTodate();
        Log.d("DUE SELECTED : ", SPIN_DUEDATE.getSelectedItem().toString());
        Calendar calendar1 = Calendar.getInstance();
        // The range ends of the selected item are expected in this dd-MMM-yyyy form, with a
        // three-letter month.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date1 = null;
        try {
            date1 = format.parse(mindate);
        } catch (Exception e) {
            Log.i("CALENDAR ERROR ", e.toString());
        }
        calendar1.setTime(date1);
        Date MinDate = calendar1.getTime();

        Calendar calendar2 = Calendar.getInstance();
        Date date2 = null;
        try {
            date2 = format.parse(maxadate);
        } catch (Exception e) {
            Log.i("CALENDAR ERROR ", e.toString());
        }
        calendar2.setTime(date2);
        Date MaxDate = calendar2.getTime();


        long maxtime = MaxDate.getTime();
        long mintime = MinDate.getTime();

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.date_picker, null, false);
        final DatePicker DPDueDate = dialogview.findViewById(R.id.date);

        // Both bounds are milliseconds since the epoch, taken from the parsed range ends.
        DPDueDate.setMinDate(mintime);
        DPDueDate.setMaxDate(maxtime);
        DPDueDate.setCalendarViewShown(false);
        if (isBrokenSamsungDevice()) {
            // The dialog is only built here, never shown
            new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                    .setView(dialogview);
        } else {
            // With cancelable off and only a positive button, OK is the only way to close the
            // dialog.
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setView(dialogview)
                    .setTitle("Select Due Date")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // DatePicker months run from 0 to 11, so one is added before mapping 1 to
                        // 12 onto the three-letter names below.
                        int month = DPDueDate.getMonth() + 1;
                        int day = DPDueDate.getDayOfMonth();
                        int year = DPDueDate.getYear();
                        String Snday = Integer.toString(day);
                        // Pads the day to two digits, so 5 becomes "05", to match the dd in the
                        // pattern used to parse it back.
                        if (Snday.length() == 1) {
                            Snday = "0" + Snday;
                        }
                        String Smnthnm = null;
                        switch (month) {
                            case 1:
                                Smnthnm = "JAN";
                                break;
                            case 2:
                                Smnthnm = "FEB";
                                break;
                            case 3:
                                Smnthnm = "MAR";
                                break;
                            case 4:
                                Smnthnm = "APR";
                                break;
                            case 5:
                                Smnthnm = "MAY";
                                break;
                            case 6:
                                Smnthnm = "JUN";
                                break;
                            case 7:
                                Smnthnm = "JUL";
                                break;
                            case 8:
                                Smnthnm = "AUG";
                                break;
                            case 9:
                                Smnthnm = "SEP";
                                break;
                            case 10:
                                Smnthnm = "OCT";
                                break;
                            case 11:
                                Smnthnm = "NOV";
                                break;
                            case 12:
                                Smnthnm = "DEC";
                                break;
                        }
                        TXT_DUEDATE.setText(Snday + "-" + Smnthnm + "-" + year);
                        // Read back from the TextView so that STR_DUEDATE and the shown text
                        // always agree.
                        STR_DUEDATE = TXT_DUEDATE.getText().toString();
                        Date todayDate = null;
                        Date dueDate = null;
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        // Formatting today and parsing it back drops the time of day, so the
                        // difference is counted from today's midnight. A due date three days ahead
                        // gives 3, and today gives 0.
                        String formattedDate = df.format(c.getTime());
                        try {
                            todayDate = df.parse(formattedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            dueDate = df.parse(Snday + "-" + Smnthnm + "-" + year);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long diff = printDifference(todayDate, dueDate);
                        EDT_DUEDAYS.setText(String.valueOf(diff));
                        STR_DUEDAYS = EDT_DUEDAYS.getText().toString();
                        dialog.cancel();
                    }).show();
        }
    }

    /**
     * True only for a Samsung device running API 21 or 22.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions());
    }

    private static boolean isBetweenAndroidVersions() {
        // Inclusive on both ends, so API 21 and API 22.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    // Whole days from date1 to date2
    public long printDifference(Date date1, Date date2) {
        long difference = date2.getTime() - date1.getTime();
        // Integer division truncates toward zero, so only whole days count: a 36-hour gap gives 1,
        // and minus 36 hours gives -1. Both dates must be non-null.
        long days = difference / (1000 * 60 * 60 * 24);
        return days;
    }

    /**
     * Activity that gathers one design's entry values and images and submits them as a
     * DesignSubmitModel. All values except the discount are kept as text and passed on unconverted.
     */

    /**
     * Validates the entry and, if it passes, builds and submits a DesignSubmitModel. ZF entries
     * and request modes I, A, O and E check images by kind, with silk only for SILK. All other
     * entries check images by the colour count typed into EDT_COLORS. Both paths then apply the
     * same meter checks and build the same model. Any failed check shows a Toast and submits
     * nothing.
     */
    public void SaveDesign() {
        // The || chain short-circuits, so STR_REQMODE is only read when STR_ISZF is not "ZF". All
        // comparisons ignore case.
        if (STR_ISZF.equalsIgnoreCase("ZF") || STR_REQMODE.equalsIgnoreCase("I") ||
                STR_REQMODE.equalsIgnoreCase("A") || STR_REQMODE.equalsIgnoreCase("O") ||
                STR_REQMODE.equalsIgnoreCase("E")) {
            // An image counts as present only when its string has at least 10 characters and is
            // not the "NONE" placeholder.
            if (DESBASE64IMG.length() >= 10 && !DESBASE64IMG.isEmpty() && !DESBASE64IMG.equalsIgnoreCase("NONE")) {
                if (CLRBASE64IMG.length() >= 10 && !CLRBASE64IMG.isEmpty() && !CLRBASE64IMG.equalsIgnoreCase("NONE")) {
                    // The silk image is required only when the silk flag is "SILK". Otherwise
                    // SLKBASE64IMG may stay "NONE" and is sent as is.
                    if (STR_ISSILK.equalsIgnoreCase("SILK")) {
                        if (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE")) {
                            Toast.makeText(this, "Kindly Check Silk Image", Toast.LENGTH_SHORT).show();
                            // Returns early, so none of the meter checks below run and the model
                            // is not built.
                            return;
                        }
                    }
                    // "PAR" needs both tops and bottoms meters. A value counts as missing when it
                    // is null, empty or exactly the text "0". This is a text comparison, not a
                    // numeric one.
                    if (STR_ISRM.equalsIgnoreCase("PAR")) {
                        if (STR_TOPMTR == null || STR_BOTMTR == null || STR_TOPMTR.isEmpty() ||
                                STR_BOTMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                            // Both meter fields are reset to "0" before returning, even if only
                            // one of them failed.
                            EDT_TOPMTR.setText("0"); // Value Reset
                            EDT_BOTMTR.setText("0");
                            return;
                        }
                    }
                    // "ALL" adds the shawl meter to the tops and bottoms rule above. All three
                    // fields are reset together when any one of them fails.
                    if (STR_ISRM.equalsIgnoreCase("ALL")) {
                        if (STR_TOPMTR == null || STR_BOTMTR == null || STR_SHLMTR == null || STR_TOPMTR.isEmpty() ||
                                STR_BOTMTR.isEmpty() || STR_SHLMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") ||
                                STR_BOTMTR.equalsIgnoreCase("0") || STR_SHLMTR.equalsIgnoreCase("0")) {
                            Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                            EDT_TOPMTR.setText("0"); // Value Reset
                            EDT_BOTMTR.setText("0");
                            EDT_SHAWL.setText("0");
                            return;
                        }
                    }
                    // From here every check has passed. The field-by-field copy matches the one in
                    // the colour-count path, so a field added to one must be added to the other.
                    designSubmitModel = new DesignSubmitModel();
                    designSubmitModel.setSUPCODE(STR_SUPCODE);
                    designSubmitModel.setGRPCODE(STR_PRDGRP);
                    designSubmitModel.setPRDCODE(STR_PRD);
                    designSubmitModel.setPORDESG(STR_DESNO);
                    designSubmitModel.setDUEDATE(STR_DUEDATE);
                    // Math.round on a float gives an int that rounds half up. For example, 12.5
                    // becomes 13, 12.4 becomes 12 and -2.5 becomes -2.
                    designSubmitModel.setPORDISC(Math.round(FLT_REGDISC));
                    designSubmitModel.setPORSPDC(STR_SPDC);
                    designSubmitModel.setPORPCLS(STR_PCSLES);
                    designSubmitModel.setPURRATE(STR_PURRATE);
                    designSubmitModel.setFABCOST(STR_FABCOST);
                    designSubmitModel.setCUTCOST(STR_CUTCOST);
                    designSubmitModel.setOTRCOST(STR_OTRCOST);
                    designSubmitModel.setPRTCOSR(STR_PRNTCOST);
                    designSubmitModel.setWSHCOST(STR_WASHCOST);
                    designSubmitModel.setTRMCOSR(STR_TRIMCOST);
                    designSubmitModel.setMARCOST(STR_MARGIN);
                    designSubmitModel.setSALRATE(STR_SALRATE);
                    designSubmitModel.setSIZMODE(STR_SIZEMODE);
                    designSubmitModel.setPORFRSZ(STR_FSIZE);
                    designSubmitModel.setPORTOSZ(STR_TSIZE);
                    designSubmitModel.setPORCUTT(STR_CUTT);
                    designSubmitModel.setPORWGHT(STR_WGHT);
                    designSubmitModel.setPORPMTR(STR_MTRPERPCS);
                    designSubmitModel.setNOOFCLR(STR_COLORS);
                    designSubmitModel.setPRDDESC(STR_DESC);
                    designSubmitModel.setAPPCODE(STR_APPCODE);
                    designSubmitModel.setADDUSER(STR_ADDUSER);
                    designSubmitModel.setISRPEAT(STR_ISRPEAT);
                    designSubmitModel.setRPTDATE(STR_RPTDATE);
                    designSubmitModel.setDESIMAGE(DESBASE64IMG);
                    designSubmitModel.setCLRIMAGE(CLRBASE64IMG);
                    designSubmitModel.setSLKIMAGE(SLKBASE64IMG);
                    designSubmitModel.setCLRIMAG1(CLRBASE64IMG_1);
                    designSubmitModel.setCLRIMAG2(CLRBASE64IMG_2);
                    designSubmitModel.setCLRIMAG3(CLRBASE64IMG_3);
                    designSubmitModel.setCLRIMAG4(CLRBASE64IMG_4);
                    designSubmitModel.setCLRIMAG5(CLRBASE64IMG_5);
                    designSubmitModel.setCLRIMAG6(CLRBASE64IMG_6);
                    designSubmitModel.setCLRIMAG7(CLRBASE64IMG_7);
                    designSubmitModel.setCLRIMAG8(CLRBASE64IMG_8);
                    designSubmitModel.setCLRIMAG9(CLRBASE64IMG_9);
                    designSubmitModel.setTOPMTRS(STR_TOPMTR);
                    designSubmitModel.setBOTMTRS(STR_BOTMTR);
                    designSubmitModel.setSWLMTRS(STR_SHLMTR);
                    designSubmitModel.setSAMPTYP(STR_SAMPTYPE);
                    designSubmitModel.setISMRP(STR_ISMRP);
                    designSubmitModel.setISCOST(STR_ISCOST);
                    designSubmitModel.setISRM(STR_ISRM);
                    designSubmitModel.setISMTR(STR_ISMTR);
                    designSubmitModel.setISSHAWL(STR_ISSHAWL);
                    designSubmitModel.setISSILK(STR_ISSILK);
                    designSubmitModel.setREQMODE(STR_REQMODE);
                    designSubmitModel.setSETS(STR_SETS);
                    designSubmitModel.setPODET(STR_PODET);
                    designSubmitModel.setZFCOUNT(STR_ZFCOUNT);
                    designSubmitModel.setZFRANDP(STR_ZFRP);
                    designSubmitModel.setZFWIDTH(STR_ZFWIDTH);
                    designSubmitModel.setZFWEAVE(STR_ZFWEAVE);
                    designSubmitModel.setZFFINISH(STR_ZFFINISH);
                    designSubmitModel.setZFCONTENT(STR_ZFCONTENT);
                    designSubmitModel.setZFGSM(STR_ZFGSM);
                    designSubmitModel.setISZF(STR_ISZF);
                    designSubmitModel.setPERWKQTY(STR_PRWKQTY);
                    //--------------- MULTI MRP -----------//
                    designSubmitModel.setSTR_MRP1(STR_MRP1);
                    designSubmitModel.setSTR_MRP2(STR_MRP2);
                    designSubmitModel.setSTR_MRP3(STR_MRP3);
                    designSubmitModel.setSTR_MRP4(STR_MRP4);
                    designSubmitModel.setSTR_MRP5(STR_MRP5);
                    designSubmitModel.setSTR_MRP6(STR_MRP6);
                    //--------------- SIZES 1,2,3,4,5,6 -------//
                    designSubmitModel.setSTR_FSIZE1(STR_FSIZE1);
                    designSubmitModel.setSTR_FSIZE2(STR_FSIZE2);
                    designSubmitModel.setSTR_FSIZE3(STR_FSIZE3);
                    designSubmitModel.setSTR_FSIZE4(STR_FSIZE4);
                    designSubmitModel.setSTR_FSIZE5(STR_FSIZE5);
                    designSubmitModel.setSTR_FSIZE6(STR_FSIZE6);
                    designSubmitModel.setSTR_TSIZE1(STR_TSIZE1);
                    designSubmitModel.setSTR_TSIZE2(STR_TSIZE2);
                    designSubmitModel.setSTR_TSIZE3(STR_TSIZE3);
                    designSubmitModel.setSTR_TSIZE4(STR_TSIZE4);
                    designSubmitModel.setSTR_TSIZE5(STR_TSIZE5);
                    designSubmitModel.setSTR_TSIZE6(STR_TSIZE6);
                    //-----------------// PURRATE1,2,3,4,5,6
                    designSubmitModel.setPURRATE1(STR_PRATE1);
                    designSubmitModel.setPURRATE2(STR_PRATE2);
                    designSubmitModel.setPURRATE3(STR_PRATE3);
                    designSubmitModel.setPURRATE4(STR_PRATE4);
                    designSubmitModel.setPURRATE5(STR_PRATE5);
                    designSubmitModel.setPURRATE6(STR_PRATE6);
                    // The checkbox state is read at save time, not cached, so it reflects the box
                    // as it stands when the user saves.
                    if (CHK_SIZEWISE.isChecked()) {
                        designSubmitModel.setCHK_SIZEWISE("Y");
                    } else {
                        designSubmitModel.setCHK_SIZEWISE("N");
                    }
                    // Only "Y" or "y" gives "Y". Any other value gives "N". setISMRP above still
                    // receives the raw STR_ISMRP text, so the model carries both forms.
                    if (STR_ISMRP.equalsIgnoreCase("Y")) {
                        designSubmitModel.setSTR_ISMRP("Y");
                    } else {
                        designSubmitModel.setSTR_ISMRP("N");
                    }
                    // Reached only when the images and meters for this path have passed.
                    insertData(designSubmitModel);
                } else {
                    // The design image is present but the shade image (CLRBASE64IMG) is not.
                    Toast.makeText(this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without a design image no further check runs, not even the shade or silk check.
                Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The colour count is parsed from the field text as an int, so the field must hold
            // digits only when this path runs.
            int CHK_COLOR = Integer.parseInt(EDT_COLORS.getText().toString());

            // Only counts from 1 to 12 reach the image checks. 0 gets the minimum message and
            // anything above 12 gets the maximum message.
            if (CHK_COLOR <= 12) { // maximum of 12 colors
                // Zero colours is rejected here before any image is inspected.
                if (CHK_COLOR != 0) {
                    // Each branch below matches one exact count by comparing the field text, and
                    // checks the images that count requires. Count 1 needs the design image. Count
                    // 2 adds the shade image. Count 3 adds the silk image. Each count from 4 to 12
                    // adds the next numbered colour image. So count k needs CLRBASE64IMG_1 through
                    // CLRBASE64IMG_(k-3). For example, 7 colours needs the design, shade and silk
                    // images plus CLRBASE64IMG_1 to CLRBASE64IMG_4.
                    if ((EDT_COLORS.getText().toString().equalsIgnoreCase("1")) && (DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))) {
                        Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("2")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")))) {
                        // For count 2 one message covers both a missing design image and a missing
                        // shade image.
                        Toast.makeText(this, "Kindly Check Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("3")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE")))) {
                        // For count 3 this message covers a missing design, shade or silk image.
                        Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("4")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Kindly Check  Image", Toast.LENGTH_SHORT).show();
                    }
                    else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("5")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE")))) {
                        // From 5 colours on, the message names the last colour slot, but the
                        // branch fails if any earlier required image is also missing.
                        Toast.makeText(this, "Please Upload 5th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("6")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 6th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("7")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 7th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("8")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 8th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("9")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 9th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("10")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_7.length() < 10 || CLRBASE64IMG_7.isEmpty() || CLRBASE64IMG_7.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 10th Color Image", Toast.LENGTH_SHORT).show();
                    }
                    else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("11")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_7.length() < 10 || CLRBASE64IMG_7.isEmpty() || CLRBASE64IMG_7.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_8.length() < 10 || CLRBASE64IMG_8.isEmpty() || CLRBASE64IMG_8.equalsIgnoreCase("NONE")))) {
                        Toast.makeText(this, "Please Upload 11th Color Image", Toast.LENGTH_SHORT).show();
                    } else if ((EDT_COLORS.getText().toString().equalsIgnoreCase("12")) && ((DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) || (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_1.length() < 10 || CLRBASE64IMG_1.isEmpty() || CLRBASE64IMG_1.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_2.length() < 10 || CLRBASE64IMG_2.isEmpty() || CLRBASE64IMG_2.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_3.length() < 10 || CLRBASE64IMG_3.isEmpty() || CLRBASE64IMG_3.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_4.length() < 10 || CLRBASE64IMG_4.isEmpty() || CLRBASE64IMG_4.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_5.length() < 10 || CLRBASE64IMG_5.isEmpty() || CLRBASE64IMG_5.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_6.length() < 10 || CLRBASE64IMG_6.isEmpty() || CLRBASE64IMG_6.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_7.length() < 10 || CLRBASE64IMG_7.isEmpty() || CLRBASE64IMG_7.equalsIgnoreCase("NONE")) || (CLRBASE64IMG_8.length() < 10 || CLRBASE64IMG_8.isEmpty() || CLRBASE64IMG_8.equalsIgnoreCase("NONE"))
                            || (CLRBASE64IMG_9.length() < 10 || CLRBASE64IMG_9.isEmpty() || CLRBASE64IMG_9.equalsIgnoreCase("NONE")))) {
                        // Count 12 is the only count that needs every image slot, including
                        // CLRBASE64IMG_9.
                        Toast.makeText(this, "Please Upload 12th Color Image", Toast.LENGTH_SHORT).show();
                    } else {
                        // These meter checks run only after the colour-count image checks pass.
                        // They follow the same rules and resets as the ZF and request-mode path.
                        if (STR_ISRM.equalsIgnoreCase("PAR")) {
                            if (STR_TOPMTR == null || STR_BOTMTR == null || STR_TOPMTR.isEmpty() ||
                                    STR_BOTMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")) {
                                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
                                EDT_TOPMTR.setText("0"); // Value Reset
                                EDT_BOTMTR.setText("0");
                                return;
                            }
                        }
                        // "ALL" adds the shawl meter, as in the first path.
                        if (STR_ISRM.equalsIgnoreCase("ALL")) {
                            if (STR_TOPMTR == null || STR_BOTMTR == null || STR_SHLMTR == null || STR_TOPMTR.isEmpty() ||
                                    STR_BOTMTR.isEmpty() || STR_SHLMTR.isEmpty() || STR_TOPMTR.equalsIgnoreCase("0") ||
                                    STR_BOTMTR.equalsIgnoreCase("0") || STR_SHLMTR.equalsIgnoreCase("0")) {
                                Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
                                EDT_TOPMTR.setText("0"); // Value Reset
                                EDT_BOTMTR.setText("0");
                                EDT_SHAWL.setText("0");
                                return;
                            }
                        }
                        // This copy must stay field-for-field identical to the one in the first
                        // path. The server receives the same model shape whichever path validated
                        // it.
                        designSubmitModel = new DesignSubmitModel();
                        designSubmitModel.setSUPCODE(STR_SUPCODE);
                        designSubmitModel.setGRPCODE(STR_PRDGRP);
                        designSubmitModel.setPRDCODE(STR_PRD);
                        designSubmitModel.setPORDESG(STR_DESNO);
                        designSubmitModel.setDUEDATE(STR_DUEDATE);
                        designSubmitModel.setPORDISC(Math.round(FLT_REGDISC));
                        designSubmitModel.setPORSPDC(STR_SPDC);
                        designSubmitModel.setPORPCLS(STR_PCSLES);
                        designSubmitModel.setPURRATE(STR_PURRATE);
                        designSubmitModel.setFABCOST(STR_FABCOST);
                        designSubmitModel.setCUTCOST(STR_CUTCOST);
                        designSubmitModel.setOTRCOST(STR_OTRCOST);
                        designSubmitModel.setPRTCOSR(STR_PRNTCOST);
                        designSubmitModel.setWSHCOST(STR_WASHCOST);
                        designSubmitModel.setTRMCOSR(STR_TRIMCOST);
                        designSubmitModel.setMARCOST(STR_MARGIN);
                        designSubmitModel.setSALRATE(STR_SALRATE);
                        designSubmitModel.setSIZMODE(STR_SIZEMODE);
                        designSubmitModel.setPORFRSZ(STR_FSIZE);
                        designSubmitModel.setPORTOSZ(STR_TSIZE);
                        designSubmitModel.setPORCUTT(STR_CUTT);
                        designSubmitModel.setPORWGHT(STR_WGHT);
                        designSubmitModel.setPORPMTR(STR_MTRPERPCS);
                        designSubmitModel.setNOOFCLR(STR_COLORS);
                        designSubmitModel.setPRDDESC(STR_DESC);
                        designSubmitModel.setAPPCODE(STR_APPCODE);
                        designSubmitModel.setADDUSER(STR_ADDUSER);
                        designSubmitModel.setISRPEAT(STR_ISRPEAT);
                        designSubmitModel.setRPTDATE(STR_RPTDATE);
                        designSubmitModel.setDESIMAGE(DESBASE64IMG);
                        designSubmitModel.setCLRIMAGE(CLRBASE64IMG);
                        designSubmitModel.setSLKIMAGE(SLKBASE64IMG);
                        designSubmitModel.setCLRIMAG1(CLRBASE64IMG_1);
                        designSubmitModel.setCLRIMAG2(CLRBASE64IMG_2);
                        designSubmitModel.setCLRIMAG3(CLRBASE64IMG_3);
                        designSubmitModel.setCLRIMAG4(CLRBASE64IMG_4);
                        designSubmitModel.setCLRIMAG5(CLRBASE64IMG_5);
                        designSubmitModel.setCLRIMAG6(CLRBASE64IMG_6);
                        designSubmitModel.setCLRIMAG7(CLRBASE64IMG_7);
                        designSubmitModel.setCLRIMAG8(CLRBASE64IMG_8);
                        designSubmitModel.setCLRIMAG9(CLRBASE64IMG_9);
                        designSubmitModel.setTOPMTRS(STR_TOPMTR);
                        designSubmitModel.setBOTMTRS(STR_BOTMTR);
                        designSubmitModel.setSWLMTRS(STR_SHLMTR);
                        designSubmitModel.setSAMPTYP(STR_SAMPTYPE);
                        designSubmitModel.setISMRP(STR_ISMRP);
                        designSubmitModel.setISCOST(STR_ISCOST);
                        designSubmitModel.setISRM(STR_ISRM);
                        designSubmitModel.setISMTR(STR_ISMTR);
                        designSubmitModel.setISSHAWL(STR_ISSHAWL);
                        designSubmitModel.setISSILK(STR_ISSILK);
                        designSubmitModel.setREQMODE(STR_REQMODE);
                        designSubmitModel.setSETS(STR_SETS);
                        designSubmitModel.setPODET(STR_PODET);
                        designSubmitModel.setZFCOUNT(STR_ZFCOUNT);
                        designSubmitModel.setZFRANDP(STR_ZFRP);
                        designSubmitModel.setZFWIDTH(STR_ZFWIDTH);
                        designSubmitModel.setZFWEAVE(STR_ZFWEAVE);
                        designSubmitModel.setZFFINISH(STR_ZFFINISH);
                        designSubmitModel.setZFCONTENT(STR_ZFCONTENT);
                        designSubmitModel.setZFGSM(STR_ZFGSM);
                        designSubmitModel.setISZF(STR_ISZF);
                        designSubmitModel.setPERWKQTY(STR_PRWKQTY);
                        //--------------- MULTI MRP -----------//
                        designSubmitModel.setSTR_MRP1(STR_MRP1);
                        designSubmitModel.setSTR_MRP2(STR_MRP2);
                        designSubmitModel.setSTR_MRP3(STR_MRP3);
                        designSubmitModel.setSTR_MRP4(STR_MRP4);
                        designSubmitModel.setSTR_MRP5(STR_MRP5);
                        designSubmitModel.setSTR_MRP6(STR_MRP6);
                        //--------------- SIZES 1,2,3,4,5,6 -------//
                        designSubmitModel.setSTR_FSIZE1(STR_FSIZE1);
                        designSubmitModel.setSTR_FSIZE2(STR_FSIZE2);
                        designSubmitModel.setSTR_FSIZE3(STR_FSIZE3);
                        designSubmitModel.setSTR_FSIZE4(STR_FSIZE4);
                        designSubmitModel.setSTR_FSIZE5(STR_FSIZE5);
                        designSubmitModel.setSTR_FSIZE6(STR_FSIZE6);
                        designSubmitModel.setSTR_TSIZE1(STR_TSIZE1);
                        designSubmitModel.setSTR_TSIZE2(STR_TSIZE2);
                        designSubmitModel.setSTR_TSIZE3(STR_TSIZE3);
                        designSubmitModel.setSTR_TSIZE4(STR_TSIZE4);
                        designSubmitModel.setSTR_TSIZE5(STR_TSIZE5);
                        designSubmitModel.setSTR_TSIZE6(STR_TSIZE6);
                        //-----------------// PURRATE1,2,3,4,5,6
                        designSubmitModel.setPURRATE1(STR_PRATE1);
                        designSubmitModel.setPURRATE2(STR_PRATE2);
                        designSubmitModel.setPURRATE3(STR_PRATE3);
                        designSubmitModel.setPURRATE4(STR_PRATE4);
                        designSubmitModel.setPURRATE5(STR_PRATE5);
                        designSubmitModel.setPURRATE6(STR_PRATE6);
                        if (CHK_SIZEWISE.isChecked()) {
                            designSubmitModel.setCHK_SIZEWISE("Y");
                        } else {
                            designSubmitModel.setCHK_SIZEWISE("N");
                        }
                        // The same Y/N normalisation as the first path. Any value other than "Y"
                        // or "y" is sent as "N".
                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                            designSubmitModel.setSTR_ISMRP("Y");
                        } else {
                            designSubmitModel.setSTR_ISMRP("N");
                        }
                        // Submitted only after the image checks for the typed colour count and the
                        // meter checks have passed.
                        insertData(designSubmitModel);
                    }
                } else {
                    // Shown only when the parsed count is 0.
                    Toast.makeText(this, "Minimum no of Color atleast More than 1", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Shown for any count above 12. No image is inspected in that case.
                Toast.makeText(this, "Maximum no of Color 12 only allowed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the camera for one of twelve image slots. Each slot pairs its own Uri field with its
     * own request code, so a result can be matched to the slot that asked for it.
     */
    private void Capture(int img) {

        // 1 to 3 are the DES, CLR and SLK slots, and 4 to 12 are color slots 1 to 9. Any other
        // value starts nothing.
        if(img==1)
        {
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            // The Uri is stored in the field before the camera starts, so it is already set when
            // the result for DESREQCODE comes back. With EXTRA_OUTPUT set, the camera writes to
            // that Uri, and the returned Intent may carry no data.
            DESIMAGEURI = getOutputMediaFileUri( MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, DESIMAGEURI);
            startActivityForResult(intent,DESREQCODE);

        }
        else if (img == 2){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            CLRIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CLRIMAGEURI);
            startActivityForResult(intent,CLRREQCODE);
        }
        else if (img == 3){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            SLKIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, SLKIMAGEURI);
            startActivityForResult(intent,SLKREQCODE);
        }
        else if (img == 4){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_1 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_1);
            startActivityForResult(intent,COLORREQCODE_1);
        }
        else if (img == 5){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_2 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_2);
            startActivityForResult(intent,COLORREQCODE_2);
        }
        else if (img == 6){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_3 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_3);
            startActivityForResult(intent,COLORREQCODE_3);
        }
        else if (img == 7){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_4 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_4);
            startActivityForResult(intent,COLORREQCODE_4);
        }
        else if (img == 8){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_5 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_5);
            startActivityForResult(intent,COLORREQCODE_5);
        }
        else if (img == 9){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_6 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_6);
            startActivityForResult(intent,COLORREQCODE_6);
        }
        else if (img == 10){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_7 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_7);
            startActivityForResult(intent,COLORREQCODE_7);
        }
        else if (img == 11){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_8 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_8);
            startActivityForResult(intent,COLORREQCODE_8);
        }
        else if (img == 12){
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            COLORIMAGEURI_9 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, COLORIMAGEURI_9);
            startActivityForResult(intent,COLORREQCODE_9);
        }
    }

    /**
     * Screen with twelve image slots: design, shade, silk and nine colour images. Each slot has a
     * File, an ImageView, a Uri, a request code and a path string. The slot fields are grouped by
     * suffix, so COLORIMAGEURI_4, actualCOLORIMG_4, IMAGE_4, COLORREQCODE_4 and COLORIMAGEPATH_4 all
     * belong to the same slot.
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The superclass gets the result before any slot handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);

        // This is a scratch variable shared by every branch. Each branch assigns it just before
        // handing it to its view.
        Bitmap DESIGNBitmap;


        // Images from the multi-image picker fill the views in the order they were picked
        if(requestCode==100 && resultCode == RESULT_OK && data != null){
            super.onActivityResult(requestCode, resultCode, data);

            // This replaces the whole list rather than adding to it, so only the images from this
            // result are placed. The result must carry the list under this key, because a missing
            // extra comes back as null and size() would then throw.
            mediaFiles = data.getParcelableArrayListExtra("ImagePickerImages");
            // An empty selection returns here and leaves every view and field as it was.
            if(mediaFiles.size()==0){
                return;
            }
            else {
                int i = 0;

                // The loop position picks the slot: 0 fills the design view, 1 the shade view, 2
                // the silk view, and 3 to 11 fill IMAGE_1 to IMAGE_9. An item at position 12 or
                // later matches no branch and is passed over without an error. The do-while runs
                // its body before testing, which is only sound because an empty list has already
                // returned above.
                do{
                if(i==0) {
                    try {
                        DESIAMGEPATH = null;
                        DESIAMGEPATH = mediaFiles.get(i).getPath();
                        DESIMAGEURI = Uri.fromFile(new File(DESIAMGEPATH));
                        // Picker results are decoded with 200 and 150 as the size arguments,
                        // unlike the 125 and 100 used by most single-image results below.
                        DESIGNBitmap = decodeSampledBitmapFromPath(DESIAMGEPATH, 200, 150);

                        IMG_DESIGN.setImageBitmap(null);
                        IMG_DESIGN.setImageBitmap(DESIGNBitmap);

                        if (DESIMAGEURI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        // The slot's File field is assigned before customCompressImage runs for
                        // that slot. Here it is only read to log its size.
                        actualDESImage = com.tcs.it.commondesignentry.FileUtil.from(this, DESIMAGEURI);
                        // The readable size is used only in the log line below.
                        String imggalleryDESSize = getReadableFileSize(actualDESImage.length());
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryDESSize));

                        // The number passed to customCompressImage is always the loop position
                        // plus one. So design is 1, shade 2, silk 3, and colour images 1 to 9 are
                        // 4 to 12. The single-image branches below pass the same number for the
                        // same slot.
                        customCompressImage(1);

                        // onActivityResult runs on the main thread, so this pause holds up the UI
                        // for every picked image. Twelve images add 12 × 200 = 2400 ms before the
                        // loop ends. If the pause is interrupted, the interrupt is only logged and
                        // the loop carries on with the next image.
                        Thread.sleep(200);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // The log tag carries the loop position, so Image_0 is the design slot and
                        // Image_11 is the ninth colour slot.
                        Log.e("Image_0", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                    if(i==1) {
                        try {
                            CLRIAMGEPATH = null;
                            CLRIAMGEPATH = mediaFiles.get(i).getPath();
                            DESIMAGEURI = Uri.fromFile(new File(CLRIAMGEPATH));
                            DESIGNBitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 200, 150);

                            IMG_SHADE.setImageBitmap(null);
                            IMG_SHADE.setImageBitmap(DESIGNBitmap);

                            if (DESIMAGEURI == null) {
                                Log.d("Return ", "NULL CLRCAPT");
                                return;
                            }
                            actualCLRImage = com.tcs.it.commondesignentry.FileUtil.from(this, DESIMAGEURI);
                            String imggallerCLRSize = getReadableFileSize(actualCLRImage.length());
                            Log.d("CLRIMG SIZE : ", String.format("Size : %s", imggallerCLRSize));

                            customCompressImage(2);

                            // Each image gets the same 200 ms pause, whichever slot it fills.
                            Thread.sleep(200);

                        } catch (IOException e) {
                            // This logs the failure under the tag for loop position 1, the shade
                            // slot.
                            Log.e("Image_1", String.valueOf(e));
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if(i==2) {
                        try {
                            SLKIAMGEPATH = null;
                            SLKIAMGEPATH = mediaFiles.get(i).getPath();
                            SLKIMAGEURI = Uri.fromFile(new File(SLKIAMGEPATH));
                            DESIGNBitmap = decodeSampledBitmapFromPath(SLKIAMGEPATH, 200, 150);

                            IMG_SILK.setImageBitmap(null);
                            IMG_SILK.setImageBitmap(DESIGNBitmap);

                            if (SLKIMAGEURI == null) {
                                Log.d("Return ", "NULL SLKCAPT");
                                return;
                            }
                            actualSLKImage = com.tcs.it.commondesignentry.FileUtil.from(this, SLKIMAGEURI);
                            String imggallerSLKSize = getReadableFileSize(actualSLKImage.length());
                            Log.d("SLKIMG SIZE : ", String.format("Size : %s", imggallerSLKSize));

                            customCompressImage(3);

                            Thread.sleep(200);
                        } catch (IOException e) {
                            // This logs the failure under the tag for loop position 2, the silk
                            // slot.
                            Log.e("Image_2", String.valueOf(e));
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if(i==3) {

                        try {
                            COLORIMAGEPATH_1 = null;
                            COLORIMAGEPATH_1 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_1 = Uri.fromFile(new File(COLORIMAGEPATH_1));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_1, 200, 150);

                            IMAGE_1.setImageBitmap(null);
                            IMAGE_1.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_1 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_1 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_1);
                            String imggalleryColorSize1 = getReadableFileSize(actualCOLORIMG_1.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize1));

                            customCompressImage(4);

                            Thread.sleep(200);

                        } catch (IOException e) {
                            Log.e("Image_3", String.valueOf(e));
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if(i==4) {

                        try {
                            COLORIMAGEPATH_2 = null;
                            COLORIMAGEPATH_2 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_2 = Uri.fromFile(new File(COLORIMAGEPATH_2));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_2, 200, 150);

                            IMAGE_2.setImageBitmap(null);
                            IMAGE_2.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_2 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_2 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_2);
                            String imggalleryColorSize2 = getReadableFileSize(actualCOLORIMG_2.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize2));

                            customCompressImage(5);

                            Thread.sleep(200);

                        } catch (IOException e) {
                            Log.e("Image_4", String.valueOf(e));
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                     if(i==5) {

                        try {
                            COLORIMAGEPATH_3 = null;
                            COLORIMAGEPATH_3 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_3 = Uri.fromFile(new File(COLORIMAGEPATH_3));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_3, 200, 150);

                            IMAGE_3.setImageBitmap(null);
                            IMAGE_3.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_3 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_3 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_3);
                            String imggalleryColorSize3 = getReadableFileSize(actualCOLORIMG_3.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize3));

                            customCompressImage(6);

                            Thread.sleep(200);

                        } catch (IOException e) {
                            Log.e("Image_5", String.valueOf(e));
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    if(i==6) {

                        try {
                            COLORIMAGEPATH_4 = null;
                            COLORIMAGEPATH_4 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_4 = Uri.fromFile(new File(COLORIMAGEPATH_4));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_4, 200, 150);

                            IMAGE_4.setImageBitmap(null);
                            IMAGE_4.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_4 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_4 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_4);
                            String imggalleryColorSize4 = getReadableFileSize(actualCOLORIMG_4.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize4));

                            customCompressImage(7);

                            Thread.sleep(200);

                        } catch (IOException e) {
                            Log.e("Image_6", String.valueOf(e));
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                     if(i==7) {

                        try {
                            COLORIMAGEPATH_5 = null;
                            COLORIMAGEPATH_5 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_5 = Uri.fromFile(new File(COLORIMAGEPATH_5));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_5, 200, 150);

                            IMAGE_5.setImageBitmap(null);
                            IMAGE_5.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_5 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_5 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_5);
                            String imggalleryColorSize5 = getReadableFileSize(actualCOLORIMG_5.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize5));

                            customCompressImage(8);

                            Thread.sleep(200);

                        }  catch (IOException e) {
                            e.printStackTrace();
                            Log.e("Image_7", String.valueOf(e));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                     if(i==8) {

                        try {
                            COLORIMAGEPATH_6 = null;
                            COLORIMAGEPATH_6 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_6 = Uri.fromFile(new File(COLORIMAGEPATH_6));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_6, 200, 150);

                            IMAGE_6.setImageBitmap(null);
                            IMAGE_6.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_6 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_6 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_6);
                            String imggalleryColorSize6 = getReadableFileSize(actualCOLORIMG_6.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize6));

                            customCompressImage(9);

                            Thread.sleep(200);

                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("Image_8", String.valueOf(e));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                     if(i==9) {

                        try {
                            COLORIMAGEPATH_7 = null;
                            COLORIMAGEPATH_7 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_7 = Uri.fromFile(new File(COLORIMAGEPATH_7));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_7, 200, 150);

                            IMAGE_7.setImageBitmap(null);
                            IMAGE_7.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_6 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_7 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_7);
                            String imggalleryColorSize7 = getReadableFileSize(actualCOLORIMG_7.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize7));

                            customCompressImage(10);

                            Thread.sleep(200);

                        }  catch (IOException e) {
                            e.printStackTrace();
                             Log.e("Image_9", String.valueOf(e));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                     if(i==10) {

                        try {
                            COLORIMAGEPATH_8 = null;
                            COLORIMAGEPATH_8 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_8 = Uri.fromFile(new File(COLORIMAGEPATH_8));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_8, 200, 150);

                            IMAGE_8.setImageBitmap(null);
                            IMAGE_8.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_8 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_8 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_8);
                            String imggalleryColorSize8 = getReadableFileSize(actualCOLORIMG_8.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize8));

                            customCompressImage(11);

                            Thread.sleep(200);

                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("Image_10", String.valueOf(e));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                     // Position 11 is the twelfth and final slot the picker loop can fill.
                     if(i==11) {
                        try {
                            COLORIMAGEPATH_9 = null;
                            COLORIMAGEPATH_9 = mediaFiles.get(i).getPath();
                            COLORIMAGEURI_9 = Uri.fromFile(new File(COLORIMAGEPATH_9));
                            DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_9, 200, 150);

                            IMAGE_9.setImageBitmap(null);
                            IMAGE_9.setImageBitmap(DESIGNBitmap);

                            if (COLORIMAGEURI_9 == null) {
                                Log.d("Return ", "NULL IMGCAPT");
                                return;
                            }
                            actualCOLORIMG_9 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_9);
                            String imggalleryColorSize9 = getReadableFileSize(actualCOLORIMG_9.length());
                            Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryColorSize9));

                            // This is the last slot the loop fills. Picked images beyond this
                            // point are not placed anywhere.
                            customCompressImage(12);

                            Thread.sleep(200);

                        } catch (IOException e) {
                         e.printStackTrace();
                         Log.e("Image_11", String.valueOf(e));
                        } catch (InterruptedException e) {
                         e.printStackTrace();
                     }
                    }


                    // The index moves forward only here, after every slot check has run, so each
                    // pass places exactly one picked image.
                    i++;
                }while(i < mediaFiles.size());


            }
        }else if (resultCode == RESULT_OK) {
            // A single image for the view that started the request
            if(requestCode == DESREQCODE) {
                // A single-image result reads the Uri held in the field, not anything in data.
                // That field must be set before the activity is started with this request code, or
                // getPath() is called on null. The value is then decoded as a filesystem path,
                // which holds for file: Uris.
                DESIAMGEPATH = DESIMAGEURI.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(DESIAMGEPATH, 125, 100);
                IMG_DESIGN.setImageBitmap(null);
                IMG_DESIGN.setImageBitmap(DESIGNBitmap);

                if (DESIMAGEURI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                // Only the copy and the size log are guarded. The view has already been updated by
                // this point, so a failure here leaves the new bitmap on screen.
                try {
                    actualDESImage = com.tcs.it.commondesignentry.FileUtil.from(this, DESIMAGEURI);
                    String imggalleryDESSize = getReadableFileSize(actualDESImage.length());
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", imggalleryDESSize));

                    // This passes the same slot number as the picker loop uses for the design
                    // image.
                    customCompressImage(1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == CLRREQCODE) {
                CLRIAMGEPATH = CLRIMAGEURI.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                IMG_SHADE.setImageBitmap(null);
                IMG_SHADE.setImageBitmap(DESIGNBitmap);

                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRGALLERY");
                    return;
                }
                try {
                    actualCLRImage = com.tcs.it.commondesignentry.FileUtil.from(this, CLRIMAGEURI);
                    String imggallerCLRSize = getReadableFileSize(actualCLRImage.length());
                    Log.d("CLRIMG SIZE : ", String.format("Size : %s", imggallerCLRSize));

                    // This passes the same slot number as the picker loop uses for the shade
                    // image.
                    customCompressImage(2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == SLKREQCODE) {
                SLKIAMGEPATH = SLKIMAGEURI.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(SLKIAMGEPATH, 125, 100);
                IMG_SILK.setImageBitmap(null);
                IMG_SILK.setImageBitmap(DESIGNBitmap);

                if (SLKIMAGEURI == null) {
                    Log.d("Return ", "NULL SLKGALLERY");
                    return;
                }
                try {
                    actualSLKImage = com.tcs.it.commondesignentry.FileUtil.from(this, SLKIMAGEURI);
                    String imggallerSLKSize = getReadableFileSize(actualSLKImage.length());
                    Log.d("SLKIMG SIZE : ", String.format("Size : %s", imggallerSLKSize));

                    // This passes the same slot number as the picker loop uses for the silk image.
                    customCompressImage(3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_1) {
                COLORIMAGEPATH_1 = COLORIMAGEURI_1.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_1, 125, 100);
                IMAGE_1.setImageBitmap(null);
                IMAGE_1.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_1 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    actualCOLORIMG_1 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_1);
                    String imggalleryColorSize1 = getReadableFileSize(actualCOLORIMG_1.length());
                    Log.d("COLORIMG4 SIZE : ", String.format("Size : %s", imggalleryColorSize1));

                    // Colour slot 1 uses slot number 4, which matches loop position 3 above.
                    customCompressImage(4);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_2) {
                COLORIMAGEPATH_2 = COLORIMAGEURI_2.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_2, 125, 100);
                IMAGE_2.setImageBitmap(null);
                IMAGE_2.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_2 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    // Colour slot 2 uses slot number 5, which matches loop position 4.
                    actualCOLORIMG_2 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_2);
                    String imggalleryColorSize2 = getReadableFileSize(actualCOLORIMG_2.length());
                    Log.d("COLORIMG5 SIZE: ", String.format("Size : %s", imggalleryColorSize2));

                    customCompressImage(5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_3) {
                COLORIMAGEPATH_3 = COLORIMAGEURI_3.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_3, 125, 100);
                IMAGE_3.setImageBitmap(null);
                IMAGE_3.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_3 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    // Colour slot 3 uses slot number 6, which matches loop position 5.
                    actualCOLORIMG_3 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_3);
                    String imggalleryColorSize3 = getReadableFileSize(actualCOLORIMG_3.length());
                    Log.d("COLORIMG6 SIZE: : ", String.format("Size : %s", imggalleryColorSize3));

                    customCompressImage(6);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_4) {
                COLORIMAGEPATH_4 = COLORIMAGEURI_4.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_4, 125, 100);
                IMAGE_4.setImageBitmap(null);
                IMAGE_4.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_4 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    // Colour slot 4 uses slot number 7, which matches loop position 6.
                    actualCOLORIMG_4 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_4);
                    String imggalleryColorSize4 = getReadableFileSize(actualCOLORIMG_4.length());
                    Log.d("COLORIMG7 SIZE : ", String.format("Size : %s", imggalleryColorSize4));

                    customCompressImage(7);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_5) {
                COLORIMAGEPATH_5 = COLORIMAGEURI_5.getPath();
                // This slot passes 200 and 100 as its size arguments, while the other single-image
                // slots pass 125 and 100.
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_5, 200, 100);
                IMAGE_5.setImageBitmap(null);
                IMAGE_5.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_5 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    // Colour slot 5 uses slot number 8, which matches loop position 7.
                    actualCOLORIMG_5 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_5);
                    String imggalleryColorSize5 = getReadableFileSize(actualCOLORIMG_5.length());
                    Log.d("COLORIMG8 SIZE :", String.format("Size : %s", imggalleryColorSize5));

                    customCompressImage(8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_6) {
                COLORIMAGEPATH_6 = COLORIMAGEURI_6.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_6, 125, 100);
                IMAGE_6.setImageBitmap(null);
                IMAGE_6.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_6 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    // Colour slot 6 uses slot number 9, which matches loop position 8.
                    actualCOLORIMG_6 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_6);
                    String imggalleryColorSize6 = getReadableFileSize(actualCOLORIMG_6.length());
                    Log.d("COLORIMG9 SIZE :", String.format("Size : %s", imggalleryColorSize6));

                    customCompressImage(9);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_7) {
                COLORIMAGEPATH_7 = COLORIMAGEURI_7.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_7, 125, 100);
                IMAGE_7.setImageBitmap(null);
                IMAGE_7.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_7 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    // Colour slot 7 uses slot number 10, which matches loop position 9.
                    actualCOLORIMG_7 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_7);
                    String imggalleryColorSize7 = getReadableFileSize(actualCOLORIMG_7.length());
                    Log.d("COLORIMG10 SIZE :", String.format("Size : %s", imggalleryColorSize7));

                    customCompressImage(10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_8) {
                COLORIMAGEPATH_8 = COLORIMAGEURI_8.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_8, 125, 100);
                IMAGE_8.setImageBitmap(null);
                IMAGE_8.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_8 == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    // Colour slot 8 keeps its File field in step with the view above, and uses
                    // slot number 11.
                    actualCOLORIMG_8 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_8);
                    String imggalleryColorSize8 = getReadableFileSize(actualCOLORIMG_8.length());
                    Log.d("COLORIMG11 SIZE : ", String.format("Size : %s", imggalleryColorSize8));

                    customCompressImage(11);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == COLORREQCODE_9) {
                // Colour slot 9 reads its own Uri field, which must have been set before the
                // request was started.
                COLORIMAGEPATH_9 = COLORIMAGEURI_9.getPath();
                DESIGNBitmap = decodeSampledBitmapFromPath(COLORIMAGEPATH_9, 125, 100);
                IMAGE_9.setImageBitmap(null);
                IMAGE_9.setImageBitmap(DESIGNBitmap);

                if (COLORIMAGEURI_9== null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                // A failed copy for colour slot 9 is only printed, and the method then returns
                // normally.
                try {
                    actualCOLORIMG_9 = com.tcs.it.commondesignentry.FileUtil.from(this, COLORIMAGEURI_9);
                    String imggalleryColorSize9 = getReadableFileSize(actualCOLORIMG_9.length());
                    Log.d("COLORIMG12 SIZE : ", String.format("Size : %s", imggalleryColorSize9));

                    customCompressImage(12);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (resultCode == RESULT_CANCELED) {
            // Any cancelled request ends up here, whether it came from the picker or a
            // single-image request.
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        }
        else {
            // This is reached for any result code other than OK or cancelled. A picker result with
            // RESULT_OK but no data does not come here: it falls into the single-image branch,
            // matches none of its request codes, and does nothing.
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Activity that holds up to twelve picked images. Each slot pairs an actual source file, a
     * compressed file and a Base64 string, and the slots are addressed by the numbers 1 to 12 used in
     * customCompressImage and setCompressedImage.
     */

    /**
     * Starts compressing one slot: 1 is DES, 2 is CLR, 3 is SLK, and 4 to 12 are COLORIMG_1 to
     * COLORIMG_9. Any other value does nothing. The work runs on the io scheduler and the method
     * returns before it finishes, so the Base64 field is not yet filled when this call returns.
     */
    public void customCompressImage(int compressType) {
        if (compressType == 1) {
            if (actualDESImage != null) {
                try {
                    // Slot 1 alone uses 720x1024 at quality 75. Every other slot uses 480x640 at
                    // quality 60. Output goes to the shared public Pictures directory.
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualDESImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        // Runs on the main thread because of observeOn, so the
                                        // field writes and setCompressedImage happen there and not
                                        // on the io thread.
                                        compressedDESImage = file;
                                        setCompressedImage(1);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    // This catch only covers building and subscribing the flowable, not the
                    // compression itself.
                    e.printStackTrace();
                }
            }
        } else if (compressType == 2) {
            if (actualCLRImage != null) {
                try {
                    // Branches 2 to 12 repeat the same pipeline. Keep the compressType, the source
                    // field, the target field and the setCompressedImage argument in step when
                    // editing one of them.
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCLRImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCLRImage = file;

                                        setCompressedImage(2);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (compressType == 3) {
            if (actualSLKImage != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualSLKImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedSLKImage = file;
                                        setCompressedImage(3);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (compressType == 4) {
            if (actualCOLORIMG_1 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_1 = file;
                                        setCompressedImage(4);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (compressType == 5) {
            if (actualCOLORIMG_2 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_2 = file;
                                        setCompressedImage(5);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 6) {
            if (actualCOLORIMG_3 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_3 = file;
                                        setCompressedImage(6);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 7) {
            if (actualCOLORIMG_4 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_4)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_4 = file;
                                        setCompressedImage(7);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 8) {
            if (actualCOLORIMG_5 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_5)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_5 = file;
                                        setCompressedImage(8);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 9) {
            if (actualCOLORIMG_6 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_6)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_6 = file;
                                        setCompressedImage(9);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 10) {
            if (actualCOLORIMG_7 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_7)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_7 = file;
                                        setCompressedImage(10);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 11) {
            if (actualCOLORIMG_8 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_8)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_8 = file;
                                        setCompressedImage(11);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (compressType == 12) {
            if (actualCOLORIMG_9 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCOLORIMG_9)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    file -> {
                                        compressedCOLORIMG_9 = file;
                                        setCompressedImage(12);
                                    },
                                    Throwable::printStackTrace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes the compressed file of slot i (same numbering as compressType) into its Base64
     * field, then logs its path and size. Any exception, including a null compressed file or an
     * image that cannot be decoded, ends in the toast and leaves the field unchanged.
     */
    private void setCompressedImage(int i) {
        try {
            if (i == 1) {
                // compressedDESImage is set only by the slot 1 callback, so calling this with 1
                // before that callback has run throws NullPointerException and lands in the catch.
                DESBASE64IMG = convertToBase64(compressedDESImage.getPath());
                Log.d("CompressorDES", "Compressed DESimage 1 save in " + compressedDESImage.getPath());
                Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedDESImage.length())));
                Log.i("DESBASE64", DESBASE64IMG);
            } else if (i == 2) {
                CLRBASE64IMG = convertToBase64(compressedCLRImage.getPath());
                Log.d("CompressorCLR", "Compressed CLRimage 2 save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);
            } else if (i == 3) {
                SLKBASE64IMG = convertToBase64(compressedSLKImage.getPath());
                Log.d("CompressorSLK", "Compressed SLKimage 3  save in " + compressedSLKImage.getPath());
                Log.d("COMPRESSED SLKIMAGE", String.format("Size : %s", getReadableFileSize(compressedSLKImage.length())));
                Log.i("SLKBASE64", SLKBASE64IMG);

            } else if (i == 4) {
                CLRBASE64IMG_1 = convertToBase64(compressedCOLORIMG_1.getPath());
                Log.d("CompressorCLR1", "Compressed COLORIMG 4 save in " + compressedCOLORIMG_1.getPath());
                Log.d("COMPRESSED CLRIMAGE 1", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_1.length())));
                Log.i("CLRBASE64_1", CLRBASE64IMG_1);
            } else if (i == 5) {
                CLRBASE64IMG_2 = convertToBase64(compressedCOLORIMG_2.getPath());
                Log.d("CompressorCLR2", "Compressed COLORIMG 5 save in " + compressedCOLORIMG_2.getPath());
                Log.d("COMPRESSED CLRIMAGE 2", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_2.length())));
                Log.i("CLRBASE64_2", CLRBASE64IMG_2);

            }

           else if (i == 6) {
                CLRBASE64IMG_3 = convertToBase64(compressedCOLORIMG_3.getPath());
                Log.d("CompressorCLR3", "Compressed COLORIMG 6 save in " + compressedCOLORIMG_3.getPath());
                Log.d("COMPRESSED CLRIMAGE 3", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_3.length())));
                Log.i("CLRBASE64_3", CLRBASE64IMG_3);
            }

            else if (i == 7) {
                CLRBASE64IMG_4 = convertToBase64(compressedCOLORIMG_4.getPath());
                Log.d("CompressorCLR4", "Compressed COLORIMG 7 save in " + compressedCOLORIMG_4.getPath());
                Log.d("COMPRESSED CLRIMAGE 4", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_4.length())));
                Log.i("CLRBASE64_4", CLRBASE64IMG_4);
            }

            else if (i == 8) {
                CLRBASE64IMG_5 = convertToBase64(compressedCOLORIMG_5.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 8 save in " + compressedCOLORIMG_5.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_5.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_5);
            }

            else if (i == 9) {
                CLRBASE64IMG_6 = convertToBase64(compressedCOLORIMG_6.getPath());
                // Slots 9 to 12 log under the same tags as slot 8, so use the message text to tell
                // them apart.
                Log.d("CompressorCLR5", "Compressed COLORIMG 9 save in " + compressedCOLORIMG_6.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_6.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_6);
            }

            else if (i == 10) {
                CLRBASE64IMG_7 = convertToBase64(compressedCOLORIMG_7.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 10 save in " + compressedCOLORIMG_7.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_7.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_7);
            }

            else if (i == 11) {
                CLRBASE64IMG_8 = convertToBase64(compressedCOLORIMG_8.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 11 save in " + compressedCOLORIMG_8.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_8.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_8);
            }

            else if (i == 12) {
                CLRBASE64IMG_9 = convertToBase64(compressedCOLORIMG_9.getPath());
                Log.d("CompressorCLR5", "Compressed COLORIMG 12 save in " + compressedCOLORIMG_9.getPath());
                Log.d("COMPRESSED CLRIMAGE 5", String.format("Size : %s", getReadableFileSize(compressedCOLORIMG_9.length())));
                Log.i("CLRBASE64_5", CLRBASE64IMG_9);
            }

        } catch (Exception e) {
            // Shown on the main thread, which holds because this method is called only from the
            // observeOn(mainThread) callbacks.
            Toast.makeText(Design.this,"Kindly Upload Design Again",Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ",String.valueOf(e.getMessage()));
        }
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 60, so the Base64 text is of this
     * second encoding, not the raw bytes of the file.
     */
    private String convertToBase64(String imagePath) {

        // decodeFile returns null for a missing or undecodable file. The compress call below then
        // throws, and that exception reaches the caller's catch.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos); // bm is the bitmap object
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output. Anything parsing this string must
        // accept them.
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Formats a byte count with 1024-based units, e.g. 1536 gives log10(1536)/log10(1024) ≈ 1.06,
     * so digitGroups = 1 and the result is "1.5 KB". Zero or negative input returns "0" with no
     * unit.
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The cast truncates toward zero, so this is the floor of log base 1024. It stays within
        // the five entries of units for sizes below 1024^5 bytes.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Two-pass decode: read only the dimensions first, then decode the pixels with a subsample
     * factor chosen from those dimensions.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int requiredWidth, int requiredHeight) {
        // Decode bitmap with inSampleSize set
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile fills outWidth and outHeight without allocating pixels
        // and returns null, so its return value is ignored.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        // Calculate sample size and decode
        options.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);
        // Must be cleared before the second decode, or that decode also returns null and yields
        // only the bounds.
        options.inJustDecodeBounds = false;
        Bitmap resizedBitmap = BitmapFactory.decodeFile(path, options);
        return resizedBitmap;
    }

    /**
     * Returns a power of two that is never below 4, even when the image is already smaller than
     * the request. It doubles while half of each side divided by the factor still exceeds the
     * request. Example: 16000x12000 against 1024x720 gives halves 8000x6000; 2000x1500 at 4
     * passes, 1000x750 at 8 fails, so the result is 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A side under 100, including the -1 or 0 left when the bounds could not be read, is
        // replaced by 960 for height and 540 for width.
        final int height = (options.outHeight < 100) ? 960 : options.outHeight;
        final int width = (options.outWidth < 100) ? 540 : options.outWidth;
        int inSampleSize = 4;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns the file path stored in the MediaStore DATA column for uri. getColumnIndexOrThrow
     * throws IllegalArgumentException if the query result lacks that column.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read. If the query matched no row, getString is called on an
        // invalid position.
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Uri.fromFile throws on a null file, so this throws whenever getOutputMediaFile returns null.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a storage/IMG_yyyyMMdd_HHmmss.jpg path without creating the file. It returns null
     * when the directory cannot be created or when type is not MEDIA_TYPE_IMAGE. Two calls within
     * the same second produce the same name.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(storage);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                // The storage path doubles as the log tag.
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_"+ timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Resets every image slot, the design number and the spinner, then reloads the spinner for the
     * selected option.
     */
    private void clearfornewdesign() {
        // Captured before the adapter is cleared, because setting a null adapter drops the
        // spinner's selection.
        pos = SPIN_PRDFRD.getSelectedItemPosition();
        SPIN_PRDFRD.setAdapter(null);

        //  Clear base 64 image variable
        DESBASE64IMG = "NONE";
        CLRBASE64IMG = "NONE";
        SLKBASE64IMG = "NONE";
        CLRBASE64IMG_1 = "NONE";
        CLRBASE64IMG_2 = "NONE";
        CLRBASE64IMG_3 = "NONE";
        CLRBASE64IMG_4 = "NONE";
        CLRBASE64IMG_5 = "NONE";
        CLRBASE64IMG_6 = "NONE";
        CLRBASE64IMG_7 = "NONE";
        CLRBASE64IMG_8 = "NONE";
        CLRBASE64IMG_9 = "NONE";

        //  Empty Image PATH's
        DESIAMGEPATH    = "NONE";
        CLRIAMGEPATH    = "NONE";
        SLKIAMGEPATH    = "NONE";
        COLORIMAGEPATH_1 = "NONE";
        COLORIMAGEPATH_2 = "NONE";
        COLORIMAGEPATH_3 = "NONE";
        COLORIMAGEPATH_4 = "NONE";
        COLORIMAGEPATH_5 = "NONE";
        COLORIMAGEPATH_6 = "NONE";
        COLORIMAGEPATH_7 = "NONE";
        COLORIMAGEPATH_8 = "NONE";
        COLORIMAGEPATH_9 = "NONE";

        //  Clear Image URI's
        DESIMAGEURI = null;
        CLRIMAGEURI = null;
        SLKIMAGEURI = null;
        COLORIMAGEURI_1 = null;
        COLORIMAGEURI_2 = null;
        COLORIMAGEURI_3 = null;
        COLORIMAGEURI_4 = null;
        COLORIMAGEURI_5 = null;
        COLORIMAGEURI_6 = null;
        COLORIMAGEURI_7 = null;
        COLORIMAGEURI_8 = null;
        COLORIMAGEURI_9 = null;

        IMG_DESIGN.setImageBitmap(null);
        IMG_SHADE.setImageBitmap(null);
        IMG_SILK.setImageBitmap(null);

        IMAGE_1.setImageBitmap(null);
        IMAGE_2.setImageBitmap(null);
        IMAGE_3.setImageBitmap(null);
        IMAGE_4.setImageBitmap(null);
        IMAGE_5.setImageBitmap(null);
        IMAGE_6.setImageBitmap(null);
        IMAGE_7.setImageBitmap(null);
        IMAGE_8.setImageBitmap(null);
        IMAGE_9.setImageBitmap(null);

        // Restores the bordered placeholder look of an empty image slot.
        IMG_DESIGN.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMG_SHADE.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMG_SILK.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));

        IMAGE_1.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_2.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_3.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_4.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_5.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_6.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_7.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_8.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        IMAGE_9.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));

        EDT_DESNO.setText(null);
        STR_DESNO = null;
        // Price fields are cleared only in size-wise mode; otherwise the entered rates carry over
        // to the next design.
        if (CHK_SIZEWISE.isChecked()) {
            EDT_PRATE1.setText(null);
            EDT_PRATE2.setText(null);
            EDT_PRATE3.setText(null);
            EDT_PRATE4.setText(null);
            EDT_PRATE5.setText(null);
            EDT_PRATE6.setText(null);
        }

        if (CHK_FRD.isChecked()) {
            new GetPRDFRDMONTH().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (CHK_MAR.isChecked()) {
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher", "TEXTWATCHER REMOVE");
            new GetPRDMAR().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (CHK_SAMP.isShown()) {
            if (CHK_SAMP.isChecked()) {
                // STR_ISZF must be non-null here, or this throws; for "ZF" the color watcher is
                // not attached.
                if (!STR_ISZF.equalsIgnoreCase("ZF")) {
                    EDT_COLORS.addTextChangedListener(ColorTextWatcher);
                }
                new GetPRDSAMP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (CHK_ONM.isChecked()) {
                EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                Log.e("Watcher", "TEXTWATCHER REMOVE");
                new GetPRDONM().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            CHK_FRD.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens NavigationMenu and finishes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    //######################################################################  INSERT IN ROOM  #######################################################################################
    private void insertData(final DesignSubmitModel model) {
        // The local task holds Design.this so it can show the dialog after the insert finishes.
        @SuppressLint("StaticFieldLeak")
        class InsertData extends AsyncTask<Void, Void, Long> {
            @Override
            protected Long doInBackground(Void... voids) {
                // Stays 0 when the insert throws; the exception is only logged.
                long status = 0;
                try {
                    status = db.serverDAO().insertData(model);
                } catch (Exception e) {
                    Log.e("Insert Room", String.valueOf(e.getMessage()));
                }
                return status;
            }

            @Override
            protected void onPostExecute(Long aLong) {
                // The result is not checked, so "Saved" and the dialog are shown whatever the
                // insert returned.
                Toast.makeText(Design.this, "Saved", Toast.LENGTH_SHORT).show();
                // Not cancelable, so the user must pick one button; both start getTasks under a
                // progress dialog.
                new MaterialDialog.Builder(Design.this).title("Design Submitted").content("Design Submitted Successfully").positiveText("New Design").cancelable(false).negativeText("Close").icon(getResources().getDrawable(R.mipmap.ic_launcher)).onPositive((dialog, action) -> {
                    pDialog = Helper.showProgressDialog(Design.this, "Uploading Data.. Please Wait a Moment");
                    getTasks();
                    try {
                        final Handler handler = new Handler();
                        // The form is reset after a fixed 5000 ms, not when getTasks finishes.
                        handler.postDelayed(() -> {
                            clearfornewdesign();
                            // Runs after clearfornewdesign, so it also removes a watcher that the
                            // sample branch has just added.
                            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
                            dialog.cancel();
                            pDialog.dismiss();
                        }, 5000);
                    } catch (Exception e) {
                        Log.e("Error PDialog", String.valueOf(e.getMessage()));
                    }
                }).onNegative((dialog, action) -> {
                    pDialog = Helper.showProgressDialog(Design.this, "Uploading Data.. Please Wait a Moment");
                    getTasks();
                    try {
                        final Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            pDialog.dismiss();
                            Intent intent = new Intent(Design.this, Design.class);
                            // Relaunches this screen with the current task's activities cleared,
                            // giving a fresh form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }, 5000);
                    } catch (Exception e) {
                        Log.e("Error PDialog", String.valueOf(e.getMessage()));
                    }

                    dialog.cancel();
                }).show();
            }
        }

        InsertData dataInserting = new InsertData();
        dataInserting.execute();
    }

    /**
     * Deletes from Room synchronously on the calling thread.
     */
    private void onDeteleBarang(DesignSubmitModel model) {

        //  Delete from Room
        this.db.serverDAO().deleteBarang(model);
    }

    /**
     * In the shown code this activity turns the locally stored DesignSubmitModel rows into the JSON
     * array that SAVEDESIGN is started with.
     */

  /**
   * Loads every DesignSubmitModel row through db.serverDAO() off the main thread. Then, on the
   * main thread, it flattens each row into one to six JSON objects in jsonArray and starts
   * SAVEDESIGN. db must be set before this is called.
   */
  private void getTasks() {
        // Local to getTasks, and a fresh instance is made on every call. doInBackground runs on a
        // worker thread and onPostExecute on the main thread, so jsonArray is written only from
        // the main thread.
        class GetTasks extends AsyncTask<Void, Void, List<DesignSubmitModel>> {
            @Override
            protected List<DesignSubmitModel> doInBackground(Void... voids) {
                try {
                    // Arrays.asList wraps the array from selectAllBarangs in a fixed-size list.
                    // Calling add or remove on taskList throws UnsupportedOperationException.
                    taskList = Arrays.asList(db.serverDAO().selectAllBarangs());
                } catch (Exception e) {
                    // On any failure, including a null db, the query result is lost and taskList
                    // keeps its previous value. That is null on the first call, or the list from
                    // an earlier successful call, which onPostExecute then turns into JSON again.
                    Log.e("GetRoom", String.valueOf(e.getMessage()));
                }
                // Returns the field, not a local, so a failed query hands onPostExecute the value
                // taskList already held.
                return taskList;
            }

            @Override
            protected void onPostExecute(List<DesignSubmitModel> tasks) {
                super.onPostExecute(tasks);
                // A null list and an empty list both end here without starting SAVEDESIGN.
                // jsonArray is not reset in either case, so it keeps whatever an earlier run
                // built.
                if (tasks != null) {
                    try {
                        if (tasks.size() > 0) {

                            Log.e("Size", String.valueOf(tasks.size()));
                            jsonArray = null;
                            // A fresh array for each non-empty result, so objects from an earlier
                            // run are not carried into this one.
                            jsonArray = new JSONArray();

                            // Output order is row order, and within a row slot 1 then slots 2 to
                            // 6. Each row gives one to six objects, fewer only when a
                            // JSONException drops one. Example: three rows where only the second
                            // has PURRATE2 and PURRATE3 above zero give 1 + 3 + 1 = 5 objects.
                            for (int i = 0; i < tasks.size(); i++) {
                                String CHK_SIZEWISE = tasks.get(i).getCHK_SIZEWISE();
                                String STR_ISMRP = tasks.get(i).getSTR_ISMRP();
                                // The comparison ignores case, so "y" also selects the size-wise
                                // first slot. Any other value, including "N" and "", takes the
                                // else branch. A null CHK_SIZEWISE throws NullPointerException,
                                // which escapes to the outer catch: the loop stops, jsonArray
                                // keeps the objects built so far, and SAVEDESIGN is not started.
                                if (CHK_SIZEWISE.equalsIgnoreCase("Y")) {
                                    JSONObject jsonobject = new JSONObject();
                                    try {
                                        jsonobject.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        // Math.round rounds halves toward positive infinity, and
                                        // the result is sent as a string: 12.5 gives "13", 12.4
                                        // gives "12", -2.5 gives "-2". Every slot repeats the same
                                        // rounding.
                                        jsonobject.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        // The size-wise first slot takes PURRATE1, not PURRATE.
                                        // PURRATE1 is never tested against zero, so this object is
                                        // emitted whatever its value.
                                        jsonobject.put("PURRATE", tasks.get(i).getPURRATE1());
                                        jsonobject.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject.put("MARCOST", tasks.get(i).getMARCOST());
                                        // SALRATE for slot 1 is STR_MRP1 when STR_ISMRP is "Y" in
                                        // any case, otherwise the row's SALRATE.
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject.put("SALRATE", tasks.get(i).getSTR_MRP1());
                                        } else {
                                            jsonobject.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        // The size-wise first slot takes its size range from
                                        // STR_FSIZE1/STR_TSIZE1. The non-size-wise branch uses
                                        // PORFRSZ/PORTOSZ instead.
                                        jsonobject.put("PORFRSZ", tasks.get(i).getSTR_FSIZE1());
                                        jsonobject.put("PORTOSZ", tasks.get(i).getSTR_TSIZE1());
                                        jsonobject.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject.put("DESIMAGE", tasks.get(i).getDESIMAGE());
                                        jsonobject.put("CLRIMAGE", tasks.get(i).getCLRIMAGE());
                                        jsonobject.put("SLKIMAGE", tasks.get(i).getSLKIMAGE());
                                        jsonobject.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject.put("SETS", tasks.get(i).getSETS());
                                        jsonobject.put("PODET", tasks.get(i).getPODET());
                                        jsonobject.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        // jsonArray.put is the last statement in the try, so an
                                        // object whose puts threw JSONException is dropped whole,
                                        // never sent half-filled. The loop then carries on with
                                        // the next slot. JSONObject.put rejects NaN and infinite
                                        // numbers this way. A getter returning null does not
                                        // throw: JSONObject.put with a null value removes the
                                        // name, so that key is simply absent from the object.
                                        jsonArray.put(jsonobject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    JSONObject jsonobject = new JSONObject();
                                    try {
                                        jsonobject.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        // Non-size-wise rows take PURRATE, SALRATE, PORFRSZ and
                                        // PORTOSZ straight from the row. STR_ISMRP has no effect
                                        // on this first object.
                                        jsonobject.put("PURRATE", tasks.get(i).getPURRATE());
                                        jsonobject.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject.put("MARCOST", tasks.get(i).getMARCOST());
                                        jsonobject.put("SALRATE", tasks.get(i).getSALRATE());
                                        jsonobject.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject.put("PORFRSZ", tasks.get(i).getPORFRSZ());
                                        jsonobject.put("PORTOSZ", tasks.get(i).getPORTOSZ());
                                        jsonobject.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject.put("DESIMAGE", tasks.get(i).getDESIMAGE());
                                        jsonobject.put("CLRIMAGE", tasks.get(i).getCLRIMAGE());
                                        jsonobject.put("SLKIMAGE", tasks.get(i).getSLKIMAGE());
                                        jsonobject.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject.put("SETS", tasks.get(i).getSETS());
                                        jsonobject.put("PODET", tasks.get(i).getPODET());
                                        jsonobject.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Logged only on the non-size-wise branch, after the object is
                                    // appended or its JSONException printed. Nothing is written to
                                    // the database at this point.
                                    Log.e("Room", "Saved");
                                }
                                //Size Wise Second

                                float purrate2 = Float.parseFloat(tasks.get(i).getPURRATE2());
                                // Slots 2 to 6 are checked for every row, whether or not
                                // CHK_SIZEWISE is "Y", so a row that is not size-wise can still
                                // add extra objects here. A slot is emitted only when its PURRATE
                                // string parses to a value above zero. "0", "0.00", negative
                                // values and "NaN" are skipped. The parsed float only decides
                                // whether the slot is emitted. The object carries the original
                                // string from getPURRATE2, so "150.00" is sent as "150.00". An
                                // empty, null or non-numeric PURRATE2 makes Float.parseFloat throw
                                // before this test. That exception is not a JSONException, so it
                                // leaves through the outer catch: the remaining rows are dropped
                                // and SAVEDESIGN is not started.
                                if (purrate2 > 0) {
                                    // Each extra slot copies the row's shared fields and changes
                                    // only PURRATE, SALRATE when STR_ISMRP is "Y", PORFRSZ,
                                    // PORTOSZ and the three image fields. A key added to one of
                                    // the five slot blocks and not the others makes the objects in
                                    // jsonArray differ in shape.
                                    JSONObject jsonobject2 = new JSONObject();
                                    try {
                                        jsonobject2.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject2.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject2.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject2.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject2.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject2.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject2.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject2.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject2.put("PURRATE", tasks.get(i).getPURRATE2());
                                        jsonobject2.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject2.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject2.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject2.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject2.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject2.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject2.put("MARCOST", tasks.get(i).getMARCOST());
                                        // STR_ISMRP is read once per row, before the first-slot
                                        // branch. Here it picks STR_MRP2 for SALRATE even when the
                                        // row took the non-size-wise branch, whose first object
                                        // always sends the row's SALRATE. A null STR_ISMRP throws
                                        // NullPointerException here, which this catch does not
                                        // handle.
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject2.put("SALRATE", tasks.get(i).getSTR_MRP2());
                                        } else {
                                            jsonobject2.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject2.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject2.put("PORFRSZ", tasks.get(i).getSTR_FSIZE2());
                                        jsonobject2.put("PORTOSZ", tasks.get(i).getSTR_TSIZE2());
                                        jsonobject2.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject2.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject2.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject2.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject2.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject2.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject2.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject2.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject2.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        // Slots 2 to 6 send "-" for DESIMAGE, CLRIMAGE and
                                        // SLKIMAGE, so those three values travel only with the
                                        // first object of each row. CLRIMAG1 to CLRIMAG9 are still
                                        // repeated in every slot.
                                        jsonobject2.put("DESIMAGE", "-");
                                        jsonobject2.put("CLRIMAGE", "-");
                                        jsonobject2.put("SLKIMAGE", "-");
                                        jsonobject2.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject2.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject2.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject2.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject2.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject2.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject2.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject2.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject2.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject2.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject2.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject2.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject2.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject2.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject2.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject2.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject2.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject2.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject2.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject2.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject2.put("SETS", tasks.get(i).getSETS());
                                        jsonobject2.put("PODET", tasks.get(i).getPODET());
                                        jsonobject2.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject2.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject2.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject2.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject2.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject2.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject2.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject2.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject2.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 3 follows the slot 2 rules, with PURRATE3, STR_MRP3 and
                                // STR_FSIZE3/STR_TSIZE3. A parse failure here stops the loop even
                                // though slots 1 and 2 of this row are already in jsonArray.
                                float purrate3 = Float.parseFloat(tasks.get(i).getPURRATE3());
                                if (purrate3 > 0) {
                                    JSONObject jsonobject3 = new JSONObject();
                                    try {
                                        jsonobject3.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject3.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject3.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject3.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject3.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject3.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject3.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject3.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject3.put("PURRATE", tasks.get(i).getPURRATE3());
                                        jsonobject3.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject3.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject3.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject3.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject3.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject3.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject3.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject3.put("SALRATE", tasks.get(i).getSTR_MRP3());
                                        } else {
                                            jsonobject3.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject3.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject3.put("PORFRSZ", tasks.get(i).getSTR_FSIZE3());
                                        jsonobject3.put("PORTOSZ", tasks.get(i).getSTR_TSIZE3());
                                        jsonobject3.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject3.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject3.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject3.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject3.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject3.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject3.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject3.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject3.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject3.put("DESIMAGE", "-");
                                        jsonobject3.put("CLRIMAGE", "-");
                                        jsonobject3.put("SLKIMAGE", "-");
                                        jsonobject3.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject3.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject3.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject3.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject3.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject3.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject3.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject3.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject3.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject3.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject3.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject3.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject3.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject3.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject3.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject3.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject3.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject3.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject3.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject3.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject3.put("SETS", tasks.get(i).getSETS());
                                        jsonobject3.put("PODET", tasks.get(i).getPODET());
                                        jsonobject3.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject3.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject3.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject3.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject3.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject3.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject3.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject3.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject3.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject3);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 4 follows the same rules with PURRATE4, STR_MRP4 and
                                // STR_FSIZE4/STR_TSIZE4.
                                float purrate4 = Float.parseFloat(tasks.get(i).getPURRATE4());
                                if (purrate4 > 0) {
                                    JSONObject jsonobject4 = new JSONObject();
                                    try {
                                        jsonobject4.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject4.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject4.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject4.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject4.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject4.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject4.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject4.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject4.put("PURRATE", tasks.get(i).getPURRATE4());
                                        jsonobject4.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject4.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject4.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject4.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject4.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject4.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject4.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject4.put("SALRATE", tasks.get(i).getSTR_MRP4());
                                        } else {
                                            jsonobject4.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject4.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject4.put("PORFRSZ", tasks.get(i).getSTR_FSIZE4());
                                        jsonobject4.put("PORTOSZ", tasks.get(i).getSTR_TSIZE4());
                                        jsonobject4.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject4.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject4.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject4.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject4.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject4.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject4.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject4.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject4.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject4.put("DESIMAGE", "-");
                                        jsonobject4.put("CLRIMAGE", "-");
                                        jsonobject4.put("SLKIMAGE", "-");
                                        jsonobject4.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject4.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject4.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject4.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject4.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject4.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject4.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject4.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject4.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());

                                        jsonobject4.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject4.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject4.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject4.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject4.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject4.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject4.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject4.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject4.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject4.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject4.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject4.put("SETS", tasks.get(i).getSETS());
                                        jsonobject4.put("PODET", tasks.get(i).getPODET());
                                        jsonobject4.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject4.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject4.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject4.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject4.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject4.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject4.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject4.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject4.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject4);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 5 follows the same rules with PURRATE5, STR_MRP5 and
                                // STR_FSIZE5/STR_TSIZE5.
                                float purrate5 = Float.parseFloat(tasks.get(i).getPURRATE5());
                                if (purrate5 > 0) {
                                    JSONObject jsonobject5 = new JSONObject();
                                    try {
                                        jsonobject5.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject5.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject5.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject5.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject5.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject5.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject5.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject5.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject5.put("PURRATE", tasks.get(i).getPURRATE5());
                                        jsonobject5.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject5.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject5.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject5.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject5.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject5.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject5.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject5.put("SALRATE", tasks.get(i).getSTR_MRP5());
                                        } else {
                                            jsonobject5.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject5.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject5.put("PORFRSZ", tasks.get(i).getSTR_FSIZE5());
                                        jsonobject5.put("PORTOSZ", tasks.get(i).getSTR_TSIZE5());
                                        jsonobject5.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject5.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject5.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject5.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject5.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject5.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject5.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject5.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject5.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject5.put("DESIMAGE", "-");
                                        jsonobject5.put("CLRIMAGE", "-");
                                        jsonobject5.put("SLKIMAGE", "-");
                                        jsonobject5.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject5.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject5.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject5.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject5.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject5.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject5.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject5.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject5.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject5.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject5.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject5.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject5.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject5.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject5.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject5.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject5.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject5.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject5.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject5.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject5.put("SETS", tasks.get(i).getSETS());
                                        jsonobject5.put("PODET", tasks.get(i).getPODET());
                                        jsonobject5.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject5.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject5.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject5.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject5.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject5.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject5.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject5.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject5.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject5);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 6 is the last one checked. Whatever the row holds, it
                                // cannot give more than six objects.
                                float purrate6 = Float.parseFloat(tasks.get(i).getPURRATE6());
                                if (purrate6 > 0) {
                                    JSONObject jsonobject6 = new JSONObject();
                                    try {
                                        jsonobject6.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject6.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject6.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject6.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject6.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject6.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject6.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject6.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject6.put("PURRATE", tasks.get(i).getPURRATE6());
                                        jsonobject6.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject6.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject6.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject6.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject6.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject6.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject6.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject6.put("SALRATE", tasks.get(i).getSTR_MRP6());
                                        } else {
                                            jsonobject6.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject6.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject6.put("PORFRSZ", tasks.get(i).getSTR_FSIZE6());
                                        jsonobject6.put("PORTOSZ", tasks.get(i).getSTR_TSIZE6());
                                        jsonobject6.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject6.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject6.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject6.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject6.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject6.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject6.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject6.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject6.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject6.put("DESIMAGE", "-");
                                        jsonobject6.put("CLRIMAGE", "-");
                                        jsonobject6.put("SLKIMAGE", "-");
                                        jsonobject6.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject6.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject6.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject6.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject6.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject6.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject6.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject6.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject6.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject6.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject6.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject6.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject6.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject6.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject6.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject6.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject6.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject6.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject6.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject6.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject6.put("SETS", tasks.get(i).getSETS());
                                        jsonobject6.put("PODET", tasks.get(i).getPODET());
                                        jsonobject6.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject6.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject6.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject6.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject6.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject6.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject6.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject6.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject6.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject6);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Logcat limits the length of each message, so a long array may show
                            // up cut off here. jsonArray itself is not shortened.
                            Log.e("###**last", jsonArray.toString());
                            // Reached only when the query returned at least one row and the loop
                            // finished without an exception reaching the outer catch. It still
                            // runs when every object was dropped by JSONException and jsonArray is
                            // empty. A new instance is made each time because an AsyncTask can be
                            // executed only once.
                            SAVEDESIGN sd = new SAVEDESIGN();
                            sd.execute();
                        }
                    } catch (Exception ex) {
                        // Catches the NullPointerException or NumberFormatException from any row.
                        // Every row and slot after the failing one is skipped, jsonArray keeps the
                        // partial list, and SAVEDESIGN is not started for this result.
                        Log.e("Error", ex.toString());
                    }
                }
            }
        }
        // execute() queues the task on AsyncTask's shared serial executor, so a second getTasks
        // call does its background step only after the first has finished its own.
        GetTasks gt = new GetTasks();
        gt.execute();
    }

    private void deleteTask() {
        class DeleteTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    db.serverDAO().delete();
                    Log.e("Room","Deleted");
                }catch (Exception e){Log.e("Delete Room",String.valueOf(e.getMessage()));}
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }
        DeleteTask dt = new DeleteTask();
        dt.execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.clearData){
           deleteTask();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.design_clead, menu);
        return true;
    }


    public class GetDateRange extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "DES_ENT_GETDATE_BETA";
                final String SOAP_ACTION = "http://tempuri.org/DES_ENT_GETDATE_BETA";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("REQMODE", STR_REQMODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa2.toString());
                String resp = sa2.toString();

                try {
                    JSONObject reader = new JSONObject(resp);
                    supplierlist = reader.getJSONArray("MASTER");
                    dates.clear();
                    if (supplierlist != null) {
                        for (int i = 0; i < supplierlist.length(); i++) {
                            JSONObject c = supplierlist.getJSONObject(i);
                            String ID = c.getString("ID").replace("null", "0");
                            String FROMDATE = c.getString("FROMDATE").replace("null", "0");
                            String TODATE = c.getString("TODATE").replace("null", "0");

                            dates.add(new DateAdapterclass(ID, FROMDATE, TODATE));
                        }
                    } else {
                        runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Supplier Details", "No Supplier With Requirement"));

                    }
                    runOnUiThread(() -> {
                        dateAdapter = new ArrayAdapter<DateAdapterclass>(Design.this, R.layout.spinner_item, dates);
                        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dateAdapter.notifyDataSetChanged();
                        SPIN_DUEDATE.setAdapter(dateAdapter);
                    });


                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Alert", "No Requirement for this supplier..Please Check Later"));
                }


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Error", "Under maintenance Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }


    public class GetSupplier extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            suppDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");
            suppDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "CP_GETSUPPLIER";
                final String SOAP_ACTION = "http://tempuri.org/CP_GETSUPPLIER";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("CODE", USRCODE);
                request.addProperty("TYPE", STR_TYPE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SUPPLIER :", sa2.toString());
                String resp = sa2.toString();

                try {
                    supplierlist = new JSONArray(resp);
                    suppliers.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject c = supplierlist.getJSONObject(i);
                        String SUPCODE = c.getString("SUPCODE").replace("null", "0");
                        String SUPNAME = c.getString("SUPNAME").replace("null", "0");
                        String SUPPCLS = c.getString("SUPPCLS").replace("null", "0");
                        String SUPRGDC = c.getString("SUPRGDC").replace("null", "0");
                        String SUPSPDC = c.getString("SUPSPDC").replace("null", "0");
                        String ISMRP = c.getString("ISMRP").replace("null", "N");
                        String ISCOST = c.getString("ISCOST").replace("null", "N");
                        String LOT = c.getString("LOT");
                        String SIZ = c.getString("SIZ");

                        suppliers.add(new SupplierModel(SUPCODE, SUPNAME, SUPPCLS, SUPRGDC, SUPSPDC, ISMRP, ISCOST, LOT, SIZ));
                    }
                    runOnUiThread(() -> {
                        supplierAdapter = new ArrayAdapter<SupplierModel>(Design.this, R.layout.spinner_item, suppliers);
                        supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        supplierAdapter.notifyDataSetChanged();
                        SPIN_SUPPLIER.setTitle("Select Supplier");
                        SPIN_SUPPLIER.setAdapter(supplierAdapter);
                        SPIN_SUPPLIER.setSelection(0);

                    });

                } catch (Exception e) {
                    Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Alert", "No Requirement for this supplier..Please Check Later"));
                }


            } catch (Exception e) {
                Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (!Helper.isonline(Design.this)) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");
                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            suppDialog.cancel();
        }
    }

    public class GetRequirMonth extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "CP_GETFRDMONTH";
                final String SOAP_ACTION = "http://tempuri.org/CP_GETFRDMONTH";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("REQMODE", "F");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("Forward Requirement :", sa2.toString());
                String resp = sa2.toString();

                try {

                    JSONObject reader = new JSONObject(resp);
                    JSONArray jsonArray = reader.getJSONArray("RESULT");
                    Requirement.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        String ID = c.getString("ID");
                        String MONTH = c.getString("MONTH");
                        String MODE = c.getString("MODE");

                        Requirement.add(new RequirementModel(ID, MONTH, MODE));
                    }
                    runOnUiThread(() -> {
                        RequirementAdapter = new ArrayAdapter<RequirementModel>(Design.this, R.layout.spinner_item, Requirement);
                        RequirementAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        RequirementAdapter.notifyDataSetChanged();
                        SPIN_REQMONTH.setTitle("Select Requirement Month");
                        SPIN_REQMONTH.setAdapter(RequirementAdapter);
                        SPIN_REQMONTH.setSelection(0);

                    });

                } catch (Exception e) {
                    Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Alert", "No Requirement for this supplier on this Month..Please Check Later"));
                }


            } catch (Exception e) {
                Log.e("CP_GETFRDMONTH :", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Error", "Under Maintainence Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            // Blinks the checked option's text between two colours every second
            runOnUiThread(() -> {
                if (Calendar.getInstance().get(Calendar.SECOND) % 2 == 0) {
                    if (CHK_FRD.isChecked()) {
                        CHK_FRD.setTextColor(getResources().getColor(R.color.Tomato));
                    } else if (CHK_MAR.isChecked()) {
                        CHK_MAR.setTextColor(getResources().getColor(R.color.Tomato));
                    } else if (CHK_SAMP.isShown()) {
                        if (CHK_SAMP.isChecked()) {
                            CHK_SAMP.setTextColor(getResources().getColor(R.color.Tomato));
                        }
                    } else {
                        if (CHK_ONM.isChecked()) {
                            CHK_ONM.setTextColor(getResources().getColor(R.color.Tomato));
                        }
                    }
                } else {
                    if (CHK_FRD.isChecked()) {
                        CHK_FRD.setTextColor(getResources().getColor(R.color.Teal));
                    } else if (CHK_MAR.isChecked()) {
                        CHK_MAR.setTextColor(getResources().getColor(R.color.Teal));
                    } else if (CHK_SAMP.isShown()) {
                        if (CHK_SAMP.isChecked()) {
                            CHK_SAMP.setTextColor(getResources().getColor(R.color.Teal));
                        }
                    } else {
                        if (CHK_ONM.isChecked()) {
                            CHK_ONM.setTextColor(getResources().getColor(R.color.Teal));
                        }
                    }
                }
            });
        }
    }
    public class GetPRDMAR extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            List<String> check = new ArrayList<>();
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "CP_GETPRDMAR";
                final String SOAP_ACTION = "http://tempuri.org/CP_GETPRDMAR";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_PRODUCTMAR : ", sa2.toString());
                String resp = sa2.toString();

                try {
                    supplierlist = new JSONArray(resp);
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject c = supplierlist.getJSONObject(i);
                        String PRDCODE = c.getString("PRDCODE");
                        String VRTNAME = c.getString("VRTNAME");
                        String SECNAME = c.getString("SECNAME");
                        String SECCODE = c.getString("SECCODE");
                        String SECGRNO = c.getString("SECGRNO");
                        String GRPCODE = c.getString("GRPCODE");
                        String TOTDES = c.getString("TOTDES");
                        String CLSDES = c.getString("CLSDES");
                        String AVLDES = c.getString("AVLDES");
                        String PFRATE = c.getString("PFRATE");
                        String PTRATE = c.getString("PTRATE");
                        String TYP = c.getString("TYP");
                        String MTR = c.getString("MTR");
                        String SHAWL = c.getString("SHAWL");
                        String IMAGE = c.getString("IMAGE");
                        String PO_DET = c.getString("PO_DET");
                        if (Float.parseFloat(AVLDES) > 0)
                        {
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRTNAME, SECCODE, SECNAME, SECGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHAWL,IMAGE,"M", PO_DET,"-"));
                            check.add("OK");
                        }
                        else{
                            check.add("NO");
                        }
                    }

                    runOnUiThread(() -> {
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-","-","M","","-"));
                        }
                        else if(!check.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-","-","M","","-"));
                        } else {
                            EDT_DESNO.setEnabled(true);
                        }

                        prdfrdAdapter = new ArrayAdapter<PrdFrdModel>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    Log.e("CP_PRODUCTMAR : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-","-","M","","-"));
                    });
                }


            } catch (Exception e) {
                Log.e("CP_PRODUCTMAR : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (!Helper.isonline(Design.this)) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");
                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
           prdDialog.cancel();
        }
    }

    /**
     * Activity whose inner background tasks call the web service for product lists,
     * parse the replies, and fill the product spinner on the UI thread.
     */

    // Fetch Chennai products for the selected supplier
    @SuppressLint("StaticFieldLeak")
    public class GetPRDONM extends AsyncTask<String, String, String> {
        /**
         * Shows a blocking progress dialog before the call starts.
         */
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            // The dialog is not cancelable, so the screen stays blocked until onPostExecute.
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Chennai Product");
            prdDialog.show();
            super.onPreExecute();
        }

        /**
         * Calls CP_GETPRDONAM for STR_SUPCODE, keeps rows with stock and posts the spinner update.
         * All errors are caught here and shown as dialogs or toasts.
         */
        protected String doInBackground(String... args) {
            // This collects "OK" or "NO" per row so the code can test afterwards whether any row
            // had stock.
            List<String> stockAvaliable = new ArrayList<>();
            try {
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDONAM";
                String METHOD_NAME = "CP_GETPRDONAM";
                String URL = "http://purchase-service.example/TCSservice.asmx";

                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                // STR_SUPCODE is read on the background thread at call time, so it must be set
                // before execute().
                request.addProperty("SUPCODE", STR_SUPCODE);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The .asmx endpoint is a .NET service. With dotNet set, ksoap2 writes the
                // parameters in the form such a service reads, so SUPCODE reaches the server.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                // The timeout is in milliseconds: 300000 ms is 5 minutes before the call gives up.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                // The reply must be a single primitive holding a JSON array string. Any other
                // response type throws ClassCastException into the outer catch.
                SoapPrimitive sa = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("CP_PRODUCTONAM : ", sa.toString());
                String resultString = sa.toString();
                try {
                    supplierlist = new JSONArray(resultString);
                    // The list is cleared before parsing so rows from a previous supplier or task
                    // do not mix with this reply.
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jObj = supplierlist.getJSONObject(i);
                        // Every key is read with getString, so a missing key throws JSONException
                        // and the inner catch replaces the whole list with the placeholder row.
                        String PRDCODE = jObj.getString("PRDCODE");
                        String VRTNAME = jObj.getString("VRTNAME");
                        String SECTNAME = jObj.getString("SECNAME");
                        String SECTCODE = jObj.getString("SECCODE");
                        String SECTGRNO = jObj.getString("SECGRNO");
                        String GRPCODE = jObj.getString("GRPCODE");
                        String TOTDES = jObj.getString("TOTDES");
                        String CLSDES = jObj.getString("CLSDES");
                        String AVLDES = jObj.getString("AVLDES");
                        String PFRATE = jObj.getString("PFRATE");
                        String PTRATE = jObj.getString("PTRATE");
                        String TYP = jObj.getString("TYP");
                        String MTR = jObj.getString("MTR");
                        String SHWL = jObj.getString("SHAWL");
                        String IMG = jObj.getString("IMAGE");
                        String PODET = jObj.getString("PO_DET");
                        // Rows whose available count parses to zero or less are left out of the
                        // spinner but still counted as "NO", so the check after the loop can tell
                        // that every row was out of stock. A non-numeric AVLDES throws
                        // NumberFormatException, which lands in the inner catch and drops the
                        // whole reply, not just that row.
                        if (Float.parseFloat(AVLDES) > 0) {
                            // The third-to-last argument marks the source: "O" here, "S" for
                            // samples, "E" for EKM. The last argument is "-" because this reply
                            // has no ISZF field.
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRTNAME, SECTCODE, SECTNAME, SECTGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHWL, IMG, "O", PODET, "-"));
                            stockAvaliable.add("OK");
                        } else {
                            stockAvaliable.add("NO");
                        }

                    }

                    // The spinner is rebuilt on the UI thread because views may only be touched
                    // there. The lambda reads supplierlist when it runs, not when it is posted.
                    runOnUiThread(() -> {
                        // An empty array and an array whose rows all lack stock end the same way.
                        // The list holds only a "NO REQUIREMENT" row, and the design number is
                        // cleared and its field disabled, so nothing can be entered against a
                        // product without stock.
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            // The placeholder row with zero counts and rates keeps the spinner
                            // from being empty, and it carries this task's origin letter "O".
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "O", "", "-"));
                        } else if (!stockAvaliable.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "O", "", "-"));
                        } else {
                            // At least one row has stock, so a design number may be entered.
                            EDT_DESNO.setEnabled(true);
                        }
                        // A new adapter over the shared list is set on every load.
                        prdfrdAdapter = new ArrayAdapter<>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        // pos is reapplied so the spinner lands on the index held in the field.
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    // Parse failures reset the list to the placeholder row and disable the design
                    // number.
                    Log.e("CP_PRODUCTONAM : ", "Error2: " + e.getMessage());
                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "O", "", "-"));
                    });

                }
            } catch (Exception e) {
                // The outer catch covers network failures, SOAP faults and an unexpected response
                // type. Which dialog appears depends on whether the device is online at that
                // moment.
                Log.e("CP_PRODUCTONAM : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (Helper.isonline(Design.this) == false) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");

                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                    helper.alertDialogWithOk(Design.this, "Error", "Under Maintainence Please Try Again Later");
                });
            }
            // Every path returns null with all exceptions caught, so onPostExecute always runs and
            // closes the dialog.
            return null;
        }

        protected void onPostExecute(String result) {
            // This closes whichever dialog the shared field holds now. Starting another of these
            // tasks before this one finishes replaces that reference.
            prdDialog.cancel();
        }

    }

    // Fetch sample products for the selected supplier
    @SuppressLint("StaticFieldLeak")
    public class GetPRDSAMP extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        /**
         * Calls CP_GETPRDSAMP for STR_SUPCODE, keeps rows with stock and posts the spinner update.
         * All errors are caught here and shown as dialogs or toasts.
         */
        protected String doInBackground(String... args) {
            List<String> stockAvaliable = new ArrayList<>();
            try {
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDSAMP";
                String METHOD_NAME = "CP_GETPRDSAMP";
                String URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                // 800000 ms is 13 minutes 20 seconds, longer than the other two product calls.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 800000);
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive sa = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("CP_PRODUCTSAMP : ", sa.toString());
                String resultString = sa.toString();
                try {
                    supplierlist = new JSONArray(resultString);
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jObj = supplierlist.getJSONObject(i);
                        String PRDCODE = jObj.getString("PRDCODE");
                        String VRTNAME = jObj.getString("VRTNAME");
                        String SECTNAME = jObj.getString("SECNAME");
                        String SECTCODE = jObj.getString("SECCODE");
                        String SECTGRNO = jObj.getString("SECGRNO");
                        String GRPCODE = jObj.getString("GRPCODE");
                        String TOTDES = jObj.getString("TOTDES");
                        String CLSDES = jObj.getString("CLSDES");
                        String AVLDES = jObj.getString("AVLDES");
                        String PFRATE = jObj.getString("PFRATE");
                        String PTRATE = jObj.getString("PTRATE");
                        String TYP = jObj.getString("TYP");
                        String MTR = jObj.getString("MTR");
                        String SHWL = jObj.getString("SHAWL");
                        String IMG = jObj.getString("IMAGE");
                        String PODET = jObj.getString("PO_DET");
                        // Only the sample reply carries ISZF, and it is passed through in place of
                        // the "-" used by the other two tasks.
                        String ISZF = jObj.getString("ISZF");
                        if (Float.parseFloat(AVLDES) > 0) {
                            // Origin letter "S" marks a sample row.
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRTNAME, SECTCODE, SECTNAME, SECTGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHWL, IMG, "S", PODET, ISZF));
                            stockAvaliable.add("OK");
                        } else {
                            stockAvaliable.add("NO");
                        }

                    }

                    runOnUiThread(() -> {
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "S", "", "-"));
                        } else if (!stockAvaliable.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "S", "", "-"));
                        } else {
                            EDT_DESNO.setEnabled(true);
                        }
                        prdfrdAdapter = new ArrayAdapter<>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Sample ");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    Log.e("CP_PRODUCTSAMP : ", "Error2: " + e.getMessage());
                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "S", "", "-"));
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTSAMP : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (String.valueOf(e).equalsIgnoreCase("Software caused connection abort")) {
                        helper.alertDialogWithOk(Design.this, "Error", "Request Timeout Please Check your Internet connections or Try Again later");
                    } else if (Helper.isonline(Design.this) == false) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");
                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                    helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                });
            }
            return null;
        }

        protected void onPostExecute(String result) {
            prdDialog.cancel();
        }

    }

    // Fetch EKM products for the selected supplier
    @SuppressLint("StaticFieldLeak")
    public class GetPRDEKM extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        /**
         * Calls CP_GETPRDEKM for STR_SUPCODE, keeps rows with stock and posts the spinner update.
         * All errors are caught here and shown as dialogs or toasts.
         */
        protected String doInBackground(String... args) {
            List<String> stockAvaliable = new ArrayList<>();
            try {
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDEKM";
                String METHOD_NAME = "CP_GETPRDEKM";
                String URL = "http://purchase-service.example/TCSservice.asmx";

                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                request.addProperty("SUPCODE", STR_SUPCODE);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive sa = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("CP_GETPRDEKM : ", sa.toString());
                String resultString = sa.toString();
                try {
                    supplierlist = new JSONArray(resultString);
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jObj = supplierlist.getJSONObject(i);
                        String PRDCODE = jObj.getString("PRDCODE");
                        String VRAIETY = jObj.getString("VRTNAME");
                        String SECTNAME = jObj.getString("SECNAME");
                        String SECTCODE = jObj.getString("SECCODE");
                        String SECTGRNO = jObj.getString("SECGRNO");
                        String GRPCODE = jObj.getString("GRPCODE");
                        String TOTDES = jObj.getString("TOTDES");
                        String CLSDES = jObj.getString("CLSDES");
                        String AVLDES = jObj.getString("AVLDES");
                        String PFRATE = jObj.getString("PFRATE");
                        String PTRATE = jObj.getString("PTRATE");
                        String TYP = jObj.getString("TYP");
                        String MTR = jObj.getString("MTR");
                        String SHWL = jObj.getString("SHAWL");
                        String IMG = jObj.getString("IMAGE");
                        String PODET = jObj.getString("PO_DET");
                        if (Float.parseFloat(AVLDES) > 0) {
                            // Origin letter "E" marks an EKM row.
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRAIETY, SECTCODE, SECTNAME, SECTGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHWL, IMG, "E", PODET, "-"));
                            stockAvaliable.add("OK");
                        } else {
                            stockAvaliable.add("NO");
                        }

                    }

                    runOnUiThread(() -> {
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            // The placeholder for this task carries origin letter "M".
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "M", "", "-"));
                        } else if (!stockAvaliable.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "M", "", "-"));
                        } else {
                            EDT_DESNO.setEnabled(true);
                        }
                        prdfrdAdapter = new ArrayAdapter<>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    Log.e("CP_GETPRDEKM : ", "Error2: " + e.getMessage());
                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "M", "", "-"));
                    });
                }
            } catch (Exception e) {
                Log.e("CP_GETPRDEKM : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (Helper.isonline(Design.this) == false) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");

                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String result) {
            prdDialog.cancel();
        }

    }

    public class GetPRDFRDMONTH extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            EDT_COLORS.addTextChangedListener(ColorTextWatcher);
            Log.e("Watcher","TEXTWATCHER ADD");
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Forward Product");
            prdDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... aurl) {
            List<String> list = new ArrayList<String>();
            try {
                String METHOD_NAME = "CP_GETPRDFRDMON";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);
                request.addProperty("MDE", STR_REQMODE);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDFRDMON";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("CP_PRODUCTFRD : ", response.toString());
                String resStr=response.toString();

                try
                {
                    JSONArray jsonMainNode = new JSONArray(resStr);
                    supplierlist = jsonMainNode;
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jsonChildNode = supplierlist.getJSONObject(i);
                        String PRDCODE = jsonChildNode.getString("PRDCODE");
                        String VRTNAME = jsonChildNode.getString("VRTNAME");
                        String SECNAME = jsonChildNode.getString("SECNAME");
                        String SECCODE = jsonChildNode.getString("SECCODE");
                        String SECGRNO = jsonChildNode.getString("SECGRNO");
                        String GRPCODE = jsonChildNode.getString("GRPCODE");
                        String TOTDES = jsonChildNode.getString("TOTDES");
                        String CLSDES = jsonChildNode.getString("CLSDES");
                        String AVLDES = jsonChildNode.getString("AVLDES");
                        String PFRATE = jsonChildNode.getString("PFRATE");
                        String PTRATE = jsonChildNode.getString("PTRATE");
                        String TYP = jsonChildNode.getString("TYP");
                        String MTR = jsonChildNode.getString("MTR");
                        String NOFCLRS = jsonChildNode.getString("NOFCLRS").substring(0,1);
                        String SHAWL = jsonChildNode.getString("SHAWL");
                        String IMAGE = jsonChildNode.getString("IMAGE");
                        String PODET = jsonChildNode.getString("PO_DET");
                        String ISZF = jsonChildNode.getString("ISZF");
                        String MODE =STR_REQMODE;

                        if (Float.parseFloat(AVLDES)> 0){
                            prdfrds.add(new PrdFrdModel(
                                    PRDCODE,
                                    VRTNAME,
                                    SECCODE,
                                    SECNAME,
                                    SECGRNO,
                                    GRPCODE,
                                    TOTDES,
                                    CLSDES,
                                    AVLDES,
                                    PFRATE,
                                    PTRATE,
                                    TYP,
                                    MTR,
                                    NOFCLRS,
                                    SHAWL,
                                    IMAGE,
                                    MODE,
                                    PODET,
                                    ISZF));
                            list.add("OK");
                        }else {
                            list.add("NO");
                        }
                    }

                    runOnUiThread(new Runnable(){
                        public void run(){

                            if(supplierlist.length() < 1){
                                prdfrds.clear();
                                STR_DESNO="";
                                EDT_DESNO.setEnabled(false);
                                Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                                prdfrds.add(new PrdFrdModel(
                                        "",
                                        "NO REQUIREMENT",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "N",
                                        "N",
                                        "1",
                                        "-",
                                        "-",
                                        "F",
                                        "",
                                        "-"));
                                CHK_SAMP.setVisibility(View.VISIBLE);

                                if (prdDialog.isShowing()){
                                    prdDialog.dismiss();
                                }

                            }else if (!list.contains("OK")){
                                prdfrds.clear();
                                STR_DESNO="";
                                EDT_DESNO.setEnabled(false);
                                Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                                prdfrds.add(new PrdFrdModel(
                                        "",
                                        "NO REQUIREMENT",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "N",
                                        "N",
                                        "1",
                                        "-",
                                        "-",
                                        "F",
                                        "",
                                        "-"));
                                CHK_SAMP.setVisibility(View.VISIBLE);

                                if (prdDialog.isShowing()){
                                    prdDialog.dismiss();
                                }
                            }
                            else
                            {
                                EDT_DESNO.setEnabled(true);
                            }


                            ArrayAdapter<PrdFrdModel> adapter =
                                    new ArrayAdapter<PrdFrdModel>(Design.this,
                                            R.layout.spinner_item_ext,
                                            prdfrds) {
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getDropDownView(position, convertView, parent);
                                            TextView tv = (TextView) view.findViewById(R.id.spintext);

                                            if (position % 2 == 1) {
                                                tv.setBackgroundColor(Color.parseColor("#FFF9A600"));
                                            } else {
                                                tv.setBackgroundColor(Color.parseColor("#FFE49200"));
                                            }
                                            return view;
                                        }
                                    };
                            adapter.setDropDownViewResource(R.layout.spinner_item_ext);
                            adapter.notifyDataSetChanged();
                            SPIN_PRDFRD.setPrompt("Select Product");

                            SPIN_PRDFRD.setAdapter(adapter);
                            SPIN_PRDFRD.setSelection(pos);

                            prdDialog.dismiss();
                        }});
                }
                catch (Exception e)
                {
                    Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdDialog.dismiss();
                        prdfrds.clear();
                        STR_DESNO="";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel(
                                "",
                                "NO REQUIREMENT",
                                "",
                                "",
                                "",
                                "",
                                "0",
                                "0",
                                "0",
                                "0",
                                "0",
                                "N",
                                "N",
                                "1",
                                "-",
                                "-",
                                "F",
                                "",
                                "-"));
                        CHK_SAMP.setVisibility(View.VISIBLE);
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                runOnUiThread(() -> {
                    if(!Helper.isonline(Design.this))
                    {
                        helper.alertDialogWithOk(Design.this,"Message", "Please Check your Internet Connection.");

                    }
                    else
                    {
                        helper.alertDialogWithOk(Design.this,"Error", "Under Maintenance Please Try Again Later");
                    }
                    CHK_SAMP.setVisibility(View.VISIBLE);
                    prdDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {

            prdDialog.cancel();
        }
    }

    public class GetPRDFRD extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Forward Product");
            prdDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... aurl) {
            List<String> list = new ArrayList<String>();
            try {
                String METHOD_NAME = "CP_GETPRDFRD";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDFRD";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("CP_PRODUCTFRD : ", response.toString());
                String resStr=response.toString();

                try
                {
                    JSONArray jsonMainNode = new JSONArray(resStr);
                    supplierlist = jsonMainNode;
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jsonChildNode = supplierlist.getJSONObject(i);
                        String PRDCODE = jsonChildNode.getString("PRDCODE");
                        String VRTNAME = jsonChildNode.getString("VRTNAME");
                        String SECNAME = jsonChildNode.getString("SECNAME");
                        String SECCODE = jsonChildNode.getString("SECCODE");
                        String SECGRNO = jsonChildNode.getString("SECGRNO");
                        String GRPCODE = jsonChildNode.getString("GRPCODE");
                        String TOTDES = jsonChildNode.getString("TOTDES");
                        String CLSDES = jsonChildNode.getString("CLSDES");
                        String AVLDES = jsonChildNode.getString("AVLDES");
                        String PFRATE = jsonChildNode.getString("PFRATE");
                        String PTRATE = jsonChildNode.getString("PTRATE");
                        String TYP = jsonChildNode.getString("TYP");
                        String MTR = jsonChildNode.getString("MTR");
                        String SHAWL = jsonChildNode.getString("SHAWL");
                        String IMAGE = jsonChildNode.getString("IMAGE");
                        String PODET = jsonChildNode.getString("PO_DET");
                        String ISZF = jsonChildNode.getString("ISZF");
                        String MODE ="F";

                        if (Float.parseFloat(AVLDES)> 0){
                            prdfrds.add(new PrdFrdModel(
                                    PRDCODE,
                                    VRTNAME,
                                    SECCODE,
                                    SECNAME,
                                    SECGRNO,
                                    GRPCODE,
                                    TOTDES,
                                    CLSDES,
                                    AVLDES,
                                    PFRATE,
                                    PTRATE,
                                    TYP,
                                    MTR,
                                    "",                                    //NO COLOR FOR FR
                                    SHAWL,
                                    IMAGE,
                                    MODE,
                                    PODET,
                                    ISZF));
                            list.add("OK");
                        }else {
                            list.add("NO");
                        }
                    }

                    runOnUiThread(() -> {

                        if(supplierlist.length() < 1){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "F",
                                    "",
                                    "-"));

                        }else if (!list.contains("OK")){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "F",
                                    "",
                                    "-"));

                        }
                        else
                        {
                            EDT_DESNO.setEnabled(true);
                        }


                        prdfrdAdapter = new ArrayAdapter<PrdFrdModel>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.setDropDownViewResource(R.layout.spinner_item_ext);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");

                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);

                        SPIN_PRDFRD.setSelection(pos);

                    });
                }
                catch (Exception e)
                {
                    Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO="";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel(
                                "",
                                "NO REQUIREMENT",
                                "",
                                "",
                                "",
                                "",
                                "0",
                                "0",
                                "0",
                                "0",
                                "0",
                                "N",
                                "N",
                                "",
                                "-",
                                "-",
                                "F",
                                "",
                                "-"));
                        CHK_SAMP.setVisibility(View.VISIBLE);
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                runOnUiThread(() -> {
                    if(!Helper.isonline(Design.this))
                    {
                        helper.alertDialogWithOk(Design.this,"Message", "Please Check your Internet Connection.");

                    }
                    else
                    {
                        helper.alertDialogWithOk(Design.this,"Error", "Under Maintenance Please Try Again Later");
                    }
                    CHK_SAMP.setVisibility(View.VISIBLE);
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {

            prdDialog.cancel();
        }
    }

    public class GetPRDAUTO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher","TEXTWATCHER REMOVE");
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Auto Order Product");
            prdDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... aurl) {
            List<String> list = new ArrayList<String>();
            try {
                String METHOD_NAME = "CP_GETPRDAUTO";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);

                SoapSerializationEnvelope soapEnvelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDAUTO";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("CP_PRODUCTAUTO : ", response.toString());
                String resStr=response.toString();

                try
                {
                    JSONArray jsonMainNode = new JSONArray(resStr);
                    supplierlist = jsonMainNode;
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jsonChildNode = supplierlist.getJSONObject(i);
                        String PRDCODE = jsonChildNode.getString("PRDCODE");
                        String VRTNAME = jsonChildNode.getString("VRTNAME");
                        String SECNAME = jsonChildNode.getString("SECNAME");
                        String SECCODE = jsonChildNode.getString("SECCODE");
                        String SECGRNO = jsonChildNode.getString("SECGRNO");
                        String GRPCODE = jsonChildNode.getString("GRPCODE");
                        String TOTDES = jsonChildNode.getString("TOTDES");
                        String CLSDES = jsonChildNode.getString("CLSDES");
                        String AVLDES = jsonChildNode.getString("AVLDES");
                        String PFRATE = jsonChildNode.getString("PFRATE");
                        String PTRATE = jsonChildNode.getString("PTRATE");
                        String TYP = jsonChildNode.getString("TYP");
                        String MTR = jsonChildNode.getString("MTR");
                        String SHAWL = jsonChildNode.getString("SHAWL");
                        String IMAGE = jsonChildNode.getString("IMAGE");
                        String PODET = jsonChildNode.getString("PO_DET");
                        String MODE ="A";

                        if (Float.parseFloat(AVLDES)> 0){
                            prdfrds.add(new PrdFrdModel(
                                    PRDCODE,
                                    VRTNAME,
                                    SECCODE,
                                    SECNAME,
                                    SECGRNO,
                                    GRPCODE,
                                    TOTDES,
                                    CLSDES,
                                    AVLDES,
                                    PFRATE,
                                    PTRATE,
                                    TYP,
                                    MTR,
                                    "",
                                    SHAWL,
                                    IMAGE,
                                    MODE,
                                    PODET,
                                    "-"));
                            list.add("OK");
                        }else {
                            list.add("NO");
                        }
                    }

                    runOnUiThread(() -> {

                        if(supplierlist.length() < 1){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "A",
                                    "",
                                    "-"));

                        }else if (!list.contains("OK")){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "A",
                                    "",
                                    "-"));

                        }
                        else
                        {
                            EDT_DESNO.setEnabled(true);
                        }

                        prdfrdAdapter = new ArrayAdapter<PrdFrdModel>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");

                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);

                        SPIN_PRDFRD.setSelection(pos);

                    });
                }
                catch (Exception e)
                {
                    Log.e("CP_PRODUCTAUTO : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO="";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel(
                                "",
                                "NO REQUIREMENT",
                                "",
                                "",
                                "",
                                "",
                                "0",
                                "0",
                                "0",
                                "0",
                                "0",
                                "N",
                                "N",
                                "",
                                "-",
                                "-",
                                "A",
                                "",
                                "-"));
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTAUTO : ", "Error2: " + e.getMessage());

                runOnUiThread(() -> helper.alertDialogWithOk(Design.this,"Error", "Under Maintainence Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {

            prdDialog.cancel();
        }
    }

    public class SAVEDESIGN extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "CCP_DESIGNSUBMIT_ROOM";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("DATA", jsonArray.toString());

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/CCP_DESIGNSUBMIT_ROOM";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("Res", response.toString());
                String resStr=response.toString();

                JSONObject jsonObj = new JSONObject(resStr);

                int Success = jsonObj.getInt("Success");
                String Msg = jsonObj.getString("Msg");
                jsonObj.getString("Code");

                Log.i("Res", "Usr Name: "+Success);
                Log.i("Res", "ERR: "+Msg);

                if (Success == 1) {

                    runOnUiThread(() -> {
                        Toast.makeText(Design.this,"Successfully",Toast.LENGTH_SHORT).show();
                        deleteTask();
                    });
                }else {

                    runOnUiThread(() -> {
                        Toast.makeText(Design.this,"Failed",Toast.LENGTH_SHORT).show();
                        deleteTask();
                    });
                }

            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(() -> {
                    Toast.makeText(Design.this,"Failed",Toast.LENGTH_SHORT).show();
                    deleteTask();
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
        }
    }
}
