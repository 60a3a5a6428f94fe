/*
 * Robolectric tests drive the supplier ROL fix screen against a scripted SOAP backend. Each test
 * logs in and scripts answers by backend method name before the call that reads them. It then
 * builds the activity and checks the list rows, the parameters each recorded call carried, and the
 * toast, dialog or next screen that follows. The list answers are scripted before the activity is
 * built. The product-check and submit answers are scripted just before the click or OK that fires
 * them. After each test Steps.settle runs.
 */
package com.tcs.it.suprolfix;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupRolFixTest {

    /**
     * Holds the scripted answers by method name, and calls(name) returns each recorded call's
     * parameters in call order, which is why later checks read get(0) or get(2).
     */
    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    /** Section, group, product and new supplier lists, and one ROL row of the product (its name as given). */
    private SupRolFixActivity open(String productName) {
        // Employee type "e" with code E100; that code comes back below as EMPSRNO in the section
        // call and ADDUSER in the submit.
        login("e", "E100", "");
        // The ROL row reuses the codes of the lists (section 3, group G7, product P55), but its
        // supplier S7 differs from the one new supplier S9, so a submit must move the row from S7
        // to S9; RANSRNO 2 later returns as RANSRNO_NEW.
        backend.answer("APP_ROLFIX_GETSECTION", "[{\"SECCODE\":\"3\",\"SECNAME\":\"SAREES\",\"SECSRNO\":\"1\"}]")
                .answer("APP_ROLFIX_GETPRODUTGROUP", "[{\"GRPCODE\":\"G7\",\"GRPNAME\":\"SILKS\",\"SECCODE\":\"3\"}]")
                .answer("APP_ROLFIX_GETPRODUT", "[{\"PRDCODE\":\"P55\",\"VRTNAME\":\"SILK SAREE\",\"SECCODE\":\"3\",\"GRPCODE\":\"G7\","
                        + "\"GRPNAME\":\"SILKS\"}]")
                .answer("APP_ROLFIX_GETNEWSUPPLIER", "[{\"SUPCODE\":\"S9\",\"SUPNAME\":\"NEW TEX\"}]")
                .answer("APP_ROLFIX_GETROLDETAIL", "[{\"SECCODE\":\"3\",\"GRPCODE\":\"G7\",\"FRATE\":\"1000\",\"TRATE\":\"2000\","
                        + "\"RANGEMODE\":\"MRP\",\"RANSRNO\":\"2\",\"PRDCODE\":\"P55\",\"PRDNAME\":\"" + productName + "\","
                        + "\"UNTCODE\":\"1\",\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\",\"PURCHASE_TYPE\":\"OUTRIGHT\","
                        + "\"CATAGORY\":\"A\",\"NOFSIZE\":\"1\",\"NOFCOLOR\":\"4\",\"NOFDESIGN\":\"6\",\"NOFSETS\":\"2\",\"ALLBRNQTY\":\"120\"}]");
        // setup() runs the whole start-up, so every list call fires while the activity is built
        // and needs its answer already in place.
        return Robolectric.buildActivity(SupRolFixActivity.class).setup().get();
    }

    @Test
    public void sectionGroupProductSupplierThenRolIsFixedToTheNewSupplier() {
        // Only the product name differs from the next test's setup, and with this plain name the
        // copy button submits at once instead of asking for a new product.
        SupRolFixActivity screen = open("SILK SAREE");
        View rol = row((ListView) screen.findViewById(R.id.rolfixlist), 0);
        // The row shows the supplier as "code - name", the range as "FRATE to TRATE ( RANGEMODE
        // )", and ALLBRNQTY as the quantity, for example 1000, 2000 and MRP giving "1000 to 2000 (
        // MRP )".
        assertEquals("S7 - RAM TEX", text(rol, R.id.rolitem_suplier));
        assertEquals("1000 to 2000 ( MRP )", text(rol, R.id.rolitem_range));
        assertEquals("120", text(rol, R.id.rolitem_cwhqty));
        // Each list call carries the choice made from the list before it: the employee code, then
        // group G7, then product P55, so the first item of each list is picked in turn.
        assertEquals("E100", backend.calls("APP_ROLFIX_GETSECTION").get(0).get("EMPSRNO"));
        assertEquals("G7", backend.calls("APP_ROLFIX_GETPRODUT").get(0).get("GROUPCODE"));
        assertEquals("P55", backend.calls("APP_ROLFIX_GETROLDETAIL").get(0).get("PRDCODE"));

        backend.answer("APP_ROLFIX_SUBMIT", "{\"Success\":1,\"Code\":\"1\",\"Name\":\"-\",\"Msg\":\"Saved\"}");
        rol.findViewById(R.id.rolitem_copybtn).performClick();
        // The submit runs off the main thread, so the test polls until the toast appears rather
        // than reading it right after the click.
        TestHost.waitFor(() -> "ROL FIXED SUCCESSFULLY".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = backend.calls("APP_ROLFIX_SUBMIT").get(0);
        // With a plain name the existing and new product codes are both P55, and only the supplier
        // changes from S7 to S9.
        assertEquals("P55", sent.get("EPRODUCTCODE"));
        assertEquals("P55", sent.get("NPRODUCTCODE"));
        assertEquals("S7", sent.get("ESUPCODE"));
        assertEquals("S9", sent.get("NSUPCODE"));
        assertEquals("2", sent.get("RANSRNO_NEW"));
        assertEquals("E100", sent.get("ADDUSER"));
        // After a successful fix the screen starts itself again.
        assertEquals(SupRolFixActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void coreCodeNeedsAValidNewProductAndAFailedFixShowsItsCode() {
        // A product name that makes the copy button ask for a new product code in a dialog instead
        // of submitting.
        SupRolFixActivity screen = open("S7 CORE SAREE");
        View rol = row((ListView) screen.findViewById(R.id.rolfixlist), 0);
        rol.findViewById(R.id.rolitem_copybtn).performClick();
        // The check runs when OK is pressed, so its answer can be scripted after the dialog has
        // opened.
        backend.answer("APP_ROLFIX_GETNEWPRODUCT", "not json");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("P98");
        clickOk();
        // An answer that cannot be parsed gives the "not verified" toast.
        TestHost.waitFor(() -> "Product Not Verified Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
        rol.findViewById(R.id.rolitem_copybtn).performClick(); // the unverified code is not submitted
        // The toast is there as soon as the click returns, and a fresh code dialog is open for the
        // next attempt.
        assertEquals("This Is Core Code Please Enter New Product", ShadowToast.getTextOfLatestToast());
        // Success 0 gives the "Invalid" toast, whose text has two spaces after the first word and
        // is compared exactly.
        backend.answer("APP_ROLFIX_GETNEWPRODUCT", "{\"Success\":0,\"Code\":\"-\",\"Name\":\"-\"}");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("P99");
        clickOk();
        TestHost.waitFor(() -> "Invalid  Product Check Another Product".equals(ShadowToast.getTextOfLatestToast()));

        rol.findViewById(R.id.rolitem_copybtn).performClick();
        backend.answer("APP_ROLFIX_GETNEWPRODUCT", "{\"Success\":1,\"Code\":\"P77\",\"Name\":\"COTTON SAREE\"}");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("P77");
        clickOk();
        TestHost.waitFor(() -> "Valid Product Click Copy Save To Complete".equals(ShadowToast.getTextOfLatestToast()));
        // The third check call follows P98 and P99, and it sends the typed code as CODE and the
        // row's existing supplier as SUPCODE.
        Map<String, String> check = backend.calls("APP_ROLFIX_GETNEWPRODUCT").get(2);
        assertEquals("P77", check.get("CODE"));
        assertEquals("S7", check.get("SUPCODE"));

        // A failed submit shows its Msg after "ERROR CODE : ", for example "ERROR CODE : ROL
        // exists".
        backend.answer("APP_ROLFIX_SUBMIT", "{\"Success\":0,\"Code\":\"9\",\"Name\":\"-\",\"Msg\":\"ROL exists\"}");
        rol.findViewById(R.id.rolitem_copybtn).performClick();
        TestHost.waitFor(() -> "ERROR CODE : ROL exists".equals(ShadowToast.getTextOfLatestToast()));
        // Once verified, the new code P77 is what the submit sends as the new product.
        assertEquals("P77", backend.calls("APP_ROLFIX_SUBMIT").get(0).get("NPRODUCTCODE"));
    }

    @Test
    public void noSectionFixedLeadsBackToTheMenu() {
        login("e", "E100", "");
        // An empty section list gives a message whose text ends in a space; its OK returns to the
        // navigation menu.
        backend.answer("APP_ROLFIX_GETSECTION", "[]");
        SupRolFixActivity screen = Robolectric.buildActivity(SupRolFixActivity.class).setup().get();
        waitForMessage("No Section Is Fixed ");
        clickOk();
        assertEquals(NavigationMenu.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void namesWithTheLettersNullAreKeptAndAFailedListIsTold() {
        login("e", "E100", "");
        // The section name has the letters null inside it, and the group list answer cannot be
        // parsed.
        backend.answer("APP_ROLFIX_GETSECTION", "[{\"SECCODE\":\"3\",\"SECNAME\":\"Annulla Silks\",\"SECSRNO\":\"1\"}]")
                .answer("APP_ROLFIX_GETPRODUTGROUP", "not json");
        SupRolFixActivity screen = Robolectric.buildActivity(SupRolFixActivity.class).setup().get();
        waitForMessage("Unable to load product group list");
        // The failed group list leaves the section spinner showing the loaded name unchanged.
        assertEquals("Annulla Silks", ((Spinner) screen.findViewById(R.id.basesection_spinner)).getSelectedItem().toString());
    }

    @Test
    public void baseEntryScreenOpensAndBackLeadsToTheMenu() {
        BaseEntryClass screen = Robolectric.buildActivity(BaseEntryClass.class).setup().get();
        // Back from the base entry screen starts the navigation menu.
        screen.onBackPressed();
        assertEquals(NavigationMenu.class.getName(), next(screen).getComponent().getClassName());
    }
}
