/*
 * Lists a supplier's designs fetched from a SOAP service and attaches images to the chosen design.
 * The user first picks a photo-shoot or other-design mode, then taps a design row, which opens a
 * full-screen dialog. Images come from a multi-select picker or from per-slot gallery or camera
 * picks, and are uploaded by FTP into a folder named after the entry year and number. Submitting
 * builds a one-object JSON array of rates, shoot date and image location and sends it back to the
 * service. The row click fills the shared fields that showImageUpload, UploadFiles, CreateJSON and
 * SubmitData later read, and the flag field tells onActivityResult which kind of pick produced the
 * result.
 */
package com.tcs.it.ProductCatalogue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.NewDesignEntry.ImageAdapter;
import com.tcs.it.commondesignentry.NewDesignEntry.ImageModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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

public class PrdDesignDetails extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Instance used for the alert shown when the FTP folder cannot be entered.
	 */
	private Helper helper = new Helper();
	/**
	 * pDialog is reassigned by every SOAP task's onPreExecute, so it always points at the most
	 * recently started task's spinner; uploadDialog is rebuilt for each file that UploadFiles
	 * sends.
	 */
	private ProgressDialog pDialog,uploadDialog;
	private ListView ctListDet;
	/**
	 * Rows of the design list, filled by GetDesignDetails and read by list position in the row
	 * click handler.
	 */
	private ArrayList<CatMainModel> catModel = new ArrayList<>();
	private CatAdapter catMainAdapter;
	/**
	 * Filled by GetDesign with the per-design records, including the design photo path.
	 */
	private ArrayList<CatDesignModel> DesignModel = new ArrayList<>();
	private Button btnImageSubmit;
	private Context context;
	/**
	 * Folder mode for the image picker: false after the Gallery choice, true after the file
	 * manager choice in showGalleryPopUp.
	 */
	private Boolean ImageFile;
	private GridView grdImage;
	private LinearLayout llPhotoUpload,llUpload;
	/**
	 * Passed by takePhotoFromCamera and compared in getOutputMediaFile; both sides read this same
	 * field, so the image branch is the one taken.
	 */
	public static int MEDIA_TYPE_IMAGE;
	/**
	 * Kept across instance-state save and restore under the key "file_uri".
	 */
	private Uri imgURI = null;
	/**
	 * Request code shared by the multi picker, the single gallery pick and the camera;
	 * onActivityResult tells them apart by flag, not by this code.
	 */
	private static final int ImgCode = 100;
	private EditText edtUploadDate,edtPerWSP;
	/**
	 * Static folder for camera output; it stays null until both permissions are granted, and
	 * takePhotoFromCamera refuses to start while it is null.
	 */
	private static String storage;
	/**
	 * Entry, rate and code values copied from the tapped row, plus the shoot flag, date and WSP
	 * value that are later put into the submitted JSON.
	 */
	private String strEntNumb, strEntYear, PurRate, SalRate,AuthKey, strGrpCode, strPrdCode, strPorDesg, strIsSilks,strSupCode,strPhtShoot,strUploadDate,strPerWSP;
	/**
	 * Images returned by the multi picker; they are passed back as the preselection when the
	 * picker reopens, and UploadFiles uploads each one.
	 */
	private ArrayList<Image> mediaFiles = new ArrayList<>();
	/**
	 * Decoded bitmaps shown in the dialog's grid; they are cleared each time multi upload is
	 * tapped.
	 */
	private List<ImageModel> imageModels = new ArrayList<>();
	/**
	 * Built by CreateJSON and read by SubmitData as the DATA parameter.
	 */
	private JSONArray josnArray;
	private ImageView Image1, Image2, Image3, Image4;
	/**
	 * Upload mode: 0 until a checkbox is ticked, 1 for a photo shoot, 2 for other design images.
	 */
	private int isPhoto = 0;
	private Uri fileUri = null;
	/**
	 * Dual use: set to 4 or 6 on row click as the picker's maximum selection, then overwritten
	 * with 101 to 104 when a slot button is tapped, to pick which ImageView gets the image.
	 */
	private int ImgConut;
	private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
	/**
	 * Location becomes the IMGPATH value: the FTP folder after an upload, or "-" when a photo
	 * shoot is submitted without files; STR_FolderName is entry year and number joined by an
	 * underscore.
	 */
	private String Location,STR_FolderName,selectedPath1 = "NONE",selectedPath2 = "NONE",selectedPath3 = "NONE",selectedPath4 = "NONE";
	/**
	 * Which pick is in progress: 1 single gallery image, 2 camera capture, 3 multi picker;
	 * onActivityResult branches on it.
	 */
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prddesigndetail);
		// Kept so the background tasks and dialogs can reach the activity and post to its UI
		// thread.
		context = this;
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar());
		getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Image Upload");
		initview();

	}

	public void initview() {
		CheckBox chkPhotoShoot = (CheckBox) findViewById(R.id.chkPhotoShoot);
		CheckBox chkOtherShoot = (CheckBox) findViewById(R.id.chkOtherShoot);
		// Supplier code and auth key come from the shared preferences in Var and are sent with the
		// design list request; both default to empty strings.
		strSupCode = Var.share.getString("supcode","");
		AuthKey = Var.share.getString("auth_key", "");
		llPhotoUpload = (LinearLayout) findViewById(R.id.llPhotoUpload);
		ctListDet = (ListView) findViewById(R.id.ctListDet);

		// The photo panel stays hidden until one of the mode checkboxes is ticked.
		GoneAllLayout();

		// Starts loading the design list; rows only exist to be tapped after this task fills
		// catModel and sets the adapter.
		new GetDesignDetails().execute();
		int permissionWriteCheck = 0;
		int permissionCameraCheck = 0;
		// Runtime permission checks apply only from Android M up; on older versions the
		// permissions come with the install, so the storage folder is chosen directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permissionWriteCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				permissionCameraCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			}

			// Get Permissions if Denied;
			final String[] permissionsREQUIRED = {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA
			};
			// If either permission is missing, both are requested, and storage stays null until
			// onRequestPermissionsResult reports that both were granted.
			if (permissionWriteCheck != PackageManager.PERMISSION_GRANTED || permissionCameraCheck != PackageManager.PERMISSION_GRANTED) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					requestPermissions(permissionsREQUIRED, REQUEST_CODE_ASK_PERMISSIONS);
				}
			} else {
				// All Permissions granted
				if (SimpleStorage.isExternalStorageWritable()) {
					// External storage uses the configured image folder; otherwise a DCIM folder
					// under internal storage is used.
					storage = Var.IMG_FOLDER;
				} else {
					storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
				}
			}
		} else {
			if (SimpleStorage.isExternalStorageWritable()) {
				storage = Var.IMG_FOLDER;
			} else {
				storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
			}
		}

		// The two checkboxes act like radio buttons: ticking one unticks the other, and unticking
		// does nothing, so isPhoto keeps the last mode chosen.
		chkPhotoShoot.setOnCheckedChangeListener((compoundButton, isChecked) -> {
			if (isChecked) {
				strPhtShoot = "N";
				isPhoto = 0;
				GoneAllLayout();
				// Photo-shoot mode: the "Y" here is sent as ISPHTSHT in the submitted JSON.
				isPhoto = 1;
				chkOtherShoot.setChecked(false);
				strPhtShoot = "Y";
				llPhotoUpload.setVisibility(View.VISIBLE);
			}
		});
		chkOtherShoot.setOnCheckedChangeListener((compoundButton, isChecked) -> {
			if (isChecked) {
				strPhtShoot = "N";
				isPhoto = 0;
				GoneAllLayout();
				// Other-design mode sends "N" as ISPHTSHT.
				isPhoto = 2;
				strPhtShoot = "N";
				chkPhotoShoot.setChecked(false);
				llPhotoUpload.setVisibility(View.VISIBLE);
			}
		});

		// Tapping a row copies that row's values into the shared fields before the upload dialog
		// opens, so later uploads and submits apply to this row.
		ctListDet.setOnItemClickListener((adapterView, view, position, id) -> {
			PurRate = catModel.get(position).getPURRATE();
			SalRate = catModel.get(position).getSALRATE();
			strEntYear = catModel.get(position).getENTYEAR();
			strEntNumb = catModel.get(position).getENTNUMB();
			strIsSilks = catModel.get(position).getISSI();
			strGrpCode = catModel.get(position).getGRPCODE();
			strPrdCode = catModel.get(position).getPRDCODE();
			strPorDesg = catModel.get(position).getPORDESG();

			// Picker limit: other-design silk items allow 6 images and other items 4, while photo
			// shoots allow 6; with no mode chosen, ImgConut keeps its last value.
			if (isPhoto == 2) {
				if (strIsSilks.equalsIgnoreCase("SILK")) {
					ImgConut = 6;
				} else {
					ImgConut = 4;
				}
			} else if (isPhoto == 1) {
				// GetPhotoDate posts its UI update to the main thread, which is still running this
				// handler, so that update runs only after showImageUpload has bound edtUploadDate,
				// llUpload and btnImageSubmit.
				new GetPhotoDate().execute();
				ImgConut = 6;
			}
			showImageUpload();
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both permissions granted at the request: the photo folder, as when they were granted before
		if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 1
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			if (SimpleStorage.isExternalStorageWritable()) {
				storage = Var.IMG_FOLDER;
			} else {
				storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
			}
		}
	}

	/**
	 * Hides the photo panel, which is the only layout this toggles.
	 */
	public void GoneAllLayout() {
		llPhotoUpload.setVisibility(View.GONE);
	}

	/**
	 * Two-pass decode: the first pass reads only the image size into options, the second decodes
	 * at the sample size derived from it, which keeps large photos from being loaded at full
	 * resolution.
	 */
	public static Bitmap decodeSampledBitmapFromPath(String path, int destWidth, int destHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, destWidth, destHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Starts at 4, so the result is never below 4, and doubles while both half dimensions divided
	 * by it still exceed the target. For a 16000 by 12000 image with target 720 by 1024, the
	 * halves are 8000 and 6000; at 4 they give 2000 and 1500, both above target, so the size
	 * becomes 8, and 8000/8 = 1000 is not above 1024, so 8 is returned.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int destWidth, int destHeight) {
		int height = options.outHeight;
		int width = options.outWidth;

		// A height or width under 100, including 0 when the bounds pass could not read the file,
		// is replaced by 960 or 540 before the comparison.
		if (height < 100) {
			height = 960;
		}
		if (width < 100) {
			width = 540;
		}

		int inSampleSize = 4;

		if (height > destHeight || width > destWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > destHeight && (halfWidth / inSampleSize) > destWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Multi-picker result: the picker returns its selection under the "ImagePickerImages"
		// extra, and each image is decoded small for the grid preview.
		if (requestCode == ImgCode && resultCode == RESULT_OK && data != null && flag == 3) {
			mediaFiles = data.getParcelableArrayListExtra("ImagePickerImages");

			for (int i = 0; i < mediaFiles.size(); i++) {
				ImageModel image = new ImageModel();

				String mImagePath = mediaFiles.get(i).getPath();
				Uri img_capt = Uri.fromFile(new File(mImagePath));
				image.setImageList(decodeSampledBitmapFromPath(mImagePath, 720, 1024));

				if (img_capt != null) {
					imageModels.add(image);
				} else {
					Log.d("Return ", "NULL IMG_CAPT");
					return;
				}
			}

			// The adapter is rebuilt over the whole imageModels list, which btnMultiUpload clears
			// before each pick, so the grid shows only the latest selection.
			ImageAdapter imageadapter = new ImageAdapter(PrdDesignDetails.this, R.layout.activity_imagesubmit, imageModels);
			grdImage.setAdapter(imageadapter);
			imageadapter.notifyDataSetChanged();
			// Submit becomes available once images have been picked.
			btnImageSubmit.setVisibility(View.VISIBLE);
		} else if (flag == 1 && data != null) {
			// Single gallery pick: the content URI is resolved to a file path through getPath so
			// it can be decoded.
			fileUri = data.getData();
			selectedPath1 = getPath(fileUri);
			Bitmap bit = decodeSampledBitmapFromPath(selectedPath1, 720, 1024);
			// ImgConut holds the slot button tapped: 101 to 104
			new ImageView[]{Image1, Image2, Image3, Image4}[ImgConut - 101].setImageBitmap(bit);
			if (fileUri == null) {
				Log.d("Return ", "NULL ImgCapt");
			}
		} else if (flag == 2) {
			// Camera capture writes to the fileUri set in takePhotoFromCamera, so the path comes
			// from that field and not from the result intent.
			selectedPath1 = fileUri.getPath();
			Bitmap bit = decodeSampledBitmapFromPath(selectedPath1, 720, 1024);
			// ImgConut holds the slot button tapped: 101 to 104
			new ImageView[]{Image1, Image2, Image3, Image4}[ImgConut - 101].setImageBitmap(bit);
		} else {
			// A result code of 0 is RESULT_CANCELED; any other unmatched result is reported as a
			// capture failure.
			if (resultCode == 0) {
				Helper.showToast(context, "User cancelled image capture").show();
			} else {
				Helper.showToast(context, "Sorry! Failed to capture image").show();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The orientation is forced back to portrait on every configuration change and on resume.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onResume() {
		super.onResume();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves imgURI so onRestoreInstanceState can put it back.
		outState.putParcelable("file_uri", imgURI);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		imgURI = savedInstanceState.getParcelable("file_uri");
	}

	/**
	 * Shows a date picker that cannot go before today, then writes the choice into edtUploadDate
	 * as dd-MON-yyyy and shows or hides the upload panel by comparing it with today.
	 */
	public void GetRepeatDate() {

		String myFormat = "dd-" + "MMM".toUpperCase() + "-yyyy";
		DateFormat dateFormat = new SimpleDateFormat(myFormat);
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 0);
		// Formatting now as day, month and year and parsing it back drops the time of day, so the
		// minimum date is the start of today.
		String mindate = dateFormat.format(cal.getTime());

		Date d = null;
		try {
			d = dateFormat.parse(mindate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long minfromdte = d.getTime();

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.date_picker, null, false);
		final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date);
		datePicker.setMinDate(minfromdte);
		datePicker.setCalendarViewShown(false);


		new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
				.setView(dialogView)
				.setTitle("Select Date")
				.setPositiveButton("OK", (dialog, id) -> {
					// DatePicker months are zero-based, hence the +1; the day is zero-padded and
					// the month mapped to an uppercase three-letter abbreviation, so day 5 of
					// month 3 gives "05-MAR-" followed by the year.
					int month = datePicker.getMonth() + 1;
					int day = datePicker.getDayOfMonth();
					int year = datePicker.getYear();
					String DTEDAY;
					String MONTH;
					String DAY = Integer.toString(day);
					if (DAY.length() == 1) {
						DTEDAY = "0" + DAY;
					} else {
						DTEDAY = day + "";
					}
					switch (month) {
						case 1:
							MONTH = "JAN";
							break;
						case 2:
							MONTH = "FEB";
							break;
						case 3:
							MONTH = "MAR";
							break;
						case 4:
							MONTH = "APR";
							break;
						case 5:
							MONTH = "MAY";
							break;
						case 6:
							MONTH = "JUN";
							break;
						case 7:
							MONTH = "JUL";
							break;
						case 8:
							MONTH = "AUG";
							break;
						case 9:
							MONTH = "SEP";
							break;
						case 10:
							MONTH = "OCT";
							break;
						case 11:
							MONTH = "NOV";
							break;
						case 12:
							MONTH = "DEC";
							break;
						default:
							MONTH = null;
							break;
					}
					edtUploadDate.setText(DTEDAY + "-" + MONTH + "-" + year);

					String currentDateAndTime = edtUploadDate.getText().toString();

					Date currentTime = Calendar.getInstance().getTime();

					SimpleDateFormat parserSDF = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
					String currentDate = parserSDF.format(currentTime);
					// The comparison ignores case, so "05-MAR" matches a default-locale "05-Mar";
					// when today is picked, both the upload panel and submit show, and for a later
					// date only submit shows.
					if (currentDateAndTime.equalsIgnoreCase(currentDate)) {
						llUpload.setVisibility(View.VISIBLE);
						btnImageSubmit.setVisibility(View.VISIBLE);
					} else {
						btnImageSubmit.setVisibility(View.VISIBLE);
						llUpload.setVisibility(View.GONE);
					}
					dialog.cancel();
				}).show();
	}

	/**
	 * Looks up the file path stored in the MediaStore DATA column for the URI, falling back to the
	 * URI's own path when there is no cursor or the column is null.
	 */
	public String getPath(Uri uri) {
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		return path != null ? path : uri.getPath();
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * Bottom sheet that offers Gallery or file manager; both open the same multi picker and differ
	 * only in folder mode.
	 */
	private void showGalleryPopUp() {
		Dialog dialogs = new Dialog(context, R.style.MaterialDialogSheet);
		dialogs.setContentView(R.layout.custom_gallery);
		dialogs.setCancelable(true);
		Objects.requireNonNull(dialogs.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogs.getWindow().setGravity(Gravity.BOTTOM);
		LinearLayout llGallery = dialogs.findViewById(R.id.llGallery);
		LinearLayout llFilemannager = dialogs.findViewById(R.id.llFilemannager);
		TextView cancel = dialogs.findViewById(R.id.cancel);

		cancel.setOnClickListener(v -> dialogs.dismiss());
		// Clearing here means the picker opens with nothing preselected and the previous selection
		// is dropped.
		mediaFiles.clear();
		llGallery.setOnClickListener(view -> {
			ImageFile = false;
			OpenGallery();
			dialogs.dismiss();
		});
		llFilemannager.setOnClickListener(view -> {
			ImageFile = true;
			OpenGallery();
			dialogs.dismiss();
		});

		dialogs.show();
	}

	/**
	 * Multi-select picker capped at ImgConut images; its result comes back with ImgCode and is
	 * handled by the flag 3 branch of onActivityResult.
	 */
	private void OpenGallery() {
		ImagePicker.with((Activity) context)
				.setFolderMode(ImageFile)
				.setCameraOnly(false)
				.setFolderTitle("Album")
				.setMultipleMode(true)
				.setSelectedImages(mediaFiles)
                .setMaxSize(ImgConut)
				.setBackgroundColor("#212121")
				.setAlwaysShowDoneButton(true)
				.setRequestCode(ImgCode)
				.setKeepScreenOn(true)
				.start();
	}

	/**
	 * Builds the full-screen upload dialog, sized to the visible display frame, and rebinds the
	 * shared view fields each time it opens, so the tasks and onActivityResult write into the
	 * dialog that is currently open.
	 */
	private void showImageUpload() {
		Rect rectangle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

		AlertDialog.Builder imgbuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
		final ViewGroup viewGroup = findViewById(android.R.id.content);
		final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_image, viewGroup, false);
		inflate.setMinimumWidth((int) (rectangle.width() * 1f));
		inflate.setMinimumHeight((int) (rectangle.height() * 1f));
		imgbuilder.setView(inflate);
		final AlertDialog alertDialog = imgbuilder.create();

		Button btnMultiUpload = inflate.findViewById(R.id.btnMultiUpload);
		btnImageSubmit = inflate.findViewById(R.id.btnImageSubmit);
		grdImage = inflate.findViewById(R.id.grdImage);
		LinearLayout llModelDet = inflate.findViewById(R.id.llModelDet);
		llUpload = inflate.findViewById(R.id.llUpload);
		edtUploadDate = inflate.findViewById(R.id.edtUploadDate);
		edtPerWSP = inflate.findViewById(R.id.edtPerWSP);
		TextView txtImageHead = inflate.findViewById(R.id.txtImageHead);
		TextView txtMessage = inflate.findViewById(R.id.txtMessage);

		Image1 = inflate.findViewById(R.id.Image1);
		Image2 = inflate.findViewById(R.id.Image2);
		Image3 = inflate.findViewById(R.id.Image3);
		Image4 = inflate.findViewById(R.id.Image4);

		Button btnImg1 = inflate.findViewById(R.id.btnImg1);
		Button btnImg2 = inflate.findViewById(R.id.btnImg2);
		Button btnImg3 = inflate.findViewById(R.id.btnImg3);
		Button btnImg4 = inflate.findViewById(R.id.btnImg4);

		// In photo-shoot mode the date and WSP panel stays hidden until GetPhotoDate or the date
		// picker shows it; in every mode submit starts hidden.
		if (isPhoto == 1) {
			llUpload.setVisibility(View.GONE);
			btnImageSubmit.setVisibility(View.GONE);
		} else {
			llUpload.setVisibility(View.VISIBLE);
			btnImageSubmit.setVisibility(View.GONE);
		}

		Handler handler = new Handler();
		// One-element array, so the anonymous Runnable can update the counter.
		final int[] i = {0};
		int delay = 1000; //milliseconds

		int[] mColors = new int[]{
				Color.BLUE,
				Color.BLACK,
				Color.GRAY,
				Color.MAGENTA
		};

		// Cycle the message colour every second
		handler.postDelayed(new Runnable() {
			public void run() {
				txtMessage.setTextColor(mColors[(i[0] % mColors.length)]);
				i[0] = i[0] + 1;
				if (alertDialog.isShowing() && !isDestroyed()) {
					handler.postDelayed(this, delay);
				}
			}
		}, delay);

		if (isPhoto == 2) {
			if (strIsSilks.equalsIgnoreCase("SILK")) {
				txtImageHead.setText("Upload Minimum 3 high resolution Images");
				txtMessage.setText("Please Upload Body, Pallu, Blouse Images");
			} else {
				txtImageHead.setText("Upload Minimum 2 high resolution Images");
				txtMessage.setText("Please Upload Front and Back Images");
			}
		} else if (isPhoto == 1) {
			txtImageHead.setText("Upload Minimum 3 high resolution Images");
			txtMessage.setText("Please Upload Model Photo shoot Images only");
		}

		if (isPhoto == 1) {
			llModelDet.setVisibility(View.VISIBLE);
		} else {
			llModelDet.setVisibility(View.GONE);
		}

		// Multi upload sets flag 3 so onActivityResult takes the grid branch, and drops bitmaps
		// from any earlier pick.
		btnMultiUpload.setOnClickListener(v -> {
			flag = 3;
			imageModels.clear();
			showGalleryPopUp();
		});

		// The action dialog only appears here; ImgConut is set to 101 before the user picks an
		// action, so the result lands in the first slot. The other three buttons do the same with
		// 102 to 104.
		btnImg1.setOnClickListener(view -> {
			showPictureDialog();
			ImgConut = 101;
		});

		btnImg2.setOnClickListener(view -> {
			showPictureDialog();
			ImgConut = 102;
		});

		btnImg3.setOnClickListener(view -> {
			showPictureDialog();
			ImgConut = 103;
		});

		btnImg4.setOnClickListener(view -> {
			showPictureDialog();
			ImgConut = 104;
		});

		// The early returns exit the listener before alertDialog.dismiss(), so a failed check
		// leaves the dialog open for correction.
		btnImageSubmit.setOnClickListener(view -> {
			if (isPhoto == 0) {
				Toast.makeText(context, "Please Choose PhotoShoot or Other Design upload", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Photo shoots need both the WSP per photo and a shoot date entered.
				if (isPhoto == 1) {
					strPerWSP = edtPerWSP.getText().toString();
					strUploadDate = edtUploadDate.getText().toString();

					if (TextUtils.isEmpty(strPerWSP)) {
						Toast.makeText(context, "Please enter WSP per Photo", Toast.LENGTH_SHORT).show();
						return;
					} else if (TextUtils.isEmpty(strUploadDate)) {
						Toast.makeText(context, "Please select upload date", Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					// Other-design uploads need picked images; the WSP is fixed at "0" and the
					// date is today.
					if (mediaFiles.isEmpty()) {
						Toast.makeText(context, txtMessage.getText(), Toast.LENGTH_SHORT).show();
						return;
					}
					strPerWSP = "0";
					Date currentTime = Calendar.getInstance().getTime();
					SimpleDateFormat parserSDF = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
					 strUploadDate = parserSDF.format(currentTime);
				}

					 // Other-design mode always uploads first; a photo shoot uploads only when
					 // images were picked, and otherwise submits directly with "-" as the image
					 // location.
					 if (isPhoto == 2) {
					     STR_FolderName = strEntYear + "_" + strEntNumb;
					    new UploadFiles().execute();
                     } else if (!mediaFiles.isEmpty()) {
						 STR_FolderName = strEntYear + "_" + strEntNumb;
						 new UploadFiles().execute();
					} else {
						 Location = "-";
						 CreateJSON();
					}
			}
				alertDialog.dismiss();
		});
		alertDialog.show();
	}

	/**
	 * Sets flag before launching, 1 for gallery or 2 for camera, so onActivityResult knows how to
	 * read the result.
	 */
	private void showPictureDialog() {
		AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
		pictureDialog.setTitle("Select Action");
		String[] pictureDialogItems = {
				"Select photo from gallery",
				"Capture photo from camera"};
		pictureDialog.setItems(pictureDialogItems,
				(dialog, which) -> {
					switch (which) {
						case 0:
							flag = 1;
							choosePhotoFromGallary();
							break;
						case 1:
							flag = 2;
							takePhotoFromCamera();
							break;
					}
				});
		pictureDialog.show();
	}

	private void takePhotoFromCamera() {
		// Without a storage folder there is nowhere to write the capture, so the camera is not
		// started.
		if (storage == null) {
			Toast.makeText(context, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The output URI is kept in fileUri because the camera writes to that file and the flag 2
		// branch reads it back.
		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, ImgCode);
	}

	public void choosePhotoFromGallary() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(Intent.createChooser(intent, "Select file to upload "), ImgCode);
	}

	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/**
	 * Creates the storage folder if needed and names the file IMG_ followed by a yyyyMMdd_HHmmss
	 * timestamp and .jpg; returns null if the folder cannot be made or the type is not the image
	 * type.
	 */
	private static File getOutputMediaFile(int type) {

		File rootDir = new File(storage);

		// Create the storage directory if it does not exist
		if (!rootDir.exists()) {
			if (!rootDir.mkdirs()) {
				Log.d(storage, "Oops! Failed create "
						+ storage + " directory");
				return null;
			}
		}

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(rootDir.getPath() + File.separator + "IMG_"
					+ timeStamp + ".jpg");
		} else {
			return null;
		}

		return mediaFile;
	}

	/**
	 * Packs the selected row's rates and entry values with the shoot flag, date, WSP and image
	 * location into a one-element array, then starts SubmitData; it runs on the UI thread, called
	 * from the submit handler or posted by UploadFiles.
	 */
	public void CreateJSON() {
		josnArray = null;
		josnArray = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			object.put("ENTYEAR", strEntYear);
			object.put("ENTNUMB", strEntNumb);
			object.put("PURRATE", PurRate);
			object.put("SALRATE", SalRate);
			object.put("ISPHTSHT", strPhtShoot);
			object.put("SHOOTDATE", strUploadDate);
			object.put("WSPPERPHT", strPerWSP);
			object.put("IMGPATH", Location);
			object.put("ADDUSER", "1000001");
			josnArray.put(object);
			Log.e("O/P", josnArray.toString());
			new SubmitData().execute();
		} catch (Exception err) {
			Log.e("json", String.valueOf(err.getMessage()));
		}
	}

	/**
	 * Fetches the supplier's designs through PH_GETDESIGNDET with the supplier code and auth key;
	 * the response is a JSON array string, and each object becomes a CatMainModel in catModel.
	 */
	public class GetDesignDetails extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = Helper.showProgressDialog(context, "Loading Selected design details");
		}

		@Override
		protected String doInBackground(String... strings) {
			String resXML;
			String NAMESPACE = "http://tempuri.org/";
			String URL = "http://203.0.113.10:8090/Service.asmx";
			String METHOD_NAME = "PH_GETDESIGNDET";
			String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
			try {
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				Request.addProperty("SGRCODE", strSupCode);
				Request.addProperty("AuthKey", AuthKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);

				// The timeout is 300000 ms, five minutes.
				HttpTransportSE ht = new HttpTransportSE(URL, 300000);
				ht.call(SOAP_ACTION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				Log.i("PH_GETDESIGNDET :", response.toString());
				resXML = response.toString();
				JSONArray menuitemArray;
				menuitemArray = new JSONArray(resXML);
				// Cleared before filling so that a repeated load replaces the rows instead of
				// appending to them.
				catModel.clear();
				for (int i = 0; i < menuitemArray.length(); i++) {
					CatMainModel Model = new CatMainModel();
					JSONObject jobj = menuitemArray.getJSONObject(i);
					Model.setENTYEAR(jobj.getString("ENTYEAR"));
					Model.setENTNUMB(jobj.getString("ENTNUMB"));
					Model.setPRDNAME(jobj.getString("PRDNAME"));
					Model.setSUPCODE(jobj.getString("SUPCODE"));
					Model.setSUPNAME(jobj.getString("SUPNAME"));
					Model.setPORDESG(jobj.getString("PORDESG"));
					Model.setISSI(jobj.getString("ISSILK"));
					Model.setNOOFSET(jobj.getString("NOOFSET"));
					Model.setNOOFCLR(jobj.getString("NOOFCLR"));
					Model.setNOOFSIZE(jobj.getString("NOOFSIZE"));
					Model.setQUANTITY(jobj.getString("QUANTITY"));
					Model.setPURRATE(jobj.getString("PURRATE"));
					Model.setPRDCODE(jobj.getString("PRDCODE"));
					Model.setGRPCODE(jobj.getString("GRPCODE"));
					Model.setSALRATE(jobj.getString("SALRATE"));
					catModel.add(Model);
				}

				(( Activity ) context).runOnUiThread(() -> {
					// An empty array string "[]" means no designs, so a toast is shown instead of
					// the list.
					if (resXML.equalsIgnoreCase("[]")) {
						Toast.makeText(context, "There is no Design found", Toast.LENGTH_SHORT).show();
					} else {
						catMainAdapter = new CatAdapter(context, R.layout.activity_prdcatlogue, catModel);
						ctListDet.setAdapter(catMainAdapter);
						Helper.setListViewHeightBasedOnChildren(ctListDet);
						pDialog.dismiss();
					}
				});
				pDialog.dismiss();
			} catch (Exception e) {
				// Any failure, whether network, cast or a missing JSON key, is only logged;
				// catModel keeps whatever was added before the failure.
				pDialog.dismiss();
				Log.e("PH_GETDESIGNDET", String.valueOf(e.getMessage()));
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
		}
	}

	/**
	 * Sends the JSON built by CreateJSON as DATA to PH_GETDESIGNSUBMIT and reads back an object
	 * whose Success value 1 means saved; the outcome is shown as a toast.
	 */
	public class SubmitData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = Helper.showProgressDialog(context, "Submitting Data. Please Wait..");
		}

		@Override
		protected String doInBackground(String... strings) {

			String resXML;
			String NAMESPACE = "http://tempuri.org/";
			String URL = "http://203.0.113.10:8090/Service.asmx";
			String METHOD_NAME = "PH_GETDESIGNSUBMIT";
			String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;

			try {
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				Request.addProperty("DATA", josnArray.toString());
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				HttpTransportSE ht = new HttpTransportSE(URL, 300000);
				ht.call(SOAP_ACTION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				Log.i("Res", response.toString());
				resXML = response.toString();
				final JSONObject jsobj = new JSONObject(resXML);
				int success = jsobj.getInt("Success");
				String err_data = jsobj.getString("Msg");
				Log.i("Res", "Usr Name: " + success);
				Log.i("Res", "ERR: " + err_data);

				if (success == 1) {

					(( Activity ) context).runOnUiThread(() -> {
						Toast.makeText(context, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
						// Refreshes the list adapter after a successful save.
						catMainAdapter.notifyDataSetChanged();
					});
				} else {
					(( Activity ) context).runOnUiThread(() -> Toast.makeText(context, "Update failed.. Please try again", Toast.LENGTH_SHORT).show());
				}

				pDialog.dismiss();
			} catch (Exception e) {
				Log.e("^^^^^^^", "Error2: " + e.getMessage());
				pDialog.dismiss();

				(( Activity ) context).runOnUiThread(() -> Toast.makeText(context, "Update failed.. Please try again", Toast.LENGTH_SHORT).show());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// Closes the spinner if the background path left it showing.
			if (pDialog.isShowing())
				pDialog.dismiss();
		}
	}
	public class UploadFiles extends AsyncTask<String, String, String> {
		/**
		 * Sized from mediaFiles when the task is created in the submit handler, one slot per
		 * picked image.
		 */
		private Boolean[] issuccess = new Boolean[mediaFiles.size()];

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Slot 0 starts as false, so it counts as failed unless its upload reports
				// success.
				issuccess[0] = false;
				// Remote folder is ANDROID/PRODUCT_PHOTOSHOOT/ followed by the year_number folder
				// name; Location records the full FTP path that CreateJSON sends as IMGPATH.
				String ftpPath = "ANDROID/PRODUCT_PHOTOSHOOT/"  + STR_FolderName + "/";
				Location = "ftp://files.example/" +  ftpPath;
				for (int i = 0; i < mediaFiles.size(); i++) {
					// A new connection is opened for each file, in binary mode and passive mode,
					// and closed after that file is stored.
					FTPClient client = new FTPClient();
					client.setConnectTimeout(30000);
					client.connect("files.example", 21);
					client.login("<ftp-user>", "<ftp-password>");
					client.enterLocalPassiveMode();
					client.setFileType(FTP.BINARY_FILE_TYPE);

					boolean isCreateDir=true;
					// Enters the folder, or creates it and enters it; isCreateDir stays true only
					// if one of those paths succeeds.
					boolean change = client.changeWorkingDirectory(ftpPath);
					if (change) {
						System.out.println("Directory CHANGED");
					} else {
						System.out.println("Directory Doesn't Exists");
						boolean made = client.makeDirectory(ftpPath);
						if (made) {
							System.out.println("Directory Created");
							boolean afterCreate = client.changeWorkingDirectory(ftpPath);
							if (afterCreate) {
								System.out.println("Directory CHANGED");
							} else
								isCreateDir = false;
						} else
							isCreateDir = false;
					}
					if (isCreateDir) {
						client.changeWorkingDirectory(ftpPath);
						FileInputStream fis = new FileInputStream(mediaFiles.get(i).getPath());
						//Show Progress dialog while uploading files FTP server
						int finalI = i;
						(( Activity ) context).runOnUiThread(() -> {
							uploadDialog = new ProgressDialog(context, 4);
							uploadDialog.setIndeterminate(false);
							uploadDialog.setCancelable(false);
							uploadDialog.setTitle("Please Wait While Uploading Images");
							// The shown index is zero-based: the first of three files reads "0/3".
							uploadDialog.setMessage("Uploading File " + finalI + "/" + mediaFiles.size());
							uploadDialog.show();
						});
						Log.i("CD :", client.printWorkingDirectory() + " || " + mediaFiles.get(i).getName() + " || " + fis.toString());
						// The file is stored under the picked image's own name, and storeFile's
						// result is kept for the check after the loop.
						issuccess[i] = client.storeFile(mediaFiles.get(i).getName(), fis);
						(( Activity ) context).runOnUiThread(() -> {
							if (uploadDialog.isShowing())
								uploadDialog.dismiss();
						});
						fis.close();
						client.disconnect();
					} else {
						(( Activity ) context).runOnUiThread(() -> {
							helper.alertDialogWithOk(PrdDesignDetails.this,"FILE Error","Under Maintenance Please Try Again Later");
							if (uploadDialog != null && uploadDialog.isShowing())
								uploadDialog.dismiss();
						});
					}
				}
				// An entry equal to false shows the failure toast and skips the submit; otherwise
				// CreateJSON is posted to the UI thread, which starts SubmitData.
				if (Arrays.asList(issuccess).contains(false)) {
					(( Activity ) context).runOnUiThread(() -> {
						Toast.makeText(context, "Image Upload Failed.. Please try again", Toast.LENGTH_SHORT).show();
						if (uploadDialog != null && uploadDialog.isShowing())
							uploadDialog.dismiss();
					});
				} else {
					(( Activity ) context).runOnUiThread(() -> CreateJSON());
				}
			} catch (IOException e) {
				// An IO failure stops the loop; it is logged and the upload dialog closed, and
				// nothing is submitted.
				e.printStackTrace();
				(( Activity ) context).runOnUiThread(() -> {
					Log.i("FTP", String.valueOf(e.getMessage()));
					if (uploadDialog != null && uploadDialog.isShowing())
						uploadDialog.dismiss();
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			(( Activity ) context).runOnUiThread(() -> {
				if (uploadDialog != null && uploadDialog.isShowing())
					uploadDialog.dismiss();
			});
		}
	}
	/**
	 * Asks PH_GETPHOTODATE for the shoot date already saved for the selected entry; when there is
	 * none, the date field opens the date picker, otherwise the saved date is filled in and the
	 * upload panel and submit are shown.
	 */
	public class GetPhotoDate extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = Helper.showProgressDialog(context, "Please wait, Loading Upload date");
		}

		@Override
		protected String doInBackground(String... strings) {
			String resXML;
			String NAMESPACE = "http://tempuri.org/";
			String URL = "http://203.0.113.10:8090/Service.asmx";
			String METHOD_NAME = "PH_GETPHOTODATE";
			String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
			try {
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				Request.addProperty("ENTYEAR", strEntYear);
				Request.addProperty("ENTNUMB", strEntNumb);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				HttpTransportSE ht = new HttpTransportSE(URL, 300000);
				ht.call(SOAP_ACTION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				Log.i("PH_GETDESIGNDET :", response.toString());
				resXML = response.toString();

				JSONArray menuitemArray;
				menuitemArray = new JSONArray(resXML);
				String res = null;
				// When several rows come back, the last row's SHOOTDATE is the one kept.
				for (int i = 0; i < menuitemArray.length(); i++) {
					JSONObject jobj = menuitemArray.getJSONObject(i);
					res = jobj.getString("SHOOTDATE");
				}

				String finalRes = res;
				(( Activity ) context).runOnUiThread(() -> {
					if (resXML.equalsIgnoreCase("[]")) {
						edtUploadDate.setOnClickListener(v -> GetRepeatDate());
					} else {
						edtUploadDate.setText(finalRes);
						llUpload.setVisibility(View.VISIBLE);
						btnImageSubmit.setVisibility(View.VISIBLE);
					}
				});
				pDialog.dismiss();
			} catch (Exception e) {
				Log.e("Error Upload Date", String.valueOf(e.getMessage()));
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
	 * Fetches design details through PH_GETDESIGNDETAILS, sending the selected row's group,
	 * product, design and rates, and rebuilds DesignModel from the response, mapping DESPHOT to
	 * the design path.
	 */
	public class GetDesign extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = Helper.showProgressDialog(context, "Loading Product Details");
		}

		@Override
		protected String doInBackground(String... strings) {
			String resXML;
			String NAMESPACE = "http://tempuri.org/";
			String URL = "http://203.0.113.10:8090/Service.asmx";
			String METHOD_NAME = "PH_GETDESIGNDETAILS";
			String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
			try {
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				Request.addProperty("AuthKey", AuthKey);
				Request.addProperty("SGRCODE", strSupCode);
				Request.addProperty("GRPCODE", strGrpCode);
				Request.addProperty("PRDCODE", strPrdCode);
				Request.addProperty("PORDESG", strPorDesg);
				Request.addProperty("PURRATE", PurRate);
				Request.addProperty("SALRATE", SalRate);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);

				HttpTransportSE ht = new HttpTransportSE(URL, 300000);
				ht.call(SOAP_ACTION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				Log.i("PH_GETDESIGNDET :", response.toString());
				resXML = response.toString();
				// Cleared before the response is parsed, so a failed parse leaves the list empty
				// or partly filled.
				DesignModel.clear();
				JSONArray menuitemArray;
				menuitemArray = new JSONArray(resXML);
				for (int i = 0; i < menuitemArray.length(); i++) {
					JSONObject jobj = menuitemArray.getJSONObject(i);

					CatDesignModel catDesignModel = new CatDesignModel();
					catDesignModel.setENTYEAR(jobj.getString("ENTYEAR"));
					catDesignModel.setENTNUMB(jobj.getString("ENTNUMB"));
					catDesignModel.setPRDNAME(jobj.getString("PRDNAME"));
					catDesignModel.setSUPCODE(jobj.getString("SUPCODE"));
					catDesignModel.setSUPNAME(jobj.getString("SUPNAME"));
					catDesignModel.setPORDESG(jobj.getString("PORDESG"));
					catDesignModel.setDESPATH(jobj.getString("DESPHOT"));
					catDesignModel.setISSI(jobj.getString("ISSILK"));
					catDesignModel.setNOOFSET(jobj.getString("NOOFSET"));
					catDesignModel.setNOOFCLR(jobj.getString("NOOFCLR"));
					catDesignModel.setNOOFSIZE(jobj.getString("NOOFSIZE"));
					catDesignModel.setQUANTITY(jobj.getString("QUANTITY"));
					catDesignModel.setPURRATE(jobj.getString("PURRATE"));
					catDesignModel.setPRDCODE(jobj.getString("PRDCODE"));
					catDesignModel.setGRPCODE(jobj.getString("GRPCODE"));
					catDesignModel.setSALRATE(jobj.getString("SALRATE"));
					DesignModel.add(catDesignModel);
				}
			} catch (Exception e) {
				Log.e("PH_GETDESIGNDETAILS", String.valueOf(e.getMessage()));
				pDialog.dismiss();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
		}
	}

}
