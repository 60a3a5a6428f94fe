/*
 * Robolectric tests for the supplier order-confirmation flow: section list, then supplier list,
 * then PO list, then the acknowledge screen, plus PO search and the PO PDF download. Each screen
 * is built with Robolectric.buildActivity from the intent the previous screen started, while
 * login, row and dialog helpers come from readydespatch.Screens. The stub backend returns canned
 * answers by call name and records the parameters of each call, and the tests assert on both.
 */
package com.tcs.it.orderconfirmation;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.utils.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationTest {

    /**
     * JUnit creates a new instance for each test method, so this backend is fetched once per test.
     */
    private final SoapBackend backend = TestHost.backend();

    /**
     * Acknowledge screen for PO 118 of 2026 from supplier S7, due 05-JAN-2027, which sets the
     * earliest date the picker allows.
     */
    private static AcknowledgeActivity ackScreen() {
        return Robolectric.buildActivity(AcknowledgeActivity.class, new Intent().putExtra("ponumb", "118")
                .putExtra("poyear", "2026").putExtra("supcode", "S7").putExtra("supname", "RAM TEX")
                .putExtra("duedate", "05-JAN-2027")).setup().get();
    }

    @Test
    public void sectionSupplierPoListThenAcknowledgeWithADate() {
        login("e", "E100", "1");
        backend.answer("App_Select_Section", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK SAREES\"}]");
        Intent next = clickRow(Robolectric.buildActivity(SelectSection.class).setup().get(), R.id.selectsec_list, 0);
        // The section request carries the employee code given to login.
        assertEquals("E100", backend.calls("App_Select_Section").get(0).get("EMPSRNO"));

        backend.answer("App_Select_Supplier", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]");
        next = clickRow(Robolectric.buildActivity(ShowSupplierListActivity.class, next).setup().get(), R.id.supplier_list, 0);
        // The section code of the clicked row (12) is passed on as SEC.
        assertEquals("12", backend.calls("App_Select_Supplier").get(0).get("SEC"));
        assertEquals(OrderConfirmation.class.getName(), next.getComponent().getClassName());

        // The due date is sent in three parts, DT, MON and YER, and the acknowledge intent carries
        // them joined as "05-JAN-2027".
        backend.answer("App_PO_List", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"ORDQTY\":40,\"ORDVAL\":12500,\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"}]");
        OrderConfirmation pos = Robolectric.buildActivity(OrderConfirmation.class, next).setup().get();
        View po = row((ListView) pos.findViewById(R.id.orderconfirmation_list), 0);
        assertEquals("S7", backend.calls("App_PO_List").get(0).get("SUPCODE"));
        assertEquals("RAM TEX", pos.getSupportActionBar().getTitle());
        po.findViewById(R.id.ack).performClick();
        // The Ack button's intent is read from the application shadow rather than from the list
        // activity.
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("05-JAN-2027", next.getStringExtra("duedate"));

        backend.answer("App_PO_Ack", "{\"Success\":1,\"Msg\":\"Saved\"}");
        AcknowledgeActivity ack = Robolectric.buildActivity(AcknowledgeActivity.class, next).setup().get();
        ack.findViewById(R.id.due_date).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date)).updateDate(2027, 0, 20);
        clickOk();
        ((EditText) ack.findViewById(R.id.remarks)).setText("agreed");
        ack.findViewById(R.id.save).performClick();
        waitForMessage("Done...!");
        Map<String, String> sent = backend.calls("App_PO_Ack").get(0);
        assertEquals("20-JAN-2027", sent.get("EDDATE"));
        assertEquals("agreed", sent.get("REMARKS"));
        assertEquals("118", sent.get("PORNUMB"));
        // Dismissing the success dialog must also finish the acknowledge screen.
        clickOk();
        assertTrue(ack.isFinishing());
    }

    @Test
    public void anAcknowledgedPoDoesNotMarkTheNextPoShownInItsRow() {
        login("s", "S7", "1");
        backend.answer("App_PO_List", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"ORDQTY\":40,\"ORDVAL\":12500,\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"},{\"SUPCODE\":\"S7\","
                + "\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"119\",\"ORDQTY\":10,\"ORDVAL\":900,\"DT\":\"07\","
                + "\"MON\":\"JAN\",\"YER\":\"2027\"}]");
        ListView list = Robolectric.buildActivity(OrderConfirmation.class).setup().get().findViewById(R.id.orderconfirmation_list);
        View po = row(list, 0);
        po.findViewById(R.id.ack).performClick();
        // Row 0, after its Ack click, is handed back as convertView for PO 119. The reused row
        // must show 119 with an enabled "Ack" button and not row 0's acknowledged state.
        View reused = list.getAdapter().getView(1, po, list);
        assertEquals("119", text(reused, R.id.ponumb));
        assertTrue(reused.findViewById(R.id.ack).isEnabled());
        assertEquals("Ack", text(reused, R.id.ack));
    }

    @Test
    public void acknowledgeNeedsPermissionRemarksAndASuccessAnswer() {
        // With "3" as login's third argument, save stops at the permission toast; with "1" it goes
        // on to the remarks check.
        login("e", "E100", "3");
        AcknowledgeActivity ack = ackScreen();
        ack.findViewById(R.id.save).performClick();
        assertEquals("You Do Not Have This Permission", ShadowToast.getTextOfLatestToast());

        login("e", "E100", "1");
        ack = ackScreen();
        ack.findViewById(R.id.save).performClick();
        assertEquals("Remarks Should Not left empty", ((EditText) ack.findViewById(R.id.remarks)).getError());
        // A Success 0 answer leads to "Confirm MIS Department" whatever its Msg says.
        backend.answer("App_PO_Ack", "{\"Success\":0,\"Msg\":\"Auto Order Success\"}");
        ((EditText) ack.findViewById(R.id.remarks)).setText("ok");
        ack.findViewById(R.id.save).performClick();
        waitForMessage("Confirm MIS Department");
        // With the backend reset, the same save gets the maintenance message.
        backend.reset();
        ack.findViewById(R.id.save).performClick();
        waitForMessage("Under Maintainence Please Try Again Later");
    }

    @Test
    public void poPdfComesFromTheFtpServer() throws Exception {
        Path pdf = TestHost.ftpRoot().resolve("purchase_order_auto_pdf/purchase_order/po_2026_118.pdf");
        Files.createDirectories(pdf.getParent());
        // The fake PDF is 11 bytes. The final assert checks the downloaded copy has the same
        // length.
        Files.write(pdf, "%PDF-1.4 po".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Var.PDF_FOLDER).mkdirs();
        login("s", "S7", "1");
        ackScreen().findViewById(R.id.pdf).performClick();
        waitForMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
        assertEquals(11, new File(Var.PDF_FOLDER, "po_2026_118.pdf").length());
    }

    @Test
    public void dueDatePickerOpensOnADeviceInAnotherLanguage() throws Exception {
        // The default locale is global to the JVM, so it is restored in finally to keep other
        // tests unaffected.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            login("e", "E100", "1");
            ackScreen().findViewById(R.id.due_date).performClick();
            DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.date);
            // The picker's minimum date must equal the due date parsed with English month names,
            // even though the default locale is German.
            assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse("05-Jan-2027").getTime(), picker.getMinDate());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void poSearchedByNumberOpensItsAcknowledge() {
        login("s", "S7", "1");
        backend.answer("App_PO_Search", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"ORDQTY\":40,\"ORDVAL\":12500,\"AUTACKG\":\"N\",\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"}]");
        // Opens one PO by number and year through the search call.
        IndividualPoDetails screen = Robolectric.buildActivity(IndividualPoDetails.class,
                new Intent().putExtra("pnum", "118").putExtra("pyear", "2026")).setup().get();
        // The due date from DT, MON and YER appears once the search result is loaded.
        TestHost.waitFor(() -> "05-JAN-2027".equals(((android.widget.TextView) screen.findViewById(R.id.regdt)).getText().toString()));
        assertEquals("S7", backend.calls("App_PO_Search").get(0).get("SUPCODE"));
        screen.findViewById(R.id.ack1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AcknowledgeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("118", next.getStringExtra("ponumb"));
    }
}
