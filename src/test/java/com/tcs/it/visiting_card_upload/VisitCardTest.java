/*
 * Robolectric tests drive the visiting-card upload screen against a scripted SOAP backend, which
 * returns canned JSON for each service name and records the parameters of every call. Each test
 * queues its replies with lists() before it builds VisitCardActivity. It then waits with
 * SupplierSteps.waitFor for the asynchronous loads to fill the form, and fills the visit fields
 * and photos. After pressing save, it checks what backend.calls recorded for
 * APP_VISITING_CARD_UPLOAD and which message or toast follows. Replies can be replaced mid-test by
 * answering the same service again, as the last test does.
 */
package com.tcs.it.visiting_card_upload;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.profileadd.SupplierSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VisitCardTest {

    /**
     * The tests both script replies on this backend and read the recorded call parameters back
     * from it.
     */
    private final SoapBackend backend = TestHost.backend();

    private SoapBackend lists() {
        // Gives one row per list the screen loads, so that each key has a single value to trace:
        // top core 5, sub core 51, head U9, supplier S7 with city code 7, and follower EMPSRNO
        // 555. SUPADD3 is the literal string "null". The method returns the backend so that
        // callers can chain further answers.
        return backend.answer("APP_TOPCORE", "[{\"ATCNAME\":\"SAREES\",\"ATCSRNO\":\"5\"}]")
                .answer("APP_SUBCORE", "[{\"CORNAME\":\"SILK\",\"ESECODE\":\"51\"}]")
                .answer("APP_DEPART_HEAD", "[{\"USRCODE\":\"U9\",\"EMPNAME\":\"KANNAN\"}]")
                .answer("App_GetSUPPROFILE_FULL", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]")
                .answer("App_GetSUPPROFILE_LOAD", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"SUPADD1\":\"4 Car St\","
                        + "\"SUPADD2\":\"Fort\",\"SUPADD3\":\"null\",\"SUPMOBI\":\"9876543210\",\"CTYNAME\":\"SALEM\","
                        + "\"CTYCODE\":\"7\",\"SUPMAIL\":\"ram@tex.example\"}]")
                .answer("MOB_TP_GET_EMPCODE", "[{\"EMPSRNO\":\"555\",\"EMPCODE\":\"E55\",\"EMPNAME\":\"VIJAY\"}]");
    }

    private static String text(VisitCardActivity screen, int id) {
        // EditText extends TextView, so this reads both labels and input fields.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The follow-up employee, the in time and the remarks. */
    private static void visit(VisitCardActivity screen) {
        EditText follower = screen.findViewById(R.id.flwuser);
        follower.setText("E55");
        // The focus moves from the follower field to the remarks field, and the test then waits
        // for the lookup to show "E55 - VIJAY", built from EMPCODE and EMPNAME.
        follower.requestFocus();
        screen.findViewById(R.id.commands).requestFocus();
        SupplierSteps.waitFor(() -> "E55 - VIJAY".equals(text(screen, R.id.empname)));
        // Clicking the in-time field opens a dialog, and clickOk accepts it. The first test checks
        // that the value has the form hh:mm AM or hh:mm PM.
        screen.findViewById(R.id.intime).performClick();
        clickOk();
        ((EditText) screen.findViewById(R.id.commands)).setText("met the owner");
    }

    @Test
    public void visitingCardOfAKnownSupplierIsUploadedFromTheMenu() throws Exception {
        // Success 1 marks a saved upload; the screen is expected to show "Submitted
        // Successfully...!" for it.
        lists().answer("APP_VISITING_CARD_UPLOAD", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"V1\"}");
        // The menu path logs in as user E100, which later comes back as ADDUSER, and returns the
        // Intent the menu would start.
        Intent next = SupplierSteps.fromMenu(backend, "e", "E100", "VISITING CARD UPLOAD");
        assertEquals(VisitCardActivity.class.getName(), next.getComponent().getClassName());
        VisitCardActivity screen = Robolectric.buildActivity(VisitCardActivity.class, next).setup().get();
        // The mobile number comes from App_GetSUPPROFILE_LOAD, so once it shows, the chain of list
        // loads has reached the supplier profile.
        SupplierSteps.waitFor(() -> "9876543210".equals(text(screen, R.id.contact_number)));
        // Each request carries the key picked from the list before it: ATCSRNO 5 goes to the
        // sub-core request, ESECODE 51 goes to the head request, and SUPCODE S7 goes to the
        // profile load.
        assertEquals("5", backend.calls("APP_SUBCORE").get(0).get("ATCSRNO"));
        assertEquals("51", backend.calls("APP_DEPART_HEAD").get(0).get("ESECODE"));
        assertEquals("S7", backend.calls("App_GetSUPPROFILE_LOAD").get(0).get("SUPCODE"));
        assertEquals("5-SAREES", ((Spinner) screen.findViewById(R.id.topcore_spinner)).getSelectedItem().toString());
        // Supplier entries read "SUPCODE - SUPNAME-CTYNAME", while top-core entries read
        // "ATCSRNO-ATCNAME".
        assertEquals("S7 - RAM TEX-SALEM", ((Spinner) screen.findViewById(R.id.supplier_spinnervisit)).getSelectedItem().toString());
        // The profile's "null" string is shown as "-" and not as the word null.
        assertEquals("-", text(screen, R.id.address3));
        assertEquals("SALEM", text(screen, R.id.cityname));
        // The extra details stay hidden until the switch is clicked.
        assertEquals(View.GONE, screen.findViewById(R.id.more_details_lay).getVisibility());
        screen.findViewById(R.id.more_details_swh).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.more_details_lay).getVisibility());

        visit(screen);
        // Each capture button is followed by SupplierSteps.photo, which supplies the picture for
        // it.
        SupplierSteps.photo(screen, () -> screen.findViewById(R.id.capture_front).performClick());
        SupplierSteps.photo(screen, () -> screen.findViewById(R.id.capture_back).performClick());
        SupplierSteps.photo(screen, () -> screen.findViewById(R.id.capture_img_sup).performClick());
        screen.findViewById(R.id.btn_save_VISIT).performClick();
        SupplierSteps.waitFor(() -> "Submitted Successfully...!".equals(message()));
        Map<String, String> sent = backend.calls("APP_VISITING_CARD_UPLOAD").get(0);
        assertEquals("S7", sent.get("SUPCODE"));
        assertEquals("RAM TEX", sent.get("SUPNAME"));
        assertEquals("4 Car St", sent.get("SUPADD1"));
        assertEquals("7", sent.get("CTYCODE"));
        assertEquals("9876543210", sent.get("MOBINUM"));
        assertEquals("ram@tex.example", sent.get("SUPMAIL"));
        // INTIME is sent exactly as the screen shows it.
        assertEquals(text(screen, R.id.intime), sent.get("INTIME"));
        assertTrue(sent.get("INTIME").matches("\\d\\d:\\d\\d [AP]M"));
        // The ids are sent, not the labels: DPTHEAD is USRCODE U9, TOPCORE is ATCSRNO 5, and
        // SUPCORE is ESECODE 51.
        assertEquals("U9", sent.get("DPTHEAD"));
        assertEquals("5", sent.get("TOPCORE"));
        assertEquals("51", sent.get("SUPCORE"));
        assertEquals("met the owner", sent.get("REMARKS"));
        assertEquals("E100", sent.get("ADDUSER"));
        // FLWUSER is the looked-up EMPSRNO 555, not the typed code E55.
        assertEquals("555", sent.get("FLWUSER"));
        for (String image : new String[]{"FRONTIMG", "BACKIMG", "SUPIMAGE"}) {
            // The photos are checked only as long encoded strings; their content is not compared.
            assertTrue(image, sent.get(image).length() > 100);
        }
        clickOk();
        // Pressing OK on the success message starts a fresh VisitCardActivity.
        assertEquals(VisitCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPhotoWithoutAFrontIsSent() throws Exception {
        lists().answer("APP_VISITING_CARD_UPLOAD", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"V1\"}");
        SupplierSteps.login("e", "E100", "VISITING CARD UPLOAD");
        // This test logs in and then builds the activity directly, with no menu Intent.
        VisitCardActivity screen = Robolectric.buildActivity(VisitCardActivity.class).setup().get();
        SupplierSteps.waitFor(() -> "9876543210".equals(text(screen, R.id.contact_number)));
        visit(screen);
        // Only the back photo is taken, which shows that the front photo is not required to save.
        SupplierSteps.photo(screen, () -> screen.findViewById(R.id.capture_back).performClick());
        screen.findViewById(R.id.btn_save_VISIT).performClick();
        SupplierSteps.waitFor(() -> "Submitted Successfully...!".equals(message()));
        assertTrue(backend.calls("APP_VISITING_CARD_UPLOAD").get(0).get("BACKIMG").length() > 100);
    }

    @Test
    public void newSupplierWithoutDepartmentAndTheSaveChecksAndAnswers() throws Exception {
        // Both failing replies have Success 0 and Code 0, so the screen can tell this
        // unique-constraint reply apart from the later "Invalid city" reply only by Msg.
        lists().answer("APP_SUPPROF_GETCITY", "[{\"CTYNAME\":\"ERODE\",\"CTYCODE\":\"9\"}]")
                .answer("APP_VISITING_CARD_UPLOAD", "{\"Success\":0,\"Msg\":\"ORA-00001: unique constraint violated\",\"Code\":\"0\"}");
        SupplierSteps.login("e", "E100", "VISITING CARD UPLOAD");
        VisitCardActivity screen = Robolectric.buildActivity(VisitCardActivity.class).setup().get();
        // Nothing on screen is checked here, so the test waits for the profile call to be
        // recorded.
        SupplierSteps.waitFor(() -> !backend.calls("App_GetSUPPROFILE_LOAD").isEmpty());
        screen.findViewById(R.id.btn_save_VISIT).performClick();
        // Saving before any visit field is filled is refused with a toast.
        assertEquals("Enter All Values..", ShadowToast.getTextOfLatestToast());

        // Ticking new supplier swaps the supplier spinner for typed fields and puts DEFAULT in the
        // first address line.
        screen.findViewById(R.id.NewSupcheckbox).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.sup_spin_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sup_layout).getVisibility());
        assertEquals("DEFAULT", text(screen, R.id.address1));
        SupplierSteps.waitFor(() -> ((Spinner) screen.findViewById(R.id.city)).getSelectedItem() != null);
        // The city list is requested with CTY "1", and city code 9 from its reply is sent later as
        // CTYCODE.
        assertEquals("1", backend.calls("APP_SUPPROF_GETCITY").get(0).get("CTY"));
        ((EditText) screen.findViewById(R.id.suppliername)).setText("NEW WEAVES");
        // Ticking cb_dept hides the top-core and head pickers, so the save sends TOPCORE 0,
        // SUPCORE 0 and DPTHEAD 1000001.
        screen.findViewById(R.id.cb_dept).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.topcore_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.head_layout).getVisibility());
        visit(screen);
        SupplierSteps.photo(screen, () -> screen.findViewById(R.id.capture_front).performClick());
        screen.findViewById(R.id.btn_save_VISIT).performClick();
        SupplierSteps.waitFor(() -> "Already Entered".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = backend.calls("APP_VISITING_CARD_UPLOAD").get(0);
        // A new supplier has no code, so "0" is sent as SUPCODE.
        assertEquals("0", sent.get("SUPCODE"));
        assertEquals("NEW WEAVES", sent.get("SUPNAME"));
        assertEquals("9", sent.get("CTYCODE"));
        assertEquals("0", sent.get("TOPCORE"));
        assertEquals("0", sent.get("SUPCORE"));
        assertEquals("1000001", sent.get("DPTHEAD"));
        assertTrue(sent.get("FRONTIMG").length() > 100);
        // Photos that were not taken are sent as "0".
        assertEquals("0", sent.get("BACKIMG"));
        assertEquals("0", sent.get("SUPIMAGE"));

        backend.answer("APP_VISITING_CARD_UPLOAD", "{\"Success\":0,\"Msg\":\"Invalid city\",\"Code\":\"0\"}");
        screen.findViewById(R.id.btn_save_VISIT).performClick();
        // A failure with any other message gives the plain "Error" toast.
        SupplierSteps.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        backend.reset();
        screen.findViewById(R.id.btn_save_VISIT).performClick();
        // With the backend reset, the same save ends in the "Under Maintenance" toast.
        SupplierSteps.waitFor(() -> "Under Maintenance".equals(ShadowToast.getTextOfLatestToast()));
    }
}
