/*
 * Drives the head-of-department design screens under Robolectric against a scripted SOAP backend.
 * Section and supplier lists lead to a draggable design list with a star rating on each row, and a
 * row's thumbnail opens a detail screen for approving or rejecting one design at a chosen rate.
 * The list also approves or rejects all designs at once, saves grades and positions as they
 * change, and rejects a single design by swipe. Tests write the login preferences and register
 * answers by method name. They then drive the views by clicks, synthetic touch events and, to end
 * a swipe, a library listener reached by reflection. Finally they check the screen text and the
 * parameters each backend call recorded.
 */
package com.tcs.it.designhodack;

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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.woxthebox.draglistview.DragListView;
import com.woxthebox.draglistview.swipe.ListSwipeHelper;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DesignHODAckTest {

    /**
     * Two pending designs of supplier 901: D7 with DESGRAD 0, still unrated, REQTYPE S and BRAND
     * OWN; and D8, already graded 3, with REQTYPE F. The string ends in its only "}]", which the
     * three-design test replaces to append D9.
     */
    private static final String DESIGNS = "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\",\"PRODUCTNAME\":\"SILK SAREE\","
            + "\"PURCHASERATE\":\"300\",\"SASLESRATE\":\"450\",\"DESGRAD\":\"0\",\"REQTYPE\":\"S\",\"BRAND\":\"OWN\",\"SUPMU\":\"30\"},"
            + "{\"DESIGNNO\":\"D8\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P4\",\"PRODUCTNAME\":\"COTTON SAREE\","
            + "\"PURCHASERATE\":\"200\",\"SASLESRATE\":\"320\",\"DESGRAD\":\"3\",\"REQTYPE\":\"F\",\"BRAND\":\"\",\"SUPMU\":\"30\"}]";
    /**
     * Success reply reused for the grade, position, reject and approve calls.
     */
    private static final String DONE = "{\"Success\":1,\"Msg\":\"Done\"}";

    /**
     * Replies are registered per method name, and calls returns each request's parameters in
     * order.
     */
    private final SoapBackend backend = TestHost.backend();

    @Test
    public void hodOpensAPendingDesignAndApprovesItWithAnEditedRate() {
        login();
        // The whole path is answered up front; the slab list here holds a single entry of 440.
        backend.answer("App_HOD_DesignSection", "[{\"SECTIONCODE\":\"12\",\"SECTIONNAME\":\"SAREES\"}]");
        backend.answer("App_HOD_DesignSupplier", "[{\"SUPPLIERCODE\":\"901\",\"SUPPLIERNAME\":\"RAJ SILKS\",\"CITY\":\"SALEM\"}]");
        backend.answer("App_HOD_DesignDET", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\",\"PURCHASERATE\":\"300\","
                + "\"SASLESRATE\":\"450\",\"FRATE\":400,\"TRATE\":500,\"ENTMODE\":\"S\",\"GRPSRNO\":\"4\"}]");
        backend.answer("APP_DESIGN_GETMRP_BETA", "{\"SALESRATE\":[{\"RATE\":\"440\",\"PER\":\"30\"}],\"MINMAX\":[{\"RATE\":\"480\"},{\"RATE\":\"420\"}]}");
        backend.answer("App_HOD_Desgn_AckGWITHEDIT", DONE);

        Intent toSupplier = pick(Robolectric.buildActivity(DesignHODSection.class).setup().get(), R.id.desgnsec_list);
        Intent toList = pick(Robolectric.buildActivity(DesignHODSupplier.class, toSupplier).setup().get(), R.id.desgnsupplier_list);
        assertEquals("12", backend.calls("App_HOD_DesignSupplier").get(0).get("SEC"));
        // openList also answers the pending and cancelled quantities.
        DesignHODAckList list = openList(toList);
        // 40 is the PENDQTY of the quantity answer.
        assertEquals("Pending QTY : 40 Pcs", text(list, R.id.desgn_pendqty));
        // Exact map equality: unlike the purchase-manager list, this request also carries SECCODE
        // 12.
        assertEquals(Map.of("SUPCODE", "901", "EMPSRNO", "55", "SECCODE", "12"), backend.calls("APP_HOD_DESIGNLIST").get(0));
        View row = row(list, 0);
        assertEquals("P3 - SILK SAREE", text(row, R.id.desgn_product));
        // D7 has REQTYPE S and is expected to read SAMPLE.
        assertEquals("SAMPLE", text(row, R.id.desgn_entmode));
        // The thumbnail, not the whole row, starts the detail screen.
        row.findViewById(R.id.thum_photo).performClick();

        DesignHODAck ack = Robolectric.buildActivity(DesignHODAck.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        // The detail request is sent the tapped row's product code, P3.
        assertEquals("P3", backend.calls("App_HOD_DesignDET").get(0).get("PRODUCTCODE"));
        ack.findViewById(R.id.btn_editmrp).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        // Exactly these two checkboxes are ticked; the expected BRNCODE for them is 10,3, with its
        // trailing comma.
        ack.findViewById(R.id.cbtn_ekm).performClick();
        ack.findViewById(R.id.cbtn_erd).performClick();
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Design Approved Sucessfully"));
        Map<String, String> sent = backend.calls("App_HOD_Desgn_AckGWITHEDIT").get(0);
        // The picked slab of 440 becomes FINALSALRATE without any typed rate.
        assertEquals("440", sent.get("FINALSALRATE"));
        assertEquals("10,3,", sent.get("BRNCODE"));
        assertEquals("approve", sent.get("TYPE"));
        ok();
        // Confirming the alert is expected to return to the design list.
        assertEquals(DesignHODAckList.class.getName(), shadowOf(ack).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedRateIsNotSentAndAFailedApprovalCanBeRejectedAfterwards() {
        login();
        // A reduced detail answer; the intent supplies SASLESRATE 450 directly.
        backend.answer("App_HOD_DesignDET", "[{\"DESIGNNO\":\"D7\",\"SASLESRATE\":\"450\",\"FRATE\":400,\"TRATE\":500,\"GRPSRNO\":\"4\"}]");
        backend.answer("APP_DESIGN_GETMRP_BETA", "{\"SALESRATE\":[{\"RATE\":\"440\",\"PER\":\"30\"}],\"MINMAX\":[{\"RATE\":\"480\"},{\"RATE\":\"420\"}]}");
        // The lookup answers 520, outside 400 to 500, and the approval is answered with Locked.
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"520\",\"Name\":\"45\"}");
        backend.answer("App_HOD_Desgn_AckGWITHEDIT", "{\"Success\":0,\"Msg\":\"Locked\"}");
        DesignHODAck ack = Robolectric.buildActivity(DesignHODAck.class,
                new Intent().putExtra("DESIGNNO", "D7").putExtra("SASLESRATE", "450")).setup().get();
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        ack.findViewById(R.id.btn_editmrp).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        EditText newMrp = ack.findViewById(R.id.edt_SALRATEEditable);
        // 470 is typed, but the lookup's 520 is refused, so a dialog ending in the range is
        // expected and must be confirmed.
        newMrp.setText("470");
        newMrp.onEditorAction(EditorInfo.IME_ACTION_DONE);
        newMrp.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().endsWith("Between 400 to 500"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Approving with only cbtn_ekm ticked meets the Locked reply and shows an Error alert.
        ack.findViewById(R.id.cbtn_ekm).performClick();
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Error"));
        ok();
        // The failed approval leaves reject enabled.
        assertTrue(ack.findViewById(R.id.desg_reject).isEnabled());
        backend.answer("App_HOD_Desgn_AckGWITHEDIT", DONE);
        // The reject is the second call, index 1. It is expected to send BRNCODE "-," and the old
        // 450, since 470 was refused.
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Design Rejected Sucessfully"));
        Map<String, String> sent = backend.calls("App_HOD_Desgn_AckGWITHEDIT").get(1);
        assertEquals("-,", sent.get("BRNCODE"));
        assertEquals("450", sent.get("FINALSALRATE"));
    }

    /** A tall screen, so that both designs show and one can be dragged below the other. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void hodGradesAndNumbersTheDesignsBeforeApprovingAll() {
        login();
        DesignHODAckList list = openList(new Intent());
        // D7 has DESGRAD 0, so approve-all is refused by toast before any call is made.
        list.findViewById(R.id.btn_ackall).performClick();
        assertEquals("Kindly Check All Designs Are Rated", ShadowToast.getTextOfLatestToast());
        ((RatingBar) row(list, 0).findViewById(R.id.rate_desgrad)).setRating(4);
        // Setting four stars on D7 sends one grade call. No APP_DESGRADFIX answer is registered
        // yet at this point.
        TestHost.waitFor(() -> backend.calls("APP_DESGRADFIX").size() == 1);
        assertEquals("4", backend.calls("APP_DESGRADFIX").get(0).get("DESGRAD"));
        assertEquals("D7", backend.calls("APP_DESGRADFIX").get(0).get("DESIGNNO"));
        // The failed save is reported by toast and the stars go back to 0, so the next approve-all
        // is refused again.
        TestHost.waitFor(() -> "Grade not saved. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        TestHost.waitFor(() -> ((RatingBar) row(list, 0).findViewById(R.id.rate_desgrad)).getRating() == 0);
        list.findViewById(R.id.btn_ackall).performClick();
        assertEquals("Kindly Check All Designs Are Rated", ShadowToast.getTextOfLatestToast());
        // With DONE registered, the same rating now saves, making the second grade call.
        backend.answer("APP_DESGRADFIX", DONE);
        ((RatingBar) row(list, 0).findViewById(R.id.rate_desgrad)).setRating(4);
        TestHost.waitFor(() -> backend.calls("APP_DESGRADFIX").size() == 2);
        // Dragging D7 below D8 sends one position call for D7 with DEGRDNO 1.
        dragBelow(list.findViewById(R.id.drag_list_view), row(list, 0), row(list, 1));
        TestHost.waitFor(() -> backend.calls("APP_GRADENOFIX").size() == 1);
        assertEquals("D7", backend.calls("APP_GRADENOFIX").get(0).get("DESIGNNO"));
        assertEquals("1", backend.calls("APP_GRADENOFIX").get(0).get("DEGRDNO"));

        // DATA lists the designs in their new order: D8 at POSITION 1, then D7 at 2, each with its
        // product code.
        backend.answer("APP_DESACKALL_HOD", DONE);
        list.findViewById(R.id.btn_ackall).performClick();
        TestHost.waitFor(() -> latestAlert("Designs Approved Sucessfully"));
        Map<String, String> sent = backend.calls("APP_DESACKALL_HOD").get(0);
        assertEquals("E100", sent.get("LOGINID"));
        assertEquals("[{\"PRDCODE\":\"P4\",\"DESIGNCODE\":\"D8\",\"POSITION\":\"1\"},"
                + "{\"PRDCODE\":\"P3\",\"DESIGNCODE\":\"D7\",\"POSITION\":\"2\"}]", sent.get("DATA"));
        ok();
        // Confirming is expected to return to the supplier screen.
        assertEquals(DesignHODSupplier.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Three designs on a tall screen, so that the rows left move up into shown rows of other designs. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void hodRejectsOneDesignBySwipeAndThenTheRest() throws Exception {
        login();
        // Replacing the final "}]" appends D9, graded 1, as a third design.
        DesignHODAckList list = openList(new Intent(), DESIGNS.replace("}]", "},{\"DESIGNNO\":\"D9\",\"SUPPLIERCODE\":\"901\","
                + "\"PRODUCTCODE\":\"P5\",\"PRODUCTNAME\":\"SILK DHOTI\",\"PURCHASERATE\":\"100\",\"SASLESRATE\":\"160\",\"DESGRAD\":\"1\","
                + "\"REQTYPE\":\"S\",\"BRAND\":\"\",\"SUPMU\":\"30\"}]"));
        backend.answer("App_HOD_DesignREJPART", DONE);
        DragListView rows = list.findViewById(R.id.drag_list_view);
        // The first row is D7.
        swipeLeft(rows, row(list, 0));
        TestHost.waitFor(() -> latestAlert("Design Reject"));
        ok();
        // The adapter drops from three items to two once the reject reply arrives.
        TestHost.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Waits until the row at position 1 is laid out again after D7 is removed.
        row(list, 1);
        assertEquals("Design Rejected", ShadowToast.getTextOfLatestToast());
        Map<String, String> part = backend.calls("App_HOD_DesignREJPART").get(0);
        assertEquals("D7", part.get("DESIGN"));
        // POSITION is D7's adapter index, 0.
        assertEquals("0", part.get("POSITION"));
        // A swipe reject sends no grade call.
        assertTrue(backend.calls("APP_DESGRADFIX").isEmpty());

        backend.answer("APP_DESIGNREJALL_HOD", DONE);
        list.findViewById(R.id.btn_REJall).performClick();
        TestHost.waitFor(() -> latestAlert("Designs Rejected Sucessfully"));
        // Reject-all is sent the supplier code of the listed designs.
        assertEquals("901", backend.calls("APP_DESIGNREJALL_HOD").get(0).get("SUPCODE"));
    }

    @Test
    public void failedAnswersLeaveTheDesignsAndSayWhy() throws Exception {
        login();
        // Unlike openList, no APP_GMLIST_QTYCANCEL answer and no intent are given here; an alert
        // titled " Error ", with its spaces, is expected.
        backend.answer("APP_HOD_DESIGNLIST", DESIGNS);
        backend.answer("App_HOD_DesignREJPART", "{\"Success\":0,\"Msg\":\"Locked\"}");
        DesignHODAckList list = Robolectric.buildActivity(DesignHODAckList.class).setup().get();
        TestHost.waitFor(() -> latestAlert(" Error "));
        assertEquals(" Under Maintainence Please Try Again Later ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ok();
        DragListView rows = list.findViewById(R.id.drag_list_view);
        // The swipe reject is answered with Locked.
        swipeLeft(rows, row(list, 0));
        TestHost.waitFor(() -> latestAlert("Design Reject"));
        ok();
        // The refusal is reported by toast, and both designs stay in the adapter.
        TestHost.waitFor(() -> "Design Not Rejected,Please Reload Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    private static void login() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu"));
        // Adds the section and supplier codes that the plain login of the purchase-manager tests
        // does not write.
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "55")
                .putString("desgnhodseccode", "12").putString("desgnhodpcode", "901").commit();
    }

    private DesignHODAckList openList(Intent intent) {
        return openList(intent, DESIGNS);
    }

    private DesignHODAckList openList(Intent intent, String designs) {
        // Registered before the activity is built, so its first requests find their replies.
        backend.answer("APP_HOD_DESIGNLIST", designs);
        backend.answer("APP_GMLIST_QTYCANCEL", "[{\"PENDQTY\":\"40\",\"CANQTY\":\"5\"}]");
        DesignHODAckList list = Robolectric.buildActivity(DesignHODAckList.class, intent).setup().get();
        // Waits for both the adapter and the cancelled quantity ending in 5 Pcs, so both the
        // design list and the quantity request have been answered.
        TestHost.waitFor(() -> ((DragListView) list.findViewById(R.id.drag_list_view)).getAdapter() != null
                && text(list, R.id.desgn_canqty).endsWith("5 Pcs"));
        return list;
    }

    private static View row(DesignHODAckList list, int position) {
        RecyclerView rows = ((DragListView) list.findViewById(R.id.drag_list_view)).getRecyclerView();
        // findViewHolderForAdapterPosition stays null until that row is laid out, so callers may
        // ask for a row right after data or order changes. It only returns once the row is on
        // screen.
        TestHost.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags a row by its handle until it is under the other row, and lets it go. */
    private static void dragBelow(DragListView drag, View row, View other) {
        View handle = row.findViewById(R.id.imagedragg);
        // The touch coordinates are the middle of the handle's own size, sent to the DragListView
        // unchanged.
        float x = handle.getWidth() / 2f;
        float y = handle.getHeight() / 2f;
        // The target sits 10 pixels above the other row's bottom, so the dragged row ends below
        // that row's midpoint.
        float to = other.getBottom() - 10;
        long t = SystemClock.uptimeMillis();
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Each of the 20 moves covers a twentieth of the way. For example, with y at 20 and to
            // at 390, step 10 reaches 20 + 370 × 10 / 20 = 205. The looper is idled 20 ms per step
            // so the library can follow.
            drag.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, to, 0));
        // The second of idling lets the drop settle and the position callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Drags the row to the left by touch. The library ends a swipe with an animator whose setter only Android's native
     * lookup finds, so the end of the swipe is handed to the listener the screen registered, as the library does.
     */
    private static void swipeLeft(DragListView drag, View row) throws Exception {
        RecyclerView rows = drag.getRecyclerView();
        long t = SystemClock.uptimeMillis();
        // Touches go to the RecyclerView at the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight moves of 25 pixels carry the touch from x 300 to x 100.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, y, 0));
        }
        // Private field names of the library; if they change, getDeclaredField throws
        // NoSuchFieldException, which the test passes on.
        Field helper = DragListView.class.getDeclaredField("mSwipeHelper");
        Field listener = ListSwipeHelper.class.getDeclaredField("mSwipeListener");
        helper.setAccessible(true);
        listener.setAccessible(true);
        ((ListSwipeHelper.OnSwipeListener) listener.get(helper.get(drag))).onItemSwipeEnded((ListSwipeItem) row,
                ((ListSwipeItem) row).getSupportedSwipeDirection());
    }

    private static boolean latestAlert(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns false while there is no alert or it is hidden, so waitFor keeps polling.
        return dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString());
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent pick(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        TestHost.waitFor(() -> list.getAdapter() != null);
        // Always the first row; the returned intent seeds the next screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView or a subclass.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
