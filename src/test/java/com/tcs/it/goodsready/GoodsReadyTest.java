/*
 * Robolectric tests drive the goods-ready screens against a SoapBackend that gives a canned JSON
 * reply per operation name and records each call's parameters for the asserts. The main flow walks
 * the section, supplier and purchase-order lists, passing each chosen row's Intent into the next
 * screen, then sets a ready date and status on a design row and submits it. Other tests cover
 * refused saves, quantity editing, view recycling in the order list, search by PO number, broken
 * or empty section replies and rounding of fractional order figures. Every test logs in first, and
 * a later login within a test switches the user.
 */
package com.tcs.it.goodsready;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsReadyTest {

    /**
     * One design whose DT, MON and YER are null, so it has no ready date yet; PORPRAT 450.4 is
     * expected on screen as 450, and PCS 20 is the ordered quantity that the quantity test types
     * up to.
     */
    private static final String DESIGNS = "[{\"PORDESG\":\"D1\",\"GRPSRNO\":\"1\",\"PRDCODE\":\"P4\",\"CLRCODE\":\"RED\","
            + "\"PORPRAT\":\"450.4\",\"PCS\":\"20\",\"DT\":null,\"MON\":null,\"YER\":null}]";

    private final SoapBackend backend = TestHost.backend();

    /**
     * Opens the design screen directly with the extras the PO list would pass for PO 118 of 2026,
     * skipping the section, supplier and PO screens; the tests register the App_RG_List answer
     * before calling this.
     */
    private static GoodsReadyActivity readyScreen() {
        return Robolectric.buildActivity(GoodsReadyActivity.class, new Intent().putExtra("ponumb", "118")
                .putExtra("poyear", "2026").putExtra("duedate", "05-JAN-2027").putExtra("procode", "3")).setup().get();
    }

    private static void pickStatus(GoodsReadyActivity screen, int position) {
        Spinner status = screen.findViewById(R.id.readystatus_spinner);
        status.setSelection(position);
        // The listener is called by hand so the status change takes effect before the next click.
        // Positions are zero-based, and the tests expect position 3 to submit PROCODE 4 and
        // position 8 to submit PROCODE 9.
        status.getOnItemSelectedListener().onItemSelected(status, null, position, position);
    }

    @Test
    public void sectionSupplierPoThenGoodsReadyDetails() throws Exception {
        // Logs in as type e with code E100; at level 2 saving is allowed, while level 1 is refused
        // later on.
        login("e", "E100", "2");
        backend.answer("App_Select_GRSection", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK SAREES\"}]");
        // clickRow taps the first section row and returns the Intent the screen started, which
        // seeds the supplier screen so the chosen section travels on.
        Intent next = clickRow(Robolectric.buildActivity(GRSection.class).setup().get(), R.id.grsec_list, 0);
        assertEquals("E100", backend.calls("App_Select_GRSection").get(0).get("EMPSRNO"));

        backend.answer("App_Select_GRSupplier", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]");
        next = clickRow(Robolectric.buildActivity(GRSupplier.class, next).setup().get(), R.id.gr_supplier_list, 0);
        // The section code 12 picked above reaches the supplier query as SEC.
        assertEquals("12", backend.calls("App_Select_GRSupplier").get(0).get("SEC"));

        backend.answer("App_PO_GRList", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"DUEDATE\":\"05-JAN-2027\",\"ORDQTY\":40,\"ORDVAL\":12500,\"DT\":\"02\",\"MON\":\"DEC\",\"YER\":\"2026\","
                + "\"PROCODE\":3}]");
        GRPO pos = Robolectric.buildActivity(GRPO.class, next).setup().get();
        View po = row((ListView) pos.findViewById(R.id.orderconfirmation_list), 0);
        assertEquals("S7", backend.calls("App_PO_GRList").get(0).get("SUPCODE"));
        // The PO's DT, MON and YER values 02, DEC and 2026 are joined into the date 02-DEC-2026.
        assertEquals("02-DEC-2026", text(po, R.id.regdt));
        po.findViewById(R.id.ack).performClick();
        // Ack starts the design screen, and its Intent carries the PO's PROCODE 3 as a string.
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("procode"));

        backend.answer("App_RG_List", DESIGNS).answer("App_RG_Submit", "{\"Success\":1,\"Msg\":\"Saved\"}");
        GoodsReadyActivity ready = Robolectric.buildActivity(GoodsReadyActivity.class, next).setup().get();
        View design = row((ListView) ready.findViewById(R.id.my_list), 0);
        // PORPRAT 450.4 is shown without its fraction.
        assertEquals("450", text(design, R.id.cel5));
        // Tapping cel2 opens the date dialog; DatePicker months are zero-based, so
        // updateDate(2027, 0, 10) picks 10 January 2027, which is sent below as DUEDATE
        // 10-JAN-2027.
        design.findViewById(R.id.cel2).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date)).updateDate(2027, 0, 10);
        clickOk();
        // Position 8 (PROCODE 9) needs a date on the design, which is why the date is set first.
        pickStatus(ready, 8);
        ready.findViewById(R.id.fab).performClick();
        waitForMessage("Confirmation Done...!");
        // JSONOBJ carries the designs as a JSON array string, and USRCODE is the logged-in code.
        Map<String, String> sent = backend.calls("App_RG_Submit").get(0);
        assertEquals("9", sent.get("PROCODE"));
        assertEquals("E100", sent.get("USRCODE"));
        assertEquals("10-JAN-2027", new JSONArray(sent.get("JSONOBJ")).getJSONObject(0).getString("DUEDATE"));
    }

    @Test
    public void readyToDespatchNeedsDatesAndSavingNeedsPermission() {
        login("e", "E100", "2");
        backend.answer("App_RG_List", DESIGNS);
        GoodsReadyActivity ready = readyScreen();
        row((ListView) ready.findViewById(R.id.my_list), 0);
        pickStatus(ready, 8);
        ready.findViewById(R.id.fab).performClick();
        // With status 8 and the design's null date, a toast refuses the save.
        assertEquals("You Cannot Save WIth Empty Date in Ready To Despatch Status", ShadowToast.getTextOfLatestToast());

        backend.answer("App_RG_Submit", "{\"Success\":0,\"Msg\":\"Not saved\"}");
        // Status 3 needs no date, so this save reaches the backend and its Success 0 reply shows
        // the failure message; get(0) holding PROCODE 4 confirms that the refused status-8 attempt
        // sent nothing.
        pickStatus(ready, 3);
        ready.findViewById(R.id.fab).performClick();
        waitForMessage("Can't Upload Details");
        assertEquals("4", backend.calls("App_RG_Submit").get(0).get("PROCODE"));

        // Logging in again at level 1 makes the same save end in a permission toast.
        login("e", "E100", "1");
        ready = readyScreen();
        row((ListView) ready.findViewById(R.id.my_list), 0);
        pickStatus(ready, 3);
        ready.findViewById(R.id.fab).performClick();
        assertEquals("You Do Not Have This Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuantityCanBeTypedUpToTheOrderedOne() throws Exception {
        login("e", "E100", "2");
        backend.answer("App_RG_List", DESIGNS).answer("App_RG_Submit", "{\"Success\":1,\"Msg\":\"Saved\"}");
        GoodsReadyActivity ready = readyScreen();
        ListView designs = ready.findViewById(R.id.my_list);
        View design = row(designs, 0);
        // cel7 opens a MaterialDialog whose input is numeric only, checked by masking the input
        // type down to its class.
        design.findViewById(R.id.cel7).performClick();
        MaterialDialog qty = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(InputType.TYPE_CLASS_NUMBER, qty.getInputEditText().getInputType() & InputType.TYPE_MASK_CLASS);
        qty.getInputEditText().setText("15");
        qty.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("15", text(design, R.id.cel7));
        // Fetching the row again shows that the typed 15 was kept in the list's data, not only in
        // the old view.
        design = row(designs, 0);
        assertEquals("15", text(design, R.id.cel7));
        pickStatus(ready, 3);
        ready.findViewById(R.id.fab).performClick();
        waitForMessage("Confirmation Done...!");
        // The submitted PORPIEC carries the typed 15 rather than the ordered 20.
        assertEquals("15", new JSONArray(backend.calls("App_RG_Submit").get(0).get("JSONOBJ")).getJSONObject(0).getString("PORPIEC"));

        // Typing 20, equal to the ordered PCS, is still accepted after the submit.
        design.findViewById(R.id.cel7).performClick();
        qty = (MaterialDialog) ShadowDialog.getLatestDialog();
        qty.getInputEditText().setText("20");
        qty.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("20", text(design, R.id.cel7));
    }

    @Test
    public void aConfirmedRowIsNotReusedForAnotherOrder() {
        login("e", "E100", "2");
        // Two orders from one supplier, 118 and 119, both at PROCODE 3.
        backend.answer("App_PO_GRList", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"DUEDATE\":\"05-JAN-2027\",\"ORDQTY\":40,\"ORDVAL\":12500,\"DT\":\"02\",\"MON\":\"DEC\",\"YER\":\"2026\","
                + "\"PROCODE\":3},{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"119\","
                + "\"DUEDATE\":\"06-JAN-2027\",\"ORDQTY\":10,\"ORDVAL\":3000,\"DT\":\"03\",\"MON\":\"DEC\",\"YER\":\"2026\","
                + "\"PROCODE\":3}]");
        ListView orders = Robolectric.buildActivity(GRPO.class).setup().get().findViewById(R.id.orderconfirmation_list);
        // Row 1 is built first, then row 0 is confirmed, so that row 0's view can be handed back
        // as the recycled view for row 1.
        row(orders, 1);
        View confirmed = row(orders, 0);
        confirmed.findViewById(R.id.ack).performClick();
        assertEquals("Goods Ready Confirmed", text(confirmed, R.id.ack));
        // Passing the confirmed view as convertView mimics list recycling; the rebound view must
        // show order 119 with an enabled Ack button, so the confirmed state belongs to the order,
        // not to the view.
        View other = orders.getAdapter().getView(1, confirmed, orders);
        assertEquals("119", text(other, R.id.ponumb));
        assertTrue(other.findViewById(R.id.ack).isEnabled());
        assertEquals("Ack", text(other, R.id.ack));
    }

    @Test
    public void poSearchedByNumberOpensItsGoodsReadyEntry() {
        login("s", "S7", "2");
        backend.answer("App_GR_Search", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"ORDQTY\":40,\"ORDVAL\":12500,\"AUTACKG\":\"N\",\"DUEDATE\":\"05-JAN-2027\",\"DT\":\"02\","
                + "\"MON\":\"DEC\",\"YER\":\"2026\",\"PROCODE\":3}]");
        IndividualGoodsReady screen = Robolectric.buildActivity(IndividualGoodsReady.class,
                new Intent().putExtra("pnum", "118").putExtra("pyear", "2026")).setup().get();
        // The screen fills in asynchronously, so the test waits until the status field shows
        // STITCHING, the label expected for PROCODE 3.
        TestHost.waitFor(() -> "STITCHING".equals(text(screen.getWindow().getDecorView(), R.id.prstat)));
        assertEquals("118", backend.calls("App_GR_Search").get(0).get("PORNUMB"));
        // reed opens the design screen and passes PROCODE 3 as a string.
        screen.findViewById(R.id.reed).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsReadyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("procode"));
    }

    @Test
    public void aSectionReplyBrokenMidwayCanBeSearchedAndAnEmptyOneLeavesTheScreen() {
        login("e", "E100", "2");
        // The second section has no SECNAME, so reading the reply fails midway and the maintenance
        // message appears; search is still opened and typed into on that screen.
        backend.answer("App_Select_GRSection", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK SAREES\"},{\"SECCODE\":\"13\"}]");
        GRSection broken = Robolectric.buildActivity(GRSection.class).setup().get();
        waitForMessage("Under Maintainence Please Try Again Later ");
        shadowOf(broken).clickMenuItem(R.id.action_search);
        ((EditText) broken.findViewById(R.id.inputSearch)).setText("silk");

        // An empty array gives the no-pending message, and pressing OK finishes the screen.
        backend.answer("App_Select_GRSection", "[]");
        GRSection empty = Robolectric.buildActivity(GRSection.class).setup().get();
        waitForMessage("There is No Pending Section list");
        clickOk();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aFailedSubmitSaysSo() {
        login("e", "E100", "2");
        // No submit reply is registered here, and the save ends in the upload-failure message.
        backend.answer("App_RG_List", DESIGNS);
        GoodsReadyActivity ready = readyScreen();
        row((ListView) ready.findViewById(R.id.my_list), 0);
        pickStatus(ready, 3);
        ready.findViewById(R.id.fab).performClick();
        waitForMessage("Can't Upload Details");
    }

    @Test
    public void fractionalOrderQuantityAndValueAreRounded() {
        login("s", "S7", "2");
        // The same reply, with ORDQTY 40.7 and ORDVAL 12500.6, serves both the PO list and the
        // search.
        String po = "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"ORDQTY\":40.7,\"ORDVAL\":12500.6,\"AUTACKG\":\"N\",\"DUEDATE\":\"05-JAN-2027\",\"DT\":\"02\","
                + "\"MON\":\"DEC\",\"YER\":\"2026\",\"PROCODE\":3}]";
        backend.answer("App_PO_GRList", po).answer("App_GR_Search", po);
        View listed = row((ListView) Robolectric.buildActivity(GRPO.class).setup().get().findViewById(R.id.orderconfirmation_list), 0);
        // 40.7 rounds to 41 and 12500.6 to 12501 in the PO list, and the search screen below must
        // show the same.
        assertEquals("41", text(listed, R.id.ordqty));
        assertEquals("12501", text(listed, R.id.ordval));
        View searched = Robolectric.buildActivity(IndividualGoodsReady.class,
                new Intent().putExtra("pnum", "118").putExtra("pyear", "2026")).setup().get().getWindow().getDecorView();
        TestHost.waitFor(() -> "STITCHING".equals(text(searched, R.id.prstat)));
        assertEquals("41", text(searched, R.id.ordqty));
        assertEquals("12501", text(searched, R.id.ordval));
    }
}
