package com.tcs.it.commondesignentry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Screen with twelve image slots: design, shade, silk and nine colour images. Each slot has a
 * File, an ImageView, a Uri, a request code and a path string. The slot fields are grouped by
 * suffix, so COLORIMAGEURI_4, actualCOLORIMG_4, IMAGE_4, COLORREQCODE_4 and COLORIMAGEPATH_4 all
 * belong to the same slot.
 */
public class Design extends AppCompatActivity {

    /**
     * These File fields are filled per slot once an image has been placed in it. They remain null
     * for slots that never received one.
     */
    private File actualDESImage, actualCLRImage, actualSLKImage;
    private File actualCOLORIMG_1, actualCOLORIMG_2, actualCOLORIMG_3;
    private File actualCOLORIMG_4, actualCOLORIMG_5, actualCOLORIMG_6;
    private File actualCOLORIMG_7, actualCOLORIMG_8, actualCOLORIMG_9;

    /**
     * The three named views hold the design, shade and silk images, and IMAGE_1 to IMAGE_9 hold
     * the colour images in order.
     */
    private ImageView IMG_DESIGN, IMG_SHADE, IMG_SILK, IMAGE_1, IMAGE_2, IMAGE_3;
    private ImageView IMAGE_4, IMAGE_5, IMAGE_6, IMAGE_7, IMAGE_8, IMAGE_9;

    /**
     * This holds the images from the most recent multi-image picker result. Each new picker result
     * overwrites it.
     */
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    /**
     * The Uri fields start as null. The single-image branches of onActivityResult read them as the
     * source for their slot.
     */
    private Uri DESIMAGEURI= null, CLRIMAGEURI= null, SLKIMAGEURI= null;
    private Uri COLORIMAGEURI_1= null, COLORIMAGEURI_2= null, COLORIMAGEURI_3= null;
    private Uri COLORIMAGEURI_4= null, COLORIMAGEURI_5= null, COLORIMAGEURI_6= null;
    private Uri COLORIMAGEURI_7= null, COLORIMAGEURI_8= null, COLORIMAGEURI_9= null;

    /**
     * Each single-image request code routes its result to one slot, so every code must stay
     * distinct. None may be 100, which the multi-image picker result uses.
     */
    private int DESREQCODE = 101;
    private int CLRREQCODE = 102;
    private int SLKREQCODE = 103;
    private int COLORREQCODE_1 = 104;
    private int COLORREQCODE_2 = 105;
    private int COLORREQCODE_3 = 106;
    private int COLORREQCODE_4 = 107;
    private int COLORREQCODE_5 = 109;
    private int COLORREQCODE_6 = 110;
    private int COLORREQCODE_7 = 111;
    private int COLORREQCODE_8= 112;
    private int COLORREQCODE_9 = 113;
    /**
     * Every path starts as "NONE" and keeps that value until an image is assigned to its slot.
     */
    private String DESIAMGEPATH = "NONE";
    private String CLRIAMGEPATH = "NONE";
    private String SLKIAMGEPATH = "NONE";
    private String COLORIMAGEPATH_1 = "NONE";
    private String COLORIMAGEPATH_2 = "NONE";
    private String COLORIMAGEPATH_3 = "NONE";
    private String COLORIMAGEPATH_4 = "NONE";
    private String COLORIMAGEPATH_5 = "NONE";
    private String COLORIMAGEPATH_6 = "NONE";
    private String COLORIMAGEPATH_7 = "NONE";
    private String COLORIMAGEPATH_8 = "NONE";
    private String COLORIMAGEPATH_9 = "NONE";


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

}
