/*
 * Robolectric tests that drive the PO acknowledge flow end to end, from the supplier list to the
 * PO list to the acknowledge submit, against a canned SoapBackend. Each test signs in with
 * Screens.login and registers the reply for a SOAP method before it builds or clicks the screen
 * that calls it. It then checks two things: the rendered rows, and the parameter maps the app
 * sent, which backend.calls returns in call order. When POA_PoDetails is started without an
 * intent, it takes its supplier from the "poasupcode" entry in Var.share, so tests that skip the
 * supplier screen write that entry first.
 */
package com.tcs.it.PO_Acknowledge;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.readydespatch.Screens;
import com.tcs.it.utils.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class POAcknowledgeTest {

    /**
     * The one PO row used throughout. Only PORNUMB contains "118", so PO.replace("118", "119")
     * gives a second PO that differs only in its number. ACKSRNO "2" is the value the submit is
     * expected to send back as Acksrno.
     */
    private static final String PO = "{\"PORNUMB\":\"118\",\"PORYEAR\":\"2026\",\"PORDATE\":\"02-DEC-2026\","
            + "\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORDEDT\":\"05-JAN-2027\",\"QTY\":\"40\",\"VAL\":\"12500\","
            + "\"ACKSRNO\":\"2\",\"ACKSTAT\":\"N\",\"EMPROLL\":\"BUYER\"}";

    /**
     * answer(method, json) sets the reply for a method name, and calls(method) lists the
     * parameters each call sent. A test must register a reply before the screen makes its request.
     */
    private final SoapBackend backend = TestHost.backend();

    /**
     * Rows are fetched again after each action rather than kept, because the recycler can rebind
     * or replace the first row's view.
     */
    private static View firstPo(POA_PoDetails screen) {
        return Screens.item(screen.findViewById(R.id.rcyPoList), 0);
    }

    @Test
    public void employeePicksSupplierAndAcknowledgesAPo() {
        login("e", "E100", "");
        backend.answer("POR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\"}]");
        // clickRow clicks the first supplier and returns the intent the list started. That intent
        // is then used to build the PO screen, so the chosen supplier travels with it.
        Intent next = clickRow(Robolectric.buildActivity(POA_SupplierDet.class).setup().get(), R.id.SupplierList, 0);
        // The supplier request carries the signed-in login id as Empsrno.
        assertEquals("E100", backend.calls("POR_GETSUPPLIER").get(0).get("Empsrno"));
        assertEquals(POA_PoDetails.class.getName(), next.getComponent().getClassName());

        backend.answer("POR_GETPOLIST", "[" + PO + "]");
        POA_PoDetails pos = Robolectric.buildActivity(POA_PoDetails.class, next).setup().get();
        View po = firstPo(pos);
        assertEquals("S7", backend.calls("POR_GETPOLIST").get(0).get("SupCode"));
        // The PO label joins PORYEAR and PORNUMB with a hyphen: "2026" and "118" give "2026-118".
        assertEquals("2026-118", text(po, R.id.txrPODet));
        assertEquals("Acknowledge", text(po, R.id.btnAck));

        // The reply is registered before the click, because the submit is only sent after the
        // confirmation dialog's OK.
        backend.answer("POR_ACKSUBMIT", "{\"Success\":1,\"Msg\":\"Done\",\"Code\":\"1\"}");
        ((EditText) po.findViewById(R.id.txtRemark)).setText("fine");
        po.findViewById(R.id.btnAck).performClick();
        waitForMessage("Do you want to Acknowledge this PO?");
        clickOk();
        waitForMessage("Acknowledge Successfully");
        Map<String, String> sent = backend.calls("POR_ACKSUBMIT").get(0);
        // Acksrno comes from the row's ACKSRNO, Remarks from the text typed into the row, Usrcode
        // from the login, and SupCode from the chosen supplier.
        assertEquals("2", sent.get("Acksrno"));
        assertEquals("fine", sent.get("Remarks"));
        assertEquals("E100", sent.get("Usrcode"));
        assertEquals("S7", sent.get("SupCode"));
        // Dismissing the success message leaves the PO list and returns to POA_SupplierDet.
        clickOk();
        assertEquals(POA_SupplierDet.class.getName(),
                shadowOf(pos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void waitingListHistoryAndFailedAcknowledge() {
        // With this login id the screens behave differently from E100: the remark shows
        // "Approved", the button gains "and Send Mail", and the waiting list is queried with TYPE
        // "E".
        login("e", "3000000", "");
        // An empty supplier list makes the screen show its no-pending message; the waiting-list
        // reply is registered in the same chain for the checkbox below.
        backend.answer("POR_GETSUPPLIER", "[]").answer("POA_WaitingList", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\","
                + "\"EMPNAME\":\"RAVI\",\"EMPROLL\":\"GM\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\",\"ECNO\":\"E55\"}]");
        POA_SupplierDet suppliers = Robolectric.buildActivity(POA_SupplierDet.class).setup().get();
        waitForMessage("There is No Pending Supplier.");
        // Checking chkWaitDet switches SupplierList from suppliers to the POA_WaitingList rows.
        suppliers.findViewById(R.id.chkWaitDet).performClick();
        View waiting = row((ListView) suppliers.findViewById(R.id.SupplierList), 0);
        // Each waiting row reads "Waiting To : ECNO - EMPNAME", two spaces, a line break, then
        // "(EMPROLL)" followed by two more spaces.
        assertEquals("Waiting To : E55 - RAVI  \n(GM)  ", text(waiting, R.id.wWaitDet));
        assertEquals("E", backend.calls("POA_WaitingList").get(0).get("TYPE"));

        // POA_PoDetails is built below without an intent, so the supplier code must already be in
        // shared preferences.
        Var.share.edit().putString("poasupcode", "S7").commit();
        backend.answer("POR_GETPOLIST", "[" + PO + "]").answer("POA_GetAckHistory", "[{\"ACKSRNO\":\"1\","
                + "\"EMPCODE\":\"E55\",\"EMPNAME\":\"RAVI\",\"EMPROLL\":\"GM\",\"EDTDATE\":\"03-DEC-2026\",\"ACKREMA\":\"\"}]");
        POA_PoDetails pos = Robolectric.buildActivity(POA_PoDetails.class).setup().get();
        View po = firstPo(pos);
        assertEquals("Approved", text(po, R.id.txtRemark));
        assertEquals("Acknowledge and Send Mail", text(po, R.id.btnAck));
        // Opening the history sends POA_GetAckHistory with the PO number and fills rcyAckHstry
        // inside the row.
        po.findViewById(R.id.ackHistory).performClick();
        ListView history = po.findViewById(R.id.rcyAckHstry);
        View entry = row(history, 0);
        assertEquals("118", backend.calls("POA_GetAckHistory").get(0).get("Pornumb"));
        assertEquals(": RAVI", text(entry, R.id.txtEmpName));
        // An empty ACKREMA is rendered as "-" after the ": " prefix.
        assertEquals(": -", text(entry, R.id.txtRemarks));
        assertTrue(po.findViewById(R.id.llList).getVisibility() == View.VISIBLE);
        // The row is fetched again, and the history list opened above must still hold exactly one
        // entry: a rebind may not add the same history row twice.
        po = firstPo(pos);
        assertEquals(1, history.getChildCount());

        // With Success 0 the app shows its failure message and keeps the PO; the list still has
        // one item afterwards.
        backend.answer("POR_ACKSUBMIT", "{\"Success\":0,\"Msg\":\"No\",\"Code\":\"0\"}");
        po.findViewById(R.id.btnAck).performClick();
        clickOk();
        waitForMessage("Failed. Please try again");
        assertEquals(1, pos.<RecyclerView>findViewById(R.id.rcyPoList).getAdapter().getItemCount());
    }

    @Test
    public void viewPoOpensThePdfFromTheFtpServer() throws Exception {
        login("e", "E100", "");
        // The server copy is looked up as po_<PORYEAR>_<PORNUMB>.pdf under
        // purchase_order_auto_pdf/purchase_order on the FTP root.
        Path pdf = TestHost.ftpRoot().resolve("purchase_order_auto_pdf/purchase_order/po_2026_118.pdf");
        Files.createDirectories(pdf.getParent());
        // "%PDF-1.4 po" is 11 bytes, which is the length the downloaded file is checked for below.
        Files.write(pdf, "%PDF-1.4 po".getBytes());
        // External storage is marked mounted and the PDF folder created so the download has
        // somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Var.PDF_FOLDER).mkdirs();
        Var.share.edit().putString("poasupcode", "S7").commit();
        backend.answer("POR_GETPOLIST", "[" + PO + "]");
        POA_PoDetails pos = Robolectric.buildActivity(POA_PoDetails.class).setup().get();
        firstPo(pos).findViewById(R.id.brnViewPO).performClick();
        File local = new File(Var.PDF_FOLDER, "po_2026_118.pdf");
        // The download runs off the main thread, so the test waits until an activity has been
        // started before reading it.
        TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started intent wraps the view intent under EXTRA_INTENT, as a chooser does; that
        // inner intent's data must point at the downloaded local file.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(local.getPath(), view.getData().getPath());
        assertEquals(11, local.length());
    }

    @Test
    public void viewPoOfAPdfTheServerLacksLeavesNoEmptyFile() {
        login("e", "E100", "");
        // The FTP root is set up but holds no file for PO 119, so the download finds nothing.
        TestHost.ftpRoot();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Var.PDF_FOLDER).mkdirs();
        Var.share.edit().putString("poasupcode", "S7").commit();
        backend.answer("POR_GETPOLIST", "[" + PO.replace("118", "119") + "]");
        POA_PoDetails pos = Robolectric.buildActivity(POA_PoDetails.class).setup().get();
        firstPo(pos).findViewById(R.id.brnViewPO).performClick();
        waitForMessage("No Documents Available to view");
        // A failed download must not leave a zero-length local file behind.
        assertFalse(new File(Var.PDF_FOLDER, "po_2026_119.pdf").exists());
    }

    @Test
    public void anOpenAckHistoryDoesNotStayOpenUnderTheNextPo() {
        login("e", "E100", "");
        Var.share.edit().putString("poasupcode", "S7").commit();
        // Two POs, 118 then 119, so that once 118 is acknowledged and removed, 119 moves into the
        // first row.
        backend.answer("POR_GETPOLIST", "[" + PO + "," + PO.replace("118", "119") + "]").answer("POA_GetAckHistory", "[]");
        POA_PoDetails pos = Robolectric.buildActivity(POA_PoDetails.class).setup().get();
        View po = firstPo(pos);
        // The history panel is opened on the first row before it is acknowledged.
        po.findViewById(R.id.ackHistory).performClick();
        backend.answer("POR_ACKSUBMIT", "{\"Success\":1,\"Msg\":\"Done\",\"Code\":\"1\"}");
        po.findViewById(R.id.btnAck).performClick();
        clickOk();
        waitForMessage("Acknowledge Successfully");
        clickOk();
        po = firstPo(pos);
        assertEquals("2026-119", text(po, R.id.txrPODet));
        // The row now showing 119 must have its history panel hidden, not carry over the open
        // state from 118.
        assertEquals(View.GONE, po.findViewById(R.id.llList).getVisibility());
    }
}
