/*
 * Exercises the GM and HOD supplier profile approval screens against canned replies for the list
 * load, the detail load of the first listed profile, and the approve or reject submit. Tests reach
 * the GM screen either through the menu with SupplierSteps.fromMenu, or by logging in with
 * SupplierSteps.login and building the screen directly. The list and detail replies are set before
 * the screen starts, because it loads both on its own. A successful GM approve also requests the
 * new supplier code, so tests that approve successfully set that reply as well. The checks cover
 * the sent parameters, the dialog messages, the button states and the screen restarting.
 */
package com.tcs.it.Sup_profile_HOD_GM_approval;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.profileadd.SupplierSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileApprovalTest {

    private final SoapBackend backend = TestHost.backend();

    /**
     * Returns a real 64 by 48 PNG, Base64 encoded, for the FTPPATH field so the screen can decode
     * it as the supplier photo.
     */
    private static String photo() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * Builds a detail reply for profile P11, putting image into FTPPATH and refMode and refUser
     * into REFMODE and REFUSER. SUPADD3 holds the text "null", which the screen shows as "-".
     */
    private static String detail(String image, String refMode, String refUser) {
        return "[{\"PRFLCODE\":\"P11\",\"SUPNAME\":\"RAM TEX\",\"PRDDESC\":\"Silk sarees\",\"BRDNAME\":\"RAMS\","
                + "\"SUPADD1\":\"4 Car St\",\"SUPADD2\":\"Fort\",\"SUPADD3\":\"null\",\"SUPMOBI\":\"9876543210\","
                + "\"ADDUSER\":\"1000001\",\"FTPPATH\":\"" + image + "\",\"AGENAME\":\"KUMAR\",\"REFMODE\":\"" + refMode
                + "\",\"REFUSER\":\"" + refUser + "\"}]";
    }

    /**
     * Reads a view's text from the activity's whole window, so tests can pass the screen itself.
     */
    private static String text(Activity screen, int id) {
        return com.tcs.it.readydespatch.Screens.text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void gmApprovesANewSupplierProfileFromTheMenu() throws Exception {
        backend.answer("App_Sup_Prof_SupplierList_GM", "[{\"PRFLCODE\":\"P11\",\"BILNAME\":\"RAM TEX\",\"SUPADD3\":\"SALEM\"}]")
                .answer("App_Sup_Prof_SupplierDET_GM", detail(photo(), "e", "E55"))
                .answer("APP_GM_SUPPROFILE_SUBMIT_GM", "{\"Success\":1,\"Msg\":\"Approved\",\"Code\":\"P11\"}")
                .answer("APP_GM_SUPPROFILE_GETSUPCODE", "{\"Success\":1,\"Msg\":\"ok\",\"Code\":\"S900\"}");
        // Returns the intent the menu entry starts; it is checked to name the GM screen, and the
        // screen is then built from it.
        Intent next = SupplierSteps.fromMenu(backend, "e", "E100", "PROFILE ACK GM");
        assertEquals(GM_Approval_Supplier_Det.class.getName(), next.getComponent().getClassName());
        GM_Approval_Supplier_Det screen = Robolectric.buildActivity(GM_Approval_Supplier_Det.class, next).setup().get();
        // Waits for the profile code to appear, since the detail load follows the list load and
        // sends the listed PRFLCODE.
        SupplierSteps.waitFor(() -> "P11".equals(text(screen, R.id.supcode_sup1)));
        assertEquals("P11", backend.calls("App_Sup_Prof_SupplierDET_GM").get(0).get("PRFLCODE"));
        assertEquals("RAM TEX", text(screen, R.id.supnme1));
        assertEquals("Silk sarees", text(screen, R.id.prdspec1));
        assertEquals("-", text(screen, R.id.supadd3));
        assertEquals("KUMAR", text(screen, R.id.agent_name));
        // REFMODE "e" is shown as EMPLOYEE, and REFUSER is shown as given.
        assertEquals("EMPLOYEE", text(screen, R.id.ref_mode));
        assertEquals("E55", text(screen, R.id.ref_name));
        ImageView photo = screen.findViewById(R.id.sup_phot);
        // The photo decoded from the 64-pixel-wide PNG is shown 512 pixels wide. Clicking it opens
        // the zoom popup, which is dismissed so later dialog lookups find the next dialog.
        assertEquals(512, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        photo.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imagepopup));
        ShadowDialog.getLatestDialog().dismiss();

        screen.findViewById(R.id.btn_approve1).performClick();
        // Approve first asks for confirmation, and only OK sends the submit.
        assertEquals("Do you want to Approve !!!", message());
        clickOk();
        // After a successful submit, the screen requests the supplier code for the same profile
        // and shows its Code in the success message.
        SupplierSteps.waitFor(() -> "Approved Successfull...!\nSupplier Code is  S900".equals(message()));
        Map<String, String> sent = backend.calls("APP_GM_SUPPROFILE_SUBMIT_GM").get(0);
        // SUPCODE carries the profile code P11, LOGINID the login given to SupplierSteps, and TYPE
        // the action in lower case.
        assertEquals("P11", sent.get("SUPCODE"));
        assertEquals("E100", sent.get("LOGINID"));
        assertEquals("approve", sent.get("TYPE"));
        assertEquals("P11", backend.calls("APP_GM_SUPPROFILE_GETSUPCODE").get(0).get("PRFLCODE"));
        clickOk();
        // Pressing OK on the success message starts this same screen again.
        assertEquals(GM_Approval_Supplier_Det.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gmRejectsARefusedOrFailedSubmitAndAnEmptyList() {
        // REFMODE and REFUSER hold the text "null" and FTPPATH is not an image, so the fallbacks
        // are shown.
        backend.answer("App_Sup_Prof_SupplierList_GM", "[{\"PRFLCODE\":\"P11\",\"BILNAME\":\"RAM TEX\",\"SUPADD3\":\"null\"}]")
                .answer("App_Sup_Prof_SupplierDET_GM", detail("not an image", "null", "null"))
                .answer("APP_GM_SUPPROFILE_SUBMIT_GM", "{\"Success\":1,\"Msg\":\"Rejected\",\"Code\":\"P11\"}");
        SupplierSteps.login("e", "E100", "PROFILE ACK GM");
        GM_Approval_Supplier_Det screen = Robolectric.buildActivity(GM_Approval_Supplier_Det.class).setup().get();
        // A "null" REFMODE is shown as SUPPLIER and a "null" REFUSER as NO REFERENCE.
        SupplierSteps.waitFor(() -> "SUPPLIER".equals(text(screen, R.id.ref_mode)));
        assertEquals("NO REFERENCE", text(screen, R.id.ref_name));
        assertNotNull(((ImageView) screen.findViewById(R.id.sup_phot)).getDrawable()); // the app icon in its place
        screen.findViewById(R.id.btn_reject1).performClick();
        clickOk();
        SupplierSteps.waitFor(() -> "Rejected Successfull...!".equals(message()));
        // Confirming the reject sends the same submit service with TYPE "reject".
        assertEquals("reject", backend.calls("APP_GM_SUPPROFILE_SUBMIT_GM").get(0).get("TYPE"));

        // A Success of 0 makes the screen show the server's Msg as it stands.
        backend.answer("APP_GM_SUPPROFILE_SUBMIT_GM", "{\"Success\":0,\"Msg\":\"Already approved\",\"Code\":\"0\"}");
        screen.findViewById(R.id.btn_approve1).performClick();
        clickOk();
        SupplierSteps.waitFor(() -> "Already approved".equals(message()));
        // With no reply set, the failed submit shows the maintenance message instead.
        backend.reset();
        screen.findViewById(R.id.btn_approve1).performClick();
        clickOk();
        SupplierSteps.waitFor(() -> "Server is under maintenance. Please try again later.".equals(message()));

        // An empty list leaves no profile to act on, so both buttons end up disabled.
        backend.answer("App_Sup_Prof_SupplierList_GM", "[]");
        GM_Approval_Supplier_Det empty = Robolectric.buildActivity(GM_Approval_Supplier_Det.class).setup().get();
        SupplierSteps.waitFor(() -> !empty.findViewById(R.id.btn_approve1).isEnabled());
        assertFalse(empty.findViewById(R.id.btn_reject1).isEnabled());
    }

    @Test
    public void gmApprovalWithoutASupplierCodeShowsTheServersMessage() throws Exception {
        // The submit succeeds but the supplier code reply has Success 0, so its Msg is shown in
        // place of the approval message.
        backend.answer("App_Sup_Prof_SupplierList_GM", "[{\"PRFLCODE\":\"P11\",\"BILNAME\":\"RAM TEX\",\"SUPADD3\":\"SALEM\"}]")
                .answer("App_Sup_Prof_SupplierDET_GM", detail(photo(), "e", "E55"))
                .answer("APP_GM_SUPPROFILE_SUBMIT_GM", "{\"Success\":1,\"Msg\":\"Approved\",\"Code\":\"P11\"}")
                .answer("APP_GM_SUPPROFILE_GETSUPCODE", "{\"Success\":0,\"Msg\":\"Supplier code not created\",\"Code\":\"0\"}");
        SupplierSteps.login("e", "E100", "PROFILE ACK GM");
        GM_Approval_Supplier_Det screen = Robolectric.buildActivity(GM_Approval_Supplier_Det.class).setup().get();
        SupplierSteps.waitFor(() -> "P11".equals(text(screen, R.id.supcode_sup1)));
        screen.findViewById(R.id.btn_approve1).performClick();
        clickOk();
        SupplierSteps.waitFor(() -> "Supplier code not created".equals(message()));
    }

    @Test
    public void hodApprovesAProfileOnTheScreenTheManifestDeclares() {
        backend.answer("App_Sup_Prof_SupplierList", "[{\"PRFLCODE\":\"P11\",\"SUPNAME\":\"RAM TEX\",\"SUPADD3\":\"SALEM\"}]")
                .answer("App_Sup_Prof_SupplierDET", detail("-", "e", "E55"))
                .answer("APP_HOD_SUPPROFILE_SUBMIT", "{\"Success\":1,\"Msg\":\"ok\",\"Code\":\"P11\"}");
        SupplierSteps.login("e", "E100", "PROFILE ACK GM");
        HOD_Approval_Supplier_Det screen = Robolectric.buildActivity(HOD_Approval_Supplier_Det.class).setup().get();
        SupplierSteps.waitFor(() -> "P11".equals(text(screen, R.id.supcode_sup)));
        // The HOD screen sends the listed code as SUPCODE rather than PRFLCODE, and shows BRDNAME
        // and ADDUSER.
        assertEquals("P11", backend.calls("App_Sup_Prof_SupplierDET").get(0).get("SUPCODE"));
        assertEquals("RAMS", text(screen, R.id.brndname));
        assertEquals("1000001", text(screen, R.id.forward_empsrno));
        // Unlike on the GM screen, approve here submits straight away with no confirmation dialog.
        screen.findViewById(R.id.btn_approve).performClick();
        SupplierSteps.waitFor(() -> "Submitted Successfull...!".equals(message()));
        assertEquals("approve", backend.calls("APP_HOD_SUPPROFILE_SUBMIT").get(0).get("TYPE"));
        assertEquals("E100", backend.calls("APP_HOD_SUPPROFILE_SUBMIT").get(0).get("LOGINID"));
        clickOk();
        // A second list request shows that pressing OK after the submit reloads the list.
        SupplierSteps.waitFor(() -> backend.calls("App_Sup_Prof_SupplierList").size() == 2);
    }
}
