/*
 * Exercises the fair-visit entry screen under Robolectric. It loads the screen's lists from a
 * scripted backend, ticks multi-select spinners, and either picks a known supplier or enters a new
 * one. It then attaches photos and submits, checking the JSON sent under JDATA, the files written
 * to the test FTP root and the messages shown. lists() scripts the list answers the tests share,
 * and open() sets the app's package metadata and permissions before building the activity. Two
 * tests cover the supplier-location dialog: one from a simulated GPS fix with a geocoded address,
 * and one from a typed address.
 */
package com.tcs.it.NewFairEntry;

import static com.tcs.it.readydespatch.Screens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.GeocoderStand;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.profileadd.SupplierSteps;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class FairEntryTest {

    /**
     * The initializer runs for each test method, since JUnit makes a new test instance per method.
     */
    private final SoapBackend backend = TestHost.backend();

    /**
     * The stand-in answers a method the same whatever its parameters, so the one record of Fair_GetDetails holds
     * the keys that each TYPE's reader takes: fair name, selector, city, group, section, product group, range and
     * the next entry number.
     */
    private SoapBackend lists() {
        // Returns the backend so callers can chain more answers, as the submit tests do with
        // FAIR_SUBMIT_VISIT_NEW. ENTNUMB is given as "55.0", while the folders and file names the
        // tests expect use 55. The FAIR_GETNEWTRACK master's TRACK value "HOT" is what the first
        // test later finds in the submission.
        return backend.answer("Fair_GetDetails", "[{\"FAIRNAME\":\"SURAT FAIR\",\"EMPCODE\":\"E77\",\"EMPNAME\":\"KAVI\","
                + "\"EMPSRNO\":\"77\",\"CTYNAME\":\"SURAT\",\"CTYCODE\":\"21\",\"GRPSRNO\":\"1\",\"SECGRNO\":\"31\","
                + "\"SECCODE\":\"12\",\"SECNAME\":\"SILK\",\"GRPCODE\":\"P1\",\"GRPNAME\":\"SAREES\",\"FRATE\":\"100\","
                + "\"TRATE\":\"500\",\"RANGEMODE\":\"R2\",\"RANSRNO\":\"4\",\"PFRATE\":\"90\",\"PTRATE\":\"450\","
                + "\"ENTYEAR\":\"2026\",\"ENTNUMB\":\"55.0\"}]")
                .answer("FAIR_GETNEWTRACK", "{\"MASTER\":[{\"ID\":\"1\",\"TRACK\":\"HOT\"}]}")
                .answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\","
                        + "\"CTYCODE\":\"9\",\"SUPADD1\":\"4 Car St\",\"SUPMOBI\":\"9876543210\"}]");
    }

    private static FairEntry open(Intent intent) {
        // The Play services version the location library's manifest declares for the app (the build does not merge
        // library manifests); without it the library's handler thread stops on the first location client.
        Context app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The meta-data bundle may be absent on the installed package info, so one is created
        // before the version is put into it.
        info.metaData = info.metaData == null ? new Bundle() : info.metaData;
        info.metaData.putInt("com.google.android.gms.version", app.getResources().getInteger(
                app.getResources().getIdentifier("google_play_services_version", "integer", app.getPackageName())));
        // Storage and camera are granted here so photo steps go straight to the picture. Location
        // permissions are left out so each location test can grant or withhold them itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        return Robolectric.buildActivity(FairEntry.class, intent).setup().get();
    }

    /** Ticks the first item in the spinner's list of check boxes and presses OK. */
    private static void tick(FairEntry screen, int id) {
        MultiSelectSpinner spinner = screen.findViewById(id);
        // The adapter is set only after the background list load, so the wait comes before opening
        // the choices.
        SupplierSteps.waitFor(() -> spinner.getAdapter() != null);
        spinner.performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choices.getListView();
        // Clicking row 0 ticks its check box. OK then applies the choice, and idling runs what the
        // selection posts.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        choices.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(FairEntry screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(FairEntry screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void pickSupplier(FairEntry screen) {
        screen.findViewById(R.id.existSupplier).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.supSearch)).setText("RAM");
        search.findViewById(R.id.imgSearch).performClick();
        ListView found = search.findViewById(R.id.recyclerView);
        SupplierSteps.waitFor(() -> found.getAdapter() != null);
        // Takes the first hit, which fills existSupplier with "CODE - NAME" and stores the
        // supplier's city, address and mobile for the submission.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
    }

    private static JSONObject sent(SoapBackend backend) throws Exception {
        // Reads only the first submit call; its JDATA is a JSON array whose first object is the
        // visit.
        return new JSONArray(backend.calls("FAIR_SUBMIT_VISIT_NEW").get(0).get("JDATA")).getJSONObject(0);
    }

    @Test
    public void fairVisitOfAKnownSupplierWithAQuotationFromTheMenu() throws Exception {
        Path root = TestHost.ftpRoot();
        // The quotation folder must exist under the FTP root before submitting. The photo goes
        // into a subfolder named from the record's ENTYEAR and entry number, with "55.0" written
        // as 55.
        Files.createDirectories(root.resolve("FAIR_QUOTATION"));
        lists().answer("FAIR_SUBMIT_VISIT_NEW", "{\"Success\":1,\"Msg\":\"Saved\",\"Name\":\"R55\",\"Code\":\"1\"}");
        // fromMenu signs in with the given type and login id and opens the named menu entry,
        // returning the intent the menu starts.
        Intent next = SupplierSteps.fromMenu(backend, "e", "E100", "SUPPLIER VISIT ENTRY");
        assertEquals(FairEntry.class.getName(), next.getComponent().getClassName());
        FairEntry screen = open(next);

        tick(screen, R.id.spnSecGroup);
        tick(screen, R.id.spnSection);
        tick(screen, R.id.spnPrdGrp);
        tick(screen, R.id.spnSecRange);
        assertEquals("All types", ((MultiSelectSpinner) screen.findViewById(R.id.spnSecRange)).getSelectedItem().toString());
        pickSupplier(screen);
        assertEquals("RAM", backend.calls("FAIR_GETSUPPLIER").get(0).get("CODE"));
        assertEquals("LETTER", backend.calls("FAIR_GETSUPPLIER").get(0).get("TYPE"));
        assertEquals("S7 - RAM TEX", text(screen, R.id.existSupplier));
        // Choosing an existing supplier shows the location layout, from which the location tests
        // open their dialog.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.location_layout).getVisibility());
        type(screen, R.id.txtStall, "B-14");
        type(screen, R.id.txtInstruction, "send samples");
        type(screen, R.id.edtNofDesign, "6");
        type(screen, R.id.edtNofColor, "3");
        type(screen, R.id.edtNofSize, "2");

        // photo wraps the step that starts the camera and supplies the picture. Here the upload
        // button opens a chooser, whose camera entry is clicked once it exists.
        SupplierSteps.photo(screen, () -> {
            screen.findViewById(R.id.btnUploadImage).performClick();
            SupplierSteps.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.llCamera) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.llCamera).performClick();
        });
        assertEquals("1 File Uploaded", text(screen, R.id.txtDocument));
        screen.findViewById(R.id.btnSubmit).performClick();
        // The success text joins a fixed message with the answer's Name field, R55.
        SupplierSteps.waitFor(() -> "Selection Submitted Successfully\n\t Ref No : R55".equals(message()));
        // The upload finishes after the answer, so the test polls for a non-empty file. A listing
        // error, such as the folder not existing yet, counts as not done.
        SupplierSteps.waitFor(() -> {
            try (Stream<Path> files = Files.list(root.resolve("FAIR_QUOTATION/2026_55"))) {
                return files.anyMatch(f -> f.toFile().length() > 0);
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("K1", backend.calls("FAIR_SUBMIT_VISIT_NEW").get(0).get("AUTHKEY"));
        // FRATE, TRATE and PTRATE come from the record, and the supplier fields come from the
        // picked FAIR_GETSUPPLIER row. ISSUPNEW is "N" for an existing supplier, and SECLIST
        // carries SECGRNO 31 from the ticked section group.
        JSONObject visit = sent(backend);
        assertEquals("SURAT FAIR", visit.getString("FAIRTIT"));
        assertEquals("12", visit.getString("SECCODE"));
        assertEquals("100", visit.getString("FRATE"));
        assertEquals("500", visit.getString("TRATE"));
        assertEquals("R2", visit.getString("RNGMODE"));
        assertEquals("P1", visit.getString("GRPCODE"));
        assertEquals("450", visit.getString("PTRATE"));
        assertEquals("S7", visit.getString("SUPCODE"));
        assertEquals("9876543210", visit.getString("SUPMOBI"));
        assertEquals("4 Car St", visit.getString("SUPADD1"));
        assertEquals("9", visit.getString("CTYCODE"));
        assertEquals("N", visit.getString("ISSUPNEW"));
        assertEquals("B-14", visit.getString("STLNUMB"));
        assertEquals("E1", visit.getString("SELECTOR"));
        assertEquals("HOT", visit.getString("TRACK"));
        assertEquals("send samples", visit.getString("SUPINSC"));
        assertEquals("ftp://ftp.fairapp.example/FAIR_QUOTATION/2026_55/", visit.getString("IMGPATH"));
        assertEquals("6", visit.getString("NOFDESG"));
        assertEquals("E100", visit.getString("ADDUSER"));
        assertEquals("31", visit.getString("SECLIST"));
        // ADDDATE is today's date in dd-MMM-yyyy form for the default locale, so the check fails
        // if the day changes during the test.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()), visit.getString("ADDDATE"));
    }

    @Test
    public void newSupplierMetAtAMarketWithItsVisitingCard() throws Exception {
        Path root = TestHost.ftpRoot();
        Files.createDirectories(root.resolve("FAIR_ADD_DET"));
        Files.createDirectories(root.resolve("FAIR_QUOTATION"));
        // A failure answer is scripted; the test checks the failure message and that the visiting
        // card is uploaded all the same.
        lists().answer("FAIR_SUBMIT_VISIT_NEW", "{\"Success\":0,\"Msg\":\"Failed\",\"Name\":\"-\",\"Code\":\"0\"}");
        SupplierSteps.login("e", "E100888", "SUPPLIER VISIT ENTRY");
        FairEntry screen = open(new Intent());
        // Each submit shows a toast naming the first missing input in the current mode. After the
        // switches below, the product group is no longer asked for, even though it is never
        // ticked.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Choose product group", ShadowToast.getTextOfLatestToast());

        // supplierSwitch hides the master block, chkMarket hides the stall field, and isNew swaps
        // the existing-supplier block for the new-supplier fields.
        screen.findViewById(R.id.supplierSwitch).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.master).getVisibility());
        screen.findViewById(R.id.chkMarket).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.txtStall).getVisibility());
        screen.findViewById(R.id.isNew).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.llExitSupplier).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNewSupplier).getVisibility());
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter Supplier instruction", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txtInstruction, "call back");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Choose Section Name", ShadowToast.getTextOfLatestToast());
        tick(screen, R.id.spnSecGroup);
        tick(screen, R.id.spnSection);
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Supplier Name", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.newSupplier, "NEW WEAVES");
        type(screen, R.id.newMobile, "9000000001");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Upload Supplier Visiting Card", ShadowToast.getTextOfLatestToast());

        SupplierSteps.photo(screen, () -> {
            // The address button starts an activity for a result. Once photo supplies the picture,
            // txtAddress shows "Attached".
            screen.findViewById(R.id.btnAddress).performClick();
            SupplierSteps.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        });
        assertEquals("Attached", text(screen, R.id.txtAddress));
        screen.findViewById(R.id.btnSubmit).performClick();
        SupplierSteps.waitFor(() -> "Selection entry Failed Please try Again".equals(message()));
        // The card is saved under FAIR_ADD_DET with the entry year and number as its name. SUPADD1
        // carries that path instead of an address.
        SupplierSteps.waitFor(() -> root.resolve("FAIR_ADD_DET/2026_55.jpg").toFile().length() > 0);
        JSONObject visit = sent(backend);
        // For a new supplier, SUPCODE is "0" and ISSUPNEW is "Y". CTYCODE is the record's 21
        // rather than a supplier's city, and RNGMODE is "0" with no range ticked.
        assertEquals("0", visit.getString("SUPCODE"));
        assertEquals("NEW WEAVES", visit.getString("SUPNAME"));
        assertEquals("9000000001", visit.getString("SUPMOBI"));
        assertEquals("/FAIR_ADD_DET/2026_55.jpg", visit.getString("SUPADD1"));
        assertEquals("21", visit.getString("CTYCODE"));
        assertEquals("Y", visit.getString("ISSUPNEW"));
        assertEquals("0", visit.getString("RNGMODE"));
        assertEquals("E100", visit.getString("SELECTOR"));
        assertEquals("12", visit.getString("SECCODE"));
    }

    @Test
    public void supplierLocationFromTheDeviceFixAndItsAddress() {
        lists().answer("SUPPLIER_LOCATION_SUBMIT", "{\"Code\":1}");
        FairEntry screen = open(SupplierSteps.fromMenu(backend, "e", "E100", "SUPPLIER VISIT ENTRY"));
        // The location permissions are granted after opening but before the address button is
        // pressed, so the dialog reads the fix directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.5);
        fix.setLongitude(78.25);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix is at 11.5, 78.25; these are sent as the decimal strings "11.5"
        // and "78.25".
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address place = new Address(Locale.getDefault());
        place.setAddressLine(0, "4 Car St, Salem");
        // Registers the address that geocoding returns for the fix. Its first line fills the
        // dialog and is sent as the address.
        GeocoderStand.put(place);

        pickSupplier(screen);
        screen.findViewById(R.id.address_upgrade_button).performClick();
        Dialog location = ShadowDialog.getLatestDialog();
        // The address is filled in asynchronously, so the test waits until the text view shows it.
        SupplierSteps.waitFor(() -> "4 Car St, Salem".equals(
                ((TextView) location.findViewById(R.id.currentlocation_text)).getText().toString()));
        location.findViewById(R.id.submit_button).performClick();
        SupplierSteps.waitFor(() -> !backend.calls("SUPPLIER_LOCATION_SUBMIT").isEmpty());
        Map<String, String> sent = backend.calls("SUPPLIER_LOCATION_SUBMIT").get(0);
        assertEquals("S7", sent.get("supcode"));
        assertEquals("11.5", sent.get("lat"));
        assertEquals("78.25", sent.get("lon"));
        assertEquals("4 Car St, Salem", sent.get("address"));
        assertEquals("E100", sent.get("adduser"));
    }

    @Test
    public void supplierLocationNeedsThePermissionAndAnAddress() {
        lists().answer("SUPPLIER_LOCATION_SUBMIT", "{\"Code\":1}");
        SupplierSteps.login("e", "E100", "SUPPLIER VISIT ENTRY");
        FairEntry screen = open(new Intent());
        pickSupplier(screen);
        screen.findViewById(R.id.address_upgrade_button).performClick();
        // Without location permission, the button first requests fine location and still opens the
        // dialog.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_button).performClick();
        // An empty address field gives a toast and makes no backend call; the typed address below
        // is then sent as is.
        assertEquals("Please Enter The Exact Address", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls("SUPPLIER_LOCATION_SUBMIT").isEmpty());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_supplierlocation)).setText("12 Bazaar Rd, Surat");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_button).performClick();
        SupplierSteps.waitFor(() -> !backend.calls("SUPPLIER_LOCATION_SUBMIT").isEmpty());
        assertEquals("12 Bazaar Rd, Surat", backend.calls("SUPPLIER_LOCATION_SUBMIT").get(0).get("address"));

        backend.reset();
        // After reset, opening a fresh screen ends in the generic failure toast.
        open(new Intent());
        SupplierSteps.waitFor(() -> "Something went wrong.Please Try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void attachmentWithoutAnEntryNumberSaysSo() {
        lists();
        SupplierSteps.login("e", "E100", "SUPPLIER VISIT ENTRY");
        FairEntry screen = open(new Intent());
        // Waits for the first list load to finish before replacing Fair_GetDetails with an empty
        // array, so only the upload button's lookup sees no record.
        SupplierSteps.waitFor(() -> ((MultiSelectSpinner) screen.findViewById(R.id.spnSecGroup)).getAdapter() != null);
        backend.answer("Fair_GetDetails", "[]");
        // With no record there is no entry number to name the attachment, and the toast says so.
        screen.findViewById(R.id.btnUploadImage).performClick();
        SupplierSteps.waitFor(() -> "There is no Tracking details Found. Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
