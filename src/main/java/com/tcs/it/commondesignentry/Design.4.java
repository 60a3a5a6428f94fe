package com.tcs.it.commondesignentry;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Entry screen for a supplier design request. The radio buttons pick a requirement mode, and each
 * mode shows its own set of upload buttons, image slots and layout rows.
 */
public class Design
        extends AppCompatActivity {
    private Button BTN_DESUPLOAD;
    private Button BTN_SHADEUPLOAD;
    private Button BTN_SILKUPLOAD;
    private Button BTN_UPLOAD1;
    private Button BTN_UPLOAD2;
    private Button BTN_UPLOAD3;
    private Button BTN_UPLOAD4;
    private Button BTN_UPLOAD5;
    private Button BTN_UPLOAD6;
    private Button BTN_UPLOAD7;
    private Button BTN_UPLOAD8;
    private Button BTN_UPLOAD9;
    private RadioButton CHK_EKM;
    private RadioButton CHK_FRD;
    private RadioButton CHK_FRESH;
    private RadioButton CHK_MAR;
    private RadioButton CHK_ONM;
    private RadioButton CHK_SAMP;
    private EditText EDT_COLORS;
    private EditText EDT_DUEDAYS;
    private EditText EDT_SETS;
    private ImageView IMAGE_1;
    private ImageView IMAGE_2;
    private ImageView IMAGE_3;
    private ImageView IMAGE_4;
    private ImageView IMAGE_5;
    private ImageView IMAGE_6;
    private ImageView IMAGE_7;
    private ImageView IMAGE_8;
    private ImageView IMAGE_9;
    private ImageView IMG_DESIGN;
    private ImageView IMG_SHADE;
    private ImageView IMG_SILK;
    private LinearLayout LAY_COST;
    private TableRow LAY_DATES;
    private LinearLayout LAY_DISC;
    private TableRow LAY_PRODUCTION;
    private TableRow LAY_REQUIREMENT;
    private TextView LBL_SETS;
    private SearchableSpinner SPIN_SUPPLIER;
    private String STR_ADDUSER;
    private String STR_DUEDAYS;
    private String STR_ISCOST;
    private String STR_REQMODE;
    private String STR_SETS;
    private String STR_SUPCODE;
    private String STR_SUPNAME;
    private String StrSIZ;
    private SupplierModel SuppAdapter;
    private TextView TXT_CONTENT;
    /**
     * Images picked for the current mode. Every mode switch except fresh lot empties it, so picks
     * from one mode never carry into another.
     */
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    /**
     * Attached only in the FRD and sample modes and detached in the others, so edits to the colors
     * field reach it only in those two modes.
     */
    protected TextWatcher ColorTextWatcher;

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
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = SuppAdapter.getSupcode();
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
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = SuppAdapter.getSupcode();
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
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = SuppAdapter.getSupcode();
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
                SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = SuppAdapter.getSupcode();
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
            SuppAdapter = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
            STR_SUPCODE = SuppAdapter.getSupcode();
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
}
