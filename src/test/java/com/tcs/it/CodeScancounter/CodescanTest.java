/*
 * Robolectric tests that drive the code-scan ROL update screen against a scripted SOAP backend,
 * which answers each named method with a canned string and records every call's parameters as a
 * map. Each test logs in, registers answers before building the activity so the lookups it makes
 * while starting find them, then types into the screen and reads back both the views and the JSON
 * sent to APP_CODESCAN_UPDATE. Fixed quantities are edited per supplier row and only take effect
 * once focus leaves the field. Steps.settle runs after every test.
 */
package com.tcs.it.CodeScancounter;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.item;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.CR_BarcodeScan;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodescanTest {

    /**
     * A backend for this test instance; answers registered on it are read by the activity's
     * lookups, and calls(name) lists what the screen sent under each method name.
     */
    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    /** Opens the screen as the counter report's update menu does, with the item's details on file. */
    private Codescan open() {
        // Two suppliers with different fixed quantities (6 and 20), so the assertions can tell
        // which row's old quantity ended up in the update.
        return open("[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"FIXEDQTY\":\"6\","
                + "\"TRACK\":\"GOLD I\",\"MRP\":\"1500\"},{\"SUPCODE\":\"S8\",\"SUPNAME\":\"SRI TEX\",\"FIXEDQTY\":\"20\","
                + "\"TRACK\":\"GOLD II\",\"MRP\":\"1600\"}]");
    }

    private Codescan open(String fixed) {
        // answer returns the backend, so the item lookup and the fixed-details answer are chained;
        // the CodeScan row supplies the branch name, the range text and the current counter ROL
        // shown as a hint.
        backend.answer("CodeScan", "[{\"ITMCODE\":\"ITM1\",\"BRNCODE\":\"14\",\"BRANCH\":\"MADURAI\",\"SECCODE\":\"3\","
                + "\"GRPCODE\":\"G7\",\"GRPNAME\":\"SILK SAREE\",\"PRDCODE\":\"P55\",\"RANSRNO\":\"2\",\"FRATE\":\"1000\","
                + "\"TRATE\":\"2000\",\"RANGEMODE\":\"MRP\",\"CNTROLQ\":\"10\",\"BRNROLQ\":\"40\",\"CNTROLV\":\"15000\",\"BRNROLV\":\"60000\"}]")
                .answer("CODESCAN_FIXDETAILS_BETA", fixed);
        // The extras match what the counter report's update menu passes (see CounterReportTest),
        // and setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(Codescan.class, new Intent().putExtra("designBarcodevalue", "ITM1")
                .putExtra("Frate", "1000").putExtra("Trate", "2000").putExtra("SECTYPE", "R")).setup().get();
    }

    /**
     * Overwrites all three inputs at once; passing "" leaves a field empty, which the validation
     * test uses to reach each message in turn.
     */
    private static void type(Codescan screen, String counter, String branch, String remark) {
        ((TextView) screen.findViewById(R.id.editcounterrol)).setText(counter);
        ((TextView) screen.findViewById(R.id.editbranchrol)).setText(branch);
        ((TextView) screen.findViewById(R.id.scancoderemarks)).setText(remark);
    }

    @Test
    public void scannedItemGetsNewCounterAndSupplierFixedQuantity() throws Exception {
        login("e", "E100", "");
        Codescan screen = open();
        // Row index 1 is the S8 supplier, whose fixed quantity is 20; the later assertion on
        // txtSupName confirms which row was taken.
        View fixed = item(screen.findViewById(R.id.fixedlist), 1);
        assertEquals("MADURAI", text(screen.getWindow().getDecorView(), R.id.branchname));
        // The range label joins FRATE and TRATE with a dash and appends RANGEMODE: 1000 and 2000
        // with MRP give "1000-2000 / MRP".
        assertEquals("1000-2000 / MRP", text(screen.getWindow().getDecorView(), R.id.txtrangemode));
        // The current counter ROL (CNTROLQ 10) is shown only as a hint, so the field itself starts
        // empty and must be typed.
        assertEquals("10", ((TextView) screen.findViewById(R.id.editcounterrol)).getHint().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llFixQty).getVisibility());
        assertEquals("S8 - SRI TEX", text(fixed, R.id.txtSupName));
        // The scanned barcode extra is sent as CODE and the SECTYPE extra as SECMODE, which ties
        // both lookups to the intent built in open.
        assertEquals("ITM1", backend.calls("CodeScan").get(0).get("CODE"));
        assertEquals("R", backend.calls("CODESCAN_FIXDETAILS_BETA").get(0).get("SECMODE"));

        // The new fixed quantity is taken when its field loses focus.
        TextView fixedQty = fixed.findViewById(R.id.edtFixedDetails);
        // Focus is taken before the text changes and then moved to the remarks field, because the
        // new quantity is only recorded when this field loses focus.
        fixedQty.requestFocus();
        fixedQty.setText("9");
        screen.findViewById(R.id.scancoderemarks).requestFocus();
        type(screen, "12", "45", "festival");
        backend.answer("APP_CODESCAN_UPDATE", "{\"Success\":1}");
        screen.findViewById(R.id.btnsave).performClick();
        waitForMessage("ROL Updated successfully");
        // The JSON parameter holds an array with one object per changed row; the first object
        // carries both the ROL values and the supplier change.
        JSONObject sent = new JSONArray(backend.calls("APP_CODESCAN_UPDATE").get(0).get("JSON")).getJSONObject(0);
        assertEquals("12", sent.getString("N_COUNTERQTY"));
        assertEquals("45", sent.getString("N_BRNROLQTY"));
        // COUNTERQTY keeps the old counter ROL from the lookup (10) while N_COUNTERQTY carries the
        // typed 12.
        assertEquals("10", sent.getString("COUNTERQTY"));
        assertEquals("S8", sent.getString("SUPCODE"));
        // OFIXEDQTY is S8's FIXEDQTY from the fixed-details answer (20) and NFIXEDQTY is the 9
        // typed into its row.
        assertEquals("20", sent.getString("OFIXEDQTY"));
        assertEquals("9", sent.getString("NFIXEDQTY"));
        // USRCODE is the login code passed as the second argument to login.
        assertEquals("E100", sent.getString("USRCODE"));
        // Dismissing the success message leaves the screen and starts the counter scan screen
        // again.
        clickOk();
        assertEquals(CR_BarcodeScan.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefusedAndAFailedSaveOrLookupIsShown() throws Exception {
        login("e", "E100", "");
        Codescan screen = open();
        // Only fetches the first row; no fixed quantity is changed, so the save below carries no
        // supplier.
        item(screen.findViewById(R.id.fixedlist), 0);
        // Each click stops at the first empty field in the order counter ROL, branch ROL, remarks,
        // so the fields are filled one at a time to reach every message.
        screen.findViewById(R.id.btnsave).performClick();
        assertEquals("Please enter New Counter Rol.", ShadowToast.getTextOfLatestToast());
        type(screen, "12", "", "");
        screen.findViewById(R.id.btnsave).performClick();
        assertEquals("Please enter New Branch Rol.", ShadowToast.getTextOfLatestToast());
        type(screen, "12", "45", "");
        screen.findViewById(R.id.btnsave).performClick();
        assertEquals("Please enter Remarks", ShadowToast.getTextOfLatestToast());

        type(screen, "12", "45", "festival");
        screen.findViewById(R.id.btnsave).performClick();
        // No update answer is registered in this test, and the screen reports the failed save with
        // this message.
        waitForMessage("Something went wrong. Please try again");
        // With no fixed quantity changed, the row is still sent but its SUPCODE is empty.
        assertEquals("", new JSONArray(backend.calls("APP_CODESCAN_UPDATE").get(0).get("JSON")).getJSONObject(0)
                .getString("SUPCODE"));

        // A null item lookup for an unknown code ends in a toast; waitFor is needed because the
        // lookup finishes after setup returns.
        backend.answer("CodeScan", null);
        Robolectric.buildActivity(Codescan.class, new Intent().putExtra("designBarcodevalue", "BAD")).setup();
        TestHost.waitFor(() -> "Please Scan Valid Code".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void suppliersWithTheSameFixedQuantityKeepTheirOwnNewQuantity() throws Exception {
        login("e", "E100", "");
        // Both suppliers have FIXEDQTY 6, so a match on the old quantity alone cannot tell the
        // rows apart.
        Codescan screen = open("[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"FIXEDQTY\":\"6\",\"TRACK\":\"GOLD I\","
                + "\"MRP\":\"1500\"},{\"SUPCODE\":\"S8\",\"SUPNAME\":\"SRI TEX\",\"FIXEDQTY\":\"6\",\"TRACK\":\"GOLD II\",\"MRP\":\"1600\"}]");
        TextView first = item(screen.findViewById(R.id.fixedlist), 0).findViewById(R.id.edtFixedDetails);
        TextView second = item(screen.findViewById(R.id.fixedlist), 1).findViewById(R.id.edtFixedDetails);
        first.requestFocus();
        first.setText("9");
        // Passing through the other supplier's field, which has the same fixed quantity, leaves it unchanged.
        second.requestFocus();
        type(screen, "12", "45", "festival");
        // Moving focus away from the second row's field commits its state before saving.
        screen.findViewById(R.id.scancoderemarks).requestFocus();
        backend.answer("APP_CODESCAN_UPDATE", "{\"Success\":1}");
        screen.findViewById(R.id.btnsave).performClick();
        waitForMessage("ROL Updated successfully");
        JSONArray sent = new JSONArray(backend.calls("APP_CODESCAN_UPDATE").get(0).get("JSON"));
        // Only the edited supplier is sent: one row for S7 with old quantity 6 and new quantity 9,
        // and nothing for S8.
        assertEquals(1, sent.length());
        assertEquals("S7", sent.getJSONObject(0).getString("SUPCODE"));
        assertEquals("6", sent.getJSONObject(0).getString("OFIXEDQTY"));
        assertEquals("9", sent.getJSONObject(0).getString("NFIXEDQTY"));
    }

    @Test
    public void savedRolClosesTheSubmittingDialog() {
        login("e", "E100", "");
        Codescan screen = open();
        item(screen.findViewById(R.id.fixedlist), 0);
        type(screen, "12", "45", "festival");
        backend.answer("APP_CODESCAN_UPDATE", "{\"Success\":1}");
        screen.findViewById(R.id.btnsave).performClick();
        waitForMessage("ROL Updated successfully");
        // The success message alone does not prove the progress dialog was closed, so the test
        // waits until no ProgressDialog is still showing.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }
}
