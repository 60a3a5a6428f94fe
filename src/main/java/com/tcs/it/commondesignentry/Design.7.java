package com.tcs.it.commondesignentry;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

public class Design extends AppCompatActivity {

    public static int MEDIA_TYPE_IMAGE;

    /**
     * Each slot's Uri stays null until a capture is started for it. A second capture for the same
     * slot replaces the earlier Uri.
     */
    private Uri DESIMAGEURI = null;
    private Uri CLRIMAGEURI = null;
    private Uri SLKIMAGEURI = null;
    private Uri COLORIMAGEURI_1 = null;
    private Uri COLORIMAGEURI_2 = null;
    private Uri COLORIMAGEURI_3 = null;
    private Uri COLORIMAGEURI_4 = null;
    private Uri COLORIMAGEURI_5 = null;
    private Uri COLORIMAGEURI_6 = null;
    private Uri COLORIMAGEURI_7 = null;
    private Uri COLORIMAGEURI_8 = null;
    private Uri COLORIMAGEURI_9 = null;

    /**
     * These request codes are the only link between a started capture and its result, so all
     * twelve must stay unique.
     */
    private int DESREQCODE = 101;
    private int CLRREQCODE = 102;
    private int SLKREQCODE = 103;
    private int COLORREQCODE_1 = 104;
    private int COLORREQCODE_2 = 105;
    private int COLORREQCODE_3 = 106;
    private int COLORREQCODE_4 = 107;
    /**
     * 109 follows 107, and 108 is not used by this class. Any new code must stay distinct from the
     * others.
     */
    private int COLORREQCODE_5 = 109;
    private int COLORREQCODE_6 = 110;
    private int COLORREQCODE_7 = 111;
    private int COLORREQCODE_8 = 112;
    private int COLORREQCODE_9 = 113;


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
}
