package com.tcs.it.commondesignentry;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.RoomDB.AppDatabase;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class Design extends AppCompatActivity {

    private AppDatabase db;

    private ProgressDialog pDialog;

    private String STR_DESNO;

    private EditText EDT_DESNO, EDT_PRATE1, EDT_PRATE2, EDT_PRATE3, EDT_PRATE4, EDT_PRATE5, EDT_PRATE6, EDT_COLORS;
    private ImageView IMG_DESIGN, IMG_SHADE, IMG_SILK;
    private CheckBox CHK_SIZEWISE;
    private SearchableSpinner SPIN_PRDFRD;
    private RadioButton CHK_FRD, CHK_MAR, CHK_ONM, CHK_SAMP;


    //  Image URI's
    private Uri DESIMAGEURI = null, CLRIMAGEURI = null, SLKIMAGEURI = null;
    private Uri COLORIMAGEURI_1 = null, COLORIMAGEURI_2 = null, COLORIMAGEURI_3 = null, COLORIMAGEURI_4 = null, COLORIMAGEURI_5 = null, COLORIMAGEURI_6 = null, COLORIMAGEURI_7 = null, COLORIMAGEURI_8 = null, COLORIMAGEURI_9 = null;

    //  Image PATH's
    private String DESIAMGEPATH = "NONE", CLRIAMGEPATH = "NONE", SLKIAMGEPATH = "NONE";
    /**
     * "NONE" marks an unset path or image; clearfornewdesign resets to the same value rather than
     * null.
     */
    private String COLORIMAGEPATH_1 = "NONE", COLORIMAGEPATH_2 = "NONE", COLORIMAGEPATH_3 = "NONE", COLORIMAGEPATH_4 = "NONE", COLORIMAGEPATH_5 = "NONE", COLORIMAGEPATH_6 = "NONE", COLORIMAGEPATH_7 = "NONE", COLORIMAGEPATH_8 = "NONE", COLORIMAGEPATH_9 = "NONE";

    //  Base64String Images
    private String DESBASE64IMG = "NONE";
    private String SLKBASE64IMG = "NONE";
    private String CLRBASE64IMG = "NONE";
    private String CLRBASE64IMG_1 = "NONE", CLRBASE64IMG_2 = "NONE", CLRBASE64IMG_3 = "NONE", CLRBASE64IMG_4 = "NONE", CLRBASE64IMG_5 = "NONE", CLRBASE64IMG_6 = "NONE", CLRBASE64IMG_7 = "NONE", CLRBASE64IMG_8 = "NONE", CLRBASE64IMG_9 = "NONE";
    /**
     * Spinner position kept across clearfornewdesign.
     */
    private int pos = 0;
    private ImageView IMAGE_1, IMAGE_2, IMAGE_3, IMAGE_4, IMAGE_5, IMAGE_6, IMAGE_7, IMAGE_8, IMAGE_9;

    private String STR_ISZF;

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
                    Log.e("Insert Room", e.getMessage());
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
                        Log.e("Error PDialog", e.getMessage());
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }, 5000);
                    } catch (Exception e) {
                        Log.e("Error PDialog", e.getMessage());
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
        DesignSubmitModel md = model;

        //  Delete from Room
        this.db.serverDAO().deleteBarang(md);
    }


    protected TextWatcher ColorTextWatcher;

}
