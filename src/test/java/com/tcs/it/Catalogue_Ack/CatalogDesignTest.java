/*
 * Tests the catalog_design screen for a supplier: the supplier lookup with the logged-in code, the
 * design list in a RecyclerView, and the acknowledge button on a row. That button rejects a
 * missing re-quote rate and a rate above the purchase rate, then asks for confirmation and submits
 * the row. The test drives the date picker and checks the auth key and the new rate, sets, status
 * and due date that the backend receives.
 */
package com.tcs.it.Catalogue_Ack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogDesignTest {

    /**
     * Returns the first shown MaterialDialog whose content text equals the argument, or null; used
     * with waitFor to detect result dialogs.
     */
    private static MaterialDialog dialog(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && content.equals(((MaterialDialog) d).getContentView().getText().toString())) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    /**
     * Builds a real 64 by 48 JPEG with ImageIO and Base64-encodes it into IMAGE, so the screen
     * receives decodable image data; PURRATE 100 is the limit the re-quote rate is checked
     * against.
     */
    private static String design() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return "[{\"ENTYEAR\":\"2025\",\"ENTNUMB\":\"88\",\"ENTSRNO\":\"1\",\"SUPCODE\":\"S100\",\"PRDCODE\":\"P7\",\"DESGNO\":\"CT-5\","
                + "\"PURRATE\":\"100\",\"SALRATE\":\"180\",\"NOOFCLR\":\"4\",\"NOOFSET\":\"6\",\"SIZE\":\"3\",\"SIZEMODE\":\"S\","
                + "\"PORFRSZ\":\"30\",\"PORTOSZ\":\"40\",\"QTY\":\"24\",\"IMAGE\":\"" + Base64.getEncoder().encodeToString(jpeg.toByteArray()) + "\"}]";
    }

    @Test
    public void supplierAcknowledgesACatalogueDesign() throws Exception {
        SoapBackend backend = TestHost.backend();
        backend.answer("CATALOGUE_DESIGN_SUPPLIER", "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"Kavi Tex\"}]");
        backend.answer("CATALOGUE_DESIGN_VIEW", design());
        backend.answer("CATALOGUE_DESIGN_SUBMIT", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"1\"}");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        // type "s" and supplier code G10 drive the supplier lookup; the auth key K1 is expected
        // back in the submit call.
        prefs.edit()
                .putString("type", "s").putString("supcode", "G10").putString("auth_key", "K1").commit();
        catalog_design screen = Robolectric.buildActivity(catalog_design.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.catalogue_recycler_view);
        // Polls until row 0 has been bound, since the list fills after the two backend calls.
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("G10", backend.calls("CATALOGUE_DESIGN_SUPPLIER").get(0).get("CODE"));
        assertEquals("S100", backend.calls("CATALOGUE_DESIGN_VIEW").get(0).get("SUPCODE"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("CT-5", ((TextView) row.findViewById(R.id.txt_ctdesignno)).getText().toString());

        row.findViewById(R.id.btn_acknowledge).performClick();
        // With the rate field empty, the click stops at this toast.
        assertEquals("Enter re-quote rate", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.edt_ctrequoterate)).setText("120");
        ((EditText) row.findViewById(R.id.edt_ctavailableset)).setText("3");
        // Opens the due date picker and confirms its default date; idling the looper runs the
        // posted callbacks, so the date text is set before the next click.
        row.findViewById(R.id.txt_ctduedate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.btn_acknowledge).performClick();
        // Example: 120 is above PURRATE 100, so the rate is rejected.
        assertEquals(" re-quote rate should be less than  less than purchase rate", ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.edt_ctrequoterate)).setText("95");
        row.findViewById(R.id.btn_acknowledge).performClick();
        dialog("Do you want to Acknowledge?").getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> dialog("Acknowledged Successfully") != null);
        assertEquals("K1", backend.calls("CATALOGUE_DESIGN_SUBMIT").get(0).get("AuthKey"));
        JSONObject sent = new JSONArray(backend.calls("CATALOGUE_DESIGN_SUBMIT").get(0).get("JDATA")).getJSONObject(0);
        assertEquals("95", sent.getString("NEW_PURRATE"));
        assertEquals("3", sent.getString("NEW_NOOFSET"));
        // Acknowledged rows are expected to be sent with STATUS "Y".
        assertEquals("Y", sent.getString("STATUS"));
        assertEquals("1000001", sent.getString("ADDUSER"));
        // The sent due date equals the text the picker put in the row.
        assertEquals(((TextView) row.findViewById(R.id.txt_ctduedate)).getText().toString(), sent.getString("DUEDATE"));
    }
}
