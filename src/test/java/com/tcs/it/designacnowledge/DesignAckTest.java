/*
 * Drives the purchase-manager design acknowledgement screens under Robolectric against a scripted
 * SOAP backend. A section list leads to a supplier list, then to a design list, then to a design
 * detail screen where the rate is taken from slabs or typed before the design is approved or
 * rejected. Each test writes the login preferences and registers canned answers by method name. It
 * then builds the activities in order, passing each started intent on to the next screen, and
 * checks both the screen text and the parameters the backend recorded for each call. Results
 * arrive asynchronously, so every check on them goes through TestHost.waitFor.
 */
package com.tcs.it.designacnowledge;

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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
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
public class DesignAckTest {

    /**
     * Left without its closing brace so that callers can append fields. The list answer closes it
     * at once, while openDesign adds discount, range and mode fields first. QUANTITY is a bare
     * number where the other values are strings.
     */
    private static final String DESIGN = "{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\","
            + "\"PRODUCTNAME\":\"SILK SAREE\",\"PURCHASERATE\":\"300\",\"SASLESRATE\":\"450\",\"QUANTITY\":20";
    /**
     * Two sales-rate slabs, 440 at 30 and 520 at 40, plus two MINMAX rates, 480 and 420. Against
     * the 400 to 500 range that openDesign supplies, slab 0 lies inside the range and slab 1 lies
     * above it.
     */
    private static final String SLABS = "{\"SALESRATE\":[{\"RATE\":\"440\",\"PER\":\"30\"},{\"RATE\":\"520\",\"PER\":\"40\"}],"
            + "\"MINMAX\":[{\"RATE\":\"480\"},{\"RATE\":\"420\"}]}";

    /**
     * The backend keeps a reply per method name through answer, and calls returns the recorded
     * parameter maps in call order, so get(0) is the first request of that name.
     */
    private final SoapBackend backend = TestHost.backend();

    @Test
    public void pmApprovesADesignWithAnEditedRate() {
        login();
        // Every answer on the path is registered before the screens that ask for it are built.
        backend.answer("App_PM_DesignSection", "[{\"SECTIONCODE\":\"12\",\"SECTIONNAME\":\"SAREES\"}]");
        backend.answer("App_PM_DesignSupplier", "[{\"SUPPLIERCODE\":\"901\",\"SUPPLIERNAME\":\"RAJ SILKS\",\"CITY\":\"SALEM\"}]");
        backend.answer("APP_DESIGNLIST_PM", "[" + DESIGN + "}]");
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"460\",\"Name\":\"33\"}");
        backend.answer("App_PM_Desgn_AckGWITHEDIT", "{\"Success\":1,\"Msg\":\"Done\"}");

        Intent toSupplier = pick(Robolectric.buildActivity(DesignSection.class).setup().get(), R.id.desgnsec_list);
        // EMPSRNO matches the supcode value written by login, 55.
        assertEquals("55", backend.calls("App_PM_DesignSection").get(0).get("EMPSRNO"));
        Intent toList = pick(Robolectric.buildActivity(DesignSupplier.class, toSupplier).setup().get(), R.id.desgnsupplier_list);
        // SEC is the SECTIONCODE of the picked first row, 12.
        assertEquals("12", backend.calls("App_PM_DesignSupplier").get(0).get("SEC"));

        DesignAckList list = Robolectric.buildActivity(DesignAckList.class, toList).setup().get();
        ListView rows = list.findViewById(R.id.designack_list);
        TestHost.waitFor(() -> rows.getAdapter() != null);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("P3 - SILK SAREE", text(row, R.id.desgn_product));
        // The row shows SASLESRATE, 450, behind the rupee sign, not PURCHASERATE.
        assertEquals("\u20B9 450", text(row, R.id.desgn_mrp));
        // Map equality means the list request carries exactly these two parameters and nothing
        // else.
        assertEquals(Map.of("SUPCODE", "901", "EMPSRNO", "55"), backend.calls("APP_DESIGNLIST_PM").get(0));
        row.findViewById(R.id.rel).performClick();

        // Clicking the row's rel view opens the detail, and that intent is taken from the
        // application's record of started activities rather than from the list activity.
        DesignAck ack = openDesign(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Product     : P3 - SILK SAREE", text(ack, R.id.desgn_product));
        assertTrue(ack.findViewById(R.id.options).isShown());
        MaterialDialog slabs = slabs(ack);
        // Slab 0 reads as its RATE, 440, with its PER, 30, in brackets.
        assertEquals("AVG : \u20B9  440( 30)", slabs.getItems().get(0).toString());
        choose(slabs, 0);
        assertEquals("Rate Accepted", ShadowToast.getTextOfLatestToast());
        typeRate(ack, "460");
        // The rate lookup answers Code 460 and Name 33, which the button shows as 460 with 33%.
        TestHost.waitFor(() -> "Final Rate : \u20B9  460( 33%)".equals(text(ack, R.id.btn_FinalRate)));
        // The lookup is sent the typed rate as SALRATE.
        assertEquals("460", backend.calls("App_GETMRP_FROMSALRT").get(0).get("SALRATE"));
        ((Spinner) ack.findViewById(R.id.masterselector_spinner)).setSelection(1);
        // The spinner above was moved to entry 1, and btn_op1 is pressed before approving; both
        // choices reappear in the sent parameters.
        ack.findViewById(R.id.btn_op1).performClick();
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Design Approved Sucessfully"));

        Map<String, String> sent = backend.calls("App_PM_Desgn_AckGWITHEDIT").get(0);
        assertEquals("approve", sent.get("TYPE"));
        // FINALSALRATE is the typed 460, while SALRATE keeps the design's original SASLESRATE of
        // 450.
        assertEquals("460", sent.get("FINALSALRATE"));
        assertEquals("450", sent.get("SALRATE"));
        // SELECTOR 8 is the PGRCODE of spinner entry 1; entry 0 would have been 7.
        assertEquals("8", sent.get("SELECTOR"));
        // The branch list expected after pressing btn_op1, trailing comma included.
        assertEquals("10,17,8,4,16,", sent.get("BRNCODE"));
        assertEquals("E100", sent.get("LOGINID"));
        // Confirming the success alert is expected to send the detail screen back to
        // DesignAckList.
        ok();
        assertEquals(DesignAckList.class.getName(), shadowOf(ack).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRateOutsideTheRangeTheMuLimitsOrTheSlabsFallsBackToTheOldMrp() {
        login();
        // Opened straight from an intent carrying only the design and supplier codes, skipping the
        // list screens.
        DesignAck ack = openDesign(new Intent().putExtra("DESIGNNO", "D7").putExtra("SUPPLIERCODE", "901"));
        // Slab 1, at 520, lies above the 400 to 500 range. It is refused by toast, and the
        // editable rate stays at the old 450.
        choose(slabs(ack), 1);
        assertEquals("Rate Not In Range Try Another Rate\nBetween 400 to 500", ShadowToast.getTextOfLatestToast());
        assertEquals("450", text(ack, R.id.edt_SALRATEEditable));
        // 490 lies inside 400 to 500 but above the MINMAX rate of 480. The button reads Maximum Mu
        // Locked, and the field is put back to 450.
        typeRate(ack, "490");
        assertEquals("Maximum Mu Locked", text(ack, R.id.btn_FinalRate));
        assertEquals("450", text(ack, R.id.edt_SALRATEEditable));
        // With the lookup answering Success 0, 470 passes both the range and the MINMAX checks but
        // fails as not in a slab. Its dialog must be confirmed before the button text is checked.
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":0,\"Msg\":\"\",\"Code\":\"0\",\"Name\":\"0\"}");
        typeRate(ack, "470");
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Error : Rate Not In Slab Please Try Another Rate".equals(
                        ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Rate Not in Slab", text(ack, R.id.btn_FinalRate));
        assertEquals("450", text(ack, R.id.edt_SALRATEEditable));
    }

    @Test
    public void aRateRefusedForItsRangeIsNotSentAndARejectSaysRejected() {
        login();
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"520\",\"Name\":\"45\"}");
        backend.answer("App_PM_Desgn_AckGWITHEDIT", "{\"Success\":1,\"Msg\":\"Done\"}");
        // No SUPPLIERCODE extra this time.
        DesignAck ack = openDesign(new Intent().putExtra("DESIGNNO", "D7"));
        choose(slabs(ack), 0);
        EditText newMrp = ack.findViewById(R.id.edt_SALRATEEditable);
        // Both editor actions are sent. The lookup answers 520, above 500, so a dialog ending in
        // the range is expected instead of a new final rate.
        newMrp.setText("460");
        newMrp.onEditorAction(EditorInfo.IME_ACTION_DONE);
        newMrp.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().endsWith("Between 400 to 500"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Rate Not in Range", text(ack, R.id.btn_FinalRate));
        // Rejecting still posts the design, with FINALSALRATE at the old 450 because the refused
        // 520 was never taken.
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Design Rejected Sucessfully"));
        assertEquals("450", backend.calls("App_PM_Desgn_AckGWITHEDIT").get(0).get("FINALSALRATE"));
    }

    @Test
    public void anEmptyRateIsRefusedAndAFailedApprovalCanBeRetriedWithTheSameBranches() {
        login();
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":0,\"Msg\":\"\",\"Code\":\"0\",\"Name\":\"0\"}");
        backend.answer("App_PM_Desgn_AckGWITHEDIT", "{\"Success\":0,\"Msg\":\"Locked\"}");
        DesignAck ack = openDesign(new Intent().putExtra("DESIGNNO", "D7"));
        choose(slabs(ack), 0);
        // An empty rate is refused by a toast when approving, and reject stays enabled afterwards.
        typeRate(ack, "");
        ack.findViewById(R.id.desg_approve).performClick();
        assertEquals("Invalid Sales Rate", ShadowToast.getTextOfLatestToast());
        assertTrue(ack.findViewById(R.id.desg_reject).isEnabled());
        // The Success 0 lookup still yields the not-in-slab dialog, which must be dismissed before
        // the next clicks reach the screen.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Error : Rate Not In Slab Please Try Another Rate".equals(
                        ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // The approval reply is Success 0 with Msg Locked, so an Error alert is expected.
        ack.findViewById(R.id.btn_op1).performClick();
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Error"));
        ok();
        // A failed approval leaves reject enabled, so the design can still be acted on.
        assertTrue(ack.findViewById(R.id.desg_reject).isEnabled());
        // The retry is the second approval call, index 1. It must carry the same branch list as
        // the failed one and still the old rate of 450.
        backend.answer("App_PM_Desgn_AckGWITHEDIT", "{\"Success\":1,\"Msg\":\"Done\"}");
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Design Approved Sucessfully"));
        Map<String, String> sent = backend.calls("App_PM_Desgn_AckGWITHEDIT").get(1);
        assertEquals("10,17,8,4,16,", sent.get("BRNCODE"));
        assertEquals("450", sent.get("FINALSALRATE"));
    }

    @Test
    public void emptyListsFailuresAndARefusalShowTheirMessages() {
        login();
        // An empty section list is expected to show an alert, and confirming it goes to
        // NavigationMenu.
        backend.answer("App_PM_DesignSection", "[]");
        DesignSection sections = Robolectric.buildActivity(DesignSection.class).setup().get();
        TestHost.waitFor(() -> latestAlert("Design Acknowledge"));
        assertEquals("There is No Design Acknowledgements in  Section list",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        assertEquals(NavigationMenu.class.getName(), shadowOf(sections).getNextStartedActivity().getComponent().getClassName());

        // Built with no extras, and with no APP_DESIGNLIST_PM answer registered in this test. The
        // list shows the under-maintenance string and, once confirmed, goes back to
        // DesignSupplier.
        DesignAckList list = Robolectric.buildActivity(DesignAckList.class).setup().get();
        TestHost.waitFor(() -> latestAlert("Design Acknowledge"));
        assertEquals(list.getString(R.string.string_UnderMaintainence),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        assertEquals(DesignSupplier.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Approving right away with a Success 0 reply shows an Error alert whose message is a
        // fixed text, not the Msg value.
        backend.answer("App_PM_Desgn_AckGWITHEDIT", "{\"Success\":0,\"Msg\":\"Locked\"}");
        DesignAck ack = openDesign(new Intent().putExtra("DESIGNNO", "D7"));
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Error"));
        assertEquals("Can't Approve Please Try Again later", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Prefs as the login writes them, once the app's start has cleared those of a device with no auth key. */
    private static void login() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Waits until the start-up clearing has happened, so the values written next are not wiped
        // afterwards.
        TestHost.waitFor(() -> !prefs.contains("menu"));
        // commit writes synchronously, so the screens built next read these values at once.
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "55").commit();
    }

    private DesignAck openDesign(Intent intent) {
        // The detail answer closes DESIGN after adding fields. FRATE 400 and TRATE 500 are numbers
        // and produce the Range : 400 - 500 text waited for below.
        backend.answer("App_PM_DesignDET", "[" + DESIGN + ",\"REGULARDISCOUNT\":\"2\",\"SPECIALDISCOUNT\":\"1\","
                + "\"PIECESLES\":\"0\",\"FRATE\":400,\"TRATE\":500,\"ENTMODE\":\"S\",\"GRPSRNO\":\"1\"}]");
        backend.answer("APP_DESIGN_SELECTOR", "[{\"PGRCODE\":\"7\",\"PGRNAME\":\"ANU\"},{\"PGRCODE\":\"8\",\"PGRNAME\":\"BALA\"}]");
        backend.answer("APP_DESIGN_GETMRP_BETA", SLABS);
        DesignAck ack = Robolectric.buildActivity(DesignAck.class, intent).setup().get();
        // Both the range text and the selector adapter must be ready, so later steps see loaded
        // details and spinner entries.
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges))
                && ((Spinner) ack.findViewById(R.id.masterselector_spinner)).getAdapter() != null);
        return ack;
    }

    private static MaterialDialog slabs(Activity ack) {
        // btn_editmrp opens the slab dialog; the wait lasts until its items have been set.
        ack.findViewById(R.id.btn_editmrp).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(MaterialDialog slabs, int index) {
        // getChildAt counts laid-out children, so the index matches a slab only while the dialog
        // list starts at its first item.
        View item = slabs.getRecyclerView().getChildAt(index);
        item.performClick();
    }

    private static void typeRate(Activity ack, String rate) {
        EditText newMrp = ack.findViewById(R.id.edt_SALRATEEditable);
        newMrp.setText(rate);
        // Only IME_ACTION_NEXT is sent; the test that also needs DONE sends it by hand.
        newMrp.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    }

    private static boolean latestAlert(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns false while there is no alert or it is hidden, so waitFor keeps polling. Titles
        // must match exactly.
        return dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString());
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, such as starting the next
        // activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent pick(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        TestHost.waitFor(() -> list.getAdapter() != null);
        // Always clicks the first row. Robolectric returns null from getNextStartedActivity when
        // nothing was started.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        // The cast requires the id to name a TextView or a subclass, such as a button or an edit
        // field.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
