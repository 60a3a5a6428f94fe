/*
 * Covers design review for a signed-in employee. SupplierAck_suplist loads the suppliers with
 * designs to review. Tapping one stores its code as supcode_view and opens supplierView, which
 * loads that supplier's designs into a RecyclerView of cards. From a card the reviewer can requote
 * a rate within a band, through an input dialog and a confirmation, or reject it. Each result
 * alert's OK reloads or leaves the screen. The tests also cover empty lists and failed loads,
 * which lead back to the previous screen or close the list.
 */
package com.tcs.it.SupplierView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DesignReviewTest {

    private SoapBackend backend;
    private SharedPreferences prefs;

    @Before
    public void login() {
        backend = TestHost.backend();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start clears the prefs of a signed-out user
        // commit() writes the signed-in employee synchronously, so screens built afterwards
        // already see type, loginid, supcode and auth_key.
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "E100")
                .putString("auth_key", "K1").commit();
    }

    @Test
    public void reviewerPicksSupplierAndRequotesADesign() {
        backend.answer("DES_REVIEW_SUPPLIER", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"ANU SILKS\",\"CTYNAME\":\"SALEM\"}]");
        SupplierAck_suplist list = Robolectric.buildActivity(SupplierAck_suplist.class, new Intent()).setup().get();
        ListView suppliers = list.findViewById(R.id.cyclelist_supplier);
        TestHost.waitFor(() -> suppliers.getAdapter() != null);
        // The supplier list is requested with CODE E100, the signed-in code.
        assertEquals("E100", backend.calls("DES_REVIEW_SUPPLIER").get(0).get("CODE"));
        View row = suppliers.getAdapter().getView(0, null, suppliers);
        assertEquals("ANU SILKS", ((TextView) row.findViewById(R.id.sup_name)).getText().toString());
        // Tapping a supplier stores its code as supcode_view, which the design screen later sends
        // as SUPCODE, and opens supplierView.
        suppliers.performItemClick(row, 0, 0);
        assertEquals(supplierView.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("501", prefs.getString("supcode_view", ""));

        backend.answer("DES_REVIEW_DETAIL", "[" + design("Q", "PENDING") + "]");
        // A Q/PENDING design shows the product code with the variety name, the size range from
        // PORFRSZ to PORTOSZ, and no reject button.
        RecyclerView designs = startView();
        View card = designs.getChildAt(0);
        assertEquals("P1 - SAREE", ((TextView) card.findViewById(R.id.desgn_product)).getText().toString());
        assertEquals("From :28 | TO : 40", ((TextView) card.findViewById(R.id.size)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.Reject1).getVisibility());

        backend.answer("DES_REVIEW_REQUOTESUBMIT", "{\"Success\":1,\"Msg\":\"OK\"}");
        // A requote takes the new rate in a MaterialDialog input, then asks for confirmation in a
        // second alert before submitting.
        card.findViewById(R.id.requote).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("125");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> backend.calls("DES_REVIEW_REQUOTESUBMIT").size() == 1
                && "Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        Map<String, String> sent = backend.calls("DES_REVIEW_REQUOTESUBMIT").get(0);
        // The typed 125 is sent as the parsed decimal "125.0", next to the old PURRATE "110", with
        // ENTNUMB sent as ENTRYNO.
        assertEquals("125.0", sent.get("PURRATE_NEW"));
        assertEquals("110", sent.get("PURRATE"));
        assertEquals("501", sent.get("SUPCODE"));
        assertEquals("E100", sent.get("LOGINID"));
        assertEquals("7", sent.get("ENTRYNO"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(supplierView.class.getName(), // the list reloads with the new rate
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requoteOutsideTheRateBandIsRefusedAndAFailedRejectSaysRetry() {
        // Setting supcode_view directly skips the supplier list.
        prefs.edit().putString("supcode_view", "501").commit();
        backend.answer("DES_REVIEW_DETAIL", "[" + design("Q", "PENDING") + "," + design("N", "PROCESSING") + "]");
        RecyclerView designs = startView();
        designs.getChildAt(0).findViewById(R.id.requote).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("140");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        // With this design's PURRATE 110, PFRATE 100 and PTRATE 120, the toast names 132 as the
        // ceiling, so 140 is refused.
        assertEquals("You Can't Set More Than 132 Purchase Rate For This Design", ShadowToast.getTextOfLatestToast());

        // The second design is read by creating and binding a holder for position 1 through the
        // adapter, not from the RecyclerView's laid-out children.
        SupplierAdapter adapter = (SupplierAdapter) designs.getAdapter();
        SupplierAdapter.MyViewHolder holder = adapter.createViewHolder(designs, 1);
        adapter.bindViewHolder(holder, 1);
        View processing = holder.itemView;
        // An N/PROCESSING design shows the reject button that the Q/PENDING one hides.
        assertEquals(View.VISIBLE, processing.findViewById(R.id.Reject1).getVisibility());
        // Success 0 from the reject makes the result alert read Retry.
        backend.answer("DES_REVIEW_REJECT", "{\"Success\":0,\"Msg\":\"NO\"}");
        processing.findViewById(R.id.Reject1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "Retry".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        assertEquals("501", backend.calls("DES_REVIEW_REJECT").get(0).get("SUPCODE"));
    }

    @Test
    public void emptyListsAndAFailedLoadLeadBack() {
        // An empty supplier list raises an alert, and its OK goes to NavigationMenu.
        backend.answer("DES_REVIEW_SUPPLIER", "[]");
        SupplierAck_suplist list = Robolectric.buildActivity(SupplierAck_suplist.class, new Intent()).setup().get();
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationMenu.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        prefs.edit().putString("supcode_view", "501").commit();
        // With no DES_REVIEW_DETAIL answer, the design load fails. It toasts, returns to the
        // supplier list, and makes exactly one detail call.
        supplierView view = Robolectric.buildActivity(supplierView.class, new Intent()).setup().get();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Went Wrong, Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(SupplierAck_suplist.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.calls("DES_REVIEW_DETAIL").size() == 1);
    }

    @Test
    public void aFailedSupplierLoadSaysSoAndOkClosesTheList() {
        // With no answer at all, once the progress bar hides an alert titled Design Acknowledge
        // shows the maintenance string, and its OK finishes the list.
        SupplierAck_suplist list = Robolectric.buildActivity(SupplierAck_suplist.class, new Intent()).setup().get();
        TestHost.waitFor(() -> list.findViewById(R.id.progressbarnew3).getVisibility() == View.GONE);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Design Acknowledge", shadowOf(alert).getTitle().toString());
        assertEquals(list.getString(R.string.string_UnderMaintainence), message(alert));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    /**
     * Opens the design screen and waits until the RecyclerView has laid out at least one card.
     */
    private RecyclerView startView() {
        supplierView view = Robolectric.buildActivity(supplierView.class, new Intent()).setup().get();
        RecyclerView designs = view.findViewById(R.id.sup_cyclelist);
        TestHost.waitFor(() -> designs.getChildCount() > 0);
        return designs;
    }

    /**
     * Returns null when no alert exists yet, so waitFor can poll before the first alert appears.
     */
    private static String message(AlertDialog dialog) {
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Builds one design row where only ENTSTAT and STATUS vary. PURRATE 110, PFRATE 100 and PTRATE
     * 120 feed the requote band.
     */
    private static String design(String entstat, String status) {
        return "{\"PORDESG\":\"D1\",\"PRDCODE\":\"P1\",\"VRTNAME\":\"SAREE\",\"PURRATE\":\"110\",\"PORFRSZ\":\"28\","
                + "\"PORTOSZ\":\"40\",\"NOOFCLR\":2,\"DUEDATE\":\"01-JAN-2025\",\"DESPATH\":\"\",\"PRDDESC\":\"NIL\","
                + "\"ENTSTAT\":\"" + entstat + "\",\"STATUS\":\"" + status + "\",\"ENTNUMB\":\"7\",\"ENTYEAR\":\"2024\","
                + "\"ADDDATE\":\"01-DEC-2024\",\"STAT\":\"OPEN\",\"REMARKS\":\"-\",\"PFRATE\":\"100\",\"PTRATE\":\"120\"}";
    }
}
