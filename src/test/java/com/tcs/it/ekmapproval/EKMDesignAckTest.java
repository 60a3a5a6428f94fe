/*
 * Robolectric tests walk the EKM design acknowledgement flow against the scripted SOAP backend:
 * supplier list, pending designs, then one design's detail. They check the parameters each call
 * sends and the alerts shown for empty or failed replies. Preferences under "PREF" hold the user
 * type, login id, supplier code and chosen section, and the screens send these as call parameters,
 * so login writes them before any screen is built. Helpers match the latest alert by title, press
 * its positive button and drain the main looper. They also open the first row of a list and return
 * the Intent it started.
 */
package com.tcs.it.ekmapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EKMDesignAckTest {

    private final SoapBackend backend = TestHost.backend();

    /**
     * Starts at the supplier list with the section the section list stores: the section list calls its service over
     * HTTPS, which the backend stand-in does not serve (see the next test).
     */
    @Test
    public void ekmApprovesAPendingDesignWithRemarks() {
        login("e");
        // The stored section code 12 is what the supplier list later sends as SEC.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putString("ekmdesgnseccode", "12").commit();
        backend.answer("App_EKM_DesignSupplier", "[{\"SUPPLIERCODE\":\"901\",\"SUPPLIERNAME\":\"RAJ SILKS\",\"CITY\":\"SALEM\"}]");
        backend.answer("App_EKM_DesignLIST", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\","
                + "\"PRODUCTNAME\":\"SILK SAREE\",\"PURCHASERATE\":\"300\",\"SASLESRATE\":\"450\",\"QUANTITY\":20}]");
        // An 8 by 8 PNG, Base64-encoded without line breaks, goes into the detail reply as the
        // design photo.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.answer("App_EKM_DesignDET", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\",\"PRODUCTNAME\":\"SILK SAREE\","
                + "\"PURCHASERATE\":\"300\",\"SASLESRATE\":\"450\",\"DESPHOT\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}]");
        backend.answer("App_EKM_Desgn_Ack", "{\"Success\":1,\"Msg\":\"Done\"}");

        // pick returns the Intent started for the first supplier row, and the list screen is built
        // from it so its extras carry the supplier.
        Intent toList = pick(Robolectric.buildActivity(EKMDesignSupplier.class).setup().get(), R.id.desgnsupplier_list);
        assertEquals("12", backend.calls("App_EKM_DesignSupplier").get(0).get("SEC"));
        EKMDesignAckList list = Robolectric.buildActivity(EKMDesignAckList.class, toList).setup().get();
        ListView rows = list.findViewById(R.id.designack_list);
        // The adapter is set only once the list reply has been read.
        TestHost.waitFor(() -> rows.getAdapter() != null);
        assertEquals("901", backend.calls("App_EKM_DesignLIST").get(0).get("SUPCODE"));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("\u20B9. 450", ((TextView) row.findViewById(R.id.desgn_mrp)).getText().toString());
        row.findViewById(R.id.rel).performClick();

        EKMDesignAck ack = Robolectric.buildActivity(EKMDesignAck.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestHost.waitFor(() -> "Product     : P3 - SILK SAREE".equals(text(ack, R.id.desgn_product)));
        // The detail call sends exactly these five values from the chosen row; Map equality fails
        // on any extra or missing key.
        assertEquals(Map.of("DESIGNNO", "D7", "SUPPLIERCODE", "901", "PRODUCTCODE", "P3", "PURCHASERATE", "300", "SASLESRATE", "450"),
                backend.calls("App_EKM_DesignDET").get(0));
        ack.findViewById(R.id.designimage).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        // Tapping the photo opens a popup whose drawable reports a width of 512 for the 8-pixel
        // PNG.
        assertEquals(512, ((ImageView) photo.findViewById(R.id.imagepopup)).getDrawable().getIntrinsicWidth());
        photo.dismiss();
        ((EditText) ack.findViewById(R.id.desgn_remarks)).setText("Good colours");
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Design Approved Sucessfully"));
        // Approve sends TYPE approve with the remarks and the login id E100 from preferences.
        Map<String, String> sent = backend.calls("App_EKM_Desgn_Ack").get(0);
        assertEquals("approve", sent.get("TYPE"));
        assertEquals("Good colours", sent.get("REMARKS"));
        assertEquals("E100", sent.get("LOGINID"));
        ok();
        // Pressing OK after a successful approve finishes the detail screen.
        assertEquals(true, ack.isFinishing());
    }

    @Test
    public void aSupplierSeesItsOwnListAndFailuresSayWhy() {
        // Type s is a supplier login, so the screens use its supplier code 55.
        login("s");
        EKMDesignSection sections = Robolectric.buildActivity(EKMDesignSection.class).setup().get();
        // The section screen calls its service over HTTPS, which the backend does not serve, so it
        // shows the under-maintenance alert; OK then leads to NavigationMenu.
        TestHost.waitFor(() -> latestAlert("Design Acknowledge"));
        assertEquals(sections.getString(R.string.string_UnderMaintainence), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        assertEquals(NavigationMenu.class.getName(), shadowOf(sections).getNextStartedActivity().getComponent().getClassName());

        backend.answer("App_EKM_DesignLIST", "[]");
        EKMDesignAckList list = Robolectric.buildActivity(EKMDesignAckList.class).setup().get();
        TestHost.waitFor(() -> latestAlert("Design Acknowledge"));
        // A supplier's list request carries its own code 55 from preferences, with no supplier
        // chosen.
        assertEquals("55", backend.calls("App_EKM_DesignLIST").get(0).get("SUPCODE"));
        assertEquals("There is No Pending Design", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        assertEquals(NavigationMenu.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Nothing is queued for App_EKM_DesignDET in this test, so loading the detail ends in an
        // alert whose OK starts the list screen; the detail screen is still used for the reject
        // below.
        EKMDesignAck ack = Robolectric.buildActivity(EKMDesignAck.class, new Intent().putExtra("DESIGNNO", "D7")).setup().get();
        TestHost.waitFor(() -> latestAlert("Design Acknowledge"));
        ok();
        assertEquals(EKMDesignAckList.class.getName(), shadowOf(ack).getNextStartedActivity().getComponent().getClassName());
        // Success 0 on the acknowledgement gives an Error alert; the call still went out with TYPE
        // reject.
        backend.answer("App_EKM_Desgn_Ack", "{\"Success\":0,\"Msg\":\"Locked\"}");
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Error"));
        assertEquals("Can't Approve Please Try Again later", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("reject", backend.calls("App_EKM_Desgn_Ack").get(0).get("TYPE"));
    }

    @Test
    public void searchIsRefusedWhenARecordFailedAfterSomeSuppliersLoaded() {
        login("e");
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putString("ekmdesgnseccode", "12").commit();
        // The second supplier record has only a code, so reading the reply fails after the first
        // supplier is loaded.
        backend.answer("App_EKM_DesignSupplier", "[{\"SUPPLIERCODE\":\"901\",\"SUPPLIERNAME\":\"RAJ SILKS\",\"CITY\":\"SALEM\"},{\"SUPPLIERCODE\":\"902\"}]");
        EKMDesignSupplier suppliers = Robolectric.buildActivity(EKMDesignSupplier.class).setup().get();
        TestHost.waitFor(() -> latestAlert("Design Acknowledge"));
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // The search field is shown from the menu item, and typing into it triggers the check that
        // refuses with "Nothing to Search".
        suppliers.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        ((EditText) suppliers.findViewById(R.id.inputSearch)).setText("raj");
        assertEquals("Nothing to Search", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedApprovalLeavesRejectOpenAndARejectSaysRejected() {
        login("e");
        backend.answer("App_EKM_DesignDET", "[{\"DESIGNNO\":\"D7\",\"PRODUCTCODE\":\"P3\",\"PRODUCTNAME\":\"SILK SAREE\",\"METERPERPIECE\":5.6}]");
        backend.answer("App_EKM_Desgn_Ack", "{\"Success\":0,\"Msg\":\"Locked\"}");
        EKMDesignAck ack = Robolectric.buildActivity(EKMDesignAck.class, new Intent().putExtra("DESIGNNO", "D7")).setup().get();
        TestHost.waitFor(() -> "Product     : P3 - SILK SAREE".equals(text(ack, R.id.desgn_product)));
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Error"));
        ok();
        // A failed approve leaves the reject button enabled for a second try.
        assertTrue(ack.findViewById(R.id.desg_reject).isEnabled());
        backend.answer("App_EKM_Desgn_Ack", "{\"Success\":1,\"Msg\":\"Done\"}");
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Design Rejected Sucessfully"));
        // Index 1 is the second acknowledgement call, the reject.
        assertEquals("reject", backend.calls("App_EKM_Desgn_Ack").get(1).get("TYPE"));
        // 5.6 metres per piece is shown rounded to 6.
        assertEquals("METERPERPCS : 6", text(ack, R.id.desgn_meterperpcs));
    }

    private static void login(String type) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Waits until preferences hold no "menu" key, then writes the type, login id and supplier
        // code the screens read.
        TestHost.waitFor(() -> !prefs.contains("menu"));
        prefs.edit().putString("type", type).putString("loginid", "E100").putString("supcode", "55").commit();
    }

    private static boolean latestAlert(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Matches only a dialog that is still showing with exactly this title, so an earlier
        // dismissed alert with the same title does not count.
        return dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString());
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, such as starting the next screen or
        // finishing this one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent pick(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        TestHost.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Returns the Intent the row click started, or null if none was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
