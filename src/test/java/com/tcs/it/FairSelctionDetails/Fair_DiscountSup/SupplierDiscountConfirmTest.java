/*
 * Robolectric tests for the supplier discount screen, driven against a shared fake SOAP backend
 * that returns canned answers per method name and records each call's parameters. Every full test
 * first sets its answers, then logs in, builds the screen, picks a supplier through the search
 * dialog and a year from the spinner, and waits for the loaded figures. It then types discounts
 * and submits, and checks both the toasts or messages shown and the JSON the screen sent. The
 * answers have to be queued before the screen asks for them, because the screen starts loading as
 * soon as it is built or a choice is made.
 */
package com.tcs.it.FairSelctionDetails.Fair_DiscountSup;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.message;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierDiscountConfirmTest {

    private final SoapBackend backend = TestHost.backend();

    /**
     * Waits until the adapter holds more than position entries, because the options arrive from
     * the backend after the screen starts. The listener is then called directly so the screen
     * reacts to the choice at once, instead of relying on the widget to deliver its selection
     * callback.
     */
    private static void pick(Spinner spinner, int position) {
        TestHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Opens the supplier search, finds RAM and picks it; the screen then loads years, discounts and turnover. */
    private FairDiscountSup screenWithSupplier() {
        login("e", "E100", "1");
        // All four answers are queued before the activity is built, because the supplier search,
        // year list, discount detail and turnover loads read them as the flow below runs.
        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\","
                        + "\"CTYCODE\":\"44\",\"SUPADD1\":\"1 MAIN ROAD\",\"SUPMOBI\":\"9840012345\"}]")
                .answer("SD_GETACCNTYEAR", "{\"RESULT\":[{\"ID\":\"1\",\"YEAR\":\"2025-2026\"}]}")
                .answer("SD_DISCOUNTDETAIL", "[{\"REQ\":\"5.00\",\"SPL\":\"2.00\",\"LESS\":\"null\"}]")
                .answer("SD_GETTRNOVR_DET", "[{\"PURYEAR\":\"2025-2026\",\"TOT\":\"1250000\",\"PAID\":\"1000000\",\"OS\":\"250000\"}]");
        FairDiscountSup screen = Robolectric.buildActivity(FairDiscountSup.class).setup().get();
        screen.findViewById(R.id.edtfairSupName).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.supcodenamesearch)).setText("RAM");
        search.findViewById(R.id.listSearch).performClick();
        ListView found = search.findViewById(R.id.listviewfair);
        found.performItemClick(row(found, 0), 0, 0);
        // A typed search text is sent with TYPE "LETTER".
        assertEquals("LETTER", backend.calls("FAIR_GETSUPPLIER").get(0).get("TYPE"));
        pick(screen.findViewById(R.id.spnYear), 0);
        View page = screen.getWindow().getDecorView();
        // The regular discount "5.00" from REQ is shown as "5", and TOT fills the turnover.
        // Waiting on both means the discount and turnover loads have both landed.
        TestHost.waitFor(() -> "5".equals(text(page, R.id.txtReq)) && "1250000".equals(text(page, R.id.txtTurnOver)));
        return screen;
    }

    private static void enter(FairDiscountSup screen, String discount, String special, String pieces) {
        ((EditText) screen.findViewById(R.id.txtnewdis)).setText(discount);
        ((EditText) screen.findViewById(R.id.txtnewspldis)).setText(special);
        ((EditText) screen.findViewById(R.id.txtnewpcsless)).setText(pieces);
        screen.findViewById(R.id.btnsubmit).performClick();
    }

    @Test
    public void turnoverAndDiscountsOfASupplierThenANewDiscountIsSaved() throws Exception {
        FairDiscountSup screen = screenWithSupplier();
        View page = screen.getWindow().getDecorView();
        // The supplier field shows the code and the name joined by " - ".
        assertEquals("S7 - RAM TEX", text(page, R.id.edtfairSupName));
        assertEquals("2", text(page, R.id.txtSpl));
        // The LESS value arrives as the string "null" and is shown as "0".
        assertEquals("0", text(page, R.id.txtPcs));
        assertEquals("250000", text(page, R.id.txtOutstanding));
        assertEquals("S7", backend.calls("SD_DISCOUNTDETAIL").get(0).get("SUPCODE"));
        // The turnover load is waited on by the year it carries, since it may run again once the
        // year is picked.
        TestHost.waitFor(() -> backend.calls("SD_GETTRNOVR_DET").stream().anyMatch(c -> "2025-2026".equals(c.get("YEAR"))));
        // With the section box unchecked, turnover is asked for WITHOUTGROUP.
        assertEquals("WITHOUTGROUP", backend.calls("SD_GETTRNOVR_DET").get(0).get("TYPE"));

        // The submit answer must be set before pressing submit, since the call runs only after the
        // confirm dialog is accepted.
        backend.answer("SD_SUBMITDATA", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"1\"}");
        enter(screen, "6", "2", "1");
        assertEquals("Do you want to save", message());
        clickOk();
        waitForMessage("Entry Saved Successfully");
        // JDATA is a JSON array string, and the entry is its first object.
        JSONObject sent = new JSONArray(backend.calls("SD_SUBMITDATA").get(0).get("JDATA")).getJSONObject(0);
        assertEquals("WITHOUTGROUP", sent.getString("ENTMODE"));
        assertEquals("S7", sent.getString("SUPCODE"));
        // Without a section, the section code goes out as "0".
        assertEquals("0", sent.getString("SECCODE"));
        assertEquals("2025-2026", sent.getString("PAYYEAR"));
        // TRNVALU is the loaded TOT, and REGDISC is the regular discount "5" from REQ, not the new
        // value typed.
        assertEquals("1250000", sent.getString("TRNVALU"));
        assertEquals("5", sent.getString("REGDISC"));
        assertEquals("6", sent.getString("NEWDISC"));
        assertEquals("1", sent.getString("NPCSLES"));
        assertEquals("E100", sent.getString("ADDUSER"));
        // Accepting the success message starts the same screen class again, giving a fresh entry.
        clickOk();
        assertEquals(FairDiscountSup.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sectionWiseDiscountRulesAndARefusedSave() throws Exception {
        FairDiscountSup screen = screenWithSupplier();
        // Validation runs in this order. Empty input is refused first. Then a new discount of 4 is
        // refused against the regular 5. Then 5 passes that check, since it equals the regular
        // discount, but a special of 1 is refused against the loaded special of 2.
        enter(screen, "", "", "");
        assertEquals("Enter new discount", ShadowToast.getTextOfLatestToast());
        enter(screen, "4", "2", "0");
        assertEquals(" New discount discount should be higher then regular discount ", ShadowToast.getTextOfLatestToast());
        enter(screen, "5", "1", "0");
        assertEquals("New special discount should be higher then new special discount  ", ShadowToast.getTextOfLatestToast());

        // One answer serves both the group list and the section list, since both come from the
        // same method.
        backend.answer("Fair_GetDetails", "[{\"GRPSRNO\":\"2\",\"GRPNAME\":\"SILK\",\"SECGRNO\":\"9\",\"SECCODE\":\"12\",\"SECNAME\":\"KANCHI\"}]");
        ((CheckBox) screen.findViewById(R.id.chkWithSection)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llGroup).getVisibility());
        pick(screen.findViewById(R.id.spnGroupSection), 0);
        pick(screen.findViewById(R.id.spnSection), 0);
        // Picking a section reloads turnover for section code "12".
        TestHost.waitFor(() -> backend.calls("SD_GETTRNOVR_DET").stream().anyMatch(c -> "12".equals(c.get("SECCODE"))));
        // The second details call asks for sections of the picked group, using its SECGRNO "9".
        assertEquals("9", backend.calls("Fair_GetDetails").get(1).get("GROUP"));

        backend.answer("SD_SUBMITDATA", "{\"Success\":0,\"Msg\":\"Not saved\",\"Code\":\"0\"}");
        // The values 5, 2 and 0 pass every check, because equal values are accepted, so the
        // confirm dialog opens.
        enter(screen, "5", "2", "0");
        clickOk();
        // The last progress dialog shown is the one opened for the submit. It must be closed once
        // the refused save is reported.
        Dialog submitting = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).reduce((a, b) -> b).get();
        waitForMessage("Error : Try Again later");
        assertFalse(submitting.isShowing());
        JSONObject sent = new JSONArray(backend.calls("SD_SUBMITDATA").get(0).get("JDATA")).getJSONObject(0);
        // With the section box checked, the entry goes out as WITHGROUP with the group and section
        // codes.
        assertEquals("WITHGROUP", sent.getString("ENTMODE"));
        assertEquals("9", sent.getString("SECGRNO"));
        assertEquals("12", sent.getString("SECCODE"));
    }

    @Test
    public void submitBeforeASupplierAndAFailedFirstSearchKeepTheScreen() {
        login("e", "E100", "1");
        FairDiscountSup screen = Robolectric.buildActivity(FairDiscountSup.class).setup().get();
        // Submitting before any supplier is picked is refused with a toast, and no save is
        // attempted.
        enter(screen, "6", "2", "1");
        assertEquals("Select a supplier and enter whole numbers", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.edtfairSupName).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.supcodenamesearch)).setText("RAM");
        search.findViewById(R.id.listSearch).performClick();
        // No supplier answer is queued here, so the search ends in the error message while the
        // screen stays open.
        waitForMessage("Something went wrong.Please Try again.");
    }
}
