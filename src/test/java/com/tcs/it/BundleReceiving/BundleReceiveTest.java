/*
 * Tests BundleReceive: an ID card scan fills the employee, LR scans fill and count the bundle
 * list, and save checks the gate pass and the employee before sending the LR rows. The scan helper
 * simulates the QR scanner round trip by taking the started activity-for-result intent and feeding
 * back a result, so the screen's result handling runs as if a code had been scanned.
 */
package com.tcs.it.BundleReceiving;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BundleReceiveTest {

    /**
     * LR reply template; %s sets ISNOTRATE, and LORBQTY 1 is the bundle limit the rated test hits.
     */
    private static final String LR = "[{\"RESULT\":\"OK\",\"ISNOTRATE\":\"%s\",\"LRBYEAR\":\"2025\",\"LRBNUMB\":\"31\",\"TRNCODE\":\"T1\","
            + "\"LORNUMB\":\"LR12\",\"LORDATE\":\"02-06-2025\",\"BRNCODE\":\"1\",\"BGPYEAR\":\"2025\",\"BGPNUMB\":\"4\",\"PURYEAR\":\"2025\","
            + "\"PURCONO\":\"900\",\"BUNRATE\":\"40\",\"LORBQTY\":\"1\",\"LORAVWT\":\"12\",\"LORWTVL\":\"0\",\"SECCODE\":\"5\",\"BUNSTAT\":\"N\","
            + "\"BUNMODE\":\"R\",\"BUNYEAR\":\"2025\",\"BUNNUMB\":\"8\",\"FR_BRNCODE\":\"2\",\"SUPNAME\":\"Ravi\",\"LABNAME\":\"Raja\","
            + "\"LRB_BRNCODE\":\"1\",\"BUNQTY\":\"1\",\"ISTex\":\"TEX\"}]";

    private static void scan(BundleReceive screen, int field, String code) {
        // The click is expected to start QrCodeActivity for a result, which the next line takes
        // from the shadow.
        screen.findViewById(field).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The scanned text goes back under the extra key the scanner library uses.
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", code));
    }

    /** Scans LR12 and waits for its row; gives the list. */
    private static ListView scanLr12(BundleReceive screen) {
        scan(screen, R.id.txtLrNumber, "LR12");
        ListView rows = screen.findViewById(R.id.lstLRDet);
        TestHost.waitFor(() -> rows.getAdapter() != null);
        // Clears any further pending activity-for-result, so the next scan() reads the intent that
        // its own click starts.
        shadowOf(screen).getNextStartedActivityForResult();
        return rows;
    }

    private static String text(BundleReceive screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedLrBundlesAreReceivedWithGatePassAndEmployee() throws Exception {
        SoapBackend backend = TestHost.backend();
        backend.answer("BR_GETEMP", "[{\"EMPCODE\":\"E777\",\"EMPSRNO\":\"1\",\"EMPNAME\":\"Selvam\",\"DATEOFJOIN\":\"-\","
                + "\"NOFMONTH\":\"3\",\"DESCODE\":\"9\",\"GENDER\":\"M\"}]");
        backend.answer("BR_GETLRDET", String.format(LR, "NO"));
        backend.answer("BR_SUBMIT", "{\"MSG\":\"Bundles received\",\"SUCCESS\":1}");
        BundleReceive screen = Robolectric.buildActivity(BundleReceive.class).setup().get();
        // The employee lookup is expected to show "code-name" in the ID card field.
        scan(screen, R.id.txtIDCard, "E777");
        TestHost.waitFor(() -> text(screen, R.id.txtIDCard).equals("E777-Selvam"));
        ListView rows = scanLr12(screen);
        // The LR call is sent the scanned text as SCAN.
        assertEquals("LR12", backend.calls("BR_GETLRDET").get(0).get("SCAN"));
        // Scanning the same LR again, in lower case, is expected to count one more bundle on the
        // row: 1 becomes 2.
        scan(screen, R.id.txtLrNumber, "lr12");
        assertEquals("2", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtNofBun)).getText().toString());

        screen.findViewById(R.id.btnBRSave).performClick();
        // Save without a gate pass stops at this toast.
        assertEquals("Please Enter GatePass No", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edtGatePass)).setText("GP5");
        screen.findViewById(R.id.btnBRSave).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Bundles received", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        JSONObject sent = new JSONArray(backend.calls("BR_SUBMIT").get(0).get("DATA")).getJSONObject(0);
        assertEquals("GP5", sent.getString("GATEPASS"));
        assertEquals("E777", sent.getString("EMPCODE"));
        // The two scans give LORBQTY 2, and LRSTATS is expected to be "T".
        assertEquals("2", sent.getString("LORBQTY"));
        assertEquals("T", sent.getString("LRSTATS"));
    }

    @Test
    public void aSecondLrJoinsTheShownList() throws Exception {
        TestHost.backend().answer("BR_GETLRDET", String.format(LR, "NO"));
        BundleReceive screen = Robolectric.buildActivity(BundleReceive.class).setup().get();
        ListView rows = scanLr12(screen);
        // Registers a reply for the same method with LR13 in place of LR12, so the second scan
        // returns a different LR.
        TestHost.backend().answer("BR_GETLRDET", String.format(LR, "NO").replace("LR12", "LR13"));
        scan(screen, R.id.txtLrNumber, "LR13");
        TestHost.layOutBeforeTheResults(rows);
        TestHost.waitFor(() -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void ratedLrAcceptsNoMoreThanItsBundles() {
        // ISNOTRATE "YES" limits scans to LORBQTY, so a second scan of LR12 beyond its 1 bundle
        // gives the "1 Only allowed" toast.
        TestHost.backend().answer("BR_GETLRDET", String.format(LR, "YES"));
        BundleReceive screen = Robolectric.buildActivity(BundleReceive.class).setup().get();
        scanLr12(screen);
        scan(screen, R.id.txtLrNumber, "LR12");
        assertEquals("No'f Bundle 1 Only allowed", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edtGatePass)).setText("GP5");
        // A gate pass is filled but no ID card was scanned, so save stops at the employee check.
        screen.findViewById(R.id.btnBRSave).performClick();
        assertEquals("Please Scan Ec No", ShadowToast.getTextOfLatestToast());
    }
}
