/*
 * Robolectric tests drive the supplier visit entry screen for a logged-in employee. open() scripts
 * each lookup the screen loads, grants camera and storage permissions, and waits for the
 * purchase-manager spinner to fill. One test walks a visit for a known supplier through the date
 * and time pickers, the photo, the typed fields and acceptance. It then checks that saving uploads
 * the photo under a derived name and sends the supplier and section codes. The other test switches
 * to a new supplier and checks the extra city and section choices and the limit on selected
 * samples.
 */
package com.tcs.it.supplier_visit;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.message;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.profileadd.SupplierSteps;
import com.tcs.it.utils.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupVisitTest {

    /**
     * A field initialiser, so each test instance gets its own backend from TestHost.
     */
    private final SoapBackend backend = TestHost.backend();

    /** The screen as the manifest starts it (nothing in the code does), for a logged-in employee. */
    private SupVisitActivity open() {
        // answer() returns the backend, which lets the lookups be chained. SUPADD3 holds the text
        // "null", which the screen shows as "-".
        backend.answer("App_GetSUPPROFILE_FULL", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]")
                .answer("App_GetSUPPROFILE_LOAD", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"SUPADD1\":\"4 Car St\","
                        + "\"SUPADD2\":\"Fort\",\"SUPADD3\":\"null\",\"SUPMOBI\":\"9876543210\",\"CTYNAME\":\"SALEM\",\"CTYCODE\":\"7\"}]")
                .answer("App_GetSUP_SECTION", "[{\"SECNAME\":\"SILK\",\"SECCODE\":\"12\"}]")
                .answer("APP_ROLFIX_GETSECTION", "[{\"SECNAME\":\"COTTON\",\"SECCODE\":\"14\"}]")
                .answer("App_GetPURCHASE_HEAD", "[{\"PHDNAME\":\"RAVI\",\"PHDCODE\":\"H1\"}]")
                .answer("APP_PURCHASE_MANAGER", "[{\"PGRCODE\":\"M2\",\"PGRNAME\":\"SURESH\"}]")
                .answer("APP_SUPPROF_GETCITY", "[{\"CTYNAME\":\"ERODE\",\"CTYCODE\":\"9\"}]");
        // supcode 77 is what the section lookup sends as EMPSRNO.
        SupplierSteps.login("e", "E100", "-").edit().putString("supcode", "77").commit();
        // Both permissions are granted up front so the photo and file steps are not held back by
        // permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        SupVisitActivity screen = Robolectric.buildActivity(SupVisitActivity.class).setup().get();
        // open() returns only after the purchase-manager spinner has a selection, which the tests
        // take as the end of the initial loading.
        SupplierSteps.waitFor(() -> ((Spinner) screen.findViewById(R.id.purchase_manager)).getSelectedItem() != null);
        return screen;
    }

    private static String text(SupVisitActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(SupVisitActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void visitOfAKnownSupplierIsCheckedAndReadyToSave() throws Exception {
        SupVisitActivity screen = open();
        assertEquals("S7", backend.calls("App_GetSUPPROFILE_LOAD").get(0).get("SUPCODE"));
        assertEquals("77", backend.calls("App_GetSUP_SECTION").get(0).get("EMPSRNO"));
        assertEquals("RAM TEX", text(screen, R.id.suppliername));
        assertEquals("-", text(screen, R.id.address3));
        assertEquals("SALEM", text(screen, R.id.suppliercity));
        // Spinner entries render as "code - name", so SECCODE 12 with SECNAME SILK shows as "12 -
        // SILK"; the grade spinner starts on "5 *".
        assertEquals("12 - SILK", ((Spinner) screen.findViewById(R.id.section_name)).getSelectedItem().toString());
        assertEquals("5 *", ((Spinner) screen.findViewById(R.id.gradespinner)).getSelectedItem().toString());
        assertEquals("M2 - SURESH", ((Spinner) screen.findViewById(R.id.purchase_manager)).getSelectedItem().toString());
        // The switch shows the purchase-head table and hides the manager table.
        screen.findViewById(R.id.purchase_switch).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.head_table).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.manager_table).getVisibility());

        // Taking a photo before the date and times are chosen is refused with a toast.
        screen.findViewById(R.id.take_photo).performClick();
        assertEquals("Check For Invalid Entry", ShadowToast.getTextOfLatestToast());
        // The date and both times are set by accepting each picker dialog with its preset value.
        screen.findViewById(R.id.chs_date).performClick();
        clickOk();
        screen.findViewById(R.id.intime).performClick();
        clickOk();
        screen.findViewById(R.id.out_time).performClick();
        clickOk();
        SupplierSteps.photo(screen, () -> screen.findViewById(R.id.take_photo).performClick());
        assertNotNull(((ImageView) screen.findViewById(R.id.img_sample)).getDrawable());
        type(screen, R.id.item_details, "silk sarees");
        type(screen, R.id.nosample, "10");
        type(screen, R.id.selectedsam, "4");
        type(screen, R.id.discount, "5");
        type(screen, R.id.commands, "good range");
        // With every field typed but neither accept nor reject chosen, save is refused.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("All Fields Are Required,Try Again...", ShadowToast.getTextOfLatestToast()); // not yet accepted
        screen.findViewById(R.id.accept).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.reject).getVisibility());
        // The upload folder is created first. The saved photo is named from the chosen date text,
        // section code 12 and login E100, for example "<date>_12_E100.jpg".
        Path folder = Files.createDirectories(TestHost.ftpRoot().resolve("supplierChainManagement/Visit_Entry"));
        screen.findViewById(R.id.btn_save).performClick();
        // Save first asks for confirmation; nothing reaches App_StoreVisit_SUPP until OK is
        // pressed.
        assertEquals("Do u Want to Save !!", message());
        assertTrue(backend.calls("App_StoreVisit_SUPP").isEmpty());
        clickOk();
        TestHost.waitFor(() -> !backend.calls("App_StoreVisit_SUPP").isEmpty());
        String name = text(screen, R.id.chs_date) + "_12_E100.jpg";
        byte[] photo = Files.readAllBytes(folder.resolve(name));
        assertTrue(photo.length > 0);
        // The uploaded bytes must equal the local copy kept under Var.ImgSnt.
        assertArrayEquals(Files.readAllBytes(new File(Var.ImgSnt, name).toPath()), photo);
        Map<String, String> sent = backend.calls("App_StoreVisit_SUPP").get(0);
        assertEquals("S7", sent.get("SUPCODE"));
        assertEquals("12", sent.get("SECCODE"));
    }

    @Test
    public void newSupplierVisitTakesANewCityAndSectionAndSamplesStayWithinTheCount() {
        SupVisitActivity screen = open();
        // Ticking new supplier hides the known-supplier fields, clears and enables the name, and
        // shows the city and new-section pickers.
        screen.findViewById(R.id.NewSupcheckbox).performClick();
        assertEquals("New Supplier", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.supplier_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tab_supcode).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.city_new).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.New_section_tab).getVisibility());
        assertEquals("", text(screen, R.id.suppliername));
        assertTrue(screen.findViewById(R.id.suppliername).isEnabled());
        SupplierSteps.waitFor(() -> ((Spinner) screen.findViewById(R.id.city_Spinner)).getSelectedItem() != null);
        // The city lookup for a new supplier is sent with CTY "1", and the new-section spinner is
        // filled from APP_ROLFIX_GETSECTION.
        assertEquals("1", backend.calls("APP_SUPPROF_GETCITY").get(0).get("CTY"));
        assertEquals("14 - COTTON", ((Spinner) screen.findViewById(R.id.section_name_new)).getSelectedItem().toString());

        EditText selected = screen.findViewById(R.id.selectedsam);
        selected.setText("4"); // no count of samples yet
        // Moving focus away triggers the check. With no sample count entered, the selected count
        // is simply cleared.
        selected.requestFocus();
        screen.findViewById(R.id.discount).requestFocus();
        assertEquals("", selected.getText().toString());
        type(screen, R.id.nosample, "10");
        // 12 selected against 10 samples exceeds the count, so a toast appears and the field is
        // cleared.
        selected.setText("12");
        selected.requestFocus();
        screen.findViewById(R.id.discount).requestFocus();
        assertEquals("Please Enter Value With In No Of Sample", ShadowToast.getTextOfLatestToast());
        assertEquals("", selected.getText().toString());
    }
}
