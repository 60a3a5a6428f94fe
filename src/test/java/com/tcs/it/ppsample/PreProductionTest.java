/*
 * Robolectric tests drive the pre-production sample screens from start to finish: the
 * merchandiser's comment entry for each PO design, the supplier's PO PDF download and
 * acknowledgement, and the merchandiser's final acknowledgement list and detail screen. Each test
 * scripts the backend's reply for a method name with answer, builds a screen with Robolectric,
 * clicks its views, and then reads back the parameters the screen sent through calls. The @Before
 * step writes a signed-in session into the PREF preferences before any screen is built, and the
 * supplier tests overwrite its type and supplier code. The helpers find a showing dialog by its
 * message text, press its buttons with the main looper settled, and follow the chooser intent to
 * the PDF file that was opened.
 */
package com.tcs.it.ppsample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Robolectric simulates activities, dialogs, toasts and the main looper on the JVM, so whole
 * screens run inside a unit test.
 */
@RunWith(RobolectricTestRunner.class)
public class PreProductionTest {

    /**
     * Backend that the screens under test talk to; each test scripts its answers by method name
     * and inspects the recorded calls.
     */
    private SoapBackend backend;
    /**
     * The app's PREF preferences, which hold the session the screens read, such as the login id
     * sent as ADDUSER and MOBINUM.
     */
    private SharedPreferences pref;

    /**
     * Runs before each test: it first waits for the app's start-up work on the preferences, so
     * that work cannot wipe the session written next.
     */
    @Before
    public void signedIn() {
        backend = TestHost.backend();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // commit writes synchronously, so the session is in place before any activity reads it.
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "9840012345").putString("supcode", "501")
                .putString("ftpusr_old", "FOU-cipher").putString("ftppas_old", "FOP-cipher").putString("ftpkey_old", "FOK").commit();
    }

    /**
     * Waits until a dialog that is still showing has a message containing text, then returns the
     * first such dialog; the cast fails with ClassCastException if that match is not an
     * AlertDialog.
     */
    private static AlertDialog alertShowing(String text) {
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && message(d).contains(text)));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && message(d).contains(text)).findFirst().get();
    }

    /**
     * MaterialDialog keeps its message in its content view and other dialogs use
     * android.R.id.message; a dialog without that view yields an empty string, so it never matches
     * non-empty search text.
     */
    private static String message(Dialog d) {
        TextView m = d instanceof MaterialDialog ? ((MaterialDialog) d).getContentView() : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /**
     * Idling the main looper after the click lets posted work, such as a dismissal or a follow-up
     * dialog, run before the test moves on.
     */
    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view must be a TextView, otherwise the cast throws ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A PO PDF on the FTP server, in the folder the screens read. */
    private static byte[] poPdfOnServer(String name) throws Exception {
        // The file goes under PO_Comments in the test FTP root, and its bytes are returned so the
        // downloaded copy can be compared byte for byte.
        Path folder = TestHost.ftpRoot().resolve("PO_Comments");
        Files.createDirectories(folder);
        // The content is a PDF header plus the name, so each file is distinct and is compared
        // exactly rather than parsed.
        byte[] pdf = ("%PDF-1.4 " + name).getBytes();
        Files.write(folder.resolve(name), pdf);
        return pdf;
    }

    /**
     * The screen opens the PDF through a chooser; the wrapped EXTRA_INTENT must carry the PDF MIME
     * type, and its data URI path gives the local file.
     */
    private static File openedPdf(android.app.Activity screen) {
        // This takes the next started intent from the shadow's queue, so each call sees a later
        // start than the one before.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        return new File(view.getData().getPath());
    }

    /**
     * Merchandiser flow: an empty PO number is refused without a backend call, PO 315 lists one
     * design, a blank comment is refused, and a filled one is submitted before the list is
     * reloaded.
     */
    @Test
    public void merchandiserEntersPpSampleCommentsForADesignOfThePo() {
        backend.answer("APP_PP_DET", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"CTYNAME\":\"SALEM\",\"SUPMOBI\":\"98400\","
                + "\"PORDESG\":\"D-44\",\"PRDCODE\":\"P9\",\"PRDNAME\":\"SAREE\",\"PORSALR\":\"900\",\"PORPRAT\":\"600\",\"PORNSIZ\":1,"
                + "\"QTY\":20,\"PORNCOL\":3,\"FTPPATH\":\"\",\"GRPSRNO\":\"12\"}]");
        backend.answer("APP_PP_SUMBIT", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"1\"}");
        PP_Merchandiser_Process screen = Robolectric.buildActivity(PP_Merchandiser_Process.class, new Intent()).setup().get();

        // With no PO number, the search sets an error on the field instead of querying.
        screen.findViewById(R.id.btn_searching).performClick();
        assertEquals("Enter PO Number", ((EditText) screen.findViewById(R.id.edt_no)).getError().toString());
        assertTrue(backend.calls("APP_PP_DET").isEmpty());

        ((EditText) screen.findViewById(R.id.edt_no)).setText("315");
        screen.findViewById(R.id.btn_searching).performClick();
        ListView designs = screen.findViewById(R.id.ppAck_list);
        // The search finishes off the main thread, so the test waits until the adapter holds the
        // single design row.
        TestHost.waitFor(() -> designs.getAdapter() != null && designs.getAdapter().getCount() == 1);
        assertEquals("315", backend.calls("APP_PP_DET").get(0).get("PONUMB"));
        // The year is sent as 2018-19 alongside the entered PO number.
        assertEquals("2018-19", backend.calls("APP_PP_DET").get(0).get("PORYEAR"));
        // Code, name and city are joined with hyphens, and the mobile number goes on its own line.
        assertEquals("7001-ANU TEX-SALEM\n98400", text(screen.findViewById(R.id.Sup_det)));
        View row = designs.getAdapter().getView(0, null, designs);
        assertEquals("P9 - SAREE", text(row.findViewById(R.id.desgn_product1)));
        // The row shows the purchase rate PORPRAT 600 with a rupee sign, not the sales rate 900.
        assertEquals("\u20B9 600", text(row.findViewById(R.id.desgn_purrate1)));

        designs.performItemClick(row, 0, 0);
        AlertDialog entry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("D-44", text(entry.findViewById(R.id.desgn_designno1)));
        // With both fields empty, pressing positive only shows a toast, so the first APP_PP_SUMBIT
        // call below is the filled one.
        press(entry, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Enter Your Comments & Remarks", ShadowToast.getTextOfLatestToast());

        designs.performItemClick(row, 0, 0);
        entry = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.edt_commnts)).setText("Colour matches");
        ((EditText) entry.findViewById(R.id.edt_remarks1)).setText("Good fabric");
        press(entry, DialogInterface.BUTTON_POSITIVE);
        // Success is reported in a dialog, whose message is matched by substring.
        AlertDialog done = alertShowing("Submitted Successfull");
        Map<String, String> sent = backend.calls("APP_PP_SUMBIT").get(0);
        assertEquals("315", sent.get("PONUMB"));
        // GRPSRNO is not typed by the user; it comes from the design row that APP_PP_DET returned.
        assertEquals("12", sent.get("GRPSRNO"));
        assertEquals("Colour matches", sent.get("COMMNTS"));
        assertEquals("Good fabric", sent.get("REMARKS"));
        // ADDUSER is the loginid that signedIn stored.
        assertEquals("9840012345", sent.get("ADDUSER"));
        press(done, DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog searches the PO again, so a second APP_PP_DET call shows
        // the list was reloaded.
        TestHost.waitFor(() -> backend.calls("APP_PP_DET").size() == 2);
    }

    /**
     * Supplier flow: pending POs load into the spinner, the selected PO's PDF is copied from the
     * FTP folder and opened, and the acknowledgement is refused without comments and sent once
     * they are entered.
     */
    @Test
    public void supplierDownloadsThePpPoPdfAndAcknowledgesIt() throws Exception {
        // The session switches to a supplier with code 7001 before the screen is built.
        pref.edit().putString("type", "s").putString("supcode", "7001").commit();
        backend.answer("APP_GET_SUP_PO", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\"}]");
        backend.answer("APP_UPDATE_SUP_ACK", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"1\"}");
        byte[] pdf = poPdfOnServer("PO_2024_315.pdf");
        // Storage permission is granted in advance, so the download runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PP_Supplier_Ack screen = Robolectric.buildActivity(PP_Supplier_Ack.class, new Intent()).setup().get();
        Spinner pos = screen.findViewById(R.id.po_spinner);
        // The PO list loads asynchronously, so the test waits for the adapter and for its first
        // entry to be selected.
        TestHost.waitFor(() -> pos.getAdapter() != null && pos.getSelectedItemPosition() == 0);
        assertEquals("9840012345", backend.calls("APP_GET_SUP_PO").get(0).get("MOBINUM"));
        // The spinner shows only PORNUMB.
        assertEquals("315", pos.getSelectedItem().toString());

        screen.findViewById(R.id.pdf1).performClick();
        // The download reports where it stored the file, and confirming that dialog opens the
        // file.
        press(alertShowing("Your file is stored in: Downloads Folder"), DialogInterface.BUTTON_POSITIVE);
        File opened = openedPdf(screen);
        // The local name follows PO_year_number.pdf for the selected PO, so 2024 and 315 give
        // PO_2024_315.pdf.
        assertEquals("PO_2024_315.pdf", opened.getName());
        // Matching bytes show the file was copied from the FTP root.
        assertTrue(java.util.Arrays.equals(pdf, Files.readAllBytes(opened.toPath())));

        screen.findViewById(R.id.submit).performClick();
        assertEquals(" Must Enter Your Comments", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edt_commnts2)).setText("Sample sent by courier");
        screen.findViewById(R.id.submit).performClick();
        // Submit completes off the main thread, so the test waits for the confirmation toast
        // before reading the recorded call.
        TestHost.waitFor(() -> "Acknowledge Received".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = backend.calls("APP_UPDATE_SUP_ACK").get(0);
        assertEquals("2024", sent.get("POYEAR"));
        assertEquals("315", sent.get("PONUMB"));
        assertEquals("Sample sent by courier", sent.get("SUPCMNTS"));
    }

    /**
     * Supplier failure paths: a reply that is not a PO list, a denied and then granted storage
     * permission with no PDF on the server, and a submit whose ack method is not scripted in this
     * test.
     */
    @Test
    public void supplierScreenFailuresNoPoMissingPdfDeniedStorage() {
        // A body that is not a PO list makes the screen alert that no PO is pending.
        backend.answer("APP_GET_SUP_PO", "no orders");
        Robolectric.buildActivity(PP_Supplier_Ack.class, new Intent()).setup();
        alertShowing("No PO has Pending");

        backend.answer("APP_GET_SUP_PO", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"999\"}]");
        // The FTP root is obtained, but no PDF for PO 999 is written to it.
        TestHost.ftpRoot();
        PP_Supplier_Ack screen = Robolectric.buildActivity(PP_Supplier_Ack.class, new Intent()).setup().get();
        Spinner pos = screen.findViewById(R.id.po_spinner);
        TestHost.waitFor(() -> pos.getAdapter() != null && pos.getSelectedItemPosition() == 0);
        screen.findViewById(R.id.pdf1).performClick();
        // Permission was not granted in this test, so the results are fed straight to the screen's
        // permission callback.
        screen.onRequestPermissionsResult(2909, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result shows only a toast and fetches nothing.
        assertEquals("You Have not Given Permission to Store File ..", ShadowToast.getTextOfLatestToast());
        screen.onRequestPermissionsResult(2909, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted result starts the download, which finds no file and shows the error alert.
        alertShowing("Something went wrong...! Try Again Later.");

        ((EditText) screen.findViewById(R.id.edt_commnts2)).setText("ok");
        // A comment is filled in so that submit gets past its empty-comment check.
        screen.findViewById(R.id.submit).performClick();
        alertShowing("under maintenance");
    }

    /**
     * Final acknowledgement: a row click on the supplier-acknowledged list opens the final screen,
     * which shows the supplier comment, downloads the PDF and sends the final ack; opening the PDF
     * again then uses the local copy.
     */
    @Test
    public void merchandiserGivesFinalAcknowledgementOfASupplierAckedPo() throws Exception {
        backend.answer("APP_GET_PO", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"SUPCMNT\":\"Sample sent by courier\"},"
                + "{\"PORYEAR\":\"2024\",\"PORNUMB\":\"316\",\"SUPCMNT\":\"Colour changed\"}]");
        backend.answer("APP_UPDATE_FINAL", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"1\"}");
        Merchandiser_Ack list = Robolectric.buildActivity(Merchandiser_Ack.class, new Intent()).setup().get();
        ListView pos = list.findViewById(R.id.supackPO_list);
        // Two POs are listed, and only the first row is clicked.
        TestHost.waitFor(() -> pos.getAdapter() != null && pos.getAdapter().getCount() == 2);
        View row = pos.getAdapter().getView(0, null, pos);
        pos.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The started intent is captured and used below to build the final screen the way the list
        // would start it.
        assertEquals(Merchandiser_Final.class.getName(), next.getComponent().getClassName());

        byte[] pdf = poPdfOnServer("PO_2024_315.pdf");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Merchandiser_Final screen = Robolectric.buildActivity(Merchandiser_Final.class, next).setup().get();
        // The supplier comment shown is SUPCMNT from the first row, PO 315.
        assertEquals("Sample sent by courier", text(screen.findViewById(R.id.Sup_cmnt)));
        screen.findViewById(R.id.pdf2).performClick();
        press(alertShowing("Your file is stored in: Downloads Folder"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(java.util.Arrays.equals(pdf, Files.readAllBytes(openedPdf(screen).toPath())));

        screen.findViewById(R.id.submit1).performClick();
        TestHost.waitFor(() -> "Acknowledge Received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("315", backend.calls("APP_UPDATE_FINAL").get(0).get("PONUMB"));
        assertEquals("2024", backend.calls("APP_UPDATE_FINAL").get(0).get("POYEAR"));
        // After the ack, the screen goes back to the list screen.
        assertEquals(Merchandiser_Ack.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // SUPcmnt is set to an empty string rather than removed; if it were removed, the x default
        // would be returned.
        assertEquals("", pref.getString("SUPcmnt", "x"));

        // the PDF is on this phone already: Open shows it without a new download
        screen.findViewById(R.id.pdf2).performClick();
        // Because the first download is still on disk, the screen asks instead of downloading
        // again, and the negative button opens the local copy.
        press(alertShowing("already exits"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("PO_2024_315.pdf", openedPdf(screen).getName());
    }

    /**
     * Edge cases: an empty PO list, a failing list load, and a final submit from a screen built
     * without extras.
     */
    @Test
    public void finalAckListEmptyOrFailingAndRefusedAck() {
        backend.answer("APP_GET_PO", "[]");
        Merchandiser_Ack empty = Robolectric.buildActivity(Merchandiser_Ack.class, new Intent()).setup().get();
        // An empty array shows an alert, and its OK button returns to the navigation menu.
        press(alertShowing("There is No PO Acknowledge"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(NavigationMenu.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // After backend.reset, the list load fails and the screen shows its maintenance alert.
        backend.reset();
        Robolectric.buildActivity(Merchandiser_Ack.class, new Intent()).setup();
        alertShowing("Under Maintainence Please Try Again Later");

        // Built from a bare intent, so no PO comes from a list row, yet submit still ends in the
        // maintenance alert.
        Merchandiser_Final screen = Robolectric.buildActivity(Merchandiser_Final.class, new Intent()).setup().get();
        screen.findViewById(R.id.submit1).performClick();
        alertShowing("under maintenance");
    }
}
