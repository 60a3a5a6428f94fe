/*
 * Robolectric tests cover the GM design approval flow against the scripted SOAP backend: section,
 * supplier, a draggable list of pending designs with MU slabs, and the detail screen with an
 * editable final rate. login writes the user, section and supplier codes into "PREF". openList
 * queues the three replies the list loads on start and waits until they are shown. Tests check the
 * parameters each call sent, the alerts and toasts, and which screen starts next. A swipe is made
 * of real touch events, then a direct call into the drag library's swipe listener.
 */
package com.tcs.it.gmapproval;

import static org.junit.Assert.assertEquals;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GMDesignAckTest {

    /**
     * Two designs for supplier 901. D7 has REQTYPE M and the MRP slabs 460 and 480; D8 has REQTYPE
     * S and MRP1 0. Both carry TQTY 60 and TVAL 18000, which feed the list totals.
     */
    private static final String DESIGNS = "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\",\"PRODUCTNAME\":\"SILK SAREE\","
            + "\"PURCHASERATE\":\"300\",\"SASLESRATE\":\"450\",\"REQTYPE\":\"M\",\"ISCOST\":\"Y\",\"DESGRAD\":\"4\",\"SUPMU\":\"30\","
            + "\"MRP1\":\"460\",\"MRP2\":\"480\",\"TQTY\":\"60\",\"TVAL\":\"18000\",\"SUPMOBI\":\"98400\",\"DEGRDNO\":1},"
            + "{\"DESIGNNO\":\"D8\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P4\",\"PRODUCTNAME\":\"COTTON SAREE\",\"PURCHASERATE\":\"200\","
            + "\"SASLESRATE\":\"320\",\"REQTYPE\":\"S\",\"TQTY\":\"60\",\"TVAL\":\"18000\",\"ISCOST\":\"N\",\"DESGRAD\":\"3\",\"MRP1\":\"0\",\"MRP2\":\"340\",\"DEGRDNO\":2}]";
    /**
     * Success reply shared by the actions that are meant to succeed.
     */
    private static final String DONE = "{\"Success\":1,\"Msg\":\"Done\"}";

    private final SoapBackend backend = TestHost.backend();

    @Test
    public void gmReviewsDesignsWithMuSlabsAndApprovesOneWithAnEditedRate() {
        login();
        backend.answer("App_GM_DesignSection", "[{\"SECTIONCODE\":\"12\",\"SECTIONNAME\":\"SAREES\"}]");
        backend.answer("App_GM_DesignSupplier_NEW", "[{\"SUPPLIERCODE\":\"901\",\"SUPPLIERNAME\":\"RAJ SILKS\",\"CITY\":\"SALEM\",\"ISSUPMRP\":\"Y\"}]");
        backend.answer("APP_GMRATEEDIT_WITHMUSLABS", DONE);
        backend.answer("App_GM_DesignDET", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\",\"PURCHASERATE\":\"300\","
                + "\"SASLESRATE\":\"450\",\"FRATE\":400,\"TRATE\":500,\"ENTMODE\":\"M\"}]");
        backend.answer("App_GM_DesignDesp", "[{\"OPTIONONE\":\"EKM,HSR\",\"OPTIONTWO\":\"TUP\",\"OPTIONTHREE\":\"\",\"OPTIONFOUR\":\"\",\"OPTIONFIVE\":\"\"}]");
        backend.answer("APP_DESIGN_GETMRP_BETA", "{\"SALESRATE\":[{\"RATE\":\"470\",\"PER\":\"35\"}],\"MINMAX\":[{\"RATE\":\"490\"},{\"RATE\":\"420\"}]}");
        backend.answer("App_GM_Desgn_Ack_WITHEDIT", DONE);

        Intent toSupplier = pick(Robolectric.buildActivity(GMDesignSection.class).setup().get(), R.id.gmdesgnsec_list);
        Activity suppliers = Robolectric.buildActivity(GMDesignSupplier.class, toSupplier).setup().get();
        ListView supplierRows = suppliers.findViewById(R.id.desgnsupplier_list);
        TestHost.waitFor(() -> supplierRows.getAdapter() != null);
        // The supplier name is followed by its ISSUPMRP flag in brackets.
        assertEquals("RAJ SILKS ( Y )", text(supplierRows.getAdapter().getView(0, null, supplierRows), R.id.sup_name));
        GMDesignAckList list = openList(pick(suppliers, R.id.desgnsupplier_list));
        // The list call sends supplier 901 and section 12, and EMPSRNO equals the 55 stored under
        // supcode.
        assertEquals(Map.of("SUPCODE", "901", "EMPSRNO", "55", "SECCODE", "12"), backend.calls("APP_DESIGNLIST_GM_WITHMUSLABS").get(0));
        assertEquals("Total VAL : \u20B9 18000", text(list, R.id.desgn_totval));
        // The pending quantity is PENDQTY 40 from APP_GMLIST_QTYCANCEL, not TQTY 60.
        assertEquals("Pending QTY : 40 Pcs", text(list, R.id.desgn_pendqty));
        // The MU line joins the SUPMU values 30 and 35 from APP_MULIST_GM.
        TestHost.waitFor(() -> "MU : [ 30,35 ]".equals(text(list, R.id.txt_mulist)));
        View row = row(list, 0);
        // MRP1 and MRP2 are shown with the fixed MU steps +2 and +5; REQTYPE M shows as Market
        // Brand.
        assertEquals("\u20B9 460 (MU +2) , \u20B9 480 (MU +5)", text(row, R.id.desgn_newmrp));
        assertEquals("Market Brand", text(row, R.id.desgn_entmode));

        // This MU button sends MU 1; after the "Design Rate Changed" toast the list is loaded a
        // second time.
        list.findViewById(R.id.btn_incmu2).performClick();
        TestHost.waitFor(() -> "Design Rate Changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.calls("APP_GMRATEEDIT_WITHMUSLABS").get(0).get("MU"));
        TestHost.waitFor(() -> backend.calls("APP_DESIGNLIST_GM_WITHMUSLABS").size() == 2);
        row(list, 0).findViewById(R.id.rel).performClick();

        GMDesignAck ack = Robolectric.buildActivity(GMDesignAck.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The range is FRATE to TRATE from the detail reply.
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        ack.findViewById(R.id.btn_ishighfancy).performClick();
        // OPTIONONE "EKM,HSR" is shown one name per line; pressing btn_op1 adds option 1, sent as
        // "1,".
        TestHost.waitFor(() -> "EKM\nHSR".equals(text(ack, R.id.txt_op1)));
        ack.findViewById(R.id.btn_op1).performClick();
        ack.findViewById(R.id.btn_editmrp).performClick();
        // Waits for the edit-MRP dialog to have its items; its first row sets 470, the SALESRATE
        // rate from APP_DESIGN_GETMRP_BETA.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        ((EditText) ack.findViewById(R.id.desgn_remarks)).setText("Fast seller");
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Design Approved Sucessfully"));
        Map<String, String> sent = backend.calls("App_GM_Desgn_Ack_WITHEDIT").get(0);
        assertEquals("1,", sent.get("OPTIONS"));
        assertEquals("470", sent.get("FINALSALRATE"));
        assertEquals("Fast seller", sent.get("REMARKS"));
        ok();
        // OK after a successful approve returns to the list screen.
        assertEquals(GMDesignAckList.class.getName(), shadowOf(ack).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedOrEmptyRateIsNotSentAndARejectSaysRejected() {
        login();
        // Only the fields this test needs: METERPERPIECE 5.6 and the 400 to 500 range; the intent
        // also carries SASLESRATE 450.
        backend.answer("App_GM_DesignDET", "[{\"DESIGNNO\":\"D7\",\"SASLESRATE\":\"450\",\"METERPERPIECE\":5.6,\"FRATE\":400,\"TRATE\":500}]");
        backend.answer("APP_DESIGN_GETMRP_BETA", "{\"SALESRATE\":[{\"RATE\":\"470\",\"PER\":\"35\"}],\"MINMAX\":[{\"RATE\":\"490\"},{\"RATE\":\"420\"}]}");
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"520\",\"Name\":\"45\"}");
        backend.answer("App_GM_Desgn_Ack_WITHEDIT", DONE);
        GMDesignAck ack = Robolectric.buildActivity(GMDesignAck.class,
                new Intent().putExtra("DESIGNNO", "D7").putExtra("SASLESRATE", "450")).setup().get();
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        assertEquals("METERPERPCS : 6", text(ack, R.id.desgn_meterperpcs));
        ack.findViewById(R.id.btn_editmrp).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        EditText newMrp = ack.findViewById(R.id.edt_SALRATEEditable);
        newMrp.setText("480");
        newMrp.onEditorAction(EditorInfo.IME_ACTION_DONE);
        newMrp.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        TestHost.waitFor(() -> rateDialog("Between 400 to 500"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the range dialog puts the field back to 450, the rate the screen was opened
        // with.
        assertEquals("450", text(ack, R.id.edt_SALRATEEditable));

        // A reply that is not JSON; with the field emptied, the lookup ends in the maintenance
        // dialog.
        backend.answer("App_GETMRP_FROMSALRT", "Under Maintainence");
        newMrp.setText("");
        newMrp.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        TestHost.waitFor(() -> rateDialog("Under Maintainence Please try Again later"));
        // With no valid final rate, approve gives a toast and sends nothing.
        ack.findViewById(R.id.desg_approve).performClick();
        assertEquals("Invalid Final Rate", ShadowToast.getTextOfLatestToast());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Design Rejected Sucessfully"));
        // Only the reject reached the backend, and it carried the original 450.
        assertEquals(1, backend.calls("App_GM_Desgn_Ack_WITHEDIT").size());
        assertEquals("450", backend.calls("App_GM_Desgn_Ack_WITHEDIT").get(0).get("FINALSALRATE"));
    }

    @Test
    public void gmRejectsOneBySwipeMergesSectionsAndApprovesAllOnceRejectingAllIsRefused() throws Exception {
        login();
        // An empty Intent, so the supplier 901 and section 12 that approve-all sends later can
        // only come from preferences.
        GMDesignAckList list = openList(new Intent());
        backend.answer("App_DesignREJPART_GM", DONE);
        DragListView rows = list.findViewById(R.id.drag_list_view);
        // Swiping row 0 asks for confirmation; after OK, D7 is sent to App_DesignREJPART_GM and
        // one row is left.
        swipeLeft(rows, row(list, 0));
        TestHost.waitFor(() -> latestAlert("Design Reject"));
        ok();
        TestHost.waitFor(() -> "Design Rejected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("D7", backend.calls("App_DesignREJPART_GM").get(0).get("DESIGN"));

        backend.answer("APP_MERGE_SECTIONS", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SAREES\"},{\"SECCODE\":\"13\",\"SECNAME\":\"SILKS\"}]");
        // Checking merge loads APP_MERGE_SECTIONS and shows a dialog that lists each section as
        // "code - name".
        list.findViewById(R.id.chk_merge).performClick();
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.shopiListView) != null);
        AlertDialog merge = ShadowAlertDialog.getLatestAlertDialog();
        ListView sections = merge.findViewById(R.id.shopiListView);
        View second = sections.getAdapter().getView(1, null, sections);
        assertEquals("13 - SILKS", text(second, R.id.txt_sec));
        ((CheckBox) second.findViewById(R.id.sec_box)).setChecked(true);
        ok();
        // The checked section codes are each followed by a comma and shown in a toast.
        assertEquals("13,", ShadowToast.getTextOfLatestToast());

        // Success 0 refuses reject-all and gives an Error alert.
        backend.answer("App_GM_DesignREJALL", "{\"Success\":0,\"Msg\":\"Locked\"}");
        list.findViewById(R.id.btn_rejall).performClick();
        TestHost.waitFor(() -> latestAlert("Error"));
        assertEquals("Can't Reject Please Try Again later", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        backend.answer("App_DesignACKALL_GM", DONE);
        list.findViewById(R.id.btn_ackall).performClick();
        TestHost.waitFor(() -> latestAlert("Designs Approved Sucessfully"));
        // Exactly these three keys are sent for approve-all.
        assertEquals(Map.of("SUPCODE", "901", "LOGINID", "E100", "SECCODE", "12"), backend.calls("App_DesignACKALL_GM").get(0));
        ok();
        // OK after approve-all goes back to the supplier screen.
        assertEquals(GMDesignSupplier.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static void login() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Waits until preferences hold no "menu" key, then writes the login plus the GM section
        // and supplier codes.
        TestHost.waitFor(() -> !prefs.contains("menu"));
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "55")
                .putString("gmdesgnseccode", "12").putString("gmdesgnpcode", "901").commit();
    }

    private GMDesignAckList openList(Intent intent) {
        // Queued before the activity is built, because it loads all three on start.
        backend.answer("APP_DESIGNLIST_GM_WITHMUSLABS", DESIGNS);
        backend.answer("APP_MULIST_GM", "[{\"SUPMU\":\"30\"},{\"SUPMU\":\"35\"}]");
        backend.answer("APP_GMLIST_QTYCANCEL", "[{\"PENDQTY\":\"40\",\"CANQTY\":\"5\"}]");
        GMDesignAckList list = Robolectric.buildActivity(GMDesignAckList.class, intent).setup().get();
        // Waits for the drag list adapter and for the cancelled quantity ending "5 Pcs", which
        // shows the quantity reply has also been applied.
        TestHost.waitFor(() -> ((DragListView) list.findViewById(R.id.drag_list_view)).getAdapter() != null
                && text(list, R.id.desgn_canqty).endsWith("5 Pcs"));
        return list;
    }

    private static View row(GMDesignAckList list, int position) {
        RecyclerView rows = ((DragListView) list.findViewById(R.id.drag_list_view)).getRecyclerView();
        // findViewHolderForAdapterPosition stays null until the row is laid out, so this waits for
        // that.
        TestHost.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drags the row to the left by touch. The library ends a swipe with an animator whose setter only Android's native
     * lookup finds, so the end of the swipe is handed to the listener the screen registered, as the library does.
     */
    private static void swipeLeft(DragListView drag, View row) throws Exception {
        RecyclerView rows = drag.getRecyclerView();
        // One touch down at x 300 in the row's vertical middle, then eight moves 25 px further
        // left, 10 ms apart, ending at x 100.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 8; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, y, 0));
        }
        // Reads the private swipe helper and its listener by reflection, so the swipe end can be
        // passed to the listener the screen registered.
        Field helper = DragListView.class.getDeclaredField("mSwipeHelper");
        Field listener = ListSwipeHelper.class.getDeclaredField("mSwipeListener");
        helper.setAccessible(true);
        listener.setAccessible(true);
        ((ListSwipeHelper.OnSwipeListener) listener.get(helper.get(drag))).onItemSwipeEnded((ListSwipeItem) row,
                ((ListSwipeItem) row).getSupportedSwipeDirection());
    }

    private static boolean rateDialog(String ending) {
        // Matches a showing MaterialDialog whose content text ends with the given words.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().endsWith(ending);
    }

    private static boolean latestAlert(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null title into "null" instead of throwing, so a dialog without a
        // title simply does not match.
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent pick(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        TestHost.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Returns the Intent the first row's click started, or null if none was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads text inside a list row rather than the activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
