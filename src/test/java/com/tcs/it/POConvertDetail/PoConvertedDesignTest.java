/*
 * Robolectric tests for reviewing PO-converted designs: the filter screen issues four
 * POCONVERTMAIN lookups and checks the date range before passing the filters as intent extras to
 * the review screen. That screen lists PO numbers, fetches each design's details, shows
 * branch-wise quantities in a dialog and posts edited remarks as a JSON array. The @Before step
 * signs in an employee and scripts the PO list and detail replies shared by every test, while each
 * test adds the replies it needs.
 */
package com.tcs.it.POConvertDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** PO-converted design review: nothing starts DesignMainView, so it is reached through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PoConvertedDesignTest {

    private SoapBackend backend;

    @Before
    public void employeeSignedIn() {
        backend = TestHost.backend();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501").commit();
        // The PO list reply names 2024/315; the detail reply is the single design every
        // review-screen test waits for.
        backend.answer("POCONVETPOLIST", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\"}]");
        backend.answer("POCONVERTDETAIL", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"SGRCODE\":\"G12\",\"ENTYEAR\":\"2024\",\"ENTNUMB\":\"77\","
                + "\"PRDCODE\":\"P9\",\"PRDNAME\":\"SILK SAREE\",\"PURRATE\":\"600\",\"SALRATE\":\"900\",\"DESPHOT\":\"\",\"PORDESG\":\"D-44\","
                + "\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"PORDATE\":\"01-Mar-2024\",\"GRPSRNO\":\"12\",\"REMARKS\":\"\",\"ORDQ\":\"40\"}]");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Months are zero-based in DatePicker, so 2 picks March 2024; idling the main looper
     * afterwards runs any work the OK click queued before the field is read.
     */
    private static void pickDate(View field, int day) {
        field.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date)).updateDate(2024, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private POConvertedDesign review(Intent intent) {
        POConvertedDesign screen = Robolectric.buildActivity(POConvertedDesign.class, intent).setup().get();
        RecyclerView designs = screen.findViewById(R.id.poList);
        // Waits for one laid-out design row, matching the single detail reply registered in the
        // @Before step.
        TestHost.waitFor(() -> designs.getChildCount() == 1);
        return screen;
    }

    @Test
    public void filtersLeadToThePoDesignsWhoseRemarksAreUpdated() throws Exception {
        backend.answer("POCONVERTMAIN", "[{\"SECGRNO\":\"3\",\"GRPNAME\":\"SILKS\",\"SECCODE\":\"S1\",\"SECNAME\":\"SAREES\",\"FRATE\":\"500\","
                + "\"TRATE\":\"900\",\"RANGEMODE\":\"R\",\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"SGRCODE\":\"G12\"}]");
        backend.answer("POBRNWISEDET", "[{\"BRNCODE\":\"1\",\"BRANCH\":\"CHENNAI\",\"QTY\":\"25\"}]");
        backend.answer("POCONVERTSUBMIT", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"1\"}");
        DesignMainView filters = Robolectric.buildActivity(DesignMainView.class, new Intent()).setup().get();
        Spinner suppliers = filters.findViewById(R.id.spnSupplier);
        TestHost.waitFor(() -> suppliers.getSelectedItem() != null);
        List<Map<String, String>> asked = backend.calls("POCONVERTMAIN");
        // One canned reply answers all four lookups, sent in the order G, S, P, SUP; each later
        // call carries values from the row picked earlier, such as SECGRNO 3 and SECCODE S1 with
        // TRATE 900.
        assertEquals(List.of("G", "S", "P", "SUP"), asked.stream().map(m -> m.get("TYPE")).collect(Collectors.toList()));
        assertEquals("3", asked.get(1).get("SECGRNO"));
        assertEquals("S1", asked.get(3).get("SECCODE"));
        assertEquals("900", asked.get(3).get("TRATE"));
        // The supplier is shown as SUPCODE - SUPNAME.
        assertEquals("7001 - ANU TEX", suppliers.getSelectedItem().toString());

        // Next without dates, and a To date before any From date, are both refused with toasts.
        filters.findViewById(R.id.brnNext).performClick();
        assertEquals("Please choose From and To date", ShadowToast.getTextOfLatestToast());
        filters.findViewById(R.id.edtToDate).performClick();
        assertEquals("Please Choose From Date", ShadowToast.getTextOfLatestToast());
        pickDate(filters.findViewById(R.id.edtFDate), 1);
        pickDate(filters.findViewById(R.id.edtToDate), 31);
        // Picked dates are shown as dd-MMM-yyyy with the month upper-cased, as 31-MAR-2024.
        assertEquals("31-MAR-2024", text(filters.findViewById(R.id.edtToDate)));
        filters.findViewById(R.id.brnNext).performClick();
        Intent next = shadowOf(filters).getNextStartedActivity();
        // The chosen filters reach the review screen as string extras, FRATE being the 500 of the
        // lookup row.
        assertEquals("7001", next.getStringExtra("SUPCODE"));
        assertEquals("S1", next.getStringExtra("SECCODE"));
        assertEquals("500", next.getStringExtra("FRATE"));
        assertEquals("01-MAR-2024", next.getStringExtra("FDATE"));

        POConvertedDesign screen = review(next);
        assertEquals("7001 - ANU TEX", text(screen.findViewById(R.id.SupplierDet)));
        // The review screen forwards the To date to the PO list call, and the detail call asks for
        // the listed PO 315.
        assertEquals("31-MAR-2024", backend.calls("POCONVETPOLIST").get(0).get("TDATE"));
        assertEquals("315", backend.calls("POCONVERTDETAIL").get(0).get("PONUMB"));
        View design = ((RecyclerView) screen.findViewById(R.id.poList)).getChildAt(0);
        // The row shows PORYEAR - PORNUMB and ORDQ as its quantity.
        assertEquals("2024 - 315", text(design.findViewById(R.id.txtPODet)));
        assertEquals("40", text(design.findViewById(R.id.txtQTY)));

        design.findViewById(R.id.btnBrnQty).performClick();
        Dialog branches = ShadowDialog.getLatestDialog();
        RecyclerView brnList = branches.findViewById(R.id.brnList);
        TestHost.waitFor(() -> brnList.getChildCount() == 1);
        // The branch dialog fills from POBRNWISEDET asked with TYPE BRN, showing the QTY of 25.
        assertEquals("BRN", backend.calls("POBRNWISEDET").get(0).get("TYPE"));
        assertEquals("25", text(brnList.getChildAt(0).findViewById(R.id.QTy)));

        design.findViewById(R.id.btnUpdate).performClick();
        // An empty remarks box is refused with a toast.
        assertEquals("Please enter Remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) design.findViewById(R.id.edtRemarks)).setText("Border colour to change");
        design.findViewById(R.id.btnUpdate).performClick();
        TestHost.waitFor(() -> "Remarks Update Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // DATA holds a JSON array whose first object mixes the design's ENTNUMB, the typed remarks
        // and the loginid as ADDUSER.
        JSONObject sent = new org.json.JSONArray(backend.calls("POCONVERTSUBMIT").get(0).get("DATA")).getJSONObject(0);
        assertEquals("77", sent.getString("ENTNUMB"));
        assertEquals("Border colour to change", sent.getString("REMARKS"));
        assertEquals("E100", sent.getString("ADDUSER"));
    }

    @Test
    public void refusedUpdateAndMissingListsAreTold() {
        backend.answer("POCONVERTSUBMIT", "{\"Success\":0,\"Msg\":\"Locked\",\"Code\":\"0\"}");
        // The review screen is driven straight from extras, skipping the filter screen.
        Intent filters = new Intent().putExtra("SUPCODE", "7001").putExtra("SECCODE", "S1").putExtra("FRATE", "500")
                .putExtra("TRATE", "900").putExtra("FDATE", "01-MAR-2024").putExtra("TDATE", "31-MAR-2024");
        View design = ((RecyclerView) review(filters).findViewById(R.id.poList)).getChildAt(0);
        ((EditText) design.findViewById(R.id.edtRemarks)).setText("Recheck");
        design.findViewById(R.id.btnUpdate).performClick();
        // A Success of 0 yields a fixed failure toast; the service's Msg is not what is shown.
        TestHost.waitFor(() -> "Update unsuccessfully, Please try again".equals(ShadowToast.getTextOfLatestToast()));

        // With no POCONVERTMAIN reply registered in this test, the filter screen toasts a generic
        // failure.
        Robolectric.buildActivity(DesignMainView.class, new Intent()).setup();
        TestHost.waitFor(() -> "Something went Wrong. Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The de qualifier runs this test with a German locale, yet the expected date keeps the
     * English month MAR.
     */
    @Test
    @Config(qualifiers = "de")
    public void datesPickedOnAGermanDeviceAndAFromDateMovedPastTheToDate() {
        backend.answer("POCONVERTMAIN", "[]");
        DesignMainView filters = Robolectric.buildActivity(DesignMainView.class, new Intent()).setup().get();
        // An empty lookup array gives the no-section-group toast, and the date pickers still work
        // without any lookups.
        TestHost.waitFor(() -> "No Section Group Available".equals(ShadowToast.getTextOfLatestToast()));
        pickDate(filters.findViewById(R.id.edtFDate), 1);
        pickDate(filters.findViewById(R.id.edtToDate), 10);
        assertEquals("10-MAR-2024", text(filters.findViewById(R.id.edtToDate)));
        // Moving the From date past the To date makes Next fail with the same message as when no
        // dates were chosen.
        pickDate(filters.findViewById(R.id.edtFDate), 20);
        filters.findViewById(R.id.brnNext).performClick();
        assertEquals("Please choose From and To date", ShadowToast.getTextOfLatestToast());
    }
}
