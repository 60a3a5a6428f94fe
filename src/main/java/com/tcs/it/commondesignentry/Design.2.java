package com.tcs.it.commondesignentry;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering a design, with a colour-count field, two radio options, and twelve image
 * slots that each have an upload button.
 */
public class Design extends AppCompatActivity {
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private EditText EDT_COLORS;
    private RadioButton CHK_MAR,CHK_ONM;
    private Button BTN_UPLOAD1,BTN_UPLOAD2,BTN_UPLOAD3,BTN_UPLOAD4,BTN_UPLOAD5,BTN_UPLOAD6,BTN_UPLOAD7,BTN_UPLOAD8,BTN_UPLOAD9;
    private Button BTN_DESUPLOAD,BTN_SHADEUPLOAD,BTN_SILKUPLOAD;
    /**
     * Images chosen for the slots; emptied whenever the colour text changes.
     */
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    private String STR_COLORS;
    private ImageView IMG_DESIGN,IMG_SHADE,IMG_SILK;
    private ImageView IMAGE_1,IMAGE_2,IMAGE_3,IMAGE_4,IMAGE_5,IMAGE_6,IMAGE_7,IMAGE_8,IMAGE_9;
    int flag= 0;

    /*ROOM DATABASE*/
    List<DesignSubmitModel> taskList = null;

    /**
     * Shows one image slot and one upload button per colour for counts 1 to 12, in the order
     * design, shade, silk, then IMAGE_1 to IMAGE_9. All the work is done in onTextChanged, so the
     * views follow each keystroke.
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
}
