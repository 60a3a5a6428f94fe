/*
 * Robolectric tests drive the complaint screen and the complaint history screen against a scripted
 * SoapBackend. Each test registers canned JSON answers for named service methods and opens the
 * screen through open(). It then acts on the views and checks both what the screen shows and the
 * parameters recorded by backend.calls. Work that finishes later is polled with TestHost.waitFor
 * rather than asserted at once.
 */
package com.tcs.it.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewFeedTest {

    /**
     * Seeds the login values only after the wait below has seen the start-up clearing finish, or
     * that clearing could wipe them. commit() writes synchronously, so the activity built at the
     * end already sees loginid, which later comes back as the USERNAME parameter.
     */
    private static NewFeed open() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        prefs.edit()
                .putString("supname", "Ravi Tex").putString("supcode", "S1").putString("loginid", "9840012345").commit();
        return Robolectric.buildActivity(NewFeed.class).setup().get();
    }

    /**
     * Returns an empty string while no dialog exists yet. This lets waitFor predicates call
     * endsWith or equals on every poll without a null check.
     */
    private static String alertMessage() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? ""
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void complaintIsRegisteredWithoutAPicture() {
        SoapBackend backend = TestHost.backend();
        backend.answer("App_Complaint_Register", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"R90\"}");
        NewFeed screen = open();
        EditText message = screen.findViewById(R.id.edt_feedmesg);
        screen.findViewById(R.id.feed_submit).performClick();
        // An empty message is refused with an error on the text field itself, before any register
        // call is made.
        assertEquals("You Can't Send Empty Message", message.getError().toString());

        ((Spinner) screen.findViewById(R.id.feedback_spinner)).setSelection(2);
        message.setText("Payment for PO 5501 not received");
        screen.findViewById(R.id.feed_submit).performClick();
        // The dialog text ends with the Code field of the answer, R90, so this wait also proves
        // the JSON reply was parsed.
        TestHost.waitFor(() -> alertMessage().endsWith("Request No : R90"));
        Map<String, String> sent = backend.calls("App_Complaint_Register").get(0);
        assertEquals("3", sent.get("FEDMODE"));
        assertEquals("9840012345", sent.get("USERNAME"));
        // With no picture taken, IMGPATH is sent as a dash rather than left empty.
        assertEquals("-", sent.get("IMGPATH"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog click posted, so the started
        // NavigationMenu intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyFromTheRegisterShowsComplaintsAndReplies() {
        SoapBackend backend = TestHost.backend();
        // One history record is expected to yield two list rows, the complaint and its reply, plus
        // a load-more footer, which is the count of 3 awaited below.
        backend.answer("App_Complaint_History", "[{\"USERNAME\":\"Ravi\",\"USERSRNO\":\"1\",\"COMNAME\":\"Payment\",\"FEDCONT\":\"Not paid\","
                + "\"REFRNUM\":\"R90\",\"FEDSTAT\":\"F\",\"REPMESG\":\"Paid today\",\"REPUSER\":\"Accounts\",\"FDT\":\"02\",\"FMON\":\"06\","
                + "\"FYER\":\"2025\",\"FHOUR\":\"10\",\"FMIN\":\"05\",\"FSEC\":\"AM\",\"RDT\":\"03\",\"RMON\":\"06\",\"RYER\":\"2025\","
                + "\"RHOUR\":\"11\",\"RMIN\":\"00\",\"RSEC\":\"AM\",\"FIMG_PATH\":\"NIL\",\"RIMG_PATH\":\"NIL\"}]");
        NewFeed register = open();
        // The menu item only records the start of ComplaintHistory, so the test builds that
        // activity itself from the captured intent.
        shadowOf(register).clickMenuItem(R.id.action_comp_history);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ComplaintHistory.class.getName(), next.getComponent().getClassName());

        ComplaintHistory history = Robolectric.buildActivity(ComplaintHistory.class, next).setup().get();
        ListView list = history.findViewById(R.id.list_view_messages);
        TestHost.waitFor(() -> list.getCount() == 3);
        assertEquals("1", backend.calls("App_Complaint_History").get(0).get("PAGE"));
        TextView mine = list.getAdapter().getView(0, null, list).findViewById(R.id.txtMsg);
        assertEquals("Ref No : R90\nPayment:\nNot paid", mine.getText().toString());
        TextView reply = list.getAdapter().getView(1, null, list).findViewById(R.id.txtMsg);
        // FEDSTAT "F" shows as "Closed Successful" in the reply row, after the same reference
        // number.
        assertEquals("Ref No : R90\nStatus : Closed Successful\nPaid today", reply.getText().toString());

        // An empty next page must still trigger the PAGE 2 request but add no rows, so the count
        // stays at 3.
        backend.answer("App_Complaint_History", "[]");
        list.getAdapter().getView(2, null, list).performClick(); // the load-more footer
        TestHost.waitFor(() -> backend.calls("App_Complaint_History").size() == 2);
        assertEquals("2", backend.calls("App_Complaint_History").get(1).get("PAGE"));
        assertEquals(3, list.getCount());

        // A reply that is not JSON makes a freshly built history screen show the retry alert.
        backend.answer("App_Complaint_History", "x");
        Robolectric.buildActivity(ComplaintHistory.class, next).setup();
        TestHost.waitFor(() -> alertMessage().equals("Please Try Again Later...!"));
    }
}
