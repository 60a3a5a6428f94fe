/*
 * Drives the airport-head design acknowledgement screens under Robolectric against a stubbed SOAP
 * backend. Each test loads canned JSON answers keyed by method name and starts activities with the
 * intents the previous screen produced. It then reads the parameters each screen sent through
 * backend.calls. The first test walks section, supplier, design list and acknowledgement in order,
 * because each screen's intent carries the codes the next one queries with. The helpers share one
 * pattern: poll with TestHost.waitFor until background loads land on the UI, then act on the first
 * row or the latest dialog. Login prefs are written before any screen starts, because the screens
 * send type, loginid and supcode values from them.
 */
package com.tcs.it.airportheadack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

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
public class AirportHeadDesignAckTest {

    /**
     * Answers are set and recorded calls are read through this one backend; each answer is keyed
     * by the SOAP method name a screen invokes, and each recorded call is a map of parameter name
     * to value.
     */
    private final SoapBackend backend = TestHost.backend();

    @Test
    public void airportHeadApprovesADesignAtTheCalculatedRate() {
        // Login comes first so that employee type e, login id E100 and supcode 55 are in the prefs
        // before the section screen reads them.
        login();
        // Every method the walk touches is answered up front. The detail's FRATE 400 and TRATE 500
        // give the allowed range, and BRNCODE 7 is the branch the MRP query is asked with.
        // App_GETMRP_FROMSALRT returns Code 460 and Name 33, which the screen shows as the final
        // rate and its percentage.
        backend.answer("APP_AIRHEAD_DESIGNSECTION", "[{\"SECTIONCODE\":\"12\",\"SECTIONNAME\":\"SAREES\"}]");
        backend.answer("APP_AIRHEAD_DESIGNSUPPLIER", "[{\"SUPPLIERCODE\":\"901\",\"SUPPLIERNAME\":\"RAJ SILKS\",\"CITY\":\"SALEM\"}]");
        backend.answer("APP_AIRHEAD_DESIGNLIST", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\","
                + "\"PRODUCTNAME\":\"SILK SAREE\",\"PURCHASERATE\":\"300\",\"SASLESRATE\":\"450\",\"QUANTITY\":20}]");
        backend.answer("APP_AIRHEAD_DESIGNDET", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\",\"PURCHASERATE\":\"300\","
                + "\"SASLESRATE\":\"450\",\"BRNCODE\":\"7\",\"FRATE\":400,\"TRATE\":500}]");
        backend.answer("APP_DESIGN_GETMRP_BETA", "{\"SALESRATE\":[{\"RATE\":\"440\",\"PER\":\"30\"}],\"MINMAX\":[{\"RATE\":\"480\"},{\"RATE\":\"420\"}]}");
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"460\",\"Name\":\"33\"}");
        backend.answer("APP_AIRHEAD_ACKGWITHRATE", "{\"Success\":1,\"Msg\":\"Done\"}");

        // pick opens the first section row, and the intent it returns carries section code 12 into
        // the supplier screen; the supplier query's SEC parameter checks this.
        Intent toSupplier = pick(Robolectric.buildActivity(AirportHeadDesgnSection.class).setup().get(), R.id.desgnsec_list);
        // With type e, the section list is asked for with the pref's supcode 55 as EMPSRNO.
        assertEquals("55", backend.calls("APP_AIRHEAD_DESIGNSECTION").get(0).get("EMPSRNO"));
        Intent toList = pick(Robolectric.buildActivity(AirportHeadDesignSupplier.class, toSupplier).setup().get(), R.id.desgnsupplier_list);
        assertEquals("12", backend.calls("APP_AIRHEAD_DESIGNSUPPLIER").get(0).get("SEC"));
        // The design list loads in the background, so its adapter stays null until the answer
        // arrives; the wait guards the getView call below.
        AirportHeadDesignAckList list = Robolectric.buildActivity(AirportHeadDesignAckList.class, toList).setup().get();
        ListView rows = list.findViewById(R.id.designack_list);
        TestHost.waitFor(() -> rows.getAdapter() != null);
        // The design list is asked for with the supplier code 901 picked on the previous screen,
        // not the login's supcode.
        assertEquals("901", backend.calls("APP_AIRHEAD_DESIGNLIST").get(0).get("SUPCODE"));
        View row = rows.getAdapter().getView(0, null, rows);
        // The MRP cell is the row's SASLESRATE 450 after a rupee sign and one space; clicking the
        // row's rel view starts the acknowledgement screen.
        assertEquals("\u20B9 450", ((TextView) row.findViewById(R.id.desgn_mrp)).getText().toString());
        row.findViewById(R.id.rel).performClick();

        // The started intent is handed on unchanged so the acknowledgement screen gets the design
        // and rate extras the list put in it.
        AirportHeadDesignAck ack = Robolectric.buildActivity(AirportHeadDesignAck.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The range text is built from the detail's FRATE 400 and TRATE 500, so seeing it means
        // the detail call has finished.
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        // Editing the MRP first toasts the current rate, 450, and the list of rate choices appears
        // only once APP_DESIGN_GETMRP_BETA answers; hence the wait for a MaterialDialog that has
        // items.
        ack.findViewById(R.id.btn_editmrp).performClick();
        assertEquals("OLD MRP is 450", ShadowToast.getTextOfLatestToast());
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        // BRCODE 7 is the detail row's BRNCODE passed on to the MRP query.
        assertEquals("7", backend.calls("APP_DESIGN_GETMRP_BETA").get(0).get("BRCODE"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        // The field is focused and then cleared so its focus change sets off the rate lookup. The
        // typed 465 is sent, and the App_GETMRP_FROMSALRT answer turns it into a final rate of 460
        // at 33%, shown with two spaces after the rupee sign.
        EditText newMrp = ack.findViewById(R.id.edt_SALRATEEditable);
        assertTrue(newMrp.requestFocus());
        newMrp.setText("465");
        newMrp.clearFocus();
        TestHost.waitFor(() -> "Final Rate : \u20B9  460( 33%)".equals(text(ack, R.id.btn_FinalRate)));
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Design Approved Sucessfully"));
        // The approval carries the looked-up 460, not the typed 465, together with the login id
        // from the prefs.
        Map<String, String> sent = backend.calls("APP_AIRHEAD_ACKGWITHRATE").get(0);
        assertEquals("460", sent.get("FINALSALRATE"));
        assertEquals("-", sent.get("OPTIONS"));
        assertEquals("E100", sent.get("LOGINID"));
        // Confirming the success alert returns to the supplier screen.
        ok();
        assertEquals(AirportHeadDesignSupplier.class.getName(), shadowOf(ack).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSupplierSeesItsOwnListAndARefusedApprovalSaysSo() {
        // The type is switched to s after login, so the list screen queries with the login's own
        // supcode 55 and needs no intent extras.
        SharedPreferences prefs = login();
        prefs.edit().putString("type", "s").commit();
        // An empty design list shows an alert titled Design Acknowledge, and OK on it leaves for
        // the navigation menu.
        backend.answer("APP_AIRHEAD_DESIGNLIST", "[]");
        AirportHeadDesignAckList list = Robolectric.buildActivity(AirportHeadDesignAckList.class).setup().get();
        TestHost.waitFor(() -> latestAlert("Design Acknowledge"));
        assertEquals("55", backend.calls("APP_AIRHEAD_DESIGNLIST").get(0).get("SUPCODE"));
        ok();
        assertEquals(NavigationMenu.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // For this path the acknowledgement screen needs only DESIGNNO and SASLESRATE in its
        // intent; the detail answer supplies the range.
        backend.answer("APP_AIRHEAD_DESIGNDET", "[{\"DESIGNNO\":\"D7\",\"SASLESRATE\":\"450\",\"FRATE\":400,\"TRATE\":500}]");
        // Success 0 makes the backend refuse the acknowledgement.
        backend.answer("APP_AIRHEAD_ACKGWITHRATE", "{\"Success\":0,\"Msg\":\"Locked\"}");
        AirportHeadDesignAck ack = Robolectric.buildActivity(AirportHeadDesignAck.class,
                new Intent().putExtra("DESIGNNO", "D7").putExtra("SASLESRATE", "450")).setup().get();
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        // Reject goes through the same APP_AIRHEAD_ACKGWITHRATE call with TYPE reject. The refusal
        // shows an Error alert and leaves the approve button enabled for another try.
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Error"));
        assertEquals("Can't Approve Please Try Again later", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("reject", backend.calls("APP_AIRHEAD_ACKGWITHRATE").get(0).get("TYPE"));
        assertTrue(ack.findViewById(R.id.desg_approve).isEnabled());
    }

    @Test
    public void aCalculatedRateOutsideTheRangeIsNotApproved() {
        login();
        // METERPERPIECE 5.6 is shown rounded to 6.
        backend.answer("APP_AIRHEAD_DESIGNDET", "[{\"DESIGNNO\":\"D7\",\"SASLESRATE\":\"450\",\"METERPERPIECE\":5.6,\"FRATE\":400,\"TRATE\":500}]");
        backend.answer("APP_DESIGN_GETMRP_BETA", "{\"SALESRATE\":[{\"RATE\":\"440\",\"PER\":\"30\"}],\"MINMAX\":[{\"RATE\":\"480\"},{\"RATE\":\"420\"}]}");
        // The rate lookup returns 520, which is above the 400 to 500 range.
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"520\",\"Name\":\"45\"}");
        backend.answer("APP_AIRHEAD_ACKGWITHRATE", "{\"Success\":1,\"Msg\":\"Done\"}");
        AirportHeadDesignAck ack = Robolectric.buildActivity(AirportHeadDesignAck.class,
                new Intent().putExtra("DESIGNNO", "D7").putExtra("SASLESRATE", "450")).setup().get();
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        assertEquals("METERPERPCS : 6", text(ack, R.id.desgn_meterperpcs));
        ack.findViewById(R.id.btn_editmrp).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        EditText newMrp = ack.findViewById(R.id.edt_SALRATEEditable);
        assertTrue(newMrp.requestFocus());
        newMrp.setText("470");
        newMrp.clearFocus();
        // The out-of-range rate raises a MaterialDialog whose text ends with the range. After it
        // is confirmed, rejecting sends the original 450, so 520 was not kept as the final rate.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().endsWith("Between 400 to 500"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Design Rejected Sucessfully"));
        assertEquals("450", backend.calls("APP_AIRHEAD_ACKGWITHRATE").get(0).get("FINALSALRATE"));
    }

    /**
     * Waits until the prefs have no menu key before writing, so the app's start-up clearing cannot
     * wipe the login written here. The prefs are returned so a test can change the type
     * afterwards.
     */
    private static SharedPreferences login() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu"));
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "55").commit();
        return prefs;
    }

    /**
     * Returns false when no alert has been shown or the latest one is dismissed; String.valueOf
     * turns a null title into the text null, which none of the titles passed here match.
     */
    private static boolean latestAlert(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    /**
     * Idling the main looper runs the work the click posted, such as starting the next activity,
     * before the caller checks it.
     */
    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the background load to set the adapter, clicks the first row, and returns the
     * intent that click started, or null if it started none.
     */
    private static Intent pick(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        TestHost.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
