/*
 * Robolectric tests for product feedback: scan an item's QR code, load its details and suggestion
 * types, then submit remarks with a photo. PF_Scan starts the QR scanner for a result and passes
 * the code on as the "barcode" extra to PF_Detail. PF_Detail loads PF_GETITMDET and PF_SUGGESTION
 * and validates remarks and the photo before confirming. The record it sends is checked in the
 * DATA parameter of PF_SUBMIT. Loads complete asynchronously, so tests wait on rendered text or
 * log output before acting.
 */
package com.tcs.it.ProductFeedback;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.CounterReport.Steps.pick;
import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.message;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.readydespatch.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductFeedbackTest {

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    /**
     * Clicks the scan area, checks that the QR scanner was started for a result, and delivers the
     * given code. A null code sends a null data intent, which the screen treats as an invalid
     * barcode.
     */
    private static void scan(PF_Scan screen, String code) {
        screen.findViewById(R.id.scanlinear).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", code));
    }

    /**
     * Registers an item with supplier S7 and three suggestion entries. Entry 0 is a prompt, so
     * index 1 picks "Colour" and index 2 picks "Others". It then opens PF_Detail for the code.
     */
    private PF_Detail detail(String code) {
        backend.answer("PF_GETITMDET", "[{\"ITMCODE\":\"ITM1\",\"PRCODE\":\"P55\",\"PRNAME\":\"SILK SAREE\",\"SUPCODE\":\"S7\","
                + "\"SUPNAME\":\"RAM TEX\",\"SUPMOBI\":\"9000000000\",\"SUPMAIL\":\"ram@example.com\",\"MRP\":\"1500\",\"BRNCODE\":\"14\","
                + "\"SUP_ACTIVE\":\"Y\",\"IMAGE\":\"\",\"PMMAIL_\":\"pm@example.com\",\"DGMMAIL_\":\"dgm@example.com\",\"GRADE\":\"A\"}]")
                .answer("PF_SUGGESTION", "{\"RESULT\":[{\"ID\":\"0\",\"SUGGEST\":\"Choose Suggestion Type\"},"
                        + "{\"ID\":\"1\",\"SUGGEST\":\"Colour\"},{\"ID\":\"2\",\"SUGGEST\":\"Others\"}]}");
        return Robolectric.buildActivity(PF_Detail.class, new Intent().putExtra("barcode", code)).setup().get();
    }

    @Test
    public void scannedItemFeedbackWithPhotoIsSubmitted() throws Exception {
        login("e", "E100", "");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PF_Scan scanScreen = Robolectric.buildActivity(PF_Scan.class).setup().get();
        scan(scanScreen, "ITM1");
        // next() returns the intent PF_Scan started, which must carry the scanned code.
        Intent opened = next(scanScreen);
        assertEquals("ITM1", opened.getStringExtra("barcode"));

        PF_Detail screen = detail("ITM1");
        View root = screen.getWindow().getDecorView();
        // The supplier label is "SUPCODE - SUPNAME" and appears once the item load finishes.
        TestHost.waitFor(() -> "S7 - RAM TEX".equals(text(root, R.id.tSupDet)));
        assertEquals("P55 - SILK SAREE", text(root, R.id.tPrdDet));
        assertEquals("ITM1", backend.calls("PF_GETITMDET").get(0).get("CODE"));
        // Spinner position 1 is sent as SUGGEST "Colour".
        pick(screen.findViewById(R.id.spnSuggestion), 1);
        ((TextView) screen.findViewById(R.id.eRemarks)).setText("needs more colours");

        // Screens.takePhoto supplies the camera result for the capture that the bActual click
        // starts.
        Screens.takePhoto(screen, () -> screen.findViewById(R.id.bActual).performClick());
        TestHost.waitFor(() -> !ShadowLog.getLogsForTag("BASE64IMG_1").isEmpty()); // the photo is compressed
        backend.answer("PF_SUBMIT", "{\"Success\":1,\"Msg\":\"Feedback saved\",\"Code\":\"1\"}");
        screen.findViewById(R.id.bSubmit).performClick();
        // Submit first asks for confirmation; the request is only sent after OK.
        assertEquals("Do You want to Save?", message());
        clickOk();
        waitForMessage("Feedback saved");
        JSONObject sent = new JSONArray(backend.calls("PF_SUBMIT").get(0).get("DATA")).getJSONObject(0);
        assertEquals("ITM1", sent.getString("ITMCODE"));
        assertEquals("S7", sent.getString("SUPCODE"));
        assertEquals("Colour", sent.getString("SUGGEST"));
        assertEquals("needs more colours", sent.getString("REMARKS"));
        assertEquals("E100", sent.getString("ADDUSER"));
        // ACTIMAG carries the photo as base64 text, and only its opening characters are fixed, so
        // only those are compared.
        assertEquals("/9j/", sent.getString("ACTIMAG").substring(0, 4));
        // With no suggestion image, SUGIMAG is sent as "-".
        assertEquals("-", sent.getString("SUGIMAG"));
        clickOk();
        // Dismissing the saved message returns to the scan screen.
        assertEquals(PF_Scan.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void remarksAndPhotoAreRequiredAndBadScansOrItemsAreShown() {
        login("e", "E100", "");
        PF_Scan scanScreen = Robolectric.buildActivity(PF_Scan.class).setup().get();
        scan(scanScreen, null);
        assertEquals("Invalid Barcode, Please try again", ShadowToast.getTextOfLatestToast());
        // An empty scanned code is reported as cancelled rather than invalid.
        scan(scanScreen, "");
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());

        PF_Detail screen = detail("ITM1");
        pick(screen.findViewById(R.id.spnSuggestion), 2);
        // Remarks are checked before the photo, so each message appears only after the previous
        // field is filled.
        screen.findViewById(R.id.bSubmit).performClick();
        assertEquals("Please Enter Remarks", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.eRemarks)).setText("torn");
        screen.findViewById(R.id.bSubmit).performClick();
        assertEquals("Please Upload Actual Item Image", ShadowToast.getTextOfLatestToast());

        // An empty item list for a code is reported by a message dialog.
        backend.answer("PF_GETITMDET", "[]");
        Robolectric.buildActivity(PF_Detail.class, new Intent().putExtra("barcode", "ITM9")).setup();
        waitForMessage("Invalid Item Details, Please try again");
        // An empty barcode extra is rejected with a toast, without the item-not-found message.
        Robolectric.buildActivity(PF_Detail.class, new Intent().putExtra("barcode", "")).setup();
        assertTrue(ShadowToast.showedToast("Invalid Barcode, Please try again"));
    }

    @Test
    public void submitWithNoSuggestionTypesAsksForRemarks() {
        login("e", "E100", "");
        backend.answer("PF_GETITMDET", "[{\"ITMCODE\":\"ITM1\",\"PRCODE\":\"P55\",\"PRNAME\":\"SILK SAREE\",\"SUPCODE\":\"S7\","
                + "\"SUPNAME\":\"RAM TEX\",\"SUPMOBI\":\"9000000000\",\"SUPMAIL\":\"ram@example.com\",\"MRP\":\"1500\",\"BRNCODE\":\"14\","
                + "\"SUP_ACTIVE\":\"Y\",\"IMAGE\":\"\",\"PMMAIL_\":\"pm@example.com\",\"DGMMAIL_\":\"dgm@example.com\",\"GRADE\":\"A\"}]")
                .answer("PF_SUGGESTION", "{\"RESULT\":[]}"); // no suggestion types on file yet
        PF_Detail screen = Robolectric.buildActivity(PF_Detail.class, new Intent().putExtra("barcode", "ITM1")).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both the item and the suggestion list must have loaded; clicking earlier would test an
        // unloaded screen.
        TestHost.waitFor(() -> "S7 - RAM TEX".equals(text(root, R.id.tSupDet))
                && ((Spinner) screen.findViewById(R.id.spnSuggestion)).getAdapter() != null);
        screen.findViewById(R.id.bSubmit).performClick();
        // With no suggestion types at all, the remarks check still comes first.
        assertEquals("Please Enter Remarks", ShadowToast.getTextOfLatestToast());
    }
}
