/*
 * Robolectric tests of the design entry screen for a supplier and for an employee, with a scripted
 * SOAP backend supplying the supplier, forward month, product and due-date answers. Helpers write
 * the login state into the shared "PREF" preferences and hand them to Var.share, open the screen
 * and confirm the due date in its picker, fill the text fields, and photograph a design by
 * answering the camera intent with a written JPEG. Tests then check the parameters of each lookup,
 * the validation toasts, the JSON sent to CD_DESIGNSUBMIT_ANDROID_NEW and the dialogs shown by
 * name of their content. One test reaches the screen from the dashboard drawer and another through
 * a push notification.
 */
package com.tcs.it.CommonDesign_Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.commondesignentry.Design_FreshLot;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.MyFirebaseMessagingService;
import com.tcs.it.utils.Var;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesignUpgradeTest {

    /**
     * Supplier answer template: the %s fills LOT, where "Y" is the case in which the fresh-lot
     * option becomes visible; SECLIST "11,12" is later sent as the SECTION of the section-group
     * lookup.
     */
    private static final String SUPPLIER = "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"Kavi Tex\",\"SUPPCLS\":\"2\",\"SUPRGDC\":\"0\","
            + "\"SUPSPDC\":\"1\",\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"%s\",\"SIZ\":\"N\",\"SECLIST\":\"11,12\"}]";
    /**
     * One forward-month product: its rate band PFRATE 100 to PTRATE 300 decides the purchase-rate
     * checks (350 refused, 150 accepted), and DUE "15.0" comes back as DueMode "15" in the
     * due-date lookup.
     */
    private static final String PRODUCT = "[{\"PRDCODE\":\"P7\",\"VRTNAME\":\"Cotton Saree\",\"SECNAME\":\"Saree\",\"SECCODE\":\"4\","
            + "\"SECGRNO\":\"2\",\"GRPCODE\":\"G9\",\"TOTDES\":\"10\",\"CLSDES\":\"4\",\"AVLDES\":\"6\",\"PFRATE\":\"100\",\"PTRATE\":\"300\","
            + "\"TYP\":\"TEX\",\"MTR\":\"N\",\"SHAWL\":\"N\",\"IMAGE\":\"N\",\"PO_DET\":\"\",\"DUE\":\"15.0\",\"ISZF\":\"N\"}]";

    /**
     * Waits for the start-up clearing (see the inline note) before writing, since writing earlier
     * would have the new values removed. commit() stores them synchronously, and Var.share points
     * the app at this same preferences object.
     */
    private static SharedPreferences prefs(String type) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        // The granted permissions let the camera, location, storage, media and notification paths
        // run without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        // The type ("s" or "e") picks the supplier or employee flow; the supcode G10 is what the
        // supplier lookup sends as Code, and the menu JSON gives the drawer its single DESIGN
        // ENTRY item.
        prefs.edit().putInt("login", 1).putString("type", type).putString("supcode", "G10").putString("loginid", "E21")
                .putString("auth_key", "K1").putString("menu", "{\"MENU\":[\"DESIGN ENTRY\"],\"PERMISSION\":[\"3\"]}").commit();
        Var.share = prefs;
        return prefs;
    }

    /**
     * Formats a date plus days from today as dd-MMM-yyyy with English month names, the same form
     * the screen sends as DUEDATE; the screen shows it upper-cased.
     */
    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(c.getTime());
    }

    /**
     * Registers the four answers every screen start needs; LOT is the only part that varies
     * between tests.
     */
    private static SoapBackend answers(String lot) {
        SoapBackend backend = TestHost.backend();
        backend.answer("CD_GetSupplier", String.format(SUPPLIER, lot));
        backend.answer("CD_GetFwdMonth", "{\"RESULT\":[{\"ID\":\"6\",\"MONTH\":\"JUN-2025\",\"MODE\":\"F\"}]}");
        backend.answer("CD_GETPRDFRD", PRODUCT);
        // The due-date window runs from 10 to 40 days ahead, so the picker date chosen below is
        // the first day allowed and the due days come out as 10.
        backend.answer("CD_GetDueDate_BETA", "{\"MASTER\":[{\"ID\":\"1\",\"FROMDATE\":\"" + day(10) + "\",\"TODATE\":\"" + day(40) + "\"}]}");
        return backend;
    }

    /** Opens the screen as a supplier and waits until the forward-month product is chosen and its due date is picked. */
    private static DesignUpgrade openWithProduct(Intent intent) {
        DesignUpgrade screen = Robolectric.buildActivity(DesignUpgrade.class, intent).setup().get();
        // The picker only appears after the supplier, month and product lookups finish, so the
        // test waits for it rather than looking once.
        TestHost.waitFor(() -> datePicker() != null);
        AlertDialog picker = datePicker();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 10);
        ((DatePicker) picker.findViewById(R.id.date)).updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, so the due date and due days are on screen
        // before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Returns the first showing AlertDialog that contains the date view, or null while none is
     * shown, which is what the wait above polls for.
     */
    private static AlertDialog datePicker() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && d.findViewById(R.id.date) != null) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * The id must belong to an EditText, or the cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills the four fields the submit checks read; 150 lies inside the product's 100 to 300 rate
     * band.
     */
    private static void fill(DesignUpgrade screen) {
        type(screen, R.id.edtPurRate, "150");
        type(screen, R.id.edtDesignNo, "D-77");
        type(screen, R.id.edtPrdDesc, "Cotton saree");
        type(screen, R.id.edtStyleDesc, "Zari border");
    }

    private static void photograph(DesignUpgrade screen) throws Exception {
        screen.getApplicationInfo().targetSdkVersion = 34; // as the manifest declares (the test set-up reports 24)
        screen.findViewById(R.id.btnDesign).performClick();
        // The camera intent carries the output Uri; a 320x240 black JPEG is written to that path
        // before RESULT_OK is delivered, so the screen finds a real image there.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The screen logs the encoded image under the BASE64IMG_1 tag, so the first such log entry
        // marks the end of the image processing.
        TestHost.waitFor(() -> !ShadowLog.getLogsForTag("BASE64IMG_1").isEmpty());
    }

    /**
     * Matches a MaterialDialog by its exact content text, trailing space included, and returns
     * null if none matches; callers that chain getActionButton rely on the dialog already being
     * shown.
     */
    private static MaterialDialog dialog(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && content.equals(((MaterialDialog) d).getContentView().getText().toString())) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    @Test
    public void supplierEntersAForwardMonthDesignFromTheMenu() throws Exception {
        SoapBackend backend = answers("N");
        // The dashboard asks for App_Version as it starts, so it gets an answer here.
        backend.answer("App_Version", "34.33");
        backend.answer("CD_DESIGNSUBMIT_ANDROID_NEW", "{\"Success\":1,\"Msg\":\"OK\",\"Code\":\"D123\"}");
        SharedPreferences prefs = prefs("s");
        NavigationMenu dashboard = Robolectric.buildActivity(NavigationMenu.class, new Intent().putExtra("type", "s")).setup().get();
        // Waits until the dashboard has stored true under the key "false" in the preferences
        // before its drawer is used.
        TestHost.waitFor(() -> prefs.getBoolean("false", false));
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        // Item 0 is the only drawer entry, DESIGN ENTRY, built from the menu JSON in the
        // preferences.
        dashboard.onNavigationItemSelected(drawer.getItem(0));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DesignUpgrade.class.getName(), next.getComponent().getClassName());

        DesignUpgrade screen = openWithProduct(next);
        // The due date is shown upper-cased and the due days count the 10 days from today to it.
        assertEquals(day(10).toUpperCase(), ((TextView) screen.findViewById(R.id.txtDueDate)).getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.edtDueDays)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llCuttLay).getVisibility());
        // Each lookup sends its key under the name checked here: the preference supcode as Code,
        // the forward mode F as ReqMode, the chosen supplier as SupCOde and the product's DUE as
        // DueMode.
        assertEquals("G10", backend.calls("CD_GetSupplier").get(0).get("Code"));
        assertEquals("F", backend.calls("CD_GetFwdMonth").get(0).get("ReqMode"));
        assertEquals("S100", backend.calls("CD_GETPRDFRD").get(0).get("SupCOde"));
        assertEquals("15", backend.calls("CD_GetDueDate_BETA").get(0).get("DueMode"));
        fill(screen);
        photograph(screen);
        screen.findViewById(R.id.btnSubmit).performClick();
        // Submitting first asks for confirmation; only the positive button sends the design.
        dialog("Do You Want to Save? ").getActionButton(DialogAction.POSITIVE).performClick();
        // The success message carries the Code from the submit answer, D123.
        TestHost.waitFor(() -> dialog("Design Submitted Successfully.\nYour Entry no is :- D123.") != null);

        // The DATA parameter is a JSON array whose first object holds the whole design.
        JSONObject sent = new JSONArray(backend.calls("CD_DESIGNSUBMIT_ANDROID_NEW").get(0).get("DATA")).getJSONObject(0);
        assertEquals("S100", sent.getString("SUPCODE"));
        assertEquals("P7", sent.getString("PRDCODE"));
        assertEquals("G9", sent.getString("GRPCODE"));
        assertEquals("150", sent.getString("PURRATE"));
        assertEquals("D-77", sent.getString("PORDESG"));
        assertEquals("F", sent.getString("REQMODE"));
        // DUEDATE is sent in the unconverted dd-MMM-yyyy form, unlike the upper-cased text on
        // screen.
        assertEquals(day(10), sent.getString("DUEDATE"));
        assertEquals("-", sent.getString("SIZMODE"));
        assertEquals("I", sent.getString("SAMPTYP"));
        assertEquals("1000001", sent.getString("ADDUSER"));
        // No colour images were taken, so CLRIMAGE is "NONE", while DESIMAGE holds the encoded
        // photo and so is longer than 10 characters.
        assertEquals("NONE", sent.getString("CLRIMAGE"));
        assertTrue(sent.getString("DESIMAGE").length() > 10);
        // Acknowledging the success message clears the form, checked through the emptied design
        // number.
        dialog("Design Submitted Successfully.\nYour Entry no is :- D123.").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.edtDesignNo)).getText().toString());
    }

    @Test
    public void designEntryPushOpensTheDesignEntry() {
        SoapBackend backend = answers("N");
        prefs("s");
        // The service is created so its message handler can run without a real push connection.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The "DE" tag is what routes this push to the design entry screen.
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm.googleapis.com")
                .addData("title", "Design").addData("message", "New requirement").addData("tag", "DE").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent is read back so the test opens exactly what a tap
        // would open.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(DesignUpgrade.class.getName(), tap.getComponent().getClassName());

        DesignUpgrade screen = Robolectric.buildActivity(DesignUpgrade.class, tap).setup().get();
        Spinner suppliers = screen.findViewById(R.id.spnSupName);
        // The supplier list is bound after the lookup finishes, so the test waits for the adapter
        // before reading the selection.
        TestHost.waitFor(() -> suppliers.getAdapter() != null);
        // A supplier login sends Type "S" to the supplier lookup.
        assertEquals("S", backend.calls("CD_GetSupplier").get(0).get("Type"));
        assertEquals("S100 - Kavi Tex", suppliers.getSelectedItem().toString());
    }

    @Test
    public void eachRequirementTypeLoadsItsOwnProducts() {
        // LOT "Y" is used so the fresh-lot option shows.
        SoapBackend backend = answers("Y");
        backend.answer("CD_GETSECTIONGROUP", "[{\"GRPSRNO\":\"1\",\"SECGRNO\":\"31\",\"SECNAME\":\"Silk\"}]");
        prefs("s");
        DesignUpgrade screen = openWithProduct(new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chkFreshLot).getVisibility());

        // The sample option first loads the section groups for the supplier's SECLIST, then
        // products for the first group's SECGRNO, 31.
        screen.findViewById(R.id.chkSample).performClick();
        TestHost.waitFor(() -> backend.calls("CD_GETPRDSAMP_NEW").size() == 1);
        assertEquals("11,12", backend.calls("CD_GETSECTIONGROUP").get(0).get("SECTION"));
        assertEquals("31", backend.calls("CD_GETPRDSAMP_NEW").get(0).get("Secgrno"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.trSectionGroup).getVisibility());
        int[] buttons = {R.id.chkOnam, R.id.chkEkmBranch, R.id.chkAutoOrder};
        String[] methods = {"CD_GETPRDONAM", "CD_GETPRDEKM", "CD_GETPRDAUTO"};
        String[] modes = {"O", "E", "A"};
        // Each option loads its own product method with its own one-letter mode, and method is
        // copied into a local so the wait's lambda can use it.
        for (int i = 0; i < 3; i++) {
            String method = methods[i];
            screen.findViewById(buttons[i]).performClick();
            TestHost.waitFor(() -> backend.calls(method).size() == 1);
            assertEquals(modes[i], backend.calls(method).get(0).get("Mode"));
        }
        // After these options the requirement row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.trRequirement).getVisibility());

        screen.findViewById(R.id.chkMar).performClick();
        TestHost.waitFor(() -> backend.calls("CD_GETPRDMAR").size() == 1);
        // Choosing chkMar makes a second forward-month lookup, this time with ReqMode I.
        assertEquals("I", backend.calls("CD_GetFwdMonth").get(1).get("ReqMode"));
        // The fresh-lot option leaves the screen and passes on the chosen supplier and the adding
        // user.
        screen.findViewById(R.id.chkFreshLot).performClick();
        Intent freshLot = shadowOf(screen).getNextStartedActivity();
        assertEquals(Design_FreshLot.class.getName(), freshLot.getComponent().getClassName());
        assertEquals("S100", freshLot.getStringExtra("SUPCODE"));
        assertEquals("1000001", freshLot.getStringExtra("ADDUSER"));
    }

    @Test
    public void coloursAndSubmitChecksAndAFailedSave() throws Exception {
        SoapBackend backend = answers("N");
        backend.answer("CD_DESIGNSUBMIT_ANDROID_NEW", "{\"Success\":0,\"Msg\":\"Design number already entered\",\"Code\":\"0\"}");
        prefs("s");
        DesignUpgrade screen = openWithProduct(new Intent());
        // 13 is over the limit of 12 colours, so it is refused with a toast.
        type(screen, R.id.edtNoOfColor, "13");
        assertEquals("Maximum no of Colors 12 Only", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtNoOfColor, "3");
        // Three colours show the silk button and keep the fifth upload button hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnSilk).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnUpload_5).getVisibility());
        // One colour keeps the rest of the test to the design photo alone.
        type(screen, R.id.edtNoOfColor, "1");
        fill(screen);
        // The style description is emptied so the submit stops at its check.
        type(screen, R.id.edtStyleDesc, "");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter the style Description", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtStyleDesc, "Zari border");
        // 350 is above the product's PTRATE of 300, so the rate is refused.
        type(screen, R.id.edtPurRate, "350");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("INVALID PURCHASE RATE", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtPurRate, "150");
        screen.findViewById(R.id.btnSubmit).performClick();
        // With all fields valid, the submit stops only at the missing design photo.
        assertEquals("Kindly Check Design Image", ShadowToast.getTextOfLatestToast());

        photograph(screen);
        screen.findViewById(R.id.btnSubmit).performClick();
        dialog("Do You Want to Save? ").getActionButton(DialogAction.POSITIVE).performClick();
        // A Success of 0 makes the screen show the answer's Msg as a dialog.
        TestHost.waitFor(() -> dialog("Design number already entered") != null);
    }

    @Test
    public void employeeFindsTheSupplierBySearch() {
        SoapBackend backend = answers("N");
        backend.answer("CD_GETSUPPLIER_EMPLOYEE", String.format(SUPPLIER, "N"));
        // An employee login has no supplier code of its own, so the supplier spinner is hidden and
        // the supplier is found by search.
        prefs("e");
        DesignUpgrade screen = Robolectric.buildActivity(DesignUpgrade.class, new Intent()).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.spnSupName).getVisibility());
        screen.findViewById(R.id.btnSubmit).performClick();
        // Submitting before any supplier is chosen stops at the supplier check.
        assertEquals("Please Choose Supplier Name", ShadowToast.getTextOfLatestToast());
        AutoCompleteTextView search = screen.findViewById(R.id.supplier_search_edittext);
        // The typed text triggers the employee supplier search; the wait covers the lookup and the
        // adapter being bound with its single match.
        search.setText("Kav");
        TestHost.waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
        // The employee search sends Type "LETTER".
        assertEquals("LETTER", backend.calls("CD_GETSUPPLIER_EMPLOYEE").get(0).get("Type"));
        // The click listener is called directly with position 0, the only match, and choosing it
        // loads that supplier's forward-month products.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestHost.waitFor(() -> backend.calls("CD_GETPRDFRD").size() == 1);
        assertEquals("S100", backend.calls("CD_GETPRDFRD").get(0).get("SupCOde"));
    }
}
