/*
 * Drives the sample inward details screen under Robolectric against canned replies for the
 * SAMPLE_INWARDDET service, opening it through inward() with a scanned code. One test checks how
 * reply fields are combined into the labels and the two popups. One checks that an empty reply, or
 * no reply at all, leads back to the scanner. One checks that a reply lacking the quantity, value,
 * receipt and image fields shows the timeout message instead of the details. Each test sets its
 * reply on the shared backend before building the screen, because the screen requests the details
 * as it starts.
 */
package com.tcs.it.Sample_InwardDet;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.itemCodedetail.itmScanact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SampleInwardTest {

    private final SoapBackend backend = TestHost.backend();

    /**
     * Builds the screen and runs it through its full setup lifecycle, passing the code under the
     * "inwardBarcodevalue" extra; the first test checks that this code is sent as the ITMCODE
     * parameter.
     */
    private static SampleInward_Details inward(String code) {
        return Robolectric.buildActivity(SampleInward_Details.class,
                new Intent().putExtra("inwardBarcodevalue", code)).setup().get();
    }

    @Test
    public void sampleCodeShowsItsInwardCourierAndReceipt() throws Exception {
        // Encodes a real 64 by 48 PNG so the IMAGE field can be decoded; the zoom popup check at
        // the end reads this width back.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // The receipt fields RECCODE, RECUSER and RECVDATE are "0" here, which the screen shows as
        // "Nil".
        backend.answer("SAMPLE_INWARDDET", "[{\"SECNAME\":\"SILK SAREES\",\"INWYEAR\":\"2026\",\"INWNUMB\":\"41\","
                + "\"INWDATE\":\"01-DEC-2026\",\"CORNUMB\":\"C778\",\"CORNAME\":\"DTDC\",\"CORDATE\":\"29-NOV-2026\","
                + "\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\",\"INVNUMB\":\"INV9\",\"INVDATE\":\"28-NOV-2026\","
                + "\"LORWEGT\":\"12\",\"NOFBUND\":\"2\",\"ADDCODE\":\"E100\",\"ADDUSER\":\"KUMAR\",\"RECCODE\":\"0\","
                + "\"RECUSER\":\"0\",\"RECVDATE\":\"0\",\"INVAMNT\":\"15000\",\"INQNTY\":\"40\",\"IMAGE\":\""
                + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}]");
        SampleInward_Details screen = inward("SMP-2026-41");
        View page = screen.getWindow().getDecorView();
        // Waits until the year and number appear as INWYEAR/INWNUMB, so "2026" and "41" give
        // "2026/41"; the reply lands after setup returns, so the assertions below depend on this
        // wait.
        TestHost.waitFor(() -> "2026/41".equals(text(page, R.id.inwardyearno)));
        assertEquals("SMP-2026-41", backend.calls("SAMPLE_INWARDDET").get(0).get("ITMCODE"));
        // Each label joins two reply fields: SUPNAME and CTYNAME with "- ", INVDATE before INVNUMB
        // with "/", LORWEGT and NOFBUND with "/", and ADDCODE and ADDUSER with " - ".
        assertEquals("RAM TEX- SALEM", text(page, R.id.suppliernamecity));
        assertEquals("28-NOV-2026/INV9", text(page, R.id.invoicedateno));
        assertEquals("12/2", text(page, R.id.weightnofbundle));
        assertEquals("E100 - KUMAR", text(page, R.id.addusername));
        assertEquals("Nil", text(page, R.id.receivingusername));
        assertEquals("Nil", text(page, R.id.receivingdate));
        // With this reply the ratetedyes view stays hidden, so only ratededno is clicked below.
        assertEquals(View.GONE, screen.findViewById(R.id.ratetedyes).getVisibility());

        screen.findViewById(R.id.ratededno).performClick();
        // Takes the popup's root view so the text helper can search the whole dialog for its
        // fields.
        View rated = ShadowDialog.getLatestDialog().findViewById(R.id.ratednoqty).getRootView();
        // The popup shows INQNTY, INVAMNT and CORNAME from the reply.
        assertEquals("40", text(rated, R.id.ratednoqty));
        assertEquals("15000", text(rated, R.id.ratednovalue));
        assertEquals("DTDC", text(rated, R.id.popcouriername));

        screen.findViewById(R.id.inwardcodeimages).performClick();
        ImageView zoom = ShadowDialog.getLatestDialog().findViewById(R.id.imagepopup);
        // A width of 64 shows that the popup holds the bitmap decoded from the IMAGE field at its
        // source size.
        assertEquals(64, ((BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void unknownSampleOrNoServiceLeadsBackToTheScanner() {
        // An empty array stands for an unknown sample, which shows the scan message; OK then
        // starts the scanner screen.
        backend.answer("SAMPLE_INWARDDET", "[]");
        SampleInward_Details screen = inward("SMP-0");
        waitForMessage("Please Scan Valid Item");
        clickOk();
        assertEquals(itmScanact.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // After reset no reply is set for the service, which the screen reports as a timeout; OK
        // again returns to the scanner.
        backend.reset();
        screen = inward("SMP-1");
        waitForMessage("TIMEOUT! PLEASE TRY AGAIN");
        clickOk();
        assertEquals(itmScanact.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReplyMissingTheReceiptFieldsShowsTheErrorAndNoDetails() {
        // Unlike the first test's reply, this one omits RECCODE, RECUSER, RECVDATE, INVAMNT,
        // INQNTY and IMAGE.
        backend.answer("SAMPLE_INWARDDET", "[{\"SECNAME\":\"SILK SAREES\",\"INWYEAR\":\"2026\",\"INWNUMB\":\"42\","
                + "\"INWDATE\":\"01-DEC-2026\",\"CORNUMB\":\"C779\",\"CORNAME\":\"DTDC\",\"CORDATE\":\"29-NOV-2026\","
                + "\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\",\"INVNUMB\":\"INV10\",\"INVDATE\":\"28-NOV-2026\","
                + "\"LORWEGT\":\"12\",\"NOFBUND\":\"2\",\"ADDCODE\":\"E100\",\"ADDUSER\":\"KUMAR\"}]");
        SampleInward_Details screen = inward("SMP-2026-42");
        waitForMessage("TIMEOUT! PLEASE TRY AGAIN");
        // Runs pending main-thread work so that any late update of the labels has already happened
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("2026/42", text(screen.getWindow().getDecorView(), R.id.inwardyearno));
    }
}
